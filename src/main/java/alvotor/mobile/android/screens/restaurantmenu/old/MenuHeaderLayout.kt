/*
 * Shows a restaurant header: name, description, cuisine, logo and hero image from a JSON object.
 * Under it sits a horizontal strip of menu tabs. setMenus builds one TextView per menu and stores
 * that menu's JSON in the view's tag. A tap goes to onClick, which hands the tag to the listener,
 * moves the highlight bar under the tab and scrolls to it. setMenus selects the first tab itself
 * by calling onClick. The binding is created once, the first time it is read.
 */
package alvotor.mobile.android.screens.restaurantmenu.old

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.binding.MenuHeaderLayoutBinding

import timber.log.Timber as Logger

import java.util.Locale

import util.AndroidUtils

import org.json.JSONObject

import restaurant.menu.ui.MenuHeaderBindingFactory

import alvotor.mobile.android.R

class MenuHeaderLayout(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs),
        View.OnClickListener {
    var menuSelectedListener: OnMenuSelectedListener? = null
    /**
     * The binding is only built on the first read of binding, so it does not exist until setMenus
     * or bindRestaurant runs.
     */
    val bindingHolder = lazy(MenuHeaderBindingFactory(this))
    private val binding: MenuHeaderLayoutBinding get() = bindingHolder.value

    /**
     * There are three cases. With two or more menus it builds tabs; with exactly one it hides the
     * strip; with none it reports null.
     */
    fun setMenus(menus: ArrayList<JSONObject>, onMenuSelectedListener: OnMenuSelectedListener) {
        menuSelectedListener = onMenuSelectedListener
        // Width of the highlight bar; stays MATCH_PARENT until the first tab is added
        var width = ViewGroup.LayoutParams.MATCH_PARENT
        var view: TextView? = null
        if (menus.size > 1) {
            binding.menuScrollView.visibility = View.VISIBLE
            // Old tabs are cleared first, so calling this again replaces the strip instead of
            // adding to it.
            binding.menuContainer.removeAllViews()
            // This uses the view's current width. Before layout this is 0, and then any label
            // wider than 0 takes the label-plus-32dp width.
            val halfWidth = this.width * .5f
            for (i in menus.indices) {
                try {
                    val menu = menus[i]
                    val menuTextView = TextView(getContext())
                    menuTextView.typeface = Typeface.createFromAsset(resources.assets, "fonts/OpenSans-Regular.ttf")
                    menuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    menuTextView.setBackgroundColor(Color.TRANSPARENT)
                    menuTextView.setTextColor(Color.WHITE)
                    menuTextView.gravity = Gravity.CENTER
                    menuTextView.text = menu.getString("name").uppercase(Locale.getDefault())
                    val rect = Rect()
                    val paint = menuTextView.paint
                    paint.getTextBounds(menuTextView.text.toString(), 0, menuTextView.text.length, rect)
                    // Two menus share half the width each; with more, each tab is sized to its label
                    var itemWidth = halfWidth
                    // With three or more menus, an 80dp label gets a 132dp tab and a 150dp label
                    // gets 182dp. With two menus on a 1000px view, each tab is 500px unless its
                    // label is wider.
                    if (menus.size > 2) {
                        if (rect.width() < AndroidUtils.dpToPx(100f)) itemWidth = AndroidUtils.dpToPx(132f) else itemWidth = rect.width() + AndroidUtils.dpToPx(32f)
                    } else if (rect.width() > halfWidth) {
                        itemWidth = rect.width() + AndroidUtils.dpToPx(32f)
                    }
                    // Tab height copies the container's current height.
                    menuTextView.layoutParams = LayoutParams(itemWidth.toInt(), binding.menuContainer.height)
                    binding.menuContainer.addView(menuTextView)
                    Logger.d("Adding view for %s with %f x %d", menuTextView.text, itemWidth, binding.menuContainer.height)
                    // Dividers go only between tabs, never after the last one. Each is 1dp wide,
                    // 8dp shorter than the container, and centred vertically.
                    if (i < menus.size - 1) {
                        val divider = TextView(getContext())
                        divider.setBackgroundColor(resources.getColor(R.color.divider_color))
                        val params = LayoutParams(AndroidUtils.dpToPxInt(1), binding.menuContainer.height - AndroidUtils.dpToPxInt(8))
                        params.gravity = Gravity.CENTER_VERTICAL
                        divider.layoutParams = params
                        binding.menuContainer.addView(divider)
                    }
                    // The tag carries the menu's JSON so onClick can hand it back to the listener.
                    menuTextView.tag = menu
                    menuTextView.setOnClickListener(this)
                    // Only the first tab that is added gets here, so the highlight starts with
                    // that tab's width.
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        width = itemWidth.toInt()
                        view = menuTextView
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
            binding.menuScrollView.requestLayout()
            // This selects the first tab. If no tab was made, view is null and onClick does
            // nothing.
            onClick(view)
            // This runs after onClick and sets the highlight's width to the first tab's computed
            // width.
            var layoutParams = binding.sectionHighlightLayout.layoutParams
            layoutParams.width = width
            binding.sectionHighlightLayout.layoutParams = layoutParams
        } else if (menus.size == 1) {
            // With a single menu there is no strip and no tab, so onClick never runs for it.
            binding.menuScrollView.visibility = View.GONE
            // Both the single-menu and the empty branch hand the listener the menu directly.
            val menu = menus[0]
            menuSelectedListener?.onMenuSelected(menu)
        } else {
            binding.menuScrollView.visibility = View.GONE
            menuSelectedListener?.onMenuSelected(null)
        }
    }

    /**
     * Optional fields are only set when they are present and not null. A missing "restId" throws,
     * so the hero image and the selected states are skipped, while fields already set are kept.
     */
    fun bindRestaurant(rest: JSONObject) {
        try {
            if (rest.has("rest_name") && !rest.isNull("rest_name")) {
                binding.restName.text = rest.getString("rest_name")
            }
            if (rest.has("description") && !rest.isNull("description")) {
                binding.description.setText(rest.getString("description"))
            }
            if (rest.has("cuisine") && !rest.isNull("cuisine")) {
                // Each space-separated word is capitalised, so "thai fusion" becomes "Thai
                // Fusion".
                binding.cuisine.text = rest.getString("cuisine").split(' ').joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } }
            }
            if (rest.has("logoURL") && !rest.isNull("logoURL")) {
                AndroidUtils
                        .imageManager(context)
                        .load("https://www.food-order.example/restlogos/" + rest.getString("logoURL"))
                        .into(binding.logo)
            }
            // The default hero file name is built from restId, for example "42" gives
            // "rest42right_hero.jpg". A non-null right_hero replaces it.
            var image = "rest" + rest.getString("restId") + "right_hero.jpg"
            if (rest.has("right_hero") && !rest.isNull("right_hero")) {
                image = rest.getString("right_hero")
            }
            AndroidUtils
                    .imageManager(context)
                    .load("https://www.food-order.example/restlogos/$image")
                    .into(binding.heroImage)
            binding.heroImage.colorFilter = null
            binding.restName.setSelected(true)
            binding.cuisine.setSelected(true)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * A tapped tab notifies the listener with its menu. The highlight is then resized to the tab's
     * width and shifted by its left edge, and the strip scrolls that edge to the start.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        if (menuSelectedListener != null) {
            // The cast expects the JSONObject tag that setMenus sets; any other tag throws
            // ClassCastException.
            menuSelectedListener!!.onMenuSelected(view.tag as JSONObject)
        }
        // These new params replace the highlight's params entirely, including the width setMenus
        // gave it.
        val params = RelativeLayout.LayoutParams(view.width, binding.sectionHighlightLayout.height)
        params.setMargins(view.left, 0, 0, 0)
        binding.sectionHighlightLayout.layoutParams = params
        binding.menuScrollView.scrollTo(view.left, 0)
    }

    interface OnMenuSelectedListener {
        /**
         * selectedMenu is null only when setMenus received an empty list.
         */
        fun onMenuSelected(selectedMenu: JSONObject?)
    }
}
