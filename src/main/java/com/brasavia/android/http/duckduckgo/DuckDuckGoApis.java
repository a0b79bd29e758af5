/*
 * Implements the SearchApis operations using the DuckDuckGo URLs from UrlProvider. Suggestion and
 * redirect lookups build a GET request and run it with the inherited OkHttp client inside a task
 * given to Executor.get(). They report the parsed result, or a wrapped failure, through an
 * ApiListener. The search-URL lookup answers at once without any request. Each network task checks
 * the body for null and then the status for 200 before it parses, and it closes the body in
 * finally whatever the outcome.
 */
package com.brasavia.android.http.duckduckgo;

import okhttp3.Request;
import okhttp3.Response;

import com.brasavia.android.common.UrlProvider;
import com.brasavia.android.exceptions.NetworkException;
import com.brasavia.android.exceptions.SearchBoxException;
import com.brasavia.android.http.ApiListener;
import com.brasavia.android.http.Executor;
import com.brasavia.android.http.SearchApis;
import com.brasavia.android.models.SearchApiResult;
import com.brasavia.android.utils.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers get every result through listener callbacks, never as return values.
 */
public final class DuckDuckGoApis extends SearchApis {

    private static final String Tag = "##DuckDuckGoApis##";

    /**
     * The three URL getters return prefixes: the encoded keyword or the click id is concatenated
     * directly onto them, with no separator added.
     */
    private String getSuggestionUrl() {
        return UrlProvider.getDuckDuckGoSuggestionUrl();
    }

    private String getSearchUrl() {
        return UrlProvider.getDuckDuckGoSearchUrl();
    }

    private String getRedirectionUrl() {
        return UrlProvider.getDuckDuckGoRedirectUrl();
    }

    @Override
    public final void getKeywordsFor(final String keyword, final ApiListener<ArrayList<String>> apiListener) {
        // The request, parsing and listener calls all happen inside this Executor task.
        Executor.get().execute(() -> {
            Request request = new Request.Builder()
                    .url(getSuggestionUrl() + Util.urlEncode(keyword))
                    .method("GET", null)
                    .build();
            // Declared outside try so that finally can see it; it stays null if execute() throws,
            // which the null check in finally handles.
            Response response = null;
            try {
                response = client.newCall(request).execute();
                // Body is checked before status, so a bodiless response is reported as
                // NetworkException even when it is not 200; this return still runs finally.
                if (response.body() == null) {

                    apiListener.onError(new NetworkException("body is null in the response"));
                    return;
                }

                // Only exactly 200 passes; any other code, even another 2xx, becomes
                // SearchBoxException.
                if (response.code() != 200) {

                    apiListener.onError(new SearchBoxException("non 200 response"));
                    return;
                }
                String r = response.body().string();
                // Expects an array of objects, each with a string "phrase":
                // [{"phrase":"cats"},{"phrase":"cat food"}] yields ["cats","cat food"] in that
                // order. An element without "phrase" throws JSONException, which fails the whole
                // call rather than skipping that element.
                JSONArray jsonArray = new JSONArray(r);
                ArrayList<String> suggestions = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    suggestions.add(jsonObject.getString("phrase"));
                }
                // An empty JSON array reaches onSuccess as an empty list, not as an error.
                apiListener.onSuccess(suggestions);
            } catch (IOException e) {
                // I/O failures and malformed JSON are both wrapped in NetworkException, so a
                // listener cannot tell them apart by type.
                apiListener.onError(new NetworkException(e));
            } catch (JSONException e) {
                apiListener.onError(new NetworkException(e));
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    @Override
    public final void getRedirectionUrlFor(final String keyword,
                                           final String clickId,
                                           final ApiListener<String> redirectionListener) {
        // No request is made: before this method returns, the listener receives the search URL
        // followed by Util.urlEncode(keyword).
        redirectionListener.onSuccess(getSearchUrl() + Util.urlEncode(keyword));
    }

    @Override
    @Deprecated
    public final void getRedirectionUrl(final String clickId, final ApiListener<SearchApiResult> redirectionListener) {
        Executor.get().execute(() -> {
            // The click id is appended as given, without Util.urlEncode, unlike the keyword in the
            // other requests.
            Request request = new Request.Builder()
                    .url(getRedirectionUrl() + clickId)
                    .method("GET", null)
                    .build();
            Response response = null;
            try {
                response = client.newCall(request).execute();
                if (response.body() == null) {

                    redirectionListener.onError(new NetworkException("body is null in the response"));
                    return;
                }

                if (response.code() != 200) {

                    redirectionListener.onError(new SearchBoxException("non 200 response"));
                    return;
                }
                JSONObject responseJson = new JSONObject(response.body().string());
                SearchApiResult searchApiResult = new SearchApiResult();
                // org.json's getJSONObject and getJSONArray throw JSONException when a key is
                // missing or holds the wrong type. So a response lacking "form", "searchPixels" or
                // "impressionPixels" goes to onError instead of giving a partly filled result.
                if (responseJson.getJSONObject("form") != null) {

                    searchApiResult.setMethod(
                            responseJson.getJSONObject("form").getString("method")
                    );
                    searchApiResult.setAction(
                            responseJson.getJSONObject("form").getString("action")
                    );
                }
                if (responseJson.getJSONArray("searchPixels") != null) {

                    JSONArray searchPixelsArray = responseJson.getJSONArray("searchPixels");
                    // The array is sized to the JSON array, so entry i of the result matches entry
                    // i of the response.
                    String[] searchPixels = new String[searchPixelsArray.length()];
                    for (int i = 0; i < searchPixelsArray.length(); i++) {
                        searchPixels[i] = searchPixelsArray.getString(i);
                    }
                    searchApiResult.setSearchPixels(searchPixels);
                }
                if (responseJson.getJSONArray("impressionPixels") != null) {

                    JSONArray impressionPixelsArray = responseJson.getJSONArray("impressionPixels");
                    String[] impressionPixels = new String[impressionPixelsArray.length()];
                    for (int i = 0; i < impressionPixelsArray.length(); i++) {
                        impressionPixels[i] = impressionPixelsArray.getString(i);
                    }
                    searchApiResult.setImpressionsPixels(impressionPixels);
                }
                // Reached only after all three sections have parsed.
                redirectionListener.onSuccess(searchApiResult);
            } catch (IOException e) {
                redirectionListener.onError(new NetworkException(e));
            } catch (JSONException e) {
                redirectionListener.onError(new NetworkException(e));
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });
    }
}
