/*
 * Keeps a language and country in the "settings" preferences and applies them as a locale.
 * setLanguage stores the pair. applyLanguage changes the given context's resources in place, while
 * wrapContext returns a new context carrying the locale. Both read the preferences on every call,
 * so a new setting takes effect at the next apply or wrap. With no language kept, both leave
 * things unchanged.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the language the game chose and applies it to the app's resources.
 */
public class SettingsUtils {
    private static final String PREF_NAME = "settings";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static SettingsUtils instance;
    private Context context;

    private SettingsUtils(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static SettingsUtils getInstance(Context context) {
        // The first caller's context is the one kept. Contexts passed later are ignored.
        if (instance == null) instance = new SettingsUtils(context);
        return instance;
    }

    public void setLanguage(String language, String country) {
        // commit is synchronous, so a following applyLanguage or wrapContext already sees the new
        // pair.
        getPrefs(context).edit().putString(KEY_LANGUAGE, language).putString(KEY_COUNTRY, country).commit();
    }

    public static void applyLanguage(Context context) {
        Locale locale = getLocale(context);
        if (locale == null) return;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * A context whose configuration carries the kept locale; the same context when none is kept.
     */
    public static Context wrapContext(Context context) {
        Locale locale = getLocale(context);
        if (locale == null) return context;
        // A copy, so the original context's configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    private static Locale getLocale(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String language = prefs.getString(KEY_LANGUAGE, "");
        // An empty language means none is kept. The country may be empty, so ("en", "") gives the
        // locale "en".
        if (TextUtils.isEmpty(language)) return null;
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
