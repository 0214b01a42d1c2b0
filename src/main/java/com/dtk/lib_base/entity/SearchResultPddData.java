package com.dtk.lib_base.entity;

/**
 * @desc 拼多多搜索结果的一页, 字段同 SearchResultData.
 */
public class SearchResultPddData extends SearchResultData {
}
