/*
 * Serves a search box: it picks a remote search backend, turns queries into keyword suggestions
 * and redirect URLs, fires tracking pixels, and filters the device's installed apps for app
 * suggestions. Network work goes through the chosen SearchApis object, whose answers arrive on
 * listener callbacks. App filtering runs on the shared Executor and posts its results back through
 * a Handler bound to the constructing thread. Once one redirect request succeeds, its result is
 * cached and reused, so later redirect URLs and pixel firing are built locally. Recent-app and
 * remote-config values are read from SearchPreferences.
 */
package com.brasavia.android.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrovan.android.hotwords.HotwordsSdk;
import okhttp3.HttpUrl;

import com.brasavia.android.SearchBox;
import com.brasavia.android.data.LocalApps;
import com.brasavia.android.exceptions.SearchBoxException;
import com.brasavia.android.http.ApiListener;
import com.brasavia.android.http.Executor;
import com.brasavia.android.http.SearchApis;
import com.brasavia.android.http.bing.BingSearchApis;
import com.brasavia.android.http.duckduckgo.DuckDuckGoApis;
import com.brasavia.android.http.freshsearch.FreshSearchApis;
import com.brasavia.android.http.yahoo.YahooSearchApis;
import com.brasavia.android.models.LocalApp;
import com.brasavia.android.models.SearchApiResult;
import com.brasavia.android.preference.PreferenceManager;
import com.brasavia.android.utils.SearchPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;

public final class SearchBoxPresenter {

    public interface RedirectUrlListener {
        void onSuccess(String url);

        void onError(Exception e);
    }

    public interface SuggestionsListener {
        void onSuccess(String query, List<String> suggestions);

        void onError(Exception e);
    }

    public interface AppSuggestionsListener {

        void onSuccess(List<LocalApp> localApps);

        void onError(Exception e);
    }

    /**
     * Upper bound on the recent packages requested for default app suggestions; fewer may come
     * back.
     */
    private static final int DEFAULT_APP_SUGGESTION_COUNT = 4;
    private static final String TAG = "##SearchBoxPresenter##";
    /**
     * Packages whose entry named "browser" is dropped from app suggestions when the
     * browser-disabled preference is on; being on this list alone is not enough, see isBrowser.
     */
    private static final Set<String> mBlackListedAppsPackages  = new HashSet<String>(){{
        add("com.welrovan.android");
        add("com.kite.android");
        add("com.myweather.android");
        add("com.weatherport.android");
        add("com.thesweepshub.android");
        add("com.primetimenews.android");
        add("com.prizegrab.android");
        add("com.samsung.android.app.watchmanagerstub");
    }};
    private Context mContext;
    /**
     * Current backend, set by initSearchBackend during construction and replaceable later through
     * setSearchBackend.
     */
    private SearchApis sSearchApis;
    /**
     * First successful redirection result; nothing here resets it, so its action URL and pixel
     * lists are reused for the life of the presenter.
     */
    private SearchApiResult mCachedSearchApiResult;

    private Handler mCallbackHandler;
    /**
     * Copy of the installed-app list taken at construction, so apps installed later are not seen
     * by this presenter.
     */
    private Queue<LocalApp> mLocalApps;
    private HashMap<String, List<String>> mCachedSuggestions;

    /**
     * Task of the latest app search, kept so that a newer query can cancel it.
     */
    private Future mAppSuggestionsFuture;

    public SearchBoxPresenter(Context context) {
        mContext = context;
        mCachedSuggestions = new HashMap<>();

        // mContext must already be set here, because backend 0 builds its API object from it; a
        // "B" config value also sends a warm-up suggestion request during construction.
        initSearchBackend(context);

        mLocalApps = new ConcurrentLinkedQueue<>(LocalApps.getInstance().getLocalApps(context));

        // Looper.myLooper() is the calling thread's looper, so the presenter must be built on a
        // thread that has one, and app suggestions are delivered on that thread.
        mCallbackHandler = new Handler(Looper.myLooper());
    }

    private void initSearchBackend(Context context) {
        // An absent or empty config value falls to "DEFAULT" (Yahoo); an unknown non-empty value
        // also uses Yahoo.
        String provider = SearchPreferences.get().getStringRemoteConfig("auto_suggest_provider");
        if (TextUtils.isEmpty(provider)) {
            provider = "DEFAULT";
        }
        switch (provider) {
            // "B" selects backend 2 and "Y" selects backend 0 through setSearchBackend, which also
            // sends a warm-up request; the other two branches build the object directly without
            // one.
            case "B":
                setSearchBackend(2);
                break;
            case "Y":
                setSearchBackend(0);
                break;
            case "DEFAULT":
                sSearchApis = new YahooSearchApis(context);
                break;
            default:
                sSearchApis = new YahooSearchApis(context);
                break;
        }
    }

