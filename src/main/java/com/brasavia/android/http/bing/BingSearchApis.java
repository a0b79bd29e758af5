/*
 * Bing's SearchApis backend. Suggestions and the deprecated redirect lookup run on the shared
 * Executor: fetch downloads the body through the base client, the JSON is walked, and the result
 * or a SearchBoxException goes to the listener from that pool thread. getRedirectionUrlFor makes
 * no network call and answers on the caller's thread. JSON parse failures are wrapped as
 * NetworkException, so listeners only ever see SearchBoxException and its subclasses.
 */
package com.brasavia.android.http.bing;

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

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bing backend: suggestions come from the v7 suggestions API, searches open Bing's result page.
 */
public final class BingSearchApis extends SearchApis {

    @Override
    public final void getKeywordsFor(final String keyword, final ApiListener<ArrayList<String>> listener) {
        Executor.get().execute(() -> {
            try {
                // Expects {"suggestionGroups":[{"searchSuggestions":[{"displayText":...}]}]}.
                JSONObject json = new JSONObject(fetch(UrlProvider.getBingSuggestionUrl() + Util.urlEncode(keyword)));
                JSONArray groups = json.getJSONArray("suggestionGroups");
                ArrayList<String> suggestions = new ArrayList<>();
                // All groups are flattened in order: groups of 3 and 2 suggestions give a list of
                // 5. A missing key throws JSONException, so the call fails as a whole and no
                // partial list is delivered.
                for (int i = 0; i < groups.length(); i++) {
                    JSONArray items = groups.getJSONObject(i).getJSONArray("searchSuggestions");
                    for (int k = 0; k < items.length(); k++) {
                        suggestions.add(items.getJSONObject(k).getString("displayText"));
                    }
                }
                listener.onSuccess(suggestions);
            } catch (SearchBoxException e) {
                listener.onError(e);
            } catch (JSONException e) {
                listener.onError(new NetworkException(e));
            }
        });
    }

    @Override
    public final void getRedirectionUrlFor(final String keyword, final String source,
                                           final ApiListener<String> listener) {
        // No request is made here; the listener is called before this method returns.
        listener.onSuccess(UrlProvider.getBingSearchUrl() + Util.urlEncode(keyword));
    }

    @Override
    @Deprecated
    public final void getRedirectionUrl(final String key, final ApiListener<SearchApiResult> listener) {
        Executor.get().execute(() -> {
            try {
                JSONObject json = new JSONObject(fetch(UrlProvider.getBingRedirectUrl() + key));
                SearchApiResult result = new SearchApiResult();
                // Expects a "form" object with "method" and "action", plus "searchPixels" and
                // "impressionPixels" arrays. Any missing field fails the whole call through the
                // JSONException branch.
                JSONObject form = json.getJSONObject("form");
                result.setMethod(form.getString("method"));
                result.setAction(form.getString("action"));
                result.setSearchPixels(strings(json.getJSONArray("searchPixels")));
                result.setImpressionsPixels(strings(json.getJSONArray("impressionPixels")));
                listener.onSuccess(result);
            } catch (SearchBoxException e) {
                listener.onError(e);
            } catch (JSONException e) {
                listener.onError(new NetworkException(e));
            }
        });
    }

    private static String fetch(String url) throws SearchBoxException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            // A missing body is reported as a NetworkException before the status code is looked
            // at.
            if (response.body() == null) {
                throw new NetworkException("body is null in the response");
            }
            // Only exactly 200 passes. A 204 or any other status becomes a plain
            // SearchBoxException rather than a NetworkException.
            if (response.code() != 200) {
                throw new SearchBoxException("non 200 response");
            }
            // The body is read inside the try, before the response is closed; reading it after the
            // close would fail.
            return response.body().string();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    private static String[] strings(JSONArray array) throws JSONException {
        String[] values = new String[array.length()];
        // Copies each element in order; an empty JSON array gives an empty String array.
        for (int i = 0; i < array.length(); i++) {
            values[i] = array.getString(i);
        }
        return values;
    }
}
