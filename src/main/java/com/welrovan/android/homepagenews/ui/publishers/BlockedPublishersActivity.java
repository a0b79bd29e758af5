/*
 * Shows the user's blocked publishers and lets them unblock one, then tells the caller whether
 * anything changed. onCreate builds a view-model factory map by hand from the news component,
 * inflates and binds the layout, and obtains BlockedPublishersViewModel. It then wires the
 * RecyclerView, observes the view model's blockedPublishers data and launches the load coroutine
 * in the view model's scope. The adapter calls unblockPublisher, which launches an unblock
 * coroutine and sets hasChanged, and onBackPressed turns that flag into result code 107.
 * unblockPublisher needs onCreate to have already assigned blockedPublishersViewModel.
 */
package com.welrovan.android.homepagenews.ui.publishers;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import browserinternal.ActivityBlockedSourcesBinding;
import browserinternal.AppProvider;
import browserinternal.BackClickListener;
import browserinternal.BlockedPublishersAdapter;
import browserinternal.BlockedPublishersObserver;
import browserinternal.BlockedPublishersRepoProvider;
import browserinternal.BlockedPublishersViewModel;
import browserinternal.BlockedPublishersViewModelFactory;
import browserinternal.CategoriesViewModel;
import browserinternal.CategoriesViewModelFactory;
import browserinternal.ChannelBlockedViewModel;
import browserinternal.ChannelBlockedViewModelFactory;
import browserinternal.ChannelsListViewModel;
import browserinternal.ChannelsListViewModelFactory;
import browserinternal.CiteLinksRepoProvider;
import browserinternal.FeedsListViewModel;
import browserinternal.FeedsListViewModelFactory;
import browserinternal.FeedsRepoProvider;
import browserinternal.LoadBlockedPublishersCoroutine;
import browserinternal.PreferencesProvider;
import browserinternal.SourceBlockedViewModel;
import browserinternal.SourceBlockedViewModelFactory;
import browserinternal.UnblockPublisherCoroutine;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.android.launcher3.R;
import ui.StatusBarUtil;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.Injector;
import com.welrovan.android.homepagenews.di.component.NewsAppComponent;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Map;
import java.util.Objects;

    /**
     * Serves as the adapter's listener, so the adapter built in the field initializer holds this
     * activity from construction on.
     */
    public final class BlockedPublishersActivity extends AppCompatActivity implements BlockedPublishersAdapter.BlockedPublisherListener {
        public static final int DEFAULT_VALUE = 0;
        public ActivityBlockedSourcesBinding binding;
        public BlockedPublishersViewModel blockedPublishersViewModel;
        /**
         * Set when an unblock is requested and cleared in onBackPressed; it marks a launched
         * request, not a completed one.
         */
        public boolean hasChanged;
        public DaggerViewModelFactory viewModelFactory;
        public final BlockedPublishersAdapter adapter = new BlockedPublishersAdapter(this);
        public final LinearLayoutManager layoutManager = new LinearLayoutManager(BlockedPublishersActivity.this);


        @Override
        public void unblockPublisher(final String publisherUrl) {
            // A null URL is rejected with Kotlin's null-parameter exception before anything is
            // launched.
            Intrinsics.checkNotNullParameter(publisherUrl, "publisherUrl");
            BlockedPublishersViewModel blockedPublishersViewModel = this.blockedPublishersViewModel;
            // The view model is assigned in onCreate. A call made before that throws
            // UninitializedPropertyAccessException instead of launching anything.
            if (blockedPublishersViewModel != null) {
                Objects.requireNonNull(blockedPublishersViewModel);
                Intrinsics.checkNotNullParameter(publisherUrl, "publisherUrl");
                // Runs in the view model's scope, so the unblock continues through a configuration
                // change of this activity and is cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(blockedPublishersViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnblockPublisherCoroutine(blockedPublishersViewModel, publisherUrl, null));
                hasChanged = true;
            } else {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; the same pattern repeats throughout this class.
                Intrinsics.throwUninitializedPropertyAccessException("blockedPublishersViewModel");
                throw null;
            }
        }


        @Override
        public void onCreate(final Bundle bundle) {
            super.onCreate(bundle);
            Intrinsics.checkNotNullParameter(this, "context");
            // Every provider below reads from this component. A null component stops the screen
            // with UninitializedPropertyAccessException.
            final NewsAppComponent newsAppComponent = Injector.INSTANCE.getNewsComponent(this);

            if (newsAppComponent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("newsAppComponent");
                throw null;
            }
            Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);

            // Providers are shared between factories. feedsRepoProvider goes to four of them, and
            // citeLinksRepoProvider and preferencesProvider go to two each.
            final FeedsRepoProvider feedsRepoProvider = new FeedsRepoProvider(newsAppComponent);
            final CiteLinksRepoProvider citeLinksRepoProvider = new CiteLinksRepoProvider(newsAppComponent);
            final AppProvider appProvider = new AppProvider(newsAppComponent);
            final FeedsListViewModelFactory feedsListViewModelFactory = new FeedsListViewModelFactory(feedsRepoProvider, citeLinksRepoProvider, appProvider);
            final CategoriesViewModelFactory categoriesViewModelFactory = new CategoriesViewModelFactory(feedsRepoProvider);
            final ChannelsListViewModelFactory channelsListViewModelFactory = new ChannelsListViewModelFactory(feedsRepoProvider);
            final PreferencesProvider preferencesProvider = new PreferencesProvider(newsAppComponent);

            final ChannelBlockedViewModelFactory channelBlockedViewModelFactory = new ChannelBlockedViewModelFactory(preferencesProvider);
            final BlockedPublishersViewModelFactory blockedPublishersViewModelFactory = new BlockedPublishersViewModelFactory(new BlockedPublishersRepoProvider(citeLinksRepoProvider), feedsRepoProvider);

            final SourceBlockedViewModelFactory sourceBlockedViewModelFactory = new SourceBlockedViewModelFactory(preferencesProvider);
            // The expected size of 6 matches the six entries put below, each keyed by view-model
            // class. Only BlockedPublishersViewModel is requested in this activity.
            final MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(6);
            mapBuilder.put(FeedsListViewModel.class, feedsListViewModelFactory);
            mapBuilder.put(CategoriesViewModel.class, categoriesViewModelFactory);
            mapBuilder.put(ChannelsListViewModel.class, channelsListViewModelFactory);
            mapBuilder.put(ChannelBlockedViewModel.class, channelBlockedViewModelFactory);
            mapBuilder.put(BlockedPublishersViewModel.class, blockedPublishersViewModelFactory);
            mapBuilder.put(SourceBlockedViewModel.class, sourceBlockedViewModelFactory);
            final Map a2 = mapBuilder.build();
            // Must be assigned before the ViewModelProvider call below, which reads this field.
            viewModelFactory = new DaggerViewModelFactory(a2);

            // Inflate the layout and bind its views, failing on the first missing one
            final View view = getLayoutInflater().inflate(R.layout.activity_blocked_sources, null, false);
            ActivityBlockedSourcesBinding inflate = null;
            // id always holds the view about to be looked up, so the first lookup that returns
            // null stops the nesting and leaves id naming that view for the exception. For
            // example, a missing clToolbar leaves id at R.id.clToolbar.
            int id = R.id.btnBack;
            final AppCompatImageView btnBack = (AppCompatImageView) view.findViewById(R.id.btnBack);
            if (btnBack != null) {
                id = R.id.clToolbar;
                final ConstraintLayout clToolbar = (ConstraintLayout) view.findViewById(R.id.clToolbar);
                if (clToolbar != null) {
                    id = R.id.ivNoBlockedSourcesFound;
                    final AppCompatImageView ivNoBlockedSourcesFound = (AppCompatImageView) view.findViewById(R.id.ivNoBlockedSourcesFound);
                    if (ivNoBlockedSourcesFound != null) {
                        id = R.id.rvPublishersList;
                        final RecyclerView rvPublishersList = (RecyclerView) view.findViewById(R.id.rvPublishersList);
                        if (rvPublishersList != null) {
                            id = R.id.tvNoBlockedSourcesFound;
                            final AppCompatTextView tvNoBlockedSourcesFound = (AppCompatTextView) view.findViewById(R.id.tvNoBlockedSourcesFound);
                            if (tvNoBlockedSourcesFound != null) {
                                id = R.id.tvTitle;
                                final AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one.
                                    inflate = new ActivityBlockedSourcesBinding((ConstraintLayout) view, btnBack, clToolbar, ivNoBlockedSourcesFound, rvPublishersList, tvNoBlockedSourcesFound, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            if (inflate == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
            binding = inflate;

            // The root was inflated without a parent and not attached, so this call is what places
            // it on screen.
            setContentView(inflate.root);
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.status_bar_color));

            final DaggerViewModelFactory viewModelFactory = this.viewModelFactory;
            if (viewModelFactory != null) {
                // Returns the instance already kept for this activity, for example after a
                // rotation, and only otherwise asks viewModelFactory to create one.
                blockedPublishersViewModel = new ViewModelProvider(this, viewModelFactory).get(BlockedPublishersViewModel.class);
                final ActivityBlockedSourcesBinding binding = this.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final RecyclerView rvPublishersList = binding.rvPublishersList;
                // Reuses the layout manager and adapter fields created with this activity
                // instance.
                rvPublishersList.setLayoutManager(layoutManager);
                rvPublishersList.setAdapter(adapter);
                BlockedPublishersViewModel blockedPublishersViewModel = this.blockedPublishersViewModel;

                if (blockedPublishersViewModel != null) {
                    // Observation is bound to this activity's lifecycle. BlockedPublishersObserver
                    // receives updates only while the activity is started and is removed when it
                    // is destroyed.
                    blockedPublishersViewModel.blockedPublishers.observe(this, new BlockedPublishersObserver(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("blockedPublishersViewModel");
                    throw null;
                }

                BlockedPublishersViewModel blockedPublishersViewModel2 = this.blockedPublishersViewModel;
                if (blockedPublishersViewModel2 != null) {
                    // Launched on every onCreate, including after a configuration change where the
                    // view model is reused, so the list is requested again each time.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(blockedPublishersViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBlockedPublishersCoroutine(blockedPublishersViewModel2, null));
                    ActivityBlockedSourcesBinding binding2 = this.binding;
                    if (binding2 != null) {
                        binding2.btnBack.setOnClickListener(new BackClickListener(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("blockedPublishersViewModel");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
        }

        @Override // androidx.activity.ComponentActivity
        public void onBackPressed() {
            // Reports 107 only if at least one unblock was requested on this instance; otherwise
            // the result stays whatever was set before, by default cancelled. The flag is cleared
            // first so that a later back press does not report again.
            if (this.hasChanged) {
                this.hasChanged = false;
                setResult(107);
            }
            // Runs after setResult because the result has to be in place before the activity
            // finishes.
            super.onBackPressed();
        }
    }
