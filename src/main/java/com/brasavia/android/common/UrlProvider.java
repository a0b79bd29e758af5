/*
 * Resolves endpoint URLs for four search providers (Yahoo, Fresh, DuckDuckGo and Bing) in three
 * roles: suggestion, search and redirect. Each getter except getYahooSearchUrl first asks
 * SearchPreferences for a remote-config string under a provider-specific key. It falls back to a
 * hard-coded constant when that value is null or empty. The four suggestion getters also honour a
 * process-wide test mode: after enableTestMode(url) they skip remote config and build the URL from
 * the given base, until disableTestMode() clears it.
 */
package com.brasavia.android.common;

import android.text.TextUtils;

import com.brasavia.android.utils.SearchPreferences;

public final class UrlProvider {

    /**
     * Static, so test mode is shared by every caller in the process; only the four suggestion
     * getters read it.
     */
    private static Boolean isTestMode = false;
    private static String testURL = "";

    //these are url needs for yahoo search.
    private static final String BASE_YAHOO_SUGGESTION_URL = "http://sugg.search.yahoo.net/";
    /**
     * Parameter strings end in an open query key such as "command=", and each default base ends in
     * "/", so base + parameter joins into one path with a single slash.
     */
    private static final String YAHOO_SUGGESTION_PARAMETER = "sg/?output=json&nresults=10&command=";
    private static final String YAHOO_SEARCH_URL= "https://search.yahoo.com/search?p=";
    private static final String YAHOO_REDIRECT_URL = "https://search.yahoo.com/search?extn=searchgofind&format=json&prt=";

    //these are url needs for fresh search.
    private static final String FRESH_SUGGESTION_URL = "https://autocomplete.freshsearch.co/";
    private static final String FRESH_SUGGESTION_PARAMETER = "autocomplete/autocomplete?sb=1&count=4&kwd=";
    private static final String FRESH_SEARCH_URL= "http://freshsearch.co/search?q=";
    private static final String FRESH_REDIRECT_URL = "http://freshsearch.co/search?extn=searchgofind&format=json&prt=";
    //these are url needs for duckduckgo
    private static final String DUCKDUCKGO_SUGGESTION_URL = "https://duckduckgo.com/";
    private static final String DUCKDUCKGO_SUGGESTION_PARAMETER = "ac?q=";
    private static final String DUCKDUCKGO_SEARCH_URL= "https://duckduckgo.com?q=";
    private static final String DUCKDUCKGO_REDIRECT_URL = "https://duckduckgo.com?extn=searchgofind&format=json&prt=";

    //these are url required for bing
    private static final String BING_SUGGESTION_URL = "https://api.cognitive.microsoft.com/";
    private static final String BING_SUGGESTION_PARAMETER = "bing/v7.0/suggestions?q=";
    private static final String BING_SEARCH_URL = "https://www.bing.com/search?q=";
    private static final String BING_REDIRECT_URL = "https://www.bing.com/search?extn=searchgofind&format=json&prt=";

    public static String getYahooSuggestionUrl() {
        // In test mode a base B set through enableTestMode gives B +
        // "sg/?output=json&nresults=10&command="; no separator is inserted and remote config is
        // not consulted.
        if (isTestMode)
            return testURL + YAHOO_SUGGESTION_PARAMETER;
        // A remote-config value replaces base and parameter together, so it must carry the whole
        // path up to the query key; an unset or empty value yields BASE_YAHOO_SUGGESTION_URL +
        // YAHOO_SUGGESTION_PARAMETER.
        String url = SearchPreferences.get().getStringRemoteConfig("yahoo_sugg_base_url");
        return TextUtils.isEmpty(url) ? BASE_YAHOO_SUGGESTION_URL + YAHOO_SUGGESTION_PARAMETER : url;
    }

    public static String getYahooSearchUrl() {
        // Unlike the other getters, this one has no remote-config override and ignores test mode.
        return YAHOO_SEARCH_URL;
    }

    public static String getYahooRedirectUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("yahoo_redirection_base_url");
        // TextUtils.isEmpty treats both null and "" as missing, so an unset key falls back to the
        // constant.
        return TextUtils.isEmpty(url) ? YAHOO_REDIRECT_URL : url;
    }

    public static String getFreshSuggestionUrl() {
        if (isTestMode)
            return testURL + FRESH_SUGGESTION_PARAMETER;
        String url = SearchPreferences.get().getStringRemoteConfig("fresh_search_sugg_base_url");
        return TextUtils.isEmpty(url) ? FRESH_SUGGESTION_URL + FRESH_SUGGESTION_PARAMETER : url;
    }

    public static String getFreshSearchUrl() {
        // Search and redirect getters ignore test mode, so with it enabled they still return
        // remote-config or default URLs.
        String url = SearchPreferences.get().getStringRemoteConfig("fresh_search_base_url");
        return TextUtils.isEmpty(url) ? FRESH_SEARCH_URL: url;
    }

    public static String getFreshRedirectUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("fresh_search_redirection_base_url");
        return TextUtils.isEmpty(url) ? FRESH_REDIRECT_URL: url;
    }

    public static String getDuckDuckGoSuggestionUrl() {
        if (isTestMode)
            return testURL + DUCKDUCKGO_SUGGESTION_PARAMETER;
        String url = SearchPreferences.get().getStringRemoteConfig("duck_duck_sugg_base_url");
        return TextUtils.isEmpty(url) ? DUCKDUCKGO_SUGGESTION_URL + DUCKDUCKGO_SUGGESTION_PARAMETER : url;
    }

    public static String getDuckDuckGoSearchUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("duck_duck_search_base_url");
        return TextUtils.isEmpty(url) ? DUCKDUCKGO_SEARCH_URL : url;
    }

    public static String getDuckDuckGoRedirectUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("duck_duck_redirection_base_url");
        return TextUtils.isEmpty(url) ? DUCKDUCKGO_REDIRECT_URL: url;
    }

    public static String getBingSuggestionUrl() {
        if (isTestMode)
            return testURL + BING_SUGGESTION_PARAMETER;
        String url = SearchPreferences.get().getStringRemoteConfig("bing_sugg_base_url");
        return TextUtils.isEmpty(url) ? BING_SUGGESTION_URL + BING_SUGGESTION_PARAMETER : url;
    }

    public static String getBingSearchUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("bing_search_base_url");
        return TextUtils.isEmpty(url) ? BING_SEARCH_URL : url;
    }

    public static String getBingRedirectUrl() {
        String url = SearchPreferences.get().getStringRemoteConfig("bing_search_redirection_url");
        return TextUtils.isEmpty(url) ? BING_REDIRECT_URL: url;
    }

    public static void enableTestMode(String url) {
        // The base is used exactly as given and the parameter path is appended straight after it,
        // so the base should end where that path can follow (the defaults end with "/").
        isTestMode = true;
        testURL = url;
    }

    public static void disableTestMode() {
        isTestMode = false;
        // Resets both fields to their initial values, so the suggestion getters behave as if test
        // mode had never been enabled.
        testURL ="";
    }
}
