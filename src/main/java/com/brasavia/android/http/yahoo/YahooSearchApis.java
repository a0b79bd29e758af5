/*
 * Fetches Yahoo search suggestions and redirect data over HTTP and passes the results to
 * ApiListener callbacks. Each of the two network methods builds a GET request and runs it
 * synchronously with the OkHttpClient in `client`, inside a task submitted to Executor. It then
 * parses the JSON body with org.json and reports either the parsed value or a wrapped exception to
 * the listener. getRedirectionUrlFor makes no request and answers at once with a URL built by
 * Util. Each network task closes the response body in a finally block, including on the
 * early-return error paths.
 */
package com.brasavia.android.http.yahoo;

import android.content.Context;

import okhttp3.OkHttpClient;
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

public final class YahooSearchApis extends SearchApis {

    private static final String Tag = "##YahooSearchApis##";

    /**
     * Used only to build the default search URL in getRedirectionUrlFor.
     */
    private Context mContext;

    public YahooSearchApis(Context context) {
        mContext = context;
    }

    private String getSuggestionUrl() {
        return UrlProvider.getYahooSuggestionUrl();
    }

    private String getRedirectBase() {
        return UrlProvider.getYahooRedirectUrl();
    }


    /**
     * The listener is called from inside the submitted task, not from this method's own body, so
     * listener code should not assume it runs on the thread that called getKeywordsFor.
     */
    @Override
    public final void getKeywordsFor(String keyword, final ApiListener<ArrayList<String>> listener) {
        Executor.get().submit(() -> {
            String url = getSuggestionUrl() + Util.urlEncode(keyword);
            Request.Builder builder = new Request.Builder().url(url);
            Request request = builder.method("GET", null).build();
            Response response = null;
            try {
                OkHttpClient client = YahooSearchApis.client;
                response = client.newCall(request).execute();
                // The body is checked before the status code, so a null body reports
                // NetworkException even when the reply is also non-200.
                if (null == response.body()) {
                    listener.onError(new NetworkException("body is null in the response"));
                    return;
                }
                if (response.code() != 200) {
                    listener.onError(new SearchBoxException("non 200 response"));
                    return;
                }
                // The expected shape is {"gossip":{"results":[{"key":...},...]}}, and a missing
                // level or key throws JSONException. Suggestions keep the server's order, and an
                // empty results array passes an empty list to onSuccess.
                String finalResult = response.body().string();
                JSONObject obj = new JSONObject(finalResult);
                JSONObject gossip = obj.getJSONObject("gossip");
                JSONArray results = gossip.getJSONArray("results");
                new StringBuilder("got response =>").append(results.toString());
                ArrayList<String> suggestions = new ArrayList<>();
                for (int i = 0; i < results.length(); i++) {
                    JSONObject object = results.getJSONObject(i);
                    String suggestion = object.getString("key");
                    suggestions.add(suggestion);
                }
                new StringBuilder("final suggestions are =>").append(suggestions);
                listener.onSuccess(suggestions);
            } catch (IOException e) {
                listener.onError(new NetworkException(e));
            } catch (JSONException e) {
                listener.onError(new NetworkException(e));
            } finally {
                // This also runs after the returns above, so once a response exists its body is
                // released on every path.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    /**
     * This is synchronous: onSuccess is called before this method returns, and onError is never
     * called.
     */
    @Override
    public final void getRedirectionUrlFor(String key, String phone,
                                           ApiListener<String> listener) {
        String url = Util.getDefaultSearchUrl(mContext, key, phone);
        listener.onSuccess(url);
    }

    @Override
    @Deprecated
    public final void getRedirectionUrl(String key, final ApiListener<SearchApiResult> listener) {
        Executor.get().submit(() -> {
            // The key is appended as given, whereas getKeywordsFor passes its input through
            // Util.urlEncode.
            String url = getRedirectBase() + key;
            Request.Builder builder = new Request.Builder().url(url);
            Request request = builder.method("GET", null).build();
            Response response = null;
            try {
                OkHttpClient client = YahooSearchApis.client;
                response = client.newCall(request).execute();
                if (null == response.body()) {
                    listener.onError(new NetworkException("body is null in the response"));
                    return;
                }
                if (response.code() != 200) {
                    listener.onError(new SearchBoxException("non 200 response"));
                    return;
                }

                String finalResult = response.body().string();
                JSONObject obj = new JSONObject(finalResult);
                new StringBuilder("Search Api response => ").append(obj.toString());
                // The fields map is never set here, so getFields on this result stays null.
                SearchApiResult apiResult = new SearchApiResult();
                // The org.json getJSONObject and getJSONArray methods throw JSONException when the
                // key is absent rather than returning null. A reply lacking form, searchPixels or
                // impressionPixels therefore ends in onError instead of skipping that block.
                if (obj.getJSONObject("form") != null) {
                    apiResult.setMethod(obj.getJSONObject("form").getString("method"));
                    apiResult.setAction(obj.getJSONObject("form").getString("action"));
                }
                if (obj.getJSONArray("searchPixels") != null) {
                    JSONArray array = obj.getJSONArray("searchPixels");
                    String[] urls = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        String URL = array.getString(i);
                        urls[i] = URL;
                    }
                    apiResult.setSearchPixels(urls);
                }

                if (obj.getJSONArray("impressionPixels") != null) {
                    JSONArray array = obj.getJSONArray("impressionPixels");
                    String[] urls = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        String URL = array.getString(i);
                        urls[i] = URL;
                    }
                    apiResult.setImpressionsPixels(urls);
                }
                listener.onSuccess(apiResult);
            } catch (IOException e) {
                listener.onError(new NetworkException(e));
            } catch (JSONException e) {
                listener.onError(new NetworkException(e));
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });

    }
}
