/*
 * Shows a search screen listing the restaurants of the zone passed in navigation arguments. When
 * the view is created, it sets up the app bar, attaches a list adapter whose clicks go to
 * RestaurantClickHandler, and subscribes to viewModel.loadRestaurants. The result of that load
 * goes either to SearchResultsHandler or to SearchErrorHandler, and both receive this fragment.
 * The subscription is held in a CompositeDisposable that onDestroyView clears.
 */
package alvotor.mobile.android.screens.restaurantlist.searchRestaurants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.restaurantlist.RestaurantListAdapter
import app.restaurantsearch.InsetsApplierConfigurer
import app.restaurantsearch.RestaurantClickHandler
import app.restaurantsearch.SearchBaseFragment
import app.restaurantsearch.SearchErrorHandler
import app.restaurantsearch.SearchResultsHandler
import app.restaurantsearch.SearchRestaurantsFragmentArgs
import dev.chrisbanes.insetter.applyInsetter as applyWindowInsets
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import alvotor.mobile.android.R
import app.binding.SearchBinding2 as SearchModalLayoutBinding
import alvotor.mobile.android.screens.restaurantlist.RestaurantListViewModel
import alvotor.mobile.android.utils.FragmentViewBindingDelegate

class SearchRestaurantsFragment :
        SearchBaseFragment(R.layout.search_modal_layout) {

    /**
     * Built by binding the fragment's view, so it can only be used once the layout passed to the
     * superclass constructor has been inflated.
     */
    val binding: SearchModalLayoutBinding
            by FragmentViewBindingDelegate(
                    this,
                    SearchModalLayoutBinding::bind
            )

    val searchAdapter = RestaurantListAdapter()

    val viewModel: RestaurantListViewModel by viewModels()
    private val navArgs: SearchRestaurantsFragmentArgs by navArgs()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can accept a new
     * subscription when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)

        with( binding.appBarLayout ) {
            toolbar.title = getString(R.string.search)
            // Apply window insets to the app bar
            root.applyWindowInsets(InsetsApplierConfigurer)
            // Closing navigates up the navigation back stack instead of finishing the activity.
            closeButton.setOnClickListener { findNavController().navigateUp() }
        }

        searchAdapter.onRestaurantClick = RestaurantClickHandler(this)

        binding.searchList.adapter = searchAdapter
        binding.searchList.layoutManager = LinearLayoutManager( requireContext() )

        // The zone comes only from the navigation arguments and decides which restaurants are
        // loaded.
        val zoneId = navArgs.zoneId

        disposables.add(
                viewModel.loadRestaurants( zoneId ).subscribeBy(
                        onError = SearchErrorHandler( this ),
                        onSuccess = SearchResultsHandler( this )
                )
        )
    }

    override fun onDestroyView() {
        // Clearing first disposes a load that is still pending, so neither handler runs after the
        // view is torn down.
        disposables.clear()
        super.onDestroyView()
    }
}
