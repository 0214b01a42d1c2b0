/*
 * Mutable ranking holder with a setter on every field. Deadline and server_time are both seconds
 * from the server clock, so the remaining time is deadline minus server_time and does not depend
 * on the device clock. For example, 1000 minus 400 leaves 600 seconds.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 疯抢榜一个分类的榜单: banner 图, 本期截止时间 deadline 与服务器时间 server_time(秒), data 按名次排列的商品.
 */
public class SnapUpListItemEntityPhp {

    private String banner;
    private long deadline;
    private long server_time;
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
