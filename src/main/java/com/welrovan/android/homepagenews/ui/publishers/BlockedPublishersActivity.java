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
import browserinternal.AppModule;
import browserinternal.AppProvider;
import browserinternal.BackClickListener;
import browserinternal.BlockedPublishersAdapter;
import browserinternal.BlockedPublishersObserver;
import browserinternal.BlockedPublishersRepoProvider;
import browserinternal.BlockedPublishersViewModel;
import browserinternal.BlockedPublishersViewModelFactory;
import browserinternal.BuilderChecks;
import browserinternal.CategoriesViewModel;
import browserinternal.CategoriesViewModelFactory;
import browserinternal.ChannelBlockedViewModel;
import browserinternal.ChannelBlockedViewModelFactory;
import browserinternal.ChannelsListViewModel;
import browserinternal.ChannelsListViewModelFactory;
import browserinternal.CiteLinksRepoProvider;
import browserinternal.ClassReferences;
import browserinternal.ColorCompat;
import browserinternal.ContextModule;
import browserinternal.CoroutineBuilders;
import browserinternal.DataModule;
import browserinternal.FeedsListViewModel;
import browserinternal.FeedsListViewModelFactory;
import browserinternal.FeedsRepoProvider;
import browserinternal.KotlinChecks;
import browserinternal.LoadBlockedPublishersCoroutine;
import browserinternal.MapBuilder;
import browserinternal.NewsAppComponent;
import browserinternal.NewsAppComponentImpl;
import browserinternal.NewsInjector;
import browserinternal.PreferencesProvider;
import browserinternal.SourceBlockedViewModel;
import browserinternal.SourceBlockedViewModelFactory;
import browserinternal.StatusBarUtils;
import browserinternal.UnblockPublisherCoroutine;
import browserinternal.ViewModelFactory;
import browserinternal.ViewModelResolver;
import browserinternal.ViewModelScopes;

import com.android.launcher3.R;

