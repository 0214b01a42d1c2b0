package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which cannot be had here. It is not a mock: every answer is
 * computed from the data file beside it (standin-data.json: goods catalogue, shops, hot words,
 * banners, rank words, comments, buy history, orders, messages...) and from the state that collecting,
 * "save money", claiming orders, signing in and reading messages change. It serves the three hosts (base, cms_go, cms_java) on one loopback port.
 * <p>
 * Answers are BaseResult JSON: {"code": 0, "msg": "ok", "data": ...}; an unknown goods id or order
 * answers code 404, an unknown endpoint or a bad parameter code 400, both with data null. The "/" path of
 * the base host tells its APIs apart by the query (or form) parameter "api". Pictures the data
 * names are served from /pic/NAME as one plain placeholder PNG, and the plain pages of its "pages"
 * section from /page/NAME.
 * <p>
 * To add an endpoint: one api(..) or path(..) line in {@link #register()}, and a section in the
 * data file when it needs data.
 */
public class StandInServer {

    /** Computes the data of an answer from the request's parameters (query and form body). */
    interface Endpoint {
        JsonElement answer(Map<String, String> params);
    }

    private static final int PIC_SIZE = 100;

    private final Map<String, Endpoint> apis = new HashMap<>();
    private final Map<String, Endpoint> paths = new HashMap<>();
    private final Set<String> collected = new HashSet<>();
    private final Set<String> saveMoney = new HashSet<>();
    /** Claimer's user_id by order entry id, over the data's "claim_user". */
    private final Map<String, String> orderClaims = new HashMap<>();
    /** Ids of the messages that their user has listed. */
    private final Set<String> readMessages = new HashSet<>();
    private final JsonObject data;
    private final byte[] png;
    private final HttpServer server;

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("standin-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        png = placeholderPng();
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the loopback port given, or on a free one for port 0.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to point the app's hosts at, e.g. http://127.0.0.1:8360/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void register() {
        // base host, "/" with api=...
        api("complete_words", this::completeWords);
        api("hot_words", p -> array(forPlatform("hot_words", p)));
        api("search_banners", p -> {
            JsonArray banners = new JsonArray();
            for (JsonObject b : forPlatform("banners", p)) {
                banners.add(withPicture(b, "pic"));
            }
            return banners;
        });
        api("search_tb", p -> page(search(p, "tb"), p));
        api("sub_filter", this::subFilter);
        api("goods_detail", p -> goods(find(p, null)));
        api("goods_link", p -> link(find(p, null)));
        api("goods_share", p -> share(find(p, null)));
        api("goods_collect", p -> flag(p, collected, "is_collect"));
        api("save_money", p -> flag(p, saveMoney, "is_save_money"));
        api("home_goods", p -> page(bySales(p.get("platform")), p));
        api("detail_pics", p -> detailPics(find(p, null)));
        api("hot_recommend", p -> hotAndRecommend(find(p, null)));
        api("home_categories", p -> data.get("home_categories"));
        api("home_config", this::homeConfig);
        api("home_picks", this::homePicks);
        api("category_goods", p -> page(categoryGoods(p), p));
        api("user_login", this::login);
        api("goods_comments", p -> comments(find(p, null), p));
        api("goods_questions", p -> questions(find(p, null)));
        api("brand_page", p -> brandPage());
        api("brand_list", this::brandList);
        api("half_price_rounds", p -> halfPriceRounds());
        api("half_price_goods", this::halfPriceGoods);
        api("page_share", this::pageShare);
        api("nine_config", this::nineConfig);
        api("nine_goods", p -> page(nineGoods(p.getOrDefault("tag", "")), p));
        api("snap_up_categories", p -> data.get("snap_up_categories"));
        api("snap_up_list", this::snapUpList);
        api("personal_center", this::personalCenter);
        api("sign_in", this::signIn);
        api("messages", this::messages);
        api("order_search", p -> orders(p.get("order_id")));
        api("order_claim", this::claimOrder);
        api("order_list", this::orderList);
        api("things_categories", p -> data.get("things_categories"));
        api("things_list", this::things);
        // cms_java host
        path("/api/category/get-host-search-list", p -> {
            List<JsonObject> words = section("rank_words");
            words.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
            return array(words);
        });
        path("/api/agency/config/get-share-config-status", p -> data.get("share_config"));
        path("/api/goods/get-comment-introduce", p -> commentIntro(find(p, null)));
        path("/api/goods/get-goods-shop-info", p -> withPicture(shop(find(p, null)), "shop_logo"));
        // cms_go host
        path("/dtk_go_app_api/cms/v1/get-goods-buy-history", p -> buyHistory(find(p, null)));
        path("/dtk_go_app_api/cms/v1/jd/goods-list", p -> page(search(p, "jd"), p));
        path("/dtk_go_app_api/cms/v1/jd/goods-detail", p -> goods(find(p, "jd")));
        path("/dtk_go_app_api/cms/v1/jd/goods-share", p -> share(find(p, "jd")));
        path("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search", p -> page(search(p, "pdd"), p));
        path("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-detail", p -> goods(find(p, "pdd")));
        path("/dtk_go_app_api/cms/pdd/v1/oauth-goods-prom-url-generate", p -> share(find(p, "pdd")));
    }

    private void api(String name, Endpoint endpoint) {
        apis.put(name, endpoint);
    }

    private void path(String path, Endpoint endpoint) {
        paths.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pic/")) {
            send(exchange, "image/png", png);
            return;
        }
        if (path.startsWith("/page/")) {
            send(exchange, "text/html; charset=utf-8", str(data.getAsJsonObject("pages"), path.substring(6)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(readBody(exchange.getRequestBody())));
        Endpoint endpoint = "/".equals(path) ? apis.get(params.get("api")) : paths.get(path);
        JsonObject result;
        if (endpoint == null) {
            result = result(400, "unknown endpoint: " + path + " api=" + params.get("api"), null);
        } else {
            try {
                result = result(0, "ok", endpoint.answer(params));
            } catch (NoSuchElementException e) {
                result = result(404, e.getMessage(), null);
            } catch (RuntimeException e) {
                result = result(400, e.getMessage() == null ? String.valueOf(e) : e.getMessage(), null);
            }
        }
        send(exchange, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- answers ----

    /** A catalogue entry as the app reads it: picture URLs, price after coupon, shop name, link and state. */
    private JsonObject goods(JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonArray pics = pictures(g.getAsJsonArray("pic_list"));
        o.add("pic_list", pics);
        o.add("image", pics.get(0));
        o.add("detail_pics", pictures(g.getAsJsonArray("detail_pics")));
        o.addProperty("price", price(g));
        o.addProperty("goods_price_text", "券后");
        o.add("shop_name", shop(g).get("shop_name"));
        o.addProperty("url", link(g).get("link").getAsString());
        o.addProperty("is_collect", collected.contains(id(g)) ? 1 : 0);
        o.addProperty("is_save_money", saveMoney.contains(id(g)) ? 1 : 0);
        return o;
    }

    /** Goods of one platform whose title, brand or category holds "keyword", narrowed by the sub-filter word "filter" (a brand or a label). */
    private List<JsonObject> search(Map<String, String> p, String platform) {
        String keyword = p.getOrDefault("keyword", "").toLowerCase();
        String filter = p.getOrDefault("filter", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : section("goods")) {
            String text = (str(g, "title") + " " + str(g, "brand") + " " + str(g, "category")).toLowerCase();
            boolean filtered = filter.isEmpty() || filter.equals(str(g, "brand"))
                    || g.getAsJsonArray("goods_tag").contains(new JsonPrimitive(filter));
            if (platform.equals(str(g, "platform")) && text.contains(keyword) && filtered) {
                hits.add(g);
            }
        }
        return hits;
    }

    /** Page "page" (from 1) of "page_size" goods (default 20), with the total. */
    private JsonObject page(List<JsonObject> goods, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(goods.size(), page * size); i++) {
            list.add(goods(goods.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", goods.size());
        return o;
    }

    /** Brands, then labels, of the goods a search finds. */
    private JsonObject subFilter(Map<String, String> p) {
        Set<String> words = new LinkedHashSet<>();
        List<JsonObject> hits = search(p, p.getOrDefault("platform", "tb"));
        for (JsonObject g : hits) {
            words.add(str(g, "brand"));
        }
        for (JsonObject g : hits) {
            for (JsonElement tag : g.getAsJsonArray("goods_tag")) {
                words.add(tag.getAsString());
            }
        }
        JsonObject o = new JsonObject();
        o.add("words", strings(words));
        return o;
    }

    /** Up to 10 rank words, hot words, brands and categories that hold "keyword". */
    private JsonArray completeWords(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject w : section("rank_words")) {
            words.add(str(w, "word"));
        }
        for (JsonObject w : section("hot_words")) {
            words.add(str(w, "name"));
        }
        for (JsonObject g : section("goods")) {
            words.add(str(g, "brand"));
            words.add(str(g, "category"));
        }
        JsonArray out = new JsonArray();
        for (String word : words) {
            if (word.contains(keyword) && out.size() < 10) {
                JsonObject o = new JsonObject();
                o.addProperty("word", word);
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject link(JsonObject g) {
        String key = str(g, "is_tmall").equals("1") ? "tmall" : str(g, "platform");
        JsonObject o = new JsonObject();
        o.add("goods_id", g.get("goods_id"));
        o.addProperty("link", String.format(str(data.getAsJsonObject("links"), key), id(g)));
        return o;
    }

    private JsonObject share(JsonObject g) {
        JsonObject o = link(g);
        o.add("title", g.get("title"));
        o.addProperty("content", String.format("%s\n原价 ¥%s, 券后 ¥%s\n%s",
                str(g, "title"), str(g, "original_price"), price(g), str(o, "link")));
        return o;
    }

    /** Sets (value "1") or clears the goods' flag named field, e.g. is_collect=1. */
    private JsonObject flag(Map<String, String> p, Set<String> set, String field) {
        JsonObject g = find(p, null);
        if ("1".equals(p.get(field))) {
            set.add(id(g));
        } else {
            set.remove(id(g));
        }
        JsonObject o = new JsonObject();
        o.add("goods_id", g.get("goods_id"));
        o.addProperty(field, set.contains(id(g)) ? 1 : 0);
        return o;
    }

    private JsonArray detailPics(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement url : pictures(g.getAsJsonArray("detail_pics"))) {
            JsonObject o = new JsonObject();
            o.add("pic", url);
            o.addProperty("width", PIC_SIZE);
            o.addProperty("height", PIC_SIZE);
            out.add(o);
        }
        return out;
    }

    /** Hot: best sellers of the same platform; recommend: best sellers of the same category; six each. */
    private JsonObject hotAndRecommend(JsonObject g) {
        JsonArray hot = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (JsonObject o : bySales(null)) {
            if (id(o).equals(id(g))) {
                continue;
            }
            if (str(o, "platform").equals(str(g, "platform")) && hot.size() < 6) {
                hot.add(goods(o));
            }
            if (str(o, "category").equals(str(g, "category")) && recommend.size() < 6) {
                recommend.add(goods(o));
            }
        }
        JsonObject out = new JsonObject();
        out.add("hot", hot);
        out.add("recommend", recommend);
        return out;
    }

    /** Count, rate of 4 and 5 stars, keywords and the first comment of the goods. */
    private JsonObject commentIntro(JsonObject g) {
        List<JsonObject> comments = ofGoods("comments", g);
        Set<String> keywords = new LinkedHashSet<>();
        int good = 0;
        for (JsonObject c : comments) {
            good += c.get("star").getAsInt() >= 4 ? 1 : 0;
            for (JsonElement k : c.getAsJsonArray("keywords")) {
                keywords.add(k.getAsString());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", comments.size());
        o.addProperty("good_rate", (comments.isEmpty() ? 0 : good * 100 / comments.size()) + "%");
        o.add("keywords", strings(keywords));
        if (!comments.isEmpty()) {
            JsonObject first = withPicture(comments.get(0), "avatar");
            o.add("nick", first.get("nick"));
            o.add("avatar", first.get("avatar"));
            o.add("content", first.get("content"));
        }
        return o;
    }

    /** Page "page" (from 1) of "page_size" comments (default 20) of the goods, and the keywords of all its comments. */
    private JsonObject comments(JsonObject g, Map<String, String> p) {
        List<JsonObject> comments = ofGoods("comments", g);
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        Set<String> keywords = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (int i = 0; i < comments.size(); i++) {
            for (JsonElement k : comments.get(i).getAsJsonArray("keywords")) {
                keywords.add(k.getAsString());
            }
            if (i >= (page - 1) * size && i < page * size) {
                list.add(withPicture(comments.get(i), "avatar"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("keywords", strings(keywords));
        o.add("comments", list);
        o.addProperty("total", comments.size());
        return o;
    }

    /** The goods' questions with their first answer and answer count. */
    private JsonObject questions(JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonObject q : ofGoods("questions", g)) {
            JsonArray answers = q.getAsJsonArray("answers");
            JsonObject o = new JsonObject();
            o.add("question", q.get("question"));
            if (answers.size() > 0) {
                o.add("answer", answers.get(0));
            }
            o.addProperty("answer_count", answers.size());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("questions", list);
        return o;
    }

    private JsonArray buyHistory(JsonObject g) {
        List<JsonObject> history = ofGoods("buy_history", g);
        history.sort((a, b) -> Long.compare(b.get("buy_time").getAsLong(), a.get("buy_time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject h : history) {
            out.add(withPicture(h, "avatar"));
        }
        return out;
    }

    /** Goods of the home category "cat_id" (every goods for one without a catalogue category), in the order "sort": 0 as listed, 1 by sales, 2 by price after coupon. */
    private List<JsonObject> categoryGoods(Map<String, String> p) {
        String category = str(homeCategory(p.get("cat_id")), "category");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : section("goods")) {
            if (category.isEmpty() || category.equals(str(g, "category"))) {
                goods.add(g);
            }
        }
        String sort = p.getOrDefault("sort", "0");
        if ("1".equals(sort)) {
            goods.sort((a, b) -> b.get("sell_num").getAsInt() - a.get("sell_num").getAsInt());
        } else if ("2".equals(sort)) {
            goods.sort((a, b) -> new BigDecimal(price(a)).compareTo(new BigDecimal(price(b))));
        }
        return goods;
    }

    private JsonObject homeCategory(String id) {
        for (JsonObject c : section("home_categories")) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        throw new NoSuchElementException("home category not found: " + id);
    }

    /** The pick modules of the home category "cat_id", with their pictures' URLs. */
    private JsonArray homePicks(Map<String, String> p) {
        homeCategory(p.get("cat_id"));
        JsonArray out = new JsonArray();
        for (JsonObject m : section("home_picks")) {
            if (str(m, "cat_id").equals(p.get("cat_id"))) {
                JsonObject module = m.deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement item : m.getAsJsonObject("module_data").getAsJsonArray("list")) {
                    list.add(withPicture(item.getAsJsonObject(), "pic"));
                }
                module.getAsJsonObject("module_data").add("list", list);
                out.add(module);
            }
        }
        return out;
    }

    /** Title, top picture and the categories of the brand page. */
    private JsonObject brandPage() {
        JsonObject page = withPicture(data.getAsJsonObject("brand_page"), "top_img");
        JsonArray categories = new JsonArray();
        for (JsonElement c : page.getAsJsonArray("categories")) {
            categories.add(withPicture(c.getAsJsonObject(), "page_url"));
        }
        page.add("categories", categories);
        return page;
    }

    /** The brands that have goods in category "category_id", each with those goods, best sellers first. */
    private JsonArray brandList(Map<String, String> p) {
        String category = null;
        for (JsonElement c : data.getAsJsonObject("brand_page").getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "id").equals(p.get("category_id"))) {
                category = str(c.getAsJsonObject(), "name");
            }
        }
        if (category == null) {
            throw new NoSuchElementException("brand category not found: " + p.get("category_id"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : section("brands")) {
            JsonArray goods = new JsonArray();
            for (JsonObject g : bySales(null)) {
                if (str(g, "brand").equals(str(b, "name")) && str(g, "category").equals(category)) {
                    goods.add(goods(g));
                }
            }
            if (goods.size() > 0) {
                JsonObject brand = withPicture(b, "logo");
                brand.add("goods", goods);
                out.add(brand);
            }
        }
        return out;
    }

    /** The user with this "phone" when "code" is theirs; a bad pair is a bad parameter. */
    private JsonObject login(Map<String, String> p) {
        for (JsonObject u : section("users")) {
            if (str(u, "phone").equals(p.get("phone")) && str(u, "code").equals(p.get("code"))) {
                JsonObject user = withPicture(u, "avatar");
                user.remove("code");
                return user;
            }
        }
        throw new IllegalArgumentException("wrong phone or code");
    }

    /** The header config, with the sign-in state and the count of unread messages of "user_id" (none without one). */
    private JsonObject homeConfig(Map<String, String> p) {
        JsonObject o = withPicture(data.getAsJsonObject("home_config"), "float_pic");
        JsonObject user = user(p.get("user_id"));
        o.addProperty("signed", user == null ? 0 : user.get("signed").getAsInt());
        int unread = 0;
        for (JsonObject m : messagesOf(p.get("user_id"))) {
            unread += readMessages.contains(str(m, "id")) ? 0 : 1;
        }
        o.addProperty("msg_unread", unread);
        return o;
    }

    /** Signs "user_id" in for today: one more day in a row and the reward points; answers as personal_center. Once a day. */
    private JsonObject signIn(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) {
            throw new IllegalArgumentException("请先登录");
        }
        if (user.get("signed").getAsInt() == 1) {
            throw new IllegalArgumentException("今天已经签到过了");
        }
        user.addProperty("signed", 1);
        user.addProperty("sign_days", user.get("sign_days").getAsInt() + 1);
        user.addProperty("point", user.get("point").getAsInt()
                + data.getAsJsonObject("personal_config").get("sign_in_point").getAsInt());
        return personalCenter(p);
    }

    /** The messages of "user_id", newest first; they are read from then on. */
    private JsonArray messages(Map<String, String> p) {
        List<JsonObject> list = messagesOf(p.get("user_id"));
        for (JsonObject m : list) {
            readMessages.add(str(m, "id"));
        }
        return array(list);
    }

    private List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : section("messages")) {
            if (str(m, "user_id").equals(userId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The half-price rounds, without their goods. */
    private JsonArray halfPriceRounds() {
        JsonArray out = new JsonArray();
        for (JsonObject r : section("half_price")) {
            JsonObject round = r.deepCopy();
            round.remove("goods");
            out.add(round);
        }
        return out;
    }

    /** Points, sign-in and month estimates of "user_id" (zero without one), the activity picture and the grids, whose "login" entries ask for a user when tapped. */
    private JsonObject personalCenter(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        JsonObject config = data.getAsJsonObject("personal_config");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"point", "signed", "sign_days"}) {
            o.addProperty(key, user == null ? 0 : user.get(key).getAsInt());
        }
        o.addProperty("estimate_this_month", estimate(user, 0));
        o.addProperty("estimate_last_month", estimate(user, 1));
        o.addProperty("act_pic", picture(str(config, "act_pic")));
        for (String grid : new String[]{"tk_tools", "activities", "tools"}) {
            JsonArray items = new JsonArray();
            for (JsonElement item : config.getAsJsonArray(grid)) {
                items.add(withPicture(item.getAsJsonObject(), "img"));
            }
            o.add(grid, items);
        }
        return o;
    }

    /** Points of the orders the user claimed, placed monthsAgo months back. */
    private int estimate(JsonObject user, int monthsAgo) {
        int sum = 0;
        for (JsonObject order : section("orders")) {
            if (user != null && claimer(order).equals(str(user, "user_id")) && order.get("months_ago").getAsInt() == monthsAgo) {
                sum += order.get("point").getAsInt();
            }
        }
        return sum;
    }

    /** The entries of order number "order_id" as the app reads them, with their claim state; an empty list for an unknown number. */
    private JsonArray orders(String orderId) {
        JsonArray out = new JsonArray();
        for (JsonObject order : section("orders")) {
            if (str(order, "order_id").equals(orderId)) {
                out.add(order(order));
            }
        }
        return out;
    }

    /** The goods of round "round_id", each with half of its price after coupon. */
    private JsonArray halfPriceGoods(Map<String, String> p) {
        for (JsonObject r : section("half_price")) {
            if (str(r, "id").equals(p.get("round_id"))) {
                JsonArray out = new JsonArray();
                for (JsonElement id : r.getAsJsonArray("goods")) {
                    JsonObject g = goods(find(Collections.singletonMap("goods_id", id.getAsString()), null));
                    g.addProperty("half_price", new BigDecimal(str(g, "price")).divide(new BigDecimal(2))
                            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                    out.add(g);
                }
                return out;
            }
        }
        throw new NoSuchElementException("round not found: " + p.get("round_id"));
    }

    /** Share content of page "page": title, abstract, picture, and a short URL made from the page name. */
    private JsonObject pageShare(Map<String, String> p) {
        JsonObject share = data.getAsJsonObject("page_share");
        String page = p.getOrDefault("page", "");
        if (!share.getAsJsonObject("pages").has(page)) {
            throw new NoSuchElementException("no share content for page: " + page);
        }
        JsonObject o = withPicture(share.getAsJsonObject("pages").getAsJsonObject(page), "img");
        o.addProperty("short_url", String.format(str(share, "short_url"), page.toLowerCase()));
        return o;
    }

    /** The 9.9 page: its navigation entries, with their pictures' URLs, and its tabs. */
    private JsonObject nineConfig(Map<String, String> p) {
        JsonObject nine = data.getAsJsonObject("nine").deepCopy();
        JsonArray navigation = new JsonArray();
        for (JsonElement item : nine.getAsJsonArray("navigation")) {
            navigation.add(withPicture(item.getAsJsonObject(), "pic"));
        }
        nine.add("navigation", navigation);
        return nine;
    }

    /** Goods whose label (goods_tag) or category is "tag", every goods for an empty tag, as listed. */
    private List<JsonObject> nineGoods(String tag) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : section("goods")) {
            if (tag.isEmpty() || tag.equals(str(g, "category")) || g.getAsJsonArray("goods_tag").contains(new JsonPrimitive(tag))) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** The ranking of snap-up category "cat_id": its goods by sales, its banner, the period's end (the next full hour) and the server's time, in seconds. */
    private JsonObject snapUpList(Map<String, String> p) {
        for (JsonObject c : section("snap_up_categories")) {
            if (str(c, "id").equals(p.get("cat_id"))) {
                JsonArray list = new JsonArray();
                for (JsonObject g : bySales(null)) {
                    if (str(c, "category").isEmpty() || str(c, "category").equals(str(g, "category"))) {
                        list.add(goods(g));
                    }
                }
                long now = System.currentTimeMillis() / 1000;
                JsonObject o = new JsonObject();
                o.addProperty("banner", picture(str(c, "banner")));
                o.addProperty("deadline", now - now % 3600 + 3600);
                o.addProperty("server_time", now);
                o.add("data", list);
                return o;
            }
        }
        throw new NoSuchElementException("snap-up category not found: " + p.get("cat_id"));
    }

    private JsonObject order(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"order_id", "title", "price", "point"}) {
            o.add(key, order.get(key));
        }
        o.addProperty("create_time", YearMonth.now().minusMonths(order.get("months_ago").getAsInt())
                .atDay(order.get("day").getAsInt()).toString());
        o.addProperty("claim", claimer(order).isEmpty() ? 0 : 1);
        return o;
    }

    /** Gives the unclaimed entries of "order_id" to "user_id"; needs a user, and an order with something left to claim. */
    private JsonArray claimOrder(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) {
            throw new IllegalArgumentException("请先登录");
        }
        if (orders(p.get("order_id")).size() == 0) {
            throw new NoSuchElementException("订单不存在");
        }
        JsonArray claimed = new JsonArray();
        for (JsonObject order : section("orders")) {
            if (str(order, "order_id").equals(p.get("order_id")) && claimer(order).isEmpty()) {
                orderClaims.put(str(order, "id"), str(user, "user_id"));
                claimed.add(order(order));
            }
        }
        if (claimed.size() == 0) {
            throw new IllegalArgumentException("订单已被领取");
        }
        return claimed;
    }

    /** The entries "user_id" claimed and the sum of their points. */
    private JsonObject orderList(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject order : section("orders")) {
            if (user != null && claimer(order).equals(str(user, "user_id"))) {
                list.add(order(order));
                total += order.get("point").getAsInt();
            }
        }
        JsonObject point = new JsonObject();
        point.addProperty("total_point", total);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("point", point);
        return o;
    }

    /** The user_id that claimed the order entry, "" while unclaimed. */
    private String claimer(JsonObject order) {
        return orderClaims.getOrDefault(str(order, "id"), str(order, "claim_user"));
    }

    /** The user with this user_id, null for none. */
    private JsonObject user(String userId) {
        for (JsonObject u : section("users")) {
            if (str(u, "user_id").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** Page "page" (from 1) of "page_size" things (default 20) of sub-category "cid": pictures and video as URLs (the video is served like a picture), the goods with its price texts and link. */
    private JsonObject things(Map<String, String> p) {
        List<JsonObject> things = new ArrayList<>();
        for (JsonObject t : section("things")) {
            if (str(t, "cid").equals(p.get("cid"))) {
                things.add(t);
            }
        }
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(things.size(), page * size); i++) {
            JsonObject t = things.get(i).deepCopy();
            t.add("pictures", pictures(t.getAsJsonArray("pictures")));
            t.addProperty("video_url", str(t, "video").isEmpty() ? "" : picture(str(t, "video")));
            if (t.has("goods_id")) {
                JsonObject g = goods(find(Collections.singletonMap("goods_id", str(t, "goods_id")), null));
                g.addProperty("goods_price_text", "券后");
                g.addProperty("goods_price_type", "到手价");
                t.add("goods", g);
                t.add("link", g.get("url"));
            }
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", things.size());
        return o;
    }

    // ---- data ----

    private List<JsonObject> section(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Goods by "goods_id" (the platform's id or the catalogue's id), of the platform given unless null. */
    private JsonObject find(Map<String, String> p, String platform) {
        String id = p.get("goods_id");
        for (JsonObject g : section("goods")) {
            boolean same = str(g, "goods_id").equals(id) || str(g, "id").equals(id);
            if (same && (platform == null || platform.equals(str(g, "platform")))) {
                return g;
            }
        }
        throw new NoSuchElementException("goods not found: " + id);
    }

    private List<JsonObject> bySales(String platform) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : section("goods")) {
            if (platform == null || platform.equals(str(g, "platform"))) {
                goods.add(g);
            }
        }
        goods.sort((a, b) -> b.get("sell_num").getAsInt() - a.get("sell_num").getAsInt());
        return goods;
    }

    /** Entries of a section for "platform" (default tb), and those for every platform. */
    private List<JsonObject> forPlatform(String name, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : section(name)) {
            if (!e.has("platform") || str(e, "platform").equals(p.getOrDefault("platform", "tb"))) {
                out.add(e);
            }
        }
        return out;
    }

    private List<JsonObject> ofGoods(String name, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : section(name)) {
            if (str(e, "goods_id").equals(id(g))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject shop(JsonObject g) {
        for (JsonObject s : section("shops")) {
            if (str(s, "shop_id").equals(str(g, "shop_id"))) {
                return s.deepCopy();
            }
        }
        throw new NoSuchElementException("shop not found: " + str(g, "shop_id"));
    }

    private static String price(JsonObject g) {
        return new BigDecimal(str(g, "original_price")).subtract(new BigDecimal(str(g, "quan_price")))
                .stripTrailingZeros().toPlainString();
    }

    private static String id(JsonObject g) {
        return str(g, "goods_id");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(Collection<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    private static JsonArray strings(Collection<String> list) {
        JsonArray out = new JsonArray();
        for (String s : list) {
            out.add(s);
        }
        return out;
    }

    // ---- pictures ----

    private String picture(String name) {
        return getUrl() + "pic/" + name;
    }

    private JsonArray pictures(JsonArray names) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : names) {
            urls.add(picture(name.getAsString()));
        }
        return urls;
    }

    private JsonObject withPicture(JsonObject o, String field) {
        JsonObject copy = o.deepCopy();
        copy.addProperty(field, picture(str(o, field)));
        return copy;
    }

    /** One plain light grey square. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(PIC_SIZE, PIC_SIZE, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xEEEEEE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
