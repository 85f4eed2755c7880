package alvotor.mobile.android.screens.restaurantmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.ProductApi
import app.prinenex.PrineNexLists
import app.menu.ui.CategoryAdapter
import app.menu.ui.PrineNexAdapter
import app.menu.ui.MenuBaseFragment
import app.menu.ui.MenuItemAdapter
import app.menu.ui.MenuLoadedHandler
import app.menu.ui.RestaurantMenuErrorHandler
import app.menu.ui.RestaurantMenuFragmentArgs
import app.menuoption.MenuOptionDialogFragment
import app.ui.setUpAppBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import pa.a_2
import alvotor.mobile.android.R
import alvotor.mobile.android.databinding.RestaurantMenuFragmentBinding
import alvotor.mobile.android.screens.restaurantmenu.models.Category
import alvotor.mobile.android.screens.restaurantmenu.models.Item
import alvotor.mobile.android.screens.restaurantmenu.models.Menu
import viewbinding.viewBinding

/**
 * Shows a menu's name, hours, categories and one tab per category.
 */
internal class RestaurantMenuFragment : MenuBaseFragment(R.layout.restaurant_menu_fragment) {

    private val binding: RestaurantMenuFragmentBinding
            by viewBinding( RestaurantMenuFragmentBinding::bind )

    private val viewModel: RestaurantMenuViewModel by viewModels()
    private val navArgs: RestaurantMenuFragmentArgs by navArgs()
    private val menuAdapter = CategoryAdapter()
    private var restaurantName: String = ""
    private var categoryNames: List<String> = emptyList()
    private val tabItems = mutableListOf<PrineNexLists>()
    private val itemList = mutableListOf<Item>()
    private val itemAdapter by lazy { MenuItemAdapter( itemList ) }
    /**
     * Lazy, so the first read of categoryAdapter also creates itemAdapter over itemList.
     */
    val categoryAdapter by lazy { PrineNexAdapter( tabItems, itemAdapter ) }
    private val disposables = CompositeDisposable()

    /**
     * Adds the options fragment on top of app_nav_host instead of replacing it; the back-stack
     * entry lets Back remove it and show the menu again.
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
        // Kept so later calls have the name of the last shown menu.
        restaurantName = menu.name
        binding.chooseMenuTitle.title = menu.name
        binding.chooseMenuCategory.text = menu.hours

        menuAdapter.categories = menu.categories as MutableList<Category>
        // The whole category list is swapped, so every row is redrawn.
        menuAdapter.notifyDataSetChanged()
        addCategoryTabs( menu.categories )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAppBar()

        // Added to disposables; failures go to RestaurantMenuErrorHandler, the loaded menu to
        // MenuLoadedHandler.
        disposables.add(
            (viewModel.savedStateHandle.p as ProductApi).getMenu( "0" )
                .s( a_2.a() )
                .u()
                .subscribeBy(
                    onError = RestaurantMenuErrorHandler( this ),
                    onSuccess = MenuLoadedHandler( this )
                )
        )
    }

    /**
     * One tab per category in list order; an empty list leaves no tabs.
     */
    private fun addCategoryTabs( list: List<Category> ) {
        with ( binding ) {
            tabLayout.removeAllTabs() // in case tabs were previously added
            list.forEach { category ->

                tabLayout.run {
                    addTab( newTab().apply { text = category.name } )
                }
            }
        }
    }
}
