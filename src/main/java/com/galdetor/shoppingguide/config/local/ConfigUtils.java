/*
 * Stores one flag in a private preferences file, reached through the application object so callers
 * need no Context.
 */
package com.galdetor.shoppingguide.config.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdetor.shoppingguide.GuideApplication;

/**
 * @desc 本地配置(SharedPreferences): 好货介绍页是否已展示.
 */
public class ConfigUtils {

    private static final String NAME = "local_config";
    private static final String KEY_THINGS_INTRO_SHOWN = "things_intro_shown";

    private ConfigUtils() {
    }

    public static void setThingsIntroShown(boolean shown) {
        preferences().edit().putBoolean(KEY_THINGS_INTRO_SHOWN, shown).apply();
    }

    public static boolean isThingsIntroShown() {
        // Defaults to false, so on first run the intro counts as not yet shown.
        return preferences().getBoolean(KEY_THINGS_INTRO_SHOWN, false);
    }

    private static SharedPreferences preferences() {
        return GuideApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
