/*
 * Builds a MenuHeaderLayoutBinding from an already inflated MenuHeaderLayout by looking up nine
 * child views by id and casting each to the widget type the binding expects. The lookups run in a
 * fixed order, each one nested inside the success of the one before, so the first missing view
 * ends the chain. On success, the root layout and all nine views go to the binding constructor.
 * Otherwise, the id variable still holds the id of the view that was not found, and its resource
 * name goes into the thrown exception. Each call to invoke repeats every lookup, so views are
 * found again rather than cached.
 */
package restaurant.menu.ui

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings

import app.binding.MenuHeaderLayoutBinding

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantmenu.old.MenuHeaderLayout

/**
 * Usable wherever a function returning MenuHeaderLayoutBinding is expected, because it implements
 * that function type directly.
 */
class MenuHeaderBindingFactory(private val menuHeaderLayout: MenuHeaderLayout) :
    () -> MenuHeaderLayoutBinding {
    /**
     * A child that exists but has another type fails its nullable cast with ClassCastException,
     * not the NullPointerException below.
     */
    override fun invoke(): MenuHeaderLayoutBinding {
        val view: View = menuHeaderLayout
        // The id of the view being looked up, reported if it is missing
        var id = R.id.bgImageView
        val bgImageView = ViewBindings.findChildViewById<View>(view, R.id.bgImageView) as ImageView?
        if (bgImageView != null) {
            id = R.id.cuisineTypesLabel
            val cuisineTypesLabel = ViewBindings.findChildViewById<View>(view, R.id.cuisineTypesLabel) as TextView?
            if (cuisineTypesLabel != null) {
                id = R.id.descriptionLabel
                val descriptionLabel = ViewBindings.findChildViewById<View>(view, R.id.descriptionLabel) as AppCompatTextView?
                if (descriptionLabel != null) {
                    id = R.id.descriptionLayout
                    val descriptionLayout = ViewBindings.findChildViewById<View>(view, R.id.descriptionLayout) as RelativeLayout?
                    if (descriptionLayout != null) {
                        id = R.id.logoImageView
                        val logoImageView = ViewBindings.findChildViewById<View>(view, R.id.logoImageView) as ImageView?
                        if (logoImageView != null) {
                            id = R.id.restaurantNameLabel
                            val restaurantNameLabel = ViewBindings.findChildViewById<View>(view, R.id.restaurantNameLabel) as TextView?
                            if (restaurantNameLabel != null) {
                                id = R.id.sectionContentView
                                val sectionContentView = ViewBindings.findChildViewById<View>(view, R.id.sectionContentView) as LinearLayout?
                                if (sectionContentView != null) {
                                    id = R.id.sectionHighlightLayout
                                    val sectionHighlightLayout =
                                        ViewBindings.findChildViewById<View>(view, R.id.sectionHighlightLayout) as RelativeLayout?
                                    if (sectionHighlightLayout != null) {
                                        id = R.id.sectionScrollView
                                        val sectionScrollView =
                                            ViewBindings.findChildViewById<View>(view, R.id.sectionScrollView) as HorizontalScrollView?
                                        if (sectionScrollView != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the header layout itself serves as the
                                            // binding's root.
                                            return MenuHeaderLayoutBinding(menuHeaderLayout,
                                                bgImageView,
                                                cuisineTypesLabel,
                                                descriptionLabel,
                                                descriptionLayout,
                                                logoImageView,
                                                restaurantNameLabel,
                                                sectionContentView,
                                                sectionHighlightLayout,
                                                sectionScrollView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if descriptionLabel is missing, id was last set to R.id.descriptionLabel, so
        // that name is reported even though bgImageView and cuisineTypesLabel were found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
