/*
 * A search screen: text typed into the search box is debounced and passed to a presenter that
 * returns matching apps and web suggestions, which are shown in animated cards alongside cards for
 * hot keywords, recent searches and offline state. Picking a web suggestion, a recent search or a
 * typed query saves it to a comma-joined history in preferences, asks the presenter for a redirect
 * URL and opens it; a hot keyword opens its own redirect URL through an intent. Card visibility is
 * the shared state: most show and remove methods read which other cards are GONE to choose between
 * slide and fade animations, while atomic flags guard against overlapping animations and
 * redirects. onCreateView must run first because it binds every view and adapter, loads the
 * history and then calls setup, which wires the listeners and starts the first fetches.
 */
package com.brasavia.android.fragment;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import browserinternal.AnalyticsKeys;
import com.welrovan.android.analytics.CustomAnalyticsSdk;
import com.welrovan.android.model.CustomAnalyticsEvent;
import com.welrovan.android.hotwords.HotwordsSdk;
import com.welrovan.android.hotwords.utils.HotwordsException;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import androidx.core.content.res.ResourcesCompat;

import com.android.hotwords.sdk.Hotword;
import com.brasavia.android.R;
import com.brasavia.android.SearchBox;
import com.brasavia.android.SearchBoxSpeechToTextActivity;
import com.brasavia.android.SearchUrlHandler;
import com.brasavia.android.adapters.AppsRecyclerAdapter;
import com.brasavia.android.adapters.HotKeywordsAdapter;
import com.brasavia.android.adapters.RecentSearchAdapter;
import com.brasavia.android.adapters.SearchItemClickListener;
import com.brasavia.android.adapters.SuggestionsAdapter;
import com.brasavia.android.adapters.WebSearchAdapter;
import com.brasavia.android.http.HotKeywordsApis;
import com.brasavia.android.http.SearchApis;
import com.brasavia.android.models.LocalApp;
import com.brasavia.android.preference.PreferenceManager;
import com.brasavia.android.presenters.SearchBoxPresenter;
import com.brasavia.android.utils.AnimationListenerImpl;
import com.brasavia.android.utils.GridSpacingItemDecoration;
import com.brasavia.android.utils.SearchPreferences;
import com.brasavia.android.utils.TextChangesObservable;
import com.brasavia.android.utils.Util;
import com.brasavia.android.utils.WebSearchDividerItemDecoration;
import com.brasavia.android.views.SearchBoxAutoCompleteTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are mostly package-private and are read and written from animation listeners, handler
 * posts and presenter callbacks, so each callback that touches views first checks isDeactivated or
 * a visibility state.
 */
public class SearchFragment extends Fragment {

    private static final String TAG = "##SearchFragment##";

    /**
     * Rejects the whole inserted chunk when any char in [start, end) is a UTF-16 surrogate (half
     * of a supplementary char, as most emoji are) or an OTHER_SYMBOL. Returning "" replaces the
     * insertion with nothing, and returning null keeps it unchanged. For example, pasting "hi☺" is
     * dropped entirely, because U+263A is an OTHER_SYMBOL, and not just its last char.
     */
    static class EmojiExcludeFilter implements InputFilter {
        /**
         * Private, so only the enclosing fragment creates it, in setup.
         */
        private EmojiExcludeFilter() {}

