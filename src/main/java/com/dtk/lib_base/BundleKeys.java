/*
 * Shared string keys for Bundle arguments between pages; the private constructor blocks instances.
 */
package com.dtk.lib_base;

/**
 * @desc 页面间传参使用的Bundle键.
 */
public class BundleKeys {

    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_DATA = "key_data";
    public static final String KEY_LIST = "key_list";

    private BundleKeys() {
    }
}
