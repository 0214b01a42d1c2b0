/*
 * Runs the app's API client singletons against a StandInServer on a loopback port, with every base
 * URL pointed at it once for the whole class. Each test builds parameter maps with params and
 * reads the first result with blockingFirst. The tests cover paging, lookup by id, and which host
 * a client reaches.
 */
package com.dtk.lib_net;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail0715.net.DetailExService;
import com.galdetor.shoppingguide.page.detail0715.net.DetailPlatformService;
import com.galdetor.shoppingguide.page.search0724.net.SearchExClient;
import com.galdetor.shoppingguide.page.search0724.net.SearchGoodsClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's API clients against the server stand-in on loopback. */
public class NetLayerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws IOException {
        // Port 0 asks the system for any free port, and getUrl then reports the address actually
        // bound.
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        // Restores the default hosts so that tests in other classes do not reach the closed
        // server.
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    /**
     * Arguments alternate key and value, so params("page", "1") gives {page=1}. An odd count
     * throws ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void keywordSearchPagesTheMatchingGoodsOfOnePlatform() {
        SearchResultData first = SearchExClient.INSTANCE.fetchTbSearch(
                params("api", "search_tb", "keyword", "连衣裙", "page", "1", "page_size", "2")).blockingFirst().getData();
        SearchResultData second = SearchExClient.INSTANCE.fetchTbSearch(
                params("api", "search_tb", "keyword", "连衣裙", "page", "2", "page_size", "2")).blockingFirst().getData();
        // Three matches with page_size 2 split into 2 on page 1 and 1 on page 2.
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getList().size());
        assertEquals(1, second.getList().size());
        Set<String> ids = new HashSet<>();
        List<NormGoodsBean> all = new ArrayList<>(first.getList());
        all.addAll(second.getList());
        for (NormGoodsBean goods : all) {
            assertEquals("tb", goods.getPlatform());
            assertTrue(goods.getTitle().contains("连衣裙"));
            ids.add(goods.getGoods_id());
        }
        // Three distinct ids across both pages show that the two pages do not overlap.
        assertEquals(3, ids.size());

        // The same keyword is searched on JD through a different client, which returns only its
        // one JD match.
        SearchResultJdData jd = SearchGoodsClient.INSTANCE.searchJd(params("keyword", "连衣裙")).blockingFirst().getData();
        assertEquals(1, jd.getTotal());
        assertEquals("jd", jd.getList().get(0).getPlatform());
    }

    @Test
    public void detailIsLookedUpByIdAndAnUnknownIdIsAnError() {
        BaseResult<GoodsDetailNewBean> tb = DetailExService.INSTANCE.fetchBasicDetails(
                params("api", "goods_detail", "goods_id", "620011000001")).blockingFirst();
        assertTrue(tb.isSuccess());
        assertEquals("碎花雪纺连衣裙女夏季新款", tb.getData().getTitle());
        assertEquals("99", tb.getData().getPrice());

        BaseResult<JdGoodsDetailBean> jd = DetailPlatformService.INSTANCE.fetchJdGoodsDetails(
                params("goods_id", "100040000001")).blockingFirst();
        assertEquals("100040000001", jd.getData().getGoods_id());

        // a JD goods id is unknown to the PDD detail
        BaseResult<PddGoodsDetailBean> unknown = DetailPlatformService.INSTANCE.fetchPddGoodsDetail(
                params("goods_id", "100040000001")).blockingFirst();
        // A miss comes back as an ordinary result with success false and no data, not as an error
        // in the stream, so blockingFirst returns instead of throwing.
        assertFalse(unknown.isSuccess());
        assertNull(unknown.getData());
    }

    @Test
    public void urlnameHeaderPicksTheHost() throws IOException {
        List<String> seen = new ArrayList<>();
        // A second loopback server records the path of each request and whether a urlname header
        // arrived, and it always answers with total 7.
        HttpServer cmsGo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cmsGo.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().containsKey("urlname"));
            byte[] body = "{\"code\":0,\"data\":{\"total\":7}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cmsGo.start();
        // Only the cms_go host moves to this server, while the other hosts still point at
        // StandInServer.
        BaseUrlConfig.set("cms_go", "http://127.0.0.1:" + cmsGo.getAddress().getPort() + "/go/");
        try {
            assertEquals(7, SearchGoodsClient.INSTANCE.searchPdd(params("keyword", "袜")).blockingFirst().getData().getTotal());
            // Exactly one request arrived, at the client's path after the /go/ base, and the
            // urlname header did not reach the server.
            assertEquals(Collections.singletonList("/go/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search false"), seen);
            // base still reaches the stand-in
            assertFalse(SearchExClient.INSTANCE.fetchHotSearch(params("api", "hot_words")).blockingFirst().getData().isEmpty());
        } finally {
            // Puts cms_go back on StandInServer rather than the default, because other tests in
            // this class still need it; the class teardown restores the defaults.
            BaseUrlConfig.set("cms_go", server.getUrl());
            cmsGo.stop(0);
        }
    }
}
