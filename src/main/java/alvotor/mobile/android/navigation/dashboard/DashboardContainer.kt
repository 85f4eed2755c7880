/*
 * Hosts a bottom-navigation dashboard with one nav host fragment per graph in navGraphIds. On a
 * fresh start it attaches the host for the selected item and detaches the rest. Ref holders for
 * the selected tab name, the first tab name, the first graph id and a top-level flag are created
 * once and shared, with liveNavController, by the item-selected and back-stack listeners. After
 * setup it follows deep links from the activity intent and from its nav arguments, and wires view
 * model streams to dispatcher objects. It also slides the view-order button in or out depending on
 * the cart and the current destination.
 */
package alvotor.mobile.android.navigation.dashboard

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import app.android.AndroidUtils
import app.callbacks.ActionDispatcher
import app.core.TypedLiveData
import app.dashboard.ActionListener
import app.dashboard.DashboardContainerArgs
import app.dashboard.DestinationListener
import app.dashboard.HiltFragmentBase
import app.dashboard.NoOpClickListener
import app.dispatch.CallbackDispatcher
import app.listeners.ListenerHolder
import app.dashboard.TabReselectedListener as EventQueryAdapter
import app.navhost.Preconditions
import app.navigation2.BottomNavItemSelectedListener
import app.navigation2.BottomNavSetupListener
import app.navigation2.NavAction
import app.observers.ObserverDispatcher
import app.ui.ClickHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Cart
import app.binding.NavigationBinding as DashboardContainerBinding
import alvotor.mobile.android.navigation.MainViewModel
import alvotor.mobile.android.navigation.restaurants.CartViewModel

class DashboardContainer : HiltFragmentBase(R.layout.dashboard_container) {

    val binding by AndroidUtils.viewBinding(this, DashboardContainerBinding::bind)
    /**
     * deepLink and deepLinkArgs from these arguments drive the start-up navigation in
     * onViewCreated.
     */
    val navigationViewModel by navArgs<DashboardContainerArgs>()
    val mainViewModel by viewModels<MainViewModel>()
    val cartViewModel by viewModels<CartViewModel>()
    /**
     * Reads the latest cart value, which is null while cartLiveData holds no value.
     */
    val cart: Cart?
        get() = cartViewModel.cartLiveData.value

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: LiveData<NavController>
    /**
     * A graph's index in this list fixes its host's tag through Preconditions.fragmentTag, and all
     * three loops rely on this same order.
     */
    private val navGraphIds: List<Int> = listOf(
        R.navigation.restaurants_nav_graph,
        R.navigation.orders_nav_graph,
        R.navigation.options_nav_graph
    )
    private val listenerHolder = ListenerHolder()

    /**
     * Stays 0 until onViewCreated reads it, so animations started earlier would run with no
     * duration.
     */
    private var transitionDuration = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transitionDuration = resources.getInteger(R.integer.transition_duration).toLong()

        val bottomNav: BottomNavigationView = binding.bottomNavigation
        val rootIntent = requireActivity().intent
        // Keys are graph ids and values are host tags, so a lookup by bottomNav.selectedItemId
        // finds a tag only when a menu item id equals a graph id.
        val idNameMapping = SparseArray<String>()

        // holds the NavController of the selected item
        val liveNavController = MutableLiveData<NavController>()

        // An IntRef so that BottomNavSetupListener, created later, shares the first host's graph
        // id.
        val firstFragmentGraphId = Ref.IntRef()

        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = Preconditions.fragmentTag(index)
            val finalHost = Preconditions.getNavHostFragment(
                    childFragmentManager, tag, navGraphId, R.id.dashboard_nav_host
            )

            // set first fragment host id if this is first time through loop
            val graphId = finalHost.navController.graph.id
            if (index == 0) {
                firstFragmentGraphId.element = graphId
            }

            // add item-id and name to array for later
            idNameMapping.put(graphId, tag)

