/*
 * Holds one page of material items: list carries this page and total the overall count, so
 * comparing them shows whether more pages remain. Each Data item is Parcelable so it can be put
 * into an Intent or a Bundle. Its Parcel constructor and writeToParcel must handle the fields in
 * the same order. The nested goods object goes through Java serialization, which requires
 * GoodsShareBean to implement Serializable.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdetor.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 好货素材列表: 一页素材 list 与总数 total.
 */
public class GoodsThingsBean {

    private List<Data> list;
    private int total;

    public List<Data> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * @desc 一条素材: 文案, 图片, 视频, 分享类型(1 商品分享), 商品(海报所示)及其链接.
     */
    public static class Data implements Parcelable {

        private String text;
        private ArrayList<String> pictures;
        private String video_url;
        private String share_type;
        private GoodsShareBean goods;
        private String link;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no
         * field names, so reordering either side would shift every later value.
         */
        protected Data(Parcel in) {
            text = in.readString();
            // Pairs with writeStringList; a null list that was written comes back as null.
            pictures = in.createStringArrayList();
            video_url = in.readString();
            share_type = in.readString();
            // The cast is needed because readSerializable returns Serializable; an object of
            // another class in the stream would throw ClassCastException.
            goods = (GoodsShareBean) in.readSerializable();
            link = in.readString();
        }

        /**
         * The Parcelable machinery looks up this static field by the exact name CREATOR to rebuild
         * Data instances.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeStringList(pictures);
            dest.writeString(video_url);
            dest.writeString(share_type);
            dest.writeSerializable(goods);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            // The item holds no file descriptors, so no special content flags are reported.
            return 0;
        }

        public String getText() {
            return text;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getShare_type() {
            return share_type;
        }

        public GoodsShareBean getGoods() {
            return goods;
        }

        public String getLink() {
            return link;
        }
    }
}
