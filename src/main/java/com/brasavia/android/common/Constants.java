/*
 * Holds the string keys shared across the app: a notification key, a query placeholder, a
 * remote-config key name, a shared-preferences key, and analytics event names and values grouped
 * into nested holder classes.
 */
package com.brasavia.android.common;

/**
 * Define constants here.
 */
public final class Constants {
    public static final String NOTIFICATION = "notification";

    /**
     * Kept in percent-encoded form rather than as plain text.
     */
    public static final String QUERY_MACRO = "%24%7BSEARCH_QUERY%7D";

    // Keywords used in Remote config.
    public static class REMOTE_CONFIG_KEYWORDS {
        public static final String NUMBER_OF_HOTWORDS = "number_of_hotwords";
    }

    public static final class SHARED_PREFERENCES {
        public static final String IS_BROWSER_DISABLED = "isBrowserDisabled";
    }

    /**
     * The APP_CLICK_SOURCE_* strings and SPONSORED_NO are short value labels, not event names like
     * the other entries.
     */
    public static final class EVENTS {
        public static final String APP = "app";
        public static final String APP_CLICK = "app_click";
        public static final String APP_CLICK_SOURCE_SEARCH = "search";
        public static final String APP_CLICK_SOURCE_WORKSPACE = "workspace";
        public static final String APP_CLICK_SOURCE_SHORTCUT = "shortcut";
        public static final String INAPP_BROWSER_OPEN = "inapp_browser_open";
        public static final String SPONSORED = "sponsored";
        public static final String SPONSORED_NO = "no";
        public static final String SEARCH_ENGINE_URL = "search_engine_url";

    }
}