            // Make sure that the NavController for the current selected menu item
            // is placed in currentNavController LiveData
            if (bottomNav.selectedItemId == graphId) {
                liveNavController.value = finalHost.navController
                // Attach and detach transactions run only on a fresh start, when
                // savedInstanceState is null; after a restore the existing fragment states are
                // left alone.
                if (savedInstanceState == null) {
                    val isOnFirstFragment = index == 0
                    childFragmentManager.beginTransaction()
                            .attach(finalHost)
                            .apply {
                                // Only the first graph's host is made primary here, so if another
                                // item is selected at start, no host is set as primary in this
                                // loop.
                                if (isOnFirstFragment) setPrimaryNavigationFragment(finalHost)
                            }.commitNow()
                }
            } else if (savedInstanceState == null) {
                // commitNow applies the detach synchronously, before the listeners and deep-link
                // checks below run.
                childFragmentManager.beginTransaction().detach(finalHost).commitNow()
            }
        }

        // passed by reference to the listeners below
        val selectedFragmentName = Ref.ObjectRef<String>()
        // For example, if the selected item id equals the orders graph id, this holds that host's
        // tag and topLevelFragment becomes false.
        selectedFragmentName.element = idNameMapping.get(bottomNav.selectedItemId)
        val firstFragmentName = idNameMapping.get(firstFragmentGraphId.element)
        val topLevelFragment = Ref.BooleanRef()
        topLevelFragment.element = selectedFragmentName.element == firstFragmentName

        // click listeners for the menu items
        bottomNav.setOnNavigationItemSelectedListener(BottomNavItemSelectedListener(
            childFragmentManager,
            idNameMapping,
            bottomNav,
            firstFragmentName,
            selectedFragmentName,
            topLevelFragment, liveNavController
        )
        )

        // listener for reselecting the current item
        bottomNav.setOnNavigationItemReselectedListener(EventQueryAdapter(idNameMapping, childFragmentManager, 6))

        // Runs after the item-selected listener is set, so setting selectedItemId for a host that
        // handles the intent's deep link goes through that listener.
        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = Preconditions.fragmentTag(index)
            val finalHost = Preconditions.getNavHostFragment(
                    childFragmentManager, tag, navGraphId, R.id.dashboard_nav_host
            )

            // Handle deep link
            if (finalHost.navController.handleDeepLink(rootIntent) && (bottomNav.selectedItemId !=
                            finalHost.navController.graph.id)) {
                bottomNav.selectedItemId = finalHost.navController.graph.id
            }
        }

        //add back stack listener
        val topListener = BottomNavSetupListener(topLevelFragment, childFragmentManager, firstFragmentName,
        bottomNav, firstFragmentGraphId, liveNavController)
        childFragmentManager.addOnBackStackChangedListener(topListener);

        // Exposes the same MutableLiveData as read-only LiveData.
        navController = liveNavController
        // Only the controller current at this moment gets the DestinationListener; if no host
        // matched the selected item, value is null and nothing is added.
        navController.value?.addOnDestinationChangedListener(DestinationListener(this))
        liveNavController.observe(viewLifecycleOwner, ActionListener(this, 0))

        // A deepLink above 0 marks a requested destination, and it is skipped when restoring
        // state.
        if (navigationViewModel.deepLink > 0 && savedInstanceState == null) {
            navigateToDestination(navigationViewModel.deepLink, navigationViewModel.deepLinkArgs)
        }

        mainViewModel.coupons.observe(viewLifecycleOwner, ActionDispatcher(this, 0))
        mainViewModel.orderUpdates.run {
            // Inside apply, this is the TypedLiveData, so ActionListener receives the
            // TypedLiveData rather than the fragment.
            val to = TypedLiveData<NavAction>().apply { addSource(this@run, ActionListener(this, 4)) }
            to.observe(viewLifecycleOwner, CallbackDispatcher(this@DashboardContainer, 0))
        }
        cartViewModel.cartLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        binding.viewOrderButton.setOnClickListener(ClickHandler(this, 1))
    }

    fun updateCartVisibility(destination: NavDestination?) {
        // With no cart, or when it holds no items, the button hides whatever the destination.
        if (cart == null || cart?.totalItems == 0) {
            hideCart()
        } else if (isRestaurantDestination(destination)) {
            showCart()
        } else {
            hideCart()
        }
    }

    /**
     * True only for the three restaurant list and menu destination ids; a null destination gives
     * false.
     */
    fun isRestaurantDestination(destination: NavDestination?): Boolean {
        return destination != null && (destination.id == R.id.restaurantListFragment
                || destination.id == R.id.oldRestaurantMenuFragment || destination.id == R.id.fragmentRestaurantMenu)
    }

    /**
     * Slides the button down by twice its height, so a 56 px button moves 112 px over
     * transitionDuration ms. Visibility is not changed, so the view stays VISIBLE but off-screen.
     */
    fun hideCart() {
        binding.viewOrderButton.animate().translationY(
                2 * binding.viewOrderButton.height.toFloat()
        ).setDuration(transitionDuration)
    }

    fun showCart() {
        // Visibility is set first so the slide back to translationY 0 can be seen even if the view
        // had been hidden.
        binding.viewOrderButton.visibility = View.VISIBLE
        binding.viewOrderButton.animate().translationY(
                0f
        ).setDuration(transitionDuration)
    }

    /**
     * Anchors above a view tagged snackbar_anchor when it exists and is VISIBLE, otherwise above
     * the bottom navigation. The snackbar is returned without being shown, so the caller must call
     * show().
     */
    fun showSnackbar(message: Int, vararg formatArgs: Any): Snackbar {
        val text = getString(message, *formatArgs)
        var anchor = binding.root.findViewWithTag<View>("snackbar_anchor")
        if (anchor == null || anchor.visibility != View.VISIBLE) {
            anchor = binding.bottomNavigation
        }
        return Snackbar.make(binding.root, text, resources.getInteger(R.integer.snackbar_duration)).setAction(
            R.string.snackbar_ok,
            NoOpClickListener.INSTANCE
        ).setAnchorView(anchor!!)
    }

    /**
     * Every host whose graph contains destinationId gets its item selected and a navigation
     * queued. If several graphs contain it, they are handled in list order and the last one's item
     * ends up selected.
     */
    fun navigateToDestination(
            destinationId: Int,
            args: Bundle?,
            navOptions: NavOptions? = null
    ) {
        val bottomNav = binding.bottomNavigation
        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = Preconditions.fragmentTag(index)
            val finalHost = Preconditions.getNavHostFragment(
                    childFragmentManager, tag, navGraphId, R.id.dashboard_nav_host
            )

            // switch to the item whose graph contains the destination
            if (finalHost.navController.graph.findNode(destinationId) != null) {
                if (bottomNav.selectedItemId != finalHost.navController.graph.id) {
                    bottomNav.selectedItemId = finalHost.navController.graph.id
                }
                // launchWhenResumed holds the navigate call until that host's lifecycle is at
                // least RESUMED, so a host that is not yet showing navigates once it resumes.
                finalHost.lifecycleScope.launchWhenResumed {
                    finalHost.navController.navigate(destinationId, args, navOptions)
                }
            }
        }
    }
}