        @Override
        public CharSequence filter(
                final CharSequence source,
                final int start,
                final int end,
                final Spanned dest,
                final int dstart,
                final int dend) {
            for (int index = start; index < end; index++) {
                final int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Set while a keyword redirect is in progress, and the debounced text observer ignores every
     * change until it is cleared again.
     */
    AtomicBoolean mRedirecting = new AtomicBoolean(false);
    /**
     * Built with the no-arg constructor, so it posts to the looper of the thread that creates the
     * fragment; callbacks use it to return to that thread before touching views.
     */
    Handler mHandler = new Handler();

    SearchBoxAutoCompleteTextView mSearchBox;

    ImageView mActionPoint;
    TagFlowLayout mHotwordsContainer;

    WebSearchAdapter mWebSearchAdapter;
    AppsRecyclerAdapter mAppsRecyclerAdapter;

    ViewGroup mAppSearchCard;
    ViewGroup mWebSearchCard;
    ViewGroup mHotwordsCard;
    private ViewGroup mOfflineCard;

    /**
     * Set by onKeywords once a hot-keyword adapter is installed, so later keyword callbacks are
     * dropped. It is cleared when the hot-words or recent card fades out, or 500 ms after
     * showHotKeywordsCard animates, which lets a later fetch install a new adapter.
     */
    AtomicBoolean mSetupDone = new AtomicBoolean(false);

    private RecyclerView mWebSearchRecyclerView;
    private RecyclerView mAppsRecyclerView;

    private ViewGroup mRecentSearchesCard;
    private RecyclerView mRecentSearchesRecyclerView;
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Oldest first, with at most 5 entries kept by saveHistory; stored as a comma-joined string
     * under "search_history".
     */
    private Queue<String> mRecentSearches;

    private SearchBoxPresenter mSearchBoxPresenter;
    private View mLoader;

    /**
     * Claimed with getAndSet in showHotKeywordsCard and released at every early exit or when the
     * card's animation ends.
     */
    private AtomicBoolean mIsHotwordCardAnimating = new AtomicBoolean(false);
    /**
     * Released when the recent-searches card finishes animating; nothing in showRecentSearchCard
     * reads it.
     */
    private AtomicBoolean mIsSearchCardAnimating = new AtomicBoolean(false);
    /**
     * Set while the offline card slides in, so a second showOfflineCard call during the slide does
     * nothing.
     */
    private AtomicBoolean mOfflineCardAnimating =  new AtomicBoolean(false);

    private SuggestionsAdapter mSuggestionsAdapter;
    private SearchUrlHandler mUrlHandler;

    /**
     * True once a keyguard dismissal was requested in setup; getSearchSource then reports the lock
     * screen until a keyboard search action resets it.
     */
    private boolean mFromLockScreen;

    /**
     * Raw "source" extra from the hosting activity's intent, mapped to an analytics value by
     * getSearchSource.
     */
    private String mSearchSource = null;
    private NestedScrollView mParentScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.__sb_search_fragment, container, false);

        ((TextView) rootView.findViewById(R.id.__sb_recent_searches_title)).setTypeface(ResourcesCompat.getFont(getContext(),  R.font.lato_bold));
        ((TextView) rootView.findViewById(R.id.__sb_web_hotwords_title)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_bold));
        ((TextView) rootView.findViewById(R.id.__sb_web_search_title)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_bold));
        ((TextView)rootView.findViewById(R.id.__sb_offline_title)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_bold));
        ((TextView)rootView.findViewById(R.id.__sb_offline_message)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_regular));

        // Retry button on the offline card: it does nothing until the network is back and the box
        // holds text, then it hides the card and fetches web suggestions for the current text.
        rootView.findViewById(R.id.__sb_try_now).setOnClickListener(v -> {
            if (!SearchPreferences.get().isNetworkConnected()) {
                return;
            }
            String search = mSearchBox.getText().toString();
            if (TextUtils.isEmpty(search)) {
                return;
            }
            removeOfflineCard();
            getWebSearches(search);
        });
        // May be null; openBrowserWithUrl checks it before use.
        mUrlHandler = SearchPreferences.get().getSearchUrlHandler();
        mParentScrollView = rootView.findViewById(R.id.__sb_parent_scroll);
        mSearchBoxPresenter = new SearchBoxPresenter(getContext());

        mSuggestionsAdapter = new SuggestionsAdapter(getContext());

        mAppsRecyclerAdapter = new AppsRecyclerAdapter(getContext());
        mWebSearchAdapter = new WebSearchAdapter(getContext());

        mRecentSearchAdapter = new RecentSearchAdapter(getContext());

        SearchBox searchBox = rootView.findViewById(R.id.searchbox_container);
        mRecentSearchesCard = rootView.findViewById(R.id.__sb_recent_searches_card);


        mHotwordsCard = rootView.findViewById(R.id.__sb_hot_words_card);
        mHotwordsContainer = rootView.findViewById(R.id.__sb_hot_words_layout);

        // The search box and the action point are looked up inside the SearchBox container, not
        // the fragment root.
        mSearchBox = searchBox.findViewById(R.id.__sb_search_box);

        mAppSearchCard = rootView.findViewById(R.id.__sb_app_search_card);
        mWebSearchCard = rootView.findViewById(R.id.__sb_web_search_card);
        mOfflineCard = rootView.findViewById(R.id.__sb_offline_card);

        mActionPoint = searchBox.findViewById(R.id.__sb_action_point_two);

        mAppsRecyclerView = rootView.findViewById(R.id.__sb_apps_view);
        mWebSearchRecyclerView = rootView.findViewById(R.id.__sb_web_search_view);
        mRecentSearchesRecyclerView = rootView.findViewById(R.id.__sb_recent_searches_list);

        mLoader = rootView.findViewById(R.id.__sb_loader);
        if (getActivity() != null && getActivity().getIntent() != null) {
            mSearchSource = getActivity().getIntent().getStringExtra("source");
        }
        // setupRecentSearch must come before setup, because setup calls showRecentSearchCard,
        // which reads mRecentSearches.
        setupRecentSearch();
        setup();
        // Shows the keyboard only if an activity is attached; failures are swallowed in
        // showSoftInput.
        showSoftInput();

        return rootView;
    }

    /**
     * Rebuilds the in-memory history from preferences, trimming spaces around commas: "a, b ,c"
     * becomes [a, b, c]. An empty or missing value leaves an empty queue, so no recent card is
     * shown.
     */
    private void setupRecentSearch() {
        String history = PreferenceManager.getInstance(getContext())
                .getString("search_history");
        mRecentSearches = new LinkedList<>();
        if (!TextUtils.isEmpty(history)) {
            mRecentSearches.addAll(Arrays.asList(history.split("\\s*,\\s*")));
        }

    }

    /**
     * This function helps to remove the hotwords shown in a card.
     * <p>
     * Fade-out animation is applied for this process.
     */
    final void removeHotKeywords() {
        // If a previous animation on the card is still running, this retries every 100 ms until
        // that animation has ended before starting the fade.
        if (mHotwordsCard.getAnimation() != null
                && !mHotwordsCard.getAnimation().hasEnded()) {
            mHandler.postDelayed(() -> removeHotKeywords(), 100);
            return;
        }
        // Does nothing while the web card is GONE, so hot keywords are removed only when web
        // suggestions take their place.
        if (mWebSearchCard.getVisibility() == View.GONE) {
            return;
        }
        mHotwordsCard.destroyDrawingCache();
        mHotwordsCard.invalidate();

        // The view is set to GONE before the fade starts, and the listener then clears the
        // animation, the animating flag and mSetupDone.
        mHotwordsCard.setVisibility(View.GONE);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new AnimationListenerImpl() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mHotwordsCard.clearAnimation();
                mIsHotwordCardAnimating.set(false);
                // Clearing mSetupDone lets the next onKeywords callback install a fresh adapter.
                mSetupDone.set(false);
            }
        });
        mHotwordsCard.startAnimation(fadeOut);
    }

    /**
     * Same flow as removeHotKeywords, applied to the recent-searches card: it waits for a running
     * animation, needs a visible web card, then sets GONE and fades.
     */
    final void removeRecentSearches() {
        if (mRecentSearchesCard.getAnimation() != null
                && !mRecentSearchesCard.getAnimation().hasEnded()) {
            mHandler.postDelayed(() -> removeRecentSearches(), 100);
            return;
        }
        if (mWebSearchCard.getVisibility() == View.GONE) {
            return;
        }
        mRecentSearchesCard.destroyDrawingCache();
        mRecentSearchesCard.invalidate();

        mRecentSearchesCard.setVisibility(View.GONE);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new AnimationListenerImpl() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mRecentSearchesCard.clearAnimation();
                mIsSearchCardAnimating.set(false);
                mSetupDone.set(false);
            }
        });
        mRecentSearchesCard.startAnimation(fadeOut);
    }

    /**
     * Runs only when hot words are enabled and the fragment is active. With keywords already
     * loaded, it animates the card in; otherwise it starts a fetch whose callback posts back here.
     */
    final void showHotKeywordsCard() {
        if (!SearchPreferences.get().showHotwords()) {
            return;
        }

        if (isDeactivated()) {
            return;
        }

        // getAndSet claims the flag atomically, so a second call while an animation runs returns
        // at once; each later early exit must release it.
        if (mIsHotwordCardAnimating.getAndSet(true)) {
            return;
        }

        if (mHotwordsCard.getVisibility() != View.GONE) {
            mIsHotwordCardAnimating.set(false);
            return;
        }

        // The three branches below cover every combination: app card shown with web hidden slides
        // the app card down and slides hot words in; web shown fades hot words in; neither shown
        // slides hot words in alone.
        if (mHotwordsContainer.getAdapter() != null && mHotwordsContainer.getAdapter().getCount() != 0) {
            /**
             * App card shown, web card hidden
             */
            if (mAppSearchCard.getVisibility() != View.GONE && mWebSearchCard.getVisibility() == View.GONE) {

                // INVISIBLE keeps the card's space in the layout during the animation, and the
                // listener makes it VISIBLE at the end.
                mHotwordsCard.setVisibility(View.INVISIBLE);
                mHotwordsCard.destroyDrawingCache();
                mHotwordsCard.invalidate();
                moveDownAppSearchCard();

                Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                slideDown.setFillAfter(true);
                slideDown.setAnimationListener(new AnimationListenerImpl() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHotwordsCard.clearAnimation();
                        mHotwordsCard.setVisibility(View.VISIBLE);
                        mIsHotwordCardAnimating.set(false);
                    }
                });
                mHotwordsCard.startAnimation(slideDown);
            }
            /**
             * Web card shown
             */
            else if (mWebSearchCard.getVisibility() != View.GONE) {
                mHotwordsCard.setVisibility(View.INVISIBLE);
                mHotwordsCard.destroyDrawingCache();
                mHotwordsCard.invalidate();

                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setFillAfter(true);
                fadeIn.setDuration(500);
                fadeIn.setAnimationListener(new AnimationListenerImpl() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHotwordsCard.clearAnimation();
                        mHotwordsCard.setVisibility(View.VISIBLE);
                        mIsHotwordCardAnimating.set(false);
                    }
                });
                mHotwordsCard.startAnimation(fadeIn);
            }
            /**
             * Neither app card nor web card shown
             */
            else if (mAppSearchCard.getVisibility() == View.GONE && mWebSearchCard.getVisibility() == View.GONE) {
                mHotwordsCard.setVisibility(View.INVISIBLE);
                mHotwordsCard.destroyDrawingCache();
                mHotwordsCard.invalidate();

                Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                slideDown.setFillAfter(true);
                slideDown.setAnimationListener(new AnimationListenerImpl() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHotwordsCard.clearAnimation();
                        mHotwordsCard.setVisibility(View.VISIBLE);
                        mIsHotwordCardAnimating.set(false);
                    }
                });
                mHotwordsCard.startAnimation(slideDown);
            }

            // Clears mSetupDone 500 ms after any of the three animations starts, so a later
            // keyword callback may rebuild the adapter.
            mHandler.postDelayed(() -> {
                mSetupDone.set(false);
            }, 500);

            return;
        }
        // No keywords are loaded yet, so the flag is released and a fetch is started; its callback
        // sets the adapter and posts back into this method.
        mIsHotwordCardAnimating.set(false);
        getHotKeywords();
    }

    /**
     * Returns if the card is already showing or the history is empty; otherwise it reloads the
     * adapter newest first and slides or fades the card in, depending on the web card.
     */
    private void showRecentSearchCard() {
        if (mRecentSearchesCard.getVisibility() != View.GONE) {
            return;
        }

        if (mRecentSearches.size() == 0) {
            return;
        }

        mRecentSearchAdapter.clear();
        mRecentSearchAdapter.addAll(getRecentSearches());


        // With no web card, the app card is pushed down and the recent card slides in; with a web
        // card showing, the recent card fades in instead.
        if (mWebSearchCard.getVisibility() == View.GONE) {
            mRecentSearchesCard.setVisibility(View.INVISIBLE);
            mRecentSearchesCard.destroyDrawingCache();
            mRecentSearchesCard.invalidate();
            moveDownAppSearchCard();

            Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            slideDown.setFillAfter(true);
            slideDown.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecentSearchesCard.clearAnimation();
                    mRecentSearchesCard.setVisibility(View.VISIBLE);
                    mIsSearchCardAnimating.set(false);
                }
            });
            mRecentSearchesCard.startAnimation(slideDown);

        } else if (mWebSearchCard.getVisibility() != View.GONE) {
            mRecentSearchesCard.setVisibility(View.INVISIBLE);
            mRecentSearchesCard.destroyDrawingCache();
            mRecentSearchesCard.invalidate();

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(500);
            fadeIn.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecentSearchesCard.clearAnimation();
                    mRecentSearchesCard.setVisibility(View.VISIBLE);
                    mIsSearchCardAnimating.set(false);
                }
            });
            mRecentSearchesCard.startAnimation(fadeIn);
        }
    }

    /**
     * Shows offline card
     */
    private void showOfflineCard() {
        // The visibility check plus the flag ensure one slide-in at a time; the card is made
        // VISIBLE before the slide and the flag is released at its end.
        if (mOfflineCard.getVisibility() != View.GONE || mOfflineCardAnimating.get()) {
            return;
        }
        mOfflineCardAnimating.set(true);
        moveDownAppSearchCard();
        mOfflineCard.setVisibility(View.VISIBLE);

        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slideDown.setFillAfter(true);
        slideDown.setDuration(500);
        slideDown.setAnimationListener(new AnimationListenerImpl() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mOfflineCard.clearAnimation();
                mOfflineCardAnimating.set(false);
            }
        });
        mOfflineCard.startAnimation(slideDown);
    }

    /**
     * Removes offline card
     */
    private void removeOfflineCard() {
        // The card stays VISIBLE while fading and is set to GONE only in onAnimationEnd, so the
        // fade is drawn.
        if (mOfflineCard.getVisibility() == View.GONE) {
            return;
        }

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new AnimationListenerImpl() {

            @Override
            public void onAnimationEnd(Animation animation) {
                mOfflineCard.clearAnimation();
                mOfflineCard.setVisibility(View.GONE);
            }
        });
        mOfflineCard.startAnimation(fadeOut);
    }

    /**
     * Presenter callbacks and delayed posts can arrive after the fragment is gone or hidden; any
     * one of detached, not visible or not added counts as deactivated.
     */
    final boolean isDeactivated() {
        return isDetached() || !isVisible() || !isAdded();
    }

    /**
     * Default count of hot keywords requested, replaced by the remote config value
     * "number_of_hotwords" when it parses: "8" gives 8, while "" or "abc" keeps 5.
     */
    private static final int MAX_HOTWORDS_FETCH = 5;
    private void getHotKeywords() {
        int count = MAX_HOTWORDS_FETCH;
        try {
            final String number_of_hotwords = SearchPreferences.get().getStringRemoteConfig(
                    "number_of_hotwords");
            if (!TextUtils.isEmpty(number_of_hotwords)) {
                count = Integer.parseInt(number_of_hotwords);
            }
        } catch (NumberFormatException ignore) {}

        mSearchBoxPresenter.getHotKeywords(new HotwordsSdk.HotwordsCallback() {
            @Override
            public void onKeywords(ArrayList<Hotword> keywords) {
                // The client answers on its own thread; the adapter and card are set up on the UI's.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mHandler.post(() -> onKeywords(keywords));
                    return;
                }
                new StringBuilder("Got keywords ").append(keywords.size());
                // An empty list leaves the card and adapter as they are.
                if (keywords == null || keywords.size() == 0) {
                    return;
                }
                if (isDeactivated()) {
                    return;
                }
                // Only the first callback since mSetupDone was last cleared builds an adapter;
                // later ones return here.
                if (mSetupDone.getAndSet(true)) {
                    return;
                }
                HotKeywordsAdapter adapter = new HotKeywordsAdapter(getContext(), keywords);
                adapter.setHotKeywordClickListener(new HotKeywordsAdapter.HotwordsListener() {
                    @Override
                    public void onClick(final int position, Hotword hotword) {
                        // A hot keyword opens its own redirect URL directly, then logs a click
                        // event with its position, its type tag and the search source.
                        monetizeHotKeyword(hotword);
                        CustomAnalyticsSdk.push(
                                CustomAnalyticsEvent.Event.newEvent("popular_search_click")
                                        .addProperty("query", hotword.getKeyword())
                                        .addProperty("search_m", "text")
                                        .addProperty("click_pos", Integer.valueOf(position))
                                        .addProperty("search_int", "popular")
                                        .addProperty("popular", Boolean.TRUE)
                                        .addProperty(AnalyticsKeys.resolve("type_tag_key"), hotword.getTypeTag())
                                        .addProperty("search_src", getSearchSource())
                        );
                    }

                    @Override
                    public void onKeywordShown(Hotword hotword) {
                        // Reports each shown keyword as an impression; failures are forwarded as
                        // exception events.
                        HotwordsSdk.trackImpression(hotword, new HotwordsSdk.HotwordsTrackingUrlListener() {
                            @Override
                            public void onSuccess() {
                                new StringBuilder("track impression success for keyword: ").append(hotword.getKeyword());
                            }

                            @Override
                            public void onException(HotwordsException exception) {
                                HotKeywordsApis.fireExceptionEvent(Thread.currentThread(), exception);
                            }
                        });
                    }
                });
                mHotwordsContainer.setAdapter(adapter);
                // Posted rather than called directly; by the time it runs the adapter count is
                // non-zero, so showHotKeywordsCard animates the card instead of fetching again.
                mHandler.post(() -> showHotKeywordsCard());

                // The list is non-empty here, so the type tag of the first keyword is used for the
                // shown event.
                String typeTagVal = keywords.get(0).getTypeTag();
                CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("popular_search_shown")
                        .addProperty(AnalyticsKeys.resolve("type_tag_key"), typeTagVal)
                        .addProperty("search_src", getSearchSource())
                );
            }

            @Override
            public void onException(HotwordsException exception) {
                HotKeywordsApis.fireExceptionEvent(Thread.currentThread(), exception);
            }
        }, count, SearchPreferences.get().getSearchOpenPopularWordsPlacementId());
    }

    /**
     * Keeps the card INVISIBLE, so it still holds its space, during a 300 ms slide-up and makes it
     * VISIBLE at the end.
     */
    final void showAppCard() {
        if (isDeactivated()) {
            return;
        }

        mAppSearchCard.setVisibility(View.INVISIBLE);

        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideUp.setFillAfter(true);
        slideUp.setDuration(300);
        slideUp.setAnimationListener(new AnimationListenerImpl() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mAppSearchCard.setVisibility(View.VISIBLE);
                mAppSearchCard.clearAnimation();
            }
        });
        mAppSearchCard.startAnimation(slideUp);
    }

    /**
     * Fetches apps for the empty query. A null or empty result changes nothing, and errors are
     * ignored.
     */
    private void getDefaultAppSuggestions() {
        mSearchBoxPresenter.getDefaultAppsSuggestion(new SearchBoxPresenter.AppSuggestionsListener() {
            @Override
            public void onSuccess(List<LocalApp> apps) {
                if (apps == null || apps.isEmpty()) {
                    return;
                }

                // Posted to the handler, and isDeactivated is checked inside the post because the
                // fragment may have gone by the time it runs.
                mHandler.post(() -> {

                    if (isDeactivated()) {
                        return;
                    }

                    // A hidden card is filled with setApps(..., false) and slid in; a shown card
                    // first triggers the hot-words card, then is refilled with setApps(..., true).
                    if (mAppSearchCard.getVisibility() == View.GONE) {
                        mAppsRecyclerAdapter.clear();
                        mAppsRecyclerAdapter.setApps(apps, false);
                        showAppCard();
                    } else {
                        showHotKeywordsCard();
                        mAppsRecyclerAdapter.clear();
                        mAppsRecyclerAdapter.setApps(apps, true);
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Returns if the card is already GONE or the fragment is inactive. If no hot keywords are
     * loaded or the hot-words card is already showing, the web card slides up and the app card
     * moves up. Otherwise the hot-words and recent cards are brought back and the web card fades
     * out over 300 ms.
     */
    final void removeWebSearchCard() {
        if (mWebSearchCard.getVisibility() == View.GONE) {
            return;
        }
        if (isDeactivated()) {
            return;
        }

        // The null checks matter because this can run from the close button, before any keyword
        // adapter exists.
        if (mHotwordsContainer == null || mHotwordsContainer.getAdapter() == null
                || mHotwordsContainer.getAdapter().getCount() == 0 || mHotwordsCard.getVisibility() != View.GONE) {
            mWebSearchCard.setVisibility(View.GONE);
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_exit);
            slideUp.setFillAfter(true);
            slideUp.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mWebSearchCard.clearAnimation();
                }
            });
            moveUpAppSearchCard();
            mWebSearchCard.startAnimation(slideUp);
        } else {
            showHotKeywordsCard();
            showRecentSearchCard();
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setFillAfter(true);
            fadeOut.setInterpolator(new LinearInterpolator());
            fadeOut.setDuration(300);
            mWebSearchCard.setVisibility(View.GONE);
            fadeOut.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mWebSearchCard.clearAnimation();
                }
            });
            mWebSearchCard.startAnimation(fadeOut);
        }
    }

    /**
     * Shows the web suggestions card.
     */
    final void showWebSearchCard() {

        // Returns if the card is already shown or the fragment is inactive. If the hot-words card
        // is showing, the web card fades in over 300 ms and, 100 ms after the fade starts, the
        // hot-words and recent cards are removed. Otherwise the app card moves down and the web
        // card slides up.
        if (mWebSearchCard.getVisibility() != View.GONE) {
            return;
        }

        if (isDeactivated()) {
            return;
        }

        mWebSearchCard.setVisibility(View.INVISIBLE);
        mWebSearchCard.destroyDrawingCache();
        mWebSearchCard.invalidate();

        if (mHotwordsCard.getVisibility() != View.GONE) {
            Animation animation = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(300);
            fadeIn.setFillAfter(true);
            fadeIn.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The removals are delayed so they start after the web card is set to
                    // INVISIBLE; removeHotKeywords and removeRecentSearches require the web card
                    // to be non-GONE, which holds here.
                    mHandler.postDelayed(() -> {
                        removeHotKeywords();
                        removeRecentSearches();
                    }, 100);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mWebSearchCard.clearAnimation();
                    mWebSearchCard.setVisibility(View.VISIBLE);
                }
            });
            mWebSearchCard.startAnimation(fadeIn);
        } else {
            moveDownAppSearchCard();

            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            slideUp.setFillAfter(true);
            slideUp.setAnimationListener(new AnimationListenerImpl() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mWebSearchCard.clearAnimation();
                    mWebSearchCard.setVisibility(View.VISIBLE);
                }
            });
            mWebSearchCard.startAnimation(slideUp);
        }
    }

    /**
     * A function that helps to shift the position of app-card when needed.
     * <p>
     * Typically called when multiple cards are added.
     */
    private void moveDownAppSearchCard() {
        // Starts the app card offset upward by Util.dpToPx(280) and moves it to its layout
        // position over 500 ms. fillBefore shows the offset at once, so the card appears pushed
        // down by the card that appeared above it.
        Animation animation = new TranslateAnimation(0, 0, -Util.dpToPx(280), 0);
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        animation.setDuration(500);
        mAppSearchCard.startAnimation(animation);
    }

    private void moveUpAppSearchCard() {
        // Mirror of moveDownAppSearchCard: the card starts offset downward by the same amount and
        // rises into place over 500 ms.
        Animation animation = new TranslateAnimation(0, 0, Util.dpToPx(280), 0);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setDuration(500);
        mAppSearchCard.startAnimation(animation);
    }

    /**
     * Gets app suggestions based on the query
     *
     * @param query user typed query
     */
    private void getAppSearches(String query) {
        // An empty result leaves the app card unchanged, and errors are ignored.
        mSearchBoxPresenter.getAppSuggestionsFor(query, new SearchBoxPresenter.AppSuggestionsListener() {
            @Override
            public void onSuccess(List<LocalApp> appSuggestions) {
                if (appSuggestions.size() == 0) {
                    return;
                }
                mHandler.post(() -> {
                    if (isDeactivated()) {
                        return;
                    }

                    // A hidden card is made VISIBLE and filled, and the slide-up is started 50 ms
                    // later on the handler.
                    if (mAppSearchCard.getVisibility() == View.GONE) {
                        mAppSearchCard.setVisibility(View.VISIBLE);
                        mAppsRecyclerAdapter.setApps(appSuggestions, false);

                        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                        slideUp.setFillAfter(true);
                        slideUp.setAnimationListener(new AnimationListenerImpl() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mAppSearchCard.setVisibility(View.VISIBLE);

                            }
                        });

                        mHandler.postDelayed(() -> mAppSearchCard.startAnimation(slideUp), 50);
                    } else {
                        // If the hot-words card is gone and the web card shows, the apps are
                        // replaced at once. Otherwise the update waits 300 ms, the length of the
                        // web card fade in showWebSearchCard, before replacing them.
                        if (mHotwordsCard.getVisibility() == View.GONE && mWebSearchCard.getVisibility() != View.GONE) {
                            mAppsRecyclerAdapter.clear();
                            mAppsRecyclerAdapter.setApps(appSuggestions, true);
                        } else {
                            mHandler.postDelayed(() -> {
                                mAppsRecyclerAdapter.clear();
                                mAppsRecyclerAdapter.setApps(appSuggestions, true);
                            }, 300);

                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Main function that triggers the Search functionality.
     */
    private void setup() {
        // Apps are shown in a 4-column grid with 9 dp spacing; nested scrolling is off because the
        // parent NestedScrollView does the scrolling.
        mAppsRecyclerView.setAdapter(mAppsRecyclerAdapter);
        mAppsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        mAppsRecyclerView.setNestedScrollingEnabled(false);

        mAppsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Util.dpToPx(9), false));

        // Default apps are fetched at once, and hot keywords too when enabled, so the cards can
        // fill before the user types.
        getDefaultAppSuggestions();

        if (SearchPreferences.get().showHotwords()) {
            getHotKeywords();
        }

        new StringBuilder("val ").append(Util.dpToPx(260));

        mWebSearchRecyclerView.setAdapter(mWebSearchAdapter);
        mWebSearchRecyclerView.setNestedScrollingEnabled(false);
        // Tapping a web suggestion runs the same redirect path as a typed search and is logged as
        // "autosuggest" with its position.
        mWebSearchAdapter.setListener(new SearchItemClickListener() {
            @Override
            public void onClick(int position, String query) {
                monetizeKeyword(query);
                CustomAnalyticsSdk.logSearch(query, position, "text", "autosuggest", getSearchSource(), Util.getSearchTypeTag(getContext()));
            }
        });
        mWebSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mWebSearchRecyclerView.addItemDecoration(new WebSearchDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        mRecentSearchesRecyclerView.setAdapter(mRecentSearchAdapter);
        mRecentSearchesRecyclerView.setNestedScrollingEnabled(false);
        // Tapping a recent search is handled like a web suggestion but logged as "recent".
        mRecentSearchAdapter.setListener(new SearchItemClickListener() {
                                             @Override
                                             public void onClick(int position, String query) {
                                                 monetizeKeyword(query);
                                                 CustomAnalyticsSdk.logSearch(query, position, "text", "recent", getSearchSource(), Util.getSearchTypeTag(getContext()));
                                             }
                                         }
        );
        mRecentSearchesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecentSearchesRecyclerView.addItemDecoration(new WebSearchDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        showRecentSearchCard();

        if (mSearchBox == null) {
            throw new NullPointerException("view == null");
        }
        // Text changes of the search box, debounced on the computation scheduler
        TextChangesObservable textChanges = new TextChangesObservable(mSearchBox);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // debounce passes only the last text after 300 ms with no change: typing "c", "ca", "cat"
        // quickly yields one "cat". observeOn moves the result to the main thread because onNext
        // touches views.
        textChanges.debounce(300, unit, scheduler)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence s) {
                        return s.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String query) {
                        // Text changes during a redirect are ignored.
                        if (mRedirecting.get()) {
                            return;
                        }
                        mParentScrollView.scrollTo(0, 0);
                        // Clearing the box while web suggestions show removes the web card; an
                        // empty query with no web card does nothing.
                        if (mSearchBox.getText().toString().equals("") && mWebSearchCard.getVisibility() == View.VISIBLE) {
                            removeWebSearchCard();
                        } else {
                            if (query.equals("")) {
                                return;
                            }
                            // App search runs even offline. Web suggestions need a connection, so
                            // offline shows the offline card and stops there.
                            getAppSearches(query);

                            if (!SearchPreferences.get().isNetworkConnected()) {
                                showOfflineCard();
                                return;
                            }
                            removeOfflineCard();
                            // Once a query is being searched, the action point becomes a close
                            // button.
                            setActionPointToClose();
                            getWebSearches(query);
                        }
                    }
                });

        // Search key on the keyboard: non-empty text is redirected and logged as "custom" with
        // position -1. Returning true consumes the action, and false leaves it to default
        // handling.
        mSearchBox.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = v.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    return false;
                }
                monetizeKeyword(search);
                CustomAnalyticsSdk.logSearch(search, -1, "text", "custom", getSearchSource(), Util.getSearchTypeTag(getContext()));
                // Reset after monetizeKeyword and logSearch have already read the source, so this
                // search still reports the lock screen and later ones do not.
                mFromLockScreen = false;
                return true;

            }
            return false;
        });
        // Replaces any filters set on the view with the emoji filter.
        mSearchBox.setFilters(new InputFilter[] {new EmojiExcludeFilter()});

        if (!TextUtils.isEmpty(SearchPreferences.get().getSearchHint())) {
            mSearchBox.setHint(SearchPreferences.get().getSearchHint());
        } else {
            mSearchBox.setHint(R.string.__sb_search);
        }
        // setActionPointToSearch clears focus, so focus is requested again right after it.
        setActionPointToSearch();
        mSearchBox.requestFocus();

        // On API 26 and up, if the device is locked or secure, a keyguard dismissal is requested.
        // On success, focus and the keyboard are restored 500 ms later, and the search is marked
        // as coming from the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity() != null) {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && (keyguardManager.isKeyguardLocked() || keyguardManager.isKeyguardSecure())) {
                keyguardManager.requestDismissKeyguard(getActivity(), new KeyguardManager.KeyguardDismissCallback() {
                    @Override
                    public void onDismissSucceeded() {
                        super.onDismissSucceeded();
                        mHandler.postDelayed(() -> {
                            mSearchBox.requestFocus();
                            showSoftInput();
                        }, 500);
                    }
                });
                mFromLockScreen = true;
            }
        }
    }

    /**
     * Gets web suggestions for the query.
     *
     * @param query user typed query
     */
    private void getWebSearches(String query) {
        // Results are posted to the handler. They are dropped if the box has been emptied
        // meanwhile, so late results do not reopen the card after clearing.
        mSearchBoxPresenter.getSuggestionsFor(query, new SearchBoxPresenter.SuggestionsListener() {
            @Override
            public void onSuccess(String query, List<String> suggestions) {
                mHandler.post(() -> {
                    if (mSearchBox.getText().toString().equals("")) {
                        return;
                    }

                    if (isDeactivated()) {
                        return;
                    }


                    if (suggestions == null || suggestions.size() == 0) {
                        removeWebSearchCard();
                    } else {
                        // Shows the card if it is hidden or still empty; showWebSearchCard itself
                        // returns when the card is already visible.
                        if (mWebSearchCard.getVisibility() == View.GONE || mWebSearchAdapter.getItemCount() == 0) {
                            showWebSearchCard();
                        }
                        mWebSearchAdapter.clear();
                        // At most 5 suggestions are shown: 8 results give the first 5, and 3 give
                        // all 3.
                        if (suggestions != null && suggestions.size() > 5) {
                            mWebSearchAdapter.addAll(suggestions.subList(0, 5));
                        } else {
                            mWebSearchAdapter.addAll(suggestions);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // On failure a visible hot-words card is removed, and the exception is reported
                // from the calling thread.
                mHandler.post(() -> {
                    if (mHotwordsCard.getVisibility() == View.VISIBLE) {
                        removeHotKeywords();
                    }
                });
                SearchApis.fireExceptionEvent(Thread.currentThread(), e);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored search engine on every resume, so a choice changed elsewhere takes
        // effect here.
        setDefaultSearchEngine();
    }

    /**
     * Moves the keyword to the newest end, keeping 5 at most. For [a,b,c,d,e], saving "c" gives
     * [a,b,d,e,c] and saving "f" gives [b,c,d,e,f]. The result is stored as "b,c,d,e,f".
     */
    private void saveHistory(String keywordName) {

        if (mRecentSearches == null) {
            mRecentSearches = new LinkedList<>();
        }

        //Remove keyword if already exits
        mRecentSearches.remove(keywordName);
        //Append the keyword, so most recent will be at last; drop the oldest when full
        if (mRecentSearches.size() < 5) {
            mRecentSearches.add(keywordName);
        } else {
            mRecentSearches.poll();
            mRecentSearches.add(keywordName);
        }
        PreferenceManager.getInstance(getContext())
                .putString("search_history", TextUtils.join(",", mRecentSearches));
    }

    /**
     * Gets recent typed keywords,
     * <p>
     * most recent first.
     *
     * @return a list of recent keywords
     */
    private List<String> getRecentSearches() {
        // Copies the queue before reversing it, so [a,b,c] is returned as [c,b,a] and the stored
        // order stays oldest first.
        List<String> list = new ArrayList<>(mRecentSearches);
        Collections.reverse(list);
        return list;
    }

    /**
     * sets search engine to Search library
     */
    private void setDefaultSearchEngine() {
        // -1 means no engine index was stored, and then the presenter's backend is left as is.
        int defaultIndex = PreferenceManager.getInstance(getContext())
                .getInt("search_engine_index", -1);
        if (defaultIndex >= 0) {
            mSearchBoxPresenter.setSearchBackend(defaultIndex);
        }
    }

    /**
     * Turns the Action-point into search-mode.
     */
    final void setActionPointToSearch() {
        // Voice mode: the icon switches to a microphone, and a tap opens the speech-to-text
        // activity unless the fragment is inactive.
        mSearchBox.clearFocus();
        mActionPoint.setImageResource(R.drawable.ic_voice);
        mActionPoint.setOnClickListener(v -> {
            if (isDeactivated()) {
                return;
            }
            if (getContext() != null) {
                getContext().startActivity(new Intent(getContext(), SearchBoxSpeechToTextActivity.class));
            }
        });
    }

    /**
     * Turns the Action-point into close-mode.
     */
    private void setActionPointToClose() {

        // Close mode: a tap removes the web card and clears the text, then restores voice mode,
        // hides the keyboard, reloads default apps and scrolls to the top.
        mActionPoint.setImageResource(R.drawable.__sb_close);
        mActionPoint.setOnClickListener(v -> {
            removeWebSearchCard();
            mSearchBox.setText("");
            mSuggestionsAdapter.clear();
            setActionPointToSearch();
            hideSoftInput();
            getDefaultAppSuggestions();
            mParentScrollView.scrollTo(0, 0);
        });
    }

    /**
     * Needs an attached activity; any exception from the input manager is swallowed.
     */
    private void hideSoftInput() {
        try {
            if (getActivity() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Shows soft keyboard programmatically.
     */
    final void showSoftInput() {
        try {
            if (getActivity() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mSearchBox, 0);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The redirect flag and the hidden action point are restored as soon as startActivity returns,
     * because nothing here waits for a result.
     */
    final void monetizeHotKeyword(Hotword hotword) {
        mRedirecting.set(true);
        mActionPoint.setVisibility(View.INVISIBLE);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hotword.getRedirectUrl()));
        // When no default handler resolves the URL, the intent is pinned to this app's package, so
        // the URL opens in this app rather than in the system chooser.
        if (!isDefaultBrowserSet(intent) && getContext() != null) {
            intent.setPackage(getContext().getPackageName());
        }
        startActivity(intent);
        mActionPoint.setVisibility(View.VISIBLE);
        setActionPointToSearch();
        mRedirecting.set(false);
    }

    /**
     * Returns true only when resolveActivity with MATCH_DEFAULT_ONLY finds a real activity. A null
     * result, or the system chooser (name or targetActivity containing "ResolverActivity"), counts
     * as no default set.
     */
    private boolean isDefaultBrowserSet(Intent intent) {
        if (getContext() == null) {
            return false;
        }
        final ResolveInfo resolveInfo = getContext().getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return false;
        }
        if (resolveInfo.activityInfo.targetActivity != null &&
                resolveInfo.activityInfo.targetActivity.contains("ResolverActivity")) {
            return false;
        } else if (resolveInfo.activityInfo.name != null &&
                resolveInfo.activityInfo.name.contains("ResolverActivity")){
            return false;
        }
        return true;
    }

    /**
     * Saves the keyword to the history and requests the redirect URL
     * for it, then opens that URL.
     *
     * @param keywordName search query
     */
    private void monetizeKeyword(String keywordName) {
        // History is saved before the URL request, so the keyword is recorded even if the redirect
        // fails. The redirect flag stays set until openBrowserWithUrl or onError clears it.
        saveHistory(keywordName);
        mRedirecting.set(true);
        mActionPoint.setVisibility(View.INVISIBLE);
        mSearchBoxPresenter.getRedirectUrlForV2(keywordName,
                getSearchSource(), new SearchBoxPresenter.RedirectUrlListener() {
                    @Override
                    public void onSuccess(String redirectUrl) {
                        openBrowserWithUrl(redirectUrl);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failure path: the flag is cleared at once, while the action point is
                        // restored on the handler thread.
                        SearchApis.fireExceptionEvent(Thread.currentThread(), e);
                        mHandler.post(() -> {
                            mActionPoint.setVisibility(View.VISIBLE);
                            setActionPointToSearch();
                        });
                        mRedirecting.set(false);
                    }
                });
    }

    /**
     * If mUrlHandler reports it can handle the URL, no browser is opened here and only the action
     * point and flag are restored, on the caller's thread. Otherwise the browser is opened from
     * the handler, and the redirect ends only if a context is still attached.
     */
    final void openBrowserWithUrl(String redirectUrl) {
        if (mUrlHandler != null && mUrlHandler.canHandleUrl(redirectUrl)) {
            mActionPoint.setVisibility(View.VISIBLE);
            mRedirecting.set(false);
            return;
        }

        mHandler.post(() -> {
            if (getContext() == null) {
                return;
            }
            Util.openInBrowser(getContext(), redirectUrl);
            mActionPoint.setVisibility(View.VISIBLE);
            setActionPointToSearch();
            mRedirecting.set(false);
        });
    }

    /**
     * Maps state to the analytics source: the lock-screen flag wins, a "notification" extra gives
     * "search_notification", and anything else, including a missing extra, gives
     * "search_homepage".
     */
    final String getSearchSource() {
        if (mFromLockScreen) {
            return "search_lockscreen";
        }
        if (TextUtils.isEmpty(mSearchSource)) {
            return "search_homepage";
        }
        if ("notification".equals(mSearchSource)) {
            return "search_notification";
        }

        return "search_homepage";
    }
}
