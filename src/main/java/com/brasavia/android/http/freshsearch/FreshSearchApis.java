/*
 * Implements the SearchApis operations using the FreshSearch URLs from UrlProvider. Suggestion and
 * redirect lookups send a GET through the inherited OkHttp client inside a task given to
 * Executor.get(). Each task rejects a null body and then any status other than 200, parses the
 * JSON, and reports through its ApiListener. IOException and JSONException both become
 * NetworkException, and the body is closed in finally. The search-URL lookup builds its answer
 * locally and calls the listener immediately.
 */
package com.brasavia.android.http.freshsearch;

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
 * Mirrors the DuckDuckGo implementation except in how the suggestion response is laid out.
 */
public final class FreshSearchApis extends SearchApis {

    private static final String Tag = "##FreshSearch##";

    /**
     * Each getter returns a prefix that the encoded keyword or the raw click id is concatenated
     * onto.
     */
    private String getSuggestionUrl() {
        return UrlProvider.getFreshSuggestionUrl();
    }

    private String getSearchUrl() {
        return UrlProvider.getFreshSearchUrl();
    }

    private String getRedirectionUrl() {
        return UrlProvider.getFreshRedirectUrl();
    }

    @Override
    public final void getKeywordsFor(final String keyword, final ApiListener<ArrayList<String>> suggestionApiListener) {
        // All network work and every listener call for this lookup happen within this Executor
        // task.
        Executor.get().execute(() -> {

            Request request = new Request.Builder()
                    .url(getSuggestionUrl() + Util.urlEncode(keyword))
                    .method("GET", null)
                    .build();

            // Kept outside try so finally can close the body; if execute() throws it remains null
            // and finally skips the close.
            Response response = null;
            try {
                response = client.newCall(request).execute();
                // A missing body is checked first and reported as NetworkException whatever the
                // status; returning here still runs finally.
                if (response.body() == null) {

                    suggestionApiListener.onError(new NetworkException("body is null in the response"));
                    return;
                }

                // Anything but exactly 200 is reported as SearchBoxException.
                if (response.code() != 200) {

                    suggestionApiListener.onError(new SearchBoxException("non 200 response"));
                    return;
                }
                String r = response.body().string();
                // The top level must be a JSON array; an object or malformed text throws
                // JSONException and goes to onError.
                JSONArray jsonArray = new JSONArray(r);
                ArrayList<String> suggestions = new ArrayList<>();
                // The suggestions array follows the element equal to the keyword
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The match is exact and case-sensitive through contentEquals. For keyword
                    // "cat", the response ["cat",["cat food","cats"]] yields ["cat food","cats"].
                    if (jsonArray.getString(i).contentEquals(keyword)) {

                        // Pre-incrementing moves to the element after the match. If the match is
                        // the last element, or the next element is not an array, JSONException
                        // goes to onError.
                        JSONArray jsonArray1 = jsonArray.getJSONArray(++i);
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            suggestions.add(jsonArray1.getString(k));
                        }
                        // Stops at the first match, so later copies of the keyword are ignored.
                        break;
                    }
                }
                // If no element equals the keyword, an empty list is delivered here as success.
                suggestionApiListener.onSuccess(suggestions);
            } catch (IOException e) {
                // Network and parse failures share one exception type for the listener.
                suggestionApiListener.onError(new NetworkException(e));
            } catch (JSONException e) {
                suggestionApiListener.onError(new NetworkException(e));
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });
    }


    /**
     * For fresh search, click id is not required to get search redirection URL.
     * The result is the search URL with the encoded keyword appended.
     */
    @Override
    public final void getRedirectionUrlFor(final String keyword,
                                           final String clickId,
                                           final ApiListener<String> redirectionListener) {
        redirectionListener.onSuccess(getSearchUrl() + Util.urlEncode(keyword));
    }

    @Deprecated
    @Override
    public final void getRedirectionUrl(final String clickId, final ApiListener<SearchApiResult> redirectionListener) {
        Executor.get().execute(() -> {

            // The click id is not URL-encoded before it is appended.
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
                // The whole body is read into a string and must parse as a JSON object.
                JSONObject responseJson = new JSONObject(response.body().string());
                SearchApiResult searchApiResult = new SearchApiResult();
                // A missing or wrong-typed "form", "searchPixels" or "impressionPixels" makes
                // org.json throw JSONException, so the listener gets onError rather than a partial
                // SearchApiResult.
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
                    // Copied index for index, preserving the response's pixel order.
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
                // Delivered only once form, search pixels and impression pixels have all been
                // read.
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
