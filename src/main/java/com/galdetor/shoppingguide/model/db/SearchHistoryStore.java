/*
 * Keeps search keywords as one JSON array in a private preferences file. Every call reads and
 * parses the whole list again, and add writes the whole list back.
 */
package com.galdetor.shoppingguide.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 本机的搜索历史, 最近的在前, 同一词只留一条; 淘宝, 京东, 拼多多起始页共用.
 */
public class SearchHistoryStore {

    private static final String NAME = "search_history";
    private static final String KEY = "keywords";

    private SearchHistoryStore() {
    }

    public static List<Goods_Search_History> list(Context context) {
        List<Goods_Search_History> list = new ArrayList<>();
        for (String keyword : keywords(context)) {
            list.add(new Goods_Search_History(keyword));
        }
        return list;
    }

    public static void add(Context context, String keyword) {
        List<String> keywords = keywords(context);
        // Removing the keyword first keeps it unique, and inserting at index 0 then moves a
        // repeated search to the front. Example: [a, b, c] plus b gives [b, a, c].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        preferences(context).edit().putString(KEY, new Gson().toJson(keywords)).apply();
    }

    public static void clear(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }

    private static List<String> keywords(Context context) {
        String json = preferences(context).getString(KEY, null);
        List<String> keywords = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
        // A missing key or a JSON null gives an empty mutable list, so add can always insert.
        return keywords == null ? new ArrayList<String>() : keywords;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
