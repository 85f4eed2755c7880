/*
 * Shows the restaurants for one zone as a filtered main list plus titled featured groups, and
 * routes a tapped restaurant to its menu if open or to an order-later screen otherwise. On view
 * creation the fragment wires both adapters, the refresh gesture and the buttons, then starts a
 * load. Each load, from the first call or a swipe refresh, subscribes to the view model's stream
 * for the zone id from the navigation arguments. The result callback fills the banner, titles,
 * adapters and shownRestaurantIds, and the error callback shows a message and the empty-list
 * group. All subscriptions sit in one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package alvotor.mobile.android.screens.restaurantlist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickHandler
import app.ui.ViewClickDispatcher
import errors.AppException
import extensions.applyInsets
import extensions.makeSnackbar
import extensions.showError
import helpers.dp
import alvotor.mobile.android.utils.viewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.io.IOException
import java.io.Serializable
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ItemSpacingDecoration
import app.restaurantlist.FeaturedRestaurantAdapter
import app.restaurantlist.FeaturedRestaurantLists
import app.restaurantlist.FeaturedTitleComparator
import app.restaurantlist.FragmentRestaurantListArgs
import restaurants.InjectableFragment
import app.restaurantlist.OpenFirstComparator
import app.restaurantlist.RestaurantListAdapter
import app.restaurantlist.SearchNavigationAction
import support.FragmentHelper
import alvotor.mobile.android.R
import app.binding.RestaurantListFragmentBinding
import alvotor.mobile.android.screens.restaurantlist.model.Featured
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse

class FragmentRestaurantList : InjectableFragment(R.layout.restaurant_list_fragment) {

    companion object {
        /**
         * Static so both adapters' click lambdas can share it; it needs a fragment attached to a
         * navigation host.
         */
        fun openRestaurant(fragment: FragmentRestaurantList, restaurant: Restaurant) {
            // Only an explicit true counts as open, so a null open flag is handled like a closed
            // restaurant.
            if (restaurant.open == true) {
                val restaurantId: String = restaurant.id
                fragment.findNavController().navigate(
                    R.id.action_restaurantListFragment_to_oldRestaurantMenuFragment,
                    bundleOf("id" to restaurantId)
                )
            } else {
                val miniRestaurant =
                    MiniRestaurant(
                        restaurant.name,
                        restaurant.id,
                        restaurant.closedMessage,
                        restaurant.blockedMessage,
                        restaurant.hours
                    )
                // Arguments expected by the order-later screen
                val arguments = Bundle()
                // MiniRestaurant is stored under "restaurant" as Parcelable if it implements it,
                // else as Serializable; if it implements neither, the key is never added.
                if (Parcelable::class.java.isAssignableFrom(MiniRestaurant::class.java)) {
                    arguments.putParcelable("restaurant", miniRestaurant)
                } else if (Serializable::class.java.isAssignableFrom(MiniRestaurant::class.java)) {
                    arguments.putSerializable("restaurant", miniRestaurant as Serializable)
                }
                // The remaining keys are always filled, with nulls and false, because the list has
                // no cart ids, order total or gift card state to pass.
                arguments.putStringArray("restIds", null)
                arguments.putString("orderTotal", null)
                arguments.putBoolean("giftCardCoversTotal", false)
                fragment.findNavController().navigate(
                    R.id.action_restaurantListFragment_to_orderLaterFragment,
                    arguments
                )
            }
        }
    }

    lateinit var helper: FragmentHelper
    val binding by viewBinding(RestaurantListFragmentBinding::bind)
    private val viewModel by viewModels<RestaurantListViewModel>()
    val args by navArgs<FragmentRestaurantListArgs>()

    /**
     * Cleared and refilled on every successful load, so it only holds values from the latest
     * response.
     */
    var shownRestaurantIds: MutableList<String> = arrayListOf()
    /**
     * Read on each load both to highlight the filter button and to filter the main list; an empty
     * list highlights nothing.
     */
    var selectedFilters: MutableList<String> = arrayListOf()
    @JvmField var filterFragment: app.filter.TagFilterFragment? = null
    private var disposables = CompositeDisposable()
    private val restaurantAdapter by lazy { RestaurantListAdapter() }
    private val featuredAdapter by lazy {
        FeaturedRestaurantAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyInsets {
            bottomMargin = 0
        }

        setupHeader()

        binding.restaurantList.apply {
            // Checked once when the view is created, so the extra item spacing is not added or
            // removed later if the cart's item count changes while the view exists.
            if (viewModel.cartRepository.cart.totalItems != 0) {
                addItemDecoration(
                    ItemSpacingDecoration(dp(76))
                )
            }
            adapter = restaurantAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.featuredRestaurantList.apply {
            adapter = featuredAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // A swipe starts a new load without cancelling earlier ones; both callbacks reset
        // isRefreshing.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadRestaurants()
        }

        binding.filterButton.setOnClickListener(ViewClickDispatcher(this, 8))

        restaurantAdapter.onRestaurantClick = { restaurant ->
            openRestaurant(this, restaurant)
        }

        featuredAdapter.onRestaurantClick = { restaurant ->
            openRestaurant(this, restaurant)
        }

        binding.searchButton.binding.root.setOnClickListener(ActionClickListener(SearchNavigationAction(this), 0))

        binding.arrow.setOnClickListener(ClickHandler(this, 10))

        // Runs after all adapters and listeners are set, so the first result has somewhere to go.
        loadRestaurants()
    }

    override fun onDestroyView() {
        // Clearing before the view is torn down disposes pending loads, so their callbacks never
        // touch a binding that no longer exists.
        disposables.clear()
        super.onDestroyView()
    }

    fun loadRestaurants() {
        disposables.add(
            viewModel.loadRestaurants(args.zoneId).subscribeBy(
                { errorRaw: Throwable ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    hideLoading()

                    Timber.e(errorRaw)
                    // A network IOException gets a fixed message, an AppException shows its own
                    // message, and any other error is formatted into a generic string.
                    when (errorRaw) {
                        is AppException -> {
                            showError(errorRaw.message, binding.scrollView)
                        }

                        is IOException -> {
                            makeSnackbar(R.string.errors_network_error).show(binding.scrollView)
                        }

                        else -> {
                            showError(getString(R.string.errors_delivery_profile,errorRaw), binding.scrollView)
                        }
                    }
                    // Shown on every failure, even if an earlier load had already filled the
                    // lists.
                    binding.groupEmptyList.isVisible = true
                },
                { restaurantList: RestaurantListResponse ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    hideLoading()

                    // Street and city come from the current session profile; if there is no
                    // profile, both arguments are null.
                    binding.currentAddress.text = getString(
                        R.string.restaurant_list_address_title,
                        viewModel.session.currentProfile()?.street,
                        viewModel.session.currentProfile()?.city
                    )

                    // A missing banner hides the whole banner view, so a later load without one
                    // does not leave stale text.
                    val pageBanner = restaurantList.pageBanner
                    if (pageBanner != null) {
                        binding.banner.isVisible = true

                        val title = pageBanner.title
                        val text = pageBanner.copy
                        // A missing title hides the title view. A later load that has a title
                        // shows it again.
                        if (title == null) {
                            binding.banner.binding.title.visibility = View.GONE
                        } else {
                            binding.banner.binding.title.visibility = View.VISIBLE
                            binding.banner.binding.title.text = title
                        }
                        binding.banner.binding.subTitle.text = text
                    } else {
                        binding.banner.isVisible = false
                    }

                    binding.restaurantListTitle.text = restaurantList.titleMarket
                    // Hidden on success even if the filtered list turns out empty.
                    binding.groupEmptyList.isVisible = false

                    binding.filterButton.setHighlight(selectedFilters.isNotEmpty())

                    shownRestaurantIds.clear()
                    // Filled from acceptedTags of the response, not from the restaurant ids.
                    shownRestaurantIds.addAll(restaurantList.acceptedTags)

                    // Only the main list goes through selectedFilters; the featured groups below
                    // are built from the full restaurant list.
                    val filteredRestaurants =
                        viewModel.filterRestaurants(restaurantList.restaurants, selectedFilters)
                    restaurantAdapter.submitList(filteredRestaurants)

                    // Groups are ordered by FeaturedTitleComparator. Inside each group the
                    // restaurants keep OpenFirstComparator order, not the order of restIds. For
                    // example, restIds [b, a] with a open and b closed yields [a, b], and ids that
                    // match no restaurant are dropped.
                    featuredAdapter.submitList(
                        restaurantList.featured
                            .sortedWith(FeaturedTitleComparator<Featured>())
                            .map { featured ->
                                FeaturedRestaurantLists(featured.title, restaurantList.restaurants
                                    .sortedWith(OpenFirstComparator<Restaurant>())
                                    .filter { it.id in featured.restIds })
                            })
                }
            )
        )
    }
}
