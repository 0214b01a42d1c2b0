/*
 * Two-level category tree. The top level is a plain read-only holder, and only the second-level
 * ChildBean is Parcelable. So a child list can be put into a Bundle as an ArrayList, but the
 * top-level categories cannot.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 好货分类: 一级分类 categories, 各带二级分类 child.
 */
public class ThingsCategoryBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        private String id;
        private String name;
        /**
         * Declared as an ArrayList rather than a List, which is the type
         * Bundle.putParcelableArrayList takes.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /**
         * @desc 二级分类
         */
        public static class ChildBean implements Parcelable {

            private String id;
            private String name;

            /**
             * Reads id and then name, the same order writeToParcel writes them; swapping either
             * side would exchange the two values.
             */
            protected ChildBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            /**
             * The framework rebuilds ChildBean from a Parcel through this static field, found by
             * the exact name CREATOR.
             */
            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