import java.util.Map;
import java.util.Objects;

    /**
     * Screen listing blocked publishers. hasChanged records whether any unblock happened, so the
     * caller can be told through the result code on back.
     */
    public final class BlockedPublishersActivity extends AppCompatActivity implements BlockedPublishersAdapter.BlockedPublisherListener {
        public static final int DEFAULT_VALUE = 0;
        public ActivityBlockedSourcesBinding binding;
        public BlockedPublishersViewModel blockedPublishersViewModel;
        public boolean hasChanged;
        public ViewModelFactory viewModelFactory;
        public final BlockedPublishersAdapter adapter = new BlockedPublishersAdapter(this);
        public final LinearLayoutManager layoutManager = new LinearLayoutManager(BlockedPublishersActivity.this);


        @Override
        public void unblockPublisher(final String publisherUrl) {
            KotlinChecks.checkParameterNotNull(publisherUrl, "publisherUrl");
            BlockedPublishersViewModel blockedPublishersViewModel = this.blockedPublishersViewModel;
            if (blockedPublishersViewModel != null) {
                Objects.requireNonNull(blockedPublishersViewModel);
                KotlinChecks.checkParameterNotNull(publisherUrl, "publisherUrl");
                // The 3 tells launch to use its default context and start arguments for the two
                // nulls passed before the block.
                CoroutineBuilders.launch(ViewModelScopes.scopeOf(blockedPublishersViewModel), null, null, new UnblockPublisherCoroutine(blockedPublishersViewModel, publisherUrl, null), 3, null);
                hasChanged = true;
            } else {
                // Reached only if this callback fires before onCreate has resolved the view model.
                KotlinChecks.throwUninitialized("blockedPublishersViewModel");
                throw null;
            }
        }


        @Override
        public void onCreate(final Bundle bundle) {
            super.onCreate(bundle);
            KotlinChecks.checkParameterNotNull(this, "context");
            // The component is built lazily and only once, under a lock on the NewsInjector class.
            // Two activities starting together will therefore not create two components.
            if (NewsInjector.newsAppComponent == null) {
                synchronized (ClassReferences.getOrCreate(NewsInjector.class)) {
                    final ContextModule contextModule = new ContextModule(this);
                    final AppModule appModule = new AppModule();
                    final DataModule dataModule = new DataModule();
                    BuilderChecks.checkRequirement(contextModule, ContextModule.class);

                    final NewsAppComponentImpl component = new NewsAppComponentImpl(appModule, dataModule, contextModule, null);
                    KotlinChecks.checkExpressionNotNull(component, "builder().contextModule(\u2026tModule(context)).build()");
                    NewsInjector.newsAppComponent = component;
                }
            }

            // The field is read again after the lock so that a component built by another thread
            // is picked up.
            final NewsAppComponent newsAppComponent = NewsInjector.newsAppComponent;

            if (newsAppComponent == null) {
                KotlinChecks.throwUninitialized("newsAppComponent");
                throw null;
            }
            BuilderChecks.checkRequirement(newsAppComponent, NewsAppComponent.class);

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
            // Maps each view model class to its factory. ViewModelFactory uses this map to decide
            // which factory builds a requested class. A class missing from the map cannot be
            // created through this factory.
            final MapBuilder mapBuilder = new MapBuilder<>(6);
            mapBuilder.map.put(FeedsListViewModel.class, feedsListViewModelFactory);
            mapBuilder.map.put(CategoriesViewModel.class, categoriesViewModelFactory);
            mapBuilder.map.put(ChannelsListViewModel.class, channelsListViewModelFactory);
            mapBuilder.map.put(ChannelBlockedViewModel.class, channelBlockedViewModelFactory);
            mapBuilder.map.put(BlockedPublishersViewModel.class, blockedPublishersViewModelFactory);
            mapBuilder.map.put(SourceBlockedViewModel.class, sourceBlockedViewModelFactory);
            final Map a2 = mapBuilder.build();
            viewModelFactory = new ViewModelFactory(a2);

            // Inflate the layout and bind its views, failing on the first missing one
            final View view = getLayoutInflater().inflate(R.layout.activity_blocked_sources, null, false);
            ActivityBlockedSourcesBinding inflate = null;
            // id always holds the view being looked up, so the exception can name the first view
            // that is missing.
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
                                    // The binding is created only when all six views were found.
                                    // Otherwise inflate stays null and the check below throws.
                                    inflate = new ActivityBlockedSourcesBinding((ConstraintLayout) view, btnBack, clToolbar, ivNoBlockedSourcesFound, rvPublishersList, tvNoBlockedSourcesFound, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            if (inflate == null) {
                // Fails fast with the resource name of the missing view instead of failing later
                // on a null view.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            KotlinChecks.checkExpressionNotNull(inflate, "inflate(layoutInflater)");
            binding = inflate;

            setContentView(inflate.root);
            StatusBarUtils.setStatusBarColor(this, ColorCompat.Impl.getColor(this, R.color.status_bar_color));

            // The view model must be resolved before the observer is attached and the load is
            // started, because both read the field set here.
            final ViewModelFactory viewModelFactory = this.viewModelFactory;
            if (viewModelFactory != null) {
                blockedPublishersViewModel = new ViewModelResolver(this, viewModelFactory).get(BlockedPublishersViewModel.class);
                final ActivityBlockedSourcesBinding binding = this.binding;

                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                final RecyclerView rvPublishersList = binding.rvPublishersList;
                // The layout manager and adapter are attached before the observer, so the first
                // emission of blockedPublishers has a list to populate.
                rvPublishersList.setLayoutManager(layoutManager);
                rvPublishersList.setAdapter(adapter);
                BlockedPublishersViewModel blockedPublishersViewModel = this.blockedPublishersViewModel;

                if (blockedPublishersViewModel != null) {
                    blockedPublishersViewModel.blockedPublishers.observe(this, new BlockedPublishersObserver(this));
                } else {
                    KotlinChecks.throwUninitialized("blockedPublishersViewModel");
                    throw null;
                }

                BlockedPublishersViewModel blockedPublishersViewModel2 = this.blockedPublishersViewModel;
                if (blockedPublishersViewModel2 != null) {
                    // Loading starts after the observer is attached, so the first result reaches
                    // the adapter. It runs in the view model's scope, so it survives a
                    // configuration change.
                    CoroutineBuilders.launch(ViewModelScopes.scopeOf(blockedPublishersViewModel2), null, null, new LoadBlockedPublishersCoroutine(blockedPublishersViewModel2, null), 3, null);
                    ActivityBlockedSourcesBinding binding2 = this.binding;
                    if (binding2 != null) {
                        binding2.btnBack.setOnClickListener(new BackClickListener(this));
                    } else {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    KotlinChecks.throwUninitialized("blockedPublishersViewModel");
                    throw null;
                }

            } else {
                KotlinChecks.throwUninitialized("viewModelFactory");
                throw null;
            }
        }

        @Override // androidx.activity.ComponentActivity
        public void onBackPressed() {
            // hasChanged is cleared before result 107 is set, so each batch of unblocks is
            // reported once. When nothing was unblocked, no result is set and the default result
            // applies.
            if (this.hasChanged) {
                this.hasChanged = false;
                setResult(107);
            }
            super.onBackPressed();
        }
    }
