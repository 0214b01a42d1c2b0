package com.dtk.lib_base.entity;

/**
 * @desc 京东搜索结果的一页, 字段同 SearchResultData.
 */
public class SearchResultJdData extends SearchResultData {
}
