/*
 * Static helpers for the search UI: dp and px conversion, URL encoding, building the search URL
 * for a query, and opening a URL in an external app with an in-app browser fallback.
 */
package com.brasavia.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import browserinternal.SearchConfig;

import com.brasavia.android.BrowserActivity;
import com.brasavia.android.http.SearchApis;
import com.brasavia.android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class Util {

    /**
     * Uses the system display metrics rather than a Context, and truncates: at density 1.5, 3 dp
     * is 4.5 and becomes 4 px.
     */
    public static int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Divides by density and truncates: 15 px at density 2.0 gives 7 dp.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }
    /**
     * Form-style UTF-8 encoding, so "red shoes" becomes "red+shoes"; if encoding fails the raw
     * query is returned.
     */
    public static String urlEncode(String query) {
        try {
            return URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            //This should never happen
        }
        return query;
    }

    /**
     * Tries four sources in order and stops at the first non-empty one: the delegate's SERP
     * redirection URL for this query, SearchConfig's URL for pageInfo, the stored
     * "default_search_engine" preference, then a URL built from the delegate's default. The query
     * is then put in place of the encoded placeholder if present, else appended, so a URL without
     * the placeholder must end where the query belongs.
     */
    public static String getDefaultSearchUrl(Context context, String query, String pageInfo) {

        String defaultSearchUrl = SearchPreferences.get().checkAndGetSerpRedirectionUrl(query);
        if (TextUtils.isEmpty(defaultSearchUrl)) {
            defaultSearchUrl = SearchConfig.getSearchUrl(pageInfo);
        }
        if (TextUtils.isEmpty(defaultSearchUrl)) {
            defaultSearchUrl = PreferenceManager.getInstance(context).getString("default_search_engine");
        }
        if (TextUtils.isEmpty(defaultSearchUrl)) {
            defaultSearchUrl = SearchConfig.buildSearchUrl(SearchPreferences.get().getDefaultSearchUrlFromFirebase(), pageInfo);
        }

        String searchPlaceHolder = "%24%7BSEARCH_QUERY%7D";
        if (defaultSearchUrl.contains(searchPlaceHolder)) {
            return defaultSearchUrl.replace(searchPlaceHolder, urlEncode(query));
        }
        return defaultSearchUrl + urlEncode(query);
    }

    public static String getSearchTypeTag(Context context) {
        return SearchConfig.getSearchTypeTag(context);
    }

    public static void openInBrowser(Context context, String query) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            // With zero or one handler the intent is started as is and the system resolves it;
            // with none, the catch below takes over.
            if (resolveInfoList.size() < 2) {
                context.startActivity(intent);
            } else {
                String targetPackage = "";
                int priority = -1;
                // A handler marked default wins at once; otherwise the highest priority is kept,
                // and on ties the first one seen stays because the comparison is strict.
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (resolveInfo.activityInfo == null) {
                        continue;
                    }
                    if (resolveInfo.isDefault) {
                        targetPackage = resolveInfo.activityInfo.packageName;
                        break;
                    }
                    if (priority < resolveInfo.priority) {
                        priority = resolveInfo.priority;
                        targetPackage = resolveInfo.activityInfo.packageName;
                    }
                }
                // The view intent is restricted to the chosen package; if it cannot handle it,
                // ActivityNotFoundException leads to the in-app browser fallback.
                intent.setPackage(targetPackage);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            SearchApis.fireExceptionEvent(Thread.currentThread(), ex);
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("address", query);
            context.startActivity(intent);
        }
    }
}
