/*
 * Mutable share-channel entry, filled through setters after the no-argument constructor. It is
 * Parcelable so a channel can be passed between components. The Parcel constructor reads label,
 * pid and type in the same order writeToParcel writes them.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 分享渠道: label 名称, pid 图标资源id, type 渠道在列表中的序号.
 */
public class ShareChanelLocalBean implements Parcelable {

    private String label;
    private int pid;
    private int type;

    public ShareChanelLocalBean() {
    }

    /**
     * Any field added later must be written and read at the same position in both methods, or
     * every later value shifts.
     */
    protected ShareChanelLocalBean(Parcel in) {
        label = in.readString();
        pid = in.readInt();
        type = in.readInt();
    }

    /**
     * The framework finds this static field by the exact name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel in) {
            return new ShareChanelLocalBean(in);
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            return new ShareChanelLocalBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
