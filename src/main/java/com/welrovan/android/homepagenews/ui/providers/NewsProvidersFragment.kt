/*
 * Shows a paged list of news providers and lets the user select or deselect each one. Once the
 * view exists, a Dagger component fills the adapter and factory, and the factory then supplies a
 * ProvidersViewModel scoped to the host activity. From that view model, paged lists go to the
 * adapter, pagination status switches between shimmer, list and retry views, and a true refresh
 * signal reloads the list. Swipe-to-refresh and tapping the reload text reload the list in the
 * same way, and item clicks toggle a provider's selection and report it to the view model.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerNewsProvidersFragmentComponent
import com.welrovan.android.homepagenews.di.module.NewsProvidersFragmentModule
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.base.SpaceItemDecoration
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_news_providers.*

class NewsProvidersFragment : Fragment(), ProvidersAdapter.Callback {

    // Taken from the host activity's ViewModelProvider in inject, so any caller asking that
    // activity for a ProvidersViewModel gets this same instance; reading it before inject runs
    // throws.
    private lateinit var providersViewModel: ProvidersViewModel

    @Inject
    lateinit var providersAdapter: ProvidersAdapter

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = NewsProvidersFragment().apply {
            // Stores the pager page index under the "position" key.
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }

    private fun inject() {
        DaggerNewsProvidersFragmentComponent.builder()
                .newsAppComponent(Injector.getNewsComponent(requireContext()))
                .newsProvidersFragmentModule(NewsProvidersFragmentModule(this))
                .build()
                .inject(this)

        // Must follow inject(this), because viewModelFactory is a lateinit field filled only by
        // that call.
        providersViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ProvidersViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run first, since setupRecyclerView reads providersAdapter and
        // subscribeToUi reads providersViewModel.
        inject()
        setupRecyclerView()
        setupListeners()
        subscribeToUi()
    }

    private fun setupListeners() {
        swipe_to_refresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            refreshList()
        })
        tvPullToReload.setOnClickListener {
            refreshList()
        }
    }

    private fun refreshList() {
        // If no paged list has been emitted yet, the ?. chain skips invalidation and only the
        // spinner flag is toggled.
        swipe_to_refresh.isRefreshing = true
        // Invalidating the data source makes the paged list reload
        providersViewModel.sourcesPagedListLiveData.value?.dataSource?.invalidate()
        // The flag is cleared as soon as invalidate returns, so any loading shown afterwards comes
        // from the shimmer handling in subscribeToUi.
        swipe_to_refresh.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news_providers, container, false)
    }

    private fun setupRecyclerView() {
        provider_list.addItemDecoration(SpaceItemDecoration(6, 6))
        provider_list.adapter = providersAdapter
    }

    private fun subscribeToUi() {

        // Observers use the fragment's view lifecycle as owner, so they are removed when the
        // view is destroyed.
        providersViewModel.refreshListLiveData.observe(viewLifecycleOwner, Observer {
            // Only a true value triggers a reload; false emissions are ignored.
            if(it)
                refreshList()
        })

        providersViewModel.sourcesPagedListLiveData.observe(viewLifecycleOwner, Observer { sources ->
            providersAdapter.submitList(sources)
        })

        providersViewModel.paginationStatusLivedata.observe(viewLifecycleOwner, Observer {
            // Each status leaves exactly one of shimmer, list or retry group visible; for example
            // ERROR hides the list and shimmer and shows groupRetry, and stopping the shimmer on
            // non-loading states halts its animation while hidden.
            when(it.status){
                Result.Status.LOADING -> {
                    groupRetry.visibility = View.GONE
                    provider_list.visibility = View.GONE
                    shimmerLayout.visibility = View.VISIBLE
                    shimmerLayout.startShimmer()
                }
                Result.Status.SUCCESS -> {
                    groupRetry.visibility = View.GONE
                    provider_list.visibility = View.VISIBLE
                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                }
                Result.Status.ERROR -> {
                    groupRetry.visibility = View.VISIBLE
                    provider_list.visibility = View.GONE
                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                }
            }
        })
    }

    override fun onListItemClick(position: Int, newsProvider: NewsProvider) {
        // The flag is flipped on the model object before the view model is told, so an unselected
        // provider goes to addNewsSource and a second click sends it to removeNewsSource.
        newsProvider.isSelected = !newsProvider.isSelected
        if(newsProvider.isSelected)
            providersViewModel.addNewsSource(newsProvider)
        else
            providersViewModel.removeNewsSource(newsProvider)
        // Notifies only this row, with the provider as the change payload.
        providersAdapter.notifyItemChanged(position, newsProvider)
    }
}
