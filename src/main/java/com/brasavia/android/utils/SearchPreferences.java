/*
 * Holds process-wide search settings in one eagerly built instance: plain stored values, a
 * connectivity flag with change listeners, and a bridge to an ExtraInfoDelegate supplied by the
 * host. Setting the connectivity flag stores it atomically and then notifies the registered
 * listeners. Delegate-backed reads split in two: getRecentApps, getStringRemoteConfig and
 * checkAndGetSerpRedirectionUrl return an empty list or null when no delegate is set, while the
 * other delegate calls need setExtraInfoDelegate to have run first.
 */
package com.brasavia.android.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import browserinternal.SearchConfig;

import com.brasavia.android.SearchUrlHandler;
import com.brasavia.android.listener.NetworkStateListener;
import com.brasavia.android.models.LocalApp;
import com.brasavia.android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SearchPreferences {

    private static final String TAG = "##SearchPreferences##";

    /**
     * Created at class load; get() returns this same object every time.
     */
    private static final SearchPreferences sInstance = new SearchPreferences();

    private SearchUrlHandler mSearchUrlHandler;
    private String mSearchHint;
    private boolean mEnableSearchEngines;
    private boolean mShowHotwords;
    private LocalApp mBrowserApp;
    private LocalApp mSmsApp;
    private String mApplicationId;

    /**
     * Reads false until setNetworkConnected is first called.
     */
    private final AtomicBoolean mIsConnected = new AtomicBoolean(false);
    private final List<NetworkStateListener> mNetworkStateListeners = new ArrayList<>();

    private ExtraInfoDelegate mExtraInfoDelegate;

    private SearchPreferences() {

    }

    public static SearchPreferences get() {
        return sInstance;
    }

    public final SearchUrlHandler getSearchUrlHandler() {
        return mSearchUrlHandler;
    }

    public final void setSearchUrlHandler(SearchUrlHandler searchUrlHandler) {
        mSearchUrlHandler = searchUrlHandler;
    }

    public final void setEnableSearchEngines(boolean isEnable) {
        mEnableSearchEngines = isEnable;
    }

    public final boolean isEnableSearchEngines() {
        return mEnableSearchEngines;
    }

    public final void setSearchHint(String hint) {
        mSearchHint = hint;
    }

    public final void setShowHotwords(boolean showHotwords){
        mShowHotwords = showHotwords;
    }

    public final boolean showHotwords(){
        return mShowHotwords;
    }

    public final String getSearchHint() {
        return mSearchHint;
    }

    public final void setBrowserApp(LocalApp browserApp) {
        mBrowserApp = browserApp;
    }

    public final void setSmsApp(LocalApp smsApp) {
        mSmsApp = smsApp;
    }

    public final LocalApp getBrowserApp() {
        return mBrowserApp;
    }

    public final LocalApp getSmsApp() {
        return mSmsApp;
    }

    /**
     * Stores the URL SearchConfig gives for "search_homepage" under "default_search_engine", which
     * Util.getDefaultSearchUrl reads as its third fallback.
     */
    public final void setDefaultSearchEngine(Context context) {
        PreferenceManager.getInstance(context).putString("default_search_engine", SearchConfig.getSearchUrl("search_homepage"));
    }


    public final void setApplicationId(String applicationId) {
        mApplicationId = applicationId;
    }

    public final String getApplicationId() {
        return mApplicationId;
    }


    public final boolean isNetworkConnected() {
        return mIsConnected.get();
    }

    /**
     * Listeners are told on every call, even when the value has not changed, and on the caller's
     * thread.
     */
    public final void setNetworkConnected(boolean isConnected) {
        mIsConnected.set(isConnected);
        fireNetworkStateChanged(isConnected);
    }

    /**
     * Null is ignored; the same listener can be added more than once and is then notified once per
     * entry.
     */
    public final void addNetworkStateListener(NetworkStateListener networkStateListener) {
        if (networkStateListener == null) {
            return;
        }

        // The list is a plain ArrayList; callbacks run over a copy, so a listener may add or
        // remove listeners from inside a callback.
        mNetworkStateListeners.add(networkStateListener);
    }

    public final void removeNetworkStateListener(NetworkStateListener networkStateListener) {
        if (networkStateListener == null) {
            return;
        }

        // Removes a single entry, so a listener that was added twice stays registered once.
        mNetworkStateListeners.remove(networkStateListener);
    }

    private void fireNetworkStateChanged(boolean isConnected) {
        if (mNetworkStateListeners == null) {
            return;
        }

        for (NetworkStateListener listener : new ArrayList<>(mNetworkStateListeners)) {
            listener.onNetworkStateChanged(isConnected);
        }
    }

    public final void setExtraInfoDelegate(ExtraInfoDelegate delegate) {
        mExtraInfoDelegate = delegate;
    }

    /**
     * Without a delegate this yields an empty list, which getDefaultAppsSuggestion treats as no
     * suggestions.
     */
    public final List<String> getRecentApps(int appCount) {
        if (mExtraInfoDelegate == null) {
            return new ArrayList<>();
        }
        return mExtraInfoDelegate.getRecentApps(appCount);
    }

    /**
     * Null without a delegate, which SearchBoxPresenter maps to its default backend.
     */
    public final String getStringRemoteConfig(String key) {
        if (mExtraInfoDelegate == null) {
            return null;
        }
        return mExtraInfoDelegate.getStringRemoteConfig(key);
    }

    public final String checkAndGetSerpRedirectionUrl(String query) {
        if (mExtraInfoDelegate == null) {
            return null;
        }
        return mExtraInfoDelegate.checkAndGetSerpRedirectionUrl(query);
    }

    /**
     * intent must not be null; only intents aimed at an explicit package are forwarded, and a
     * delegate must be set by then.
     */
    public final void onAppOpened(Intent intent) {
        if (!TextUtils.isEmpty(intent.getPackage())) {
            mExtraInfoDelegate.onAppOpened(intent);
        }
    }

    private boolean isBingSponsored = false;

    public final void setIsBingSponsored(boolean isSponsored) {
        isBingSponsored = isSponsored;
    }

    public final boolean getIsBingSponsored() {
        return isBingSponsored;
    }

    /**
     * Needs a delegate, as do the icon and placement-id reads below; unlike getRecentApps there is
     * no fallback when none is set.
     */
    public final String getDefaultSearchUrlFromFirebase() {
        return mExtraInfoDelegate.getDefaultSearchUrlFromFirebase();
    }

    public final boolean getShouldShowBingSponsoredIcon() {
        return mExtraInfoDelegate.getShouldShowBingSponsoredIcon();
    }

    private boolean searchBoxAsPlaceHolder;

    public final void setSearchBoxAsPlaceHolder(boolean showAsPlaceHolder) {
        searchBoxAsPlaceHolder = showAsPlaceHolder;
    }

    public final boolean isSearchBoxAsPlaceHolder() {
        return searchBoxAsPlaceHolder;
    }

    public final String getSearchOpenPopularWordsPlacementId(){
        return mExtraInfoDelegate.getSearchOpenPopularWordPlacementId();
    }
}
