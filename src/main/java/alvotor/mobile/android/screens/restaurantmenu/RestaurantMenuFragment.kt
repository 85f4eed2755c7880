/*
 * Shows one restaurant's menu, loaded by the restId in the navigation arguments. The load is
 * observed on the main thread, and its result goes to MenuLoadedHandler or
 * RestaurantMenuErrorHandler, each given this fragment. showMenu fills in the title, the hours
 * text, the category adapter and one tab per category. replaceFragment stacks an option dialog
 * over the navigation host, and launchFilters opens a tag filter sheet seeded with categoryNames.
 */
package alvotor.mobile.android.screens.restaurantmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.prinenex.PrineNexLists
import app.menu.ui.CategoryAdapter
import app.menu.ui.PrineNexAdapter
import app.menu.ui.MenuBaseFragment
import app.menu.ui.MenuItemAdapter
import app.menu.ui.MenuLoadedHandler
import app.menu.ui.RestaurantMenuErrorHandler
import app.menu.ui.RestaurantMenuFragmentArgs
import app.menuoption.MenuOptionDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import alvotor.mobile.android.R
import alvotor.mobile.android.databinding.RestaurantMenuFragmentBinding
import alvotor.mobile.android.screens.restaurantmenu.models.Category
import alvotor.mobile.android.screens.restaurantmenu.models.Item
import alvotor.mobile.android.screens.restaurantmenu.models.Menu
import alvotor.mobile.android.utils.viewBinding
import app.menu.ui.FilterBottomSheet
import app.menu.ui.TagFilterHandler

class RestaurantMenuFragment : MenuBaseFragment(R.layout.restaurant_menu_fragment) {

    val binding: RestaurantMenuFragmentBinding
            by viewBinding( RestaurantMenuFragmentBinding::bind )

    private val viewModel: RestaurantMenuViewModel by viewModels()
    val navArgs: RestaurantMenuFragmentArgs by navArgs()
    val menuAdapter = CategoryAdapter()
    /**
     * Stays empty until showMenu receives a loaded menu.
     */
    var restaurantName: String = ""
    /**
     * Given to the filter sheet as its starting tags.
     */
    var categoryNames: List<String> = emptyList()
    val tabItems = mutableListOf<PrineNexLists>()
    val itemList = mutableListOf<Item>()
    /**
     * Created lazily on first access over the itemList instance, and shared with categoryAdapter
     * below.
     */
    private val itemAdapter by lazy { MenuItemAdapter( itemList ) }
    val categoryAdapter by lazy { PrineNexAdapter( tabItems, itemAdapter ) }
    private val disposables = CompositeDisposable()

    /**
     * The dialog is added on top of the app_nav_host container in the activity's fragment manager,
     * so the menu stays underneath. It goes onto the back stack, so pressing back removes only the
     * dialog.
     */
    fun replaceFragment( restaurantName: String, optionName: String ) {
        val optionsFragment = MenuOptionDialogFragment( restaurantName, optionName, false )
        requireActivity().supportFragmentManager.beginTransaction()
            .setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE )
            .add( R.id.app_nav_host, optionsFragment, null )
            .addToBackStack(null)
            .commit()
    }

    fun showMenu( menu: Menu ) {
        restaurantName = menu.name
        binding.chooseMenuTitle.title = menu.name
        binding.chooseMenuCategory.text = menu.hours

        menuAdapter.categories = menu.categories as MutableList<Category>
        // A full refresh, because the whole category list has just been swapped.
        menuAdapter.notifyDataSetChanged()
        // The tabs come from the same categories, so tabs and list stay in step.
        addCategoryTabs( menu.categories )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switching to the main thread lets both handlers touch views safely.
        disposables.add(
            viewModel.savedStateHandle.getMenu( navArgs.restId )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribeBy(
                    onError = RestaurantMenuErrorHandler( this ),
                    onSuccess = MenuLoadedHandler( this )
                )
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun addCategoryTabs( list: List<Category> ) {
        with ( binding ) {
            tabLayout.removeAllTabs() // in case tabs were previously added
            // One tab per category in list order, labelled with the category name; an empty list
            // leaves the tab bar empty.
            list.forEach { category ->

                tabLayout.run {
                    addTab( newTab().apply { text = category.name } )
                }
            }
        }
    }

    /** Opens the dietary filter with the tags chosen so far; its choice filters the items. */
    fun launchFilters() {
        val filterBottomSheet = FilterBottomSheet()
        filterBottomSheet.initialTags = categoryNames
        // The handler receives the sheet as well as the fragment, so applying tags can act on
        // both.
        filterBottomSheet.onTagsApplied = TagFilterHandler( this, filterBottomSheet )
        // Using the child fragment manager ties the sheet to this fragment rather than to the
        // activity.
        filterBottomSheet.show( childFragmentManager, "FilterBottomSheet" )
    }
}
