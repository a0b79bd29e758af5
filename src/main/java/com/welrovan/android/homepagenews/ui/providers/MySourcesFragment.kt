/*
 * Shows the user's chosen news sources in a list and lets taps toggle them. onViewCreated runs
 * injection first, because every later step uses the view model and adapter it provides. It then
 * attaches the adapter, subscribes to the loading and list LiveData, and finally asks the view
 * model for the sources. A loading flag swaps the list for a shimmer placeholder, and the list
 * value feeds the adapter and the empty-state group. A tap flips the provider's isSelected,
 * forwards the provider to the view model's add or remove call and redraws that one row.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerMySourcesFragmentComponent
import com.welrovan.android.homepagenews.di.module.MySourcesFragmentModule
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.base.SpaceItemDecoration
import javax.inject.Inject

class MySourcesFragment : Fragment(), MySourcesAdapter.MySourcesItemListener {

    /**
     * Obtained with the activity as owner, so fragments of the same activity that request
     * ProvidersViewModel through the same factory share one instance and its LiveData.
     */
    private lateinit var providersViewModel: ProvidersViewModel

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var mySourcesAdapter: MySourcesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_sources, container, false)
    }

    /**
     * Builds a new component on each onViewCreated, so a recreated view gets a freshly injected
     * adapter; the fragment passes itself to the module.
     */
    private fun inject() {
        DaggerMySourcesFragmentComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(requireContext()))
            .mySourcesFragmentModule(MySourcesFragmentModule(this))
            .build()
            .inject(this)
        providersViewModel = ViewModelProvider(
            requireActivity(), viewModelFactory
        )[ProvidersViewModel::class.java]
    }

    private fun getData() {
        providersViewModel.getMySources()
    }

    /**
     * Order matters: inject fills the lateinit fields that setupRecyclerView, observeLiveData and
     * getData all read, and reading them before that throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        setupRecyclerView()
        observeLiveData()
        getData()
    }


    private fun observeLiveData() {
        // Observed with the view lifecycle as owner, so callbacks stop when this fragment's view
        // is destroyed.
        providersViewModel.mySourcesLoaderLiveData.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    requireView().findViewById<RecyclerView>(R.id.my_sources_list).visibility = GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                        .visibility = VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                        .startShimmer()

                }

                else -> {
                    // The else branch takes every value other than true, showing the list again
                    // and stopping the shimmer animation.
                    requireView().findViewById<RecyclerView>(R.id.my_sources_list).visibility =
                        VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                        .visibility = GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                        .stopShimmer()
                }
            }
        }
        // On a null list the adapter keeps its previous rows; an empty list clears them. Either
        // way the empty-state group is shown.
        providersViewModel.mySourcesListLiveData.observe(viewLifecycleOwner) { providers ->
            if (providers == null || providers.isEmpty()) {
                requireView().findViewById<Group>(R.id.groupEmptySources).visibility =
                    VISIBLE
                providers?.let { mySourcesAdapter.setMySources(it) }
            } else {
                requireView().findViewById<Group>(R.id.groupEmptySources).visibility =
                    GONE
                mySourcesAdapter.setMySources(providers)
            }
        }
    }

    private fun setupRecyclerView() {
        // The decoration goes on the RecyclerView of the current view, so a recreated view starts
        // with just this one decoration.
        requireView().findViewById<RecyclerView>(R.id.my_sources_list).addItemDecoration(
            SpaceItemDecoration(6, 6)
        )
        requireView().findViewById<RecyclerView>(R.id.my_sources_list).adapter = mySourcesAdapter
    }

    /**
     * newsProvider is the same object held in the adapter's list, so the flip made here is what
     * the rebind shows. For example, tapping an unselected provider makes it selected and sends it
     * to addNewsSource. The adapter does not override the payload overload, so notifyItemChanged
     * leads to a full onBindViewHolder for that row.
     */
    override fun onMySourcesItemClick(position: Int, newsProvider: NewsProvider) {
        newsProvider.isSelected = !newsProvider.isSelected
        if (newsProvider.isSelected) {
            providersViewModel.addNewsSource(newsProvider)
        } else {
            providersViewModel.removeNewsSource(newsProvider)
        }
        mySourcesAdapter.notifyItemChanged(position, newsProvider)
    }

    companion object {
        /**
         * Stores the position in the arguments bundle under "position", which the framework keeps
         * across fragment recreation.
         */
        @JvmStatic
        fun newInstance(position: Int): MySourcesFragment {
            val tabNewsFragment = MySourcesFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            tabNewsFragment.arguments = bundle
            return tabNewsFragment
        }
    }
}