    /**
     * Accepts 0, 1, 2 and 4; each builds a new API object and then asks it for suggestions for
     * "test" with a null listener, so the answer is discarded and nothing is cached. Any other
     * value leaves the current backend unchanged.
     */
    public final void setSearchBackend(int backend) {
        if (backend == 1) {
            sSearchApis = new FreshSearchApis();
            getSuggestionsFor("test", null);
        } else if (backend == 2) {
            sSearchApis = new BingSearchApis();
            getSuggestionsFor("test", null);
        } else if (backend == 0) {
            sSearchApis = new YahooSearchApis(mContext);
            getSuggestionsFor("test", null);
        } else if (backend == 4) {
            sSearchApis = new DuckDuckGoApis();
            getSuggestionsFor("test", null);
        }
    }

    @Deprecated
    public final void fireLoggingPixelsFor(String query) {
        // Runs off the caller's thread. Each search pixel gets "{searchTerm}" replaced by the
        // UTF-8 URL-encoded query, while impression pixels are requested unchanged; each failure
        // is reported through fireExceptionEvent and the loop moves on.
        Executor.get().execute(() -> {

            //Just making sure we have the search url with tokens
            if (mCachedSearchApiResult == null) {
                // Runs with a null listener, so it only fills the cache when the backend answers;
                // pixels are skipped until the cache is set.
                getRedirectUrlFor(query, null);
                if (mCachedSearchApiResult == null) {
                    return;
                }
            }

            //Pixels
            for (int i = 0; i < mCachedSearchApiResult.getSearchPixels().length; i++) {
                try {
                    SearchApis.fireGetCall(
                            mCachedSearchApiResult
                                    .getSearchPixels()[i]
                                    .replace("{searchTerm}", URLEncoder.encode(query, "UTF-8")),
                            new ApiListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(SearchBoxException e) {
                                    SearchApis.fireExceptionEvent(Thread.currentThread(), e);
                                }
                            });
                } catch (UnsupportedEncodingException e) {
                    SearchApis.fireExceptionEvent(Thread.currentThread(), e);
                }
            }

            //Impressions
            for (int i = 0; i < mCachedSearchApiResult.getImpressionsPixels().length; i++) {
                SearchApis.fireGetCall(
                        mCachedSearchApiResult
                                .getImpressionsPixels()[i],
                        new ApiListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(SearchBoxException e) {
                                SearchApis.fireExceptionEvent(Thread.currentThread(), e);
                            }
                        }
                );
            }

        });
    }

    /**
     * Passes the query and a caller-supplied URL straight to the backend and relays the answer;
     * unlike getRedirectUrlFor it keeps no cache and needs a non-null listener.
     */
    public final void getRedirectUrlForV2(final String query, String url, final RedirectUrlListener listener) {
        sSearchApis.getRedirectionUrlFor(query, url, new ApiListener<String>() {
            @Override
            public void onSuccess(String redirectUrl) {
                listener.onSuccess(redirectUrl);
            }

            @Override
            public void onError(SearchBoxException e) {
                listener.onError(e);
            }
        });
    }

    /**
     * With a cached result the URL is built at once on the calling thread; otherwise the backend
     * is asked for the publisher's redirection data, which is cached before the URL is built. A
     * null listener therefore only warms the cache.
     */
    public final void getRedirectUrlFor(final String query, final RedirectUrlListener listener) {
        if (mCachedSearchApiResult != null) {
            if (listener == null) {
                return;
            }
            // The action URL gets its "p" parameter set to the query, replacing any existing one:
            // an action ending in "?t=1" with query "cats" becomes "?t=1&p=cats".
            listener.onSuccess(
                    HttpUrl.get(mCachedSearchApiResult.getAction())
                            .newBuilder()
                            .setQueryParameter("p", query)
                            .build()
                            .toString());
            return;
        }

        sSearchApis.getRedirectionUrl(SearchBox.getPublisherId(), new ApiListener<SearchApiResult>() {
            @Override
            public void onSuccess(SearchApiResult searchApiResult) {
                mCachedSearchApiResult = searchApiResult;
                if (listener == null) {
                    return;
                }
                String action = HttpUrl.get(searchApiResult.getAction())
                        .newBuilder()
                        .setQueryParameter("p", query)
                        .build()
                        .toString();
                listener.onSuccess(action);
            }

            @Override
            public void onError(SearchBoxException e) {
                if (listener == null) {
                    return;
                }
                listener.onError(e);
            }
        });
    }

    /**
     * query must not be null, and an empty query returns with no callback at all. Non-empty
     * results are cached under the exact query text, but only when a listener was given, and only
     * after that listener has been called.
     */
    public final void getSuggestionsFor(final String query, final SuggestionsListener listener) {
        if (query.isEmpty()) {
            return;
        }

        sSearchApis.getKeywordsFor(query, new ApiListener<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess(query, result);
                if (result != null && !result.isEmpty()) {
                    mCachedSuggestions.put(query, result);
                }
            }

            @Override
            public void onError(SearchBoxException e) {
                if(listener == null){
                    return;
                }

                listener.onError(e);
            }
        });
    }

    public final void getHotKeywords(HotwordsSdk.HotwordsCallback listener, int start, String scene) {
        HotwordsSdk.fetchHotwords(start, scene, listener);
    }

    /**
     * Works synchronously on the calling thread. For each recent package, in the order given,
     * every installed app is scanned and non-launcher entries whose package matches ignoring case
     * are kept, so the result follows recent-use order.
     */
    public final void getDefaultAppsSuggestion(final AppSuggestionsListener listener) {

        if (mLocalApps == null) {
            listener.onSuccess(new ArrayList<LocalApp>());
            return;
        }

        List<String> packages = SearchPreferences.get().getRecentApps(DEFAULT_APP_SUGGESTION_COUNT);
        if (packages == null || packages.isEmpty()) {
            listener.onSuccess(new ArrayList<LocalApp>());
            return;
        }

        List<LocalApp> localApps = new ArrayList<>();
        for (String app : packages) {
            for (LocalApp item : mLocalApps) {
                if (item != null && !item.isLauncher()) {
                    if (!shouldHideBrowser() || !isBrowser(item)) {
                        if (app.equalsIgnoreCase(item.getPackageName())) {
                            localApps.add(item);
                        }
                    }
                }
            }
        }

        listener.onSuccess(localApps);
    }

    /**
     * An empty or null query is answered at once with an empty list. Otherwise results of an
     * earlier query still queued on the handler are dropped, the previous task is cancelled if
     * running, and filtering runs on the Executor.
     */
    public final void getAppSuggestionsFor(final String query, final AppSuggestionsListener listener) {
        if (mLocalApps == null || TextUtils.isEmpty(query)) {
            listener.onSuccess(new ArrayList<LocalApp>());
            return;
        }
        mCallbackHandler.removeCallbacksAndMessages(null);
        if (mAppSuggestionsFuture != null && !mAppSuggestionsFuture.isDone()
                && !mAppSuggestionsFuture.isCancelled()) {
            mAppSuggestionsFuture.cancel(true);
        }
        mAppSuggestionsFuture = Executor.get().submit(() -> {
            String keyword = query.toLowerCase();
            List<LocalApp> newList = new ArrayList<>();
            for (LocalApp localApp : mLocalApps) {
                if (matches(localApp, keyword)) {
                    // contains relies on LocalApp equality, so apps that compare equal are listed
                    // once.
                    if (!newList.contains(localApp)) {
                        if (!shouldHideBrowser() || !isBrowser(localApp)) {
                            newList.add(localApp);
                        }
                    }
                }
            }

            // Apps whose name contains the first typed character earlier come first
            final char c = keyword.charAt(0);
            // Because matches requires the first character to occur in the name, indexOf never
            // returns -1 here. Example with "ma": "maps" scores 0 and "gmail" 1, so maps sorts
            // first; equal scores keep queue order because the sort is stable.
            Collections.sort(newList,
                    (o1, o2) -> Integer.compare(o1.getName().toLowerCase().indexOf(c),
                            o2.getName().toLowerCase().indexOf(c)));

            mCallbackHandler.post(() -> listener.onSuccess(newList));
        });
    }

    /**
     * Both conditions must hold: the package is on the list and the display name is exactly
     * "browser" ignoring case, so other apps from those packages still show.
     */
    private boolean isBrowser(LocalApp app) {
        return mBlackListedAppsPackages.contains(app.getPackageName()) && app.getName().equalsIgnoreCase("browser");
    }

    /**
     * Read on every call, so toggling the preference affects the next suggestion request.
     */
    private boolean shouldHideBrowser() {
        return PreferenceManager.getInstance(mContext).getBoolean("isBrowserDisabled");
    }

    /**
     * Lowercases only the app name; the caller must pass an already lowercased query, as
     * getAppSuggestionsFor does.
     */
    protected final boolean matches(LocalApp localApp, String query) {
        String name = localApp.getName().toLowerCase();
        return matches(name, query);
    }

    // True when all characters of query appear in name in the same order
    protected final boolean matches(String name, String query) {
        // Greedy scan: each name character that equals the next wanted query character advances
        // the pointer. Example: name "gmail" with query "gl" matches 'g' at 0 and 'l' at 4, so
        // true; "lg" fails because no 'g' follows the 'l'. Empty queries and queries longer than
        // the name are false.
        final int textCount = query.length();
        final int itemCount = name.length();
        if (itemCount < textCount || textCount <= 0) {
            return false;
        }
        int count = 0;
        for (int index = 0; index < itemCount; index++) {
            if (name.charAt(index) == query.charAt(count)) {
                if (++count == textCount) {
                    return true;
                }
            }
        }
        return false;
    }
}
