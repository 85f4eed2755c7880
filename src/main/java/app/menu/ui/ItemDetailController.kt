/*
 * Fills a shared detail layout from JSON, switching it between an item view and a category view.
 * showItemDetails and showCategoryDetails each first toggle contentLayout and categoryLayout so
 * that only one section is visible, then read fields from the JSONObject. Any exception is logged
 * and leaves the layout as far as it got. The category description is stored as the description
 * layout's tag, and onClick forwards that text to tagClickListener.
 */
package app.menu.ui

import android.view.Gravity
import android.view.View
import app.binding.ItemDetailBinding
import timber.log.Timber as Logger
import java.text.NumberFormat
import org.json.JSONObject

/**
 * Handles the displaying of item and category information.
 */
class ItemDetailController(private val binding: ItemDetailBinding) : View.OnClickListener {

    /**
     * Optional; when it is null, clicks on the description layout are ignored.
     */
    var tagClickListener: OnTagClickListener? = null

    // Item detail section

    /**
     * Populates and displays the item details.
     */
    fun showItemDetails(jsonObject: JSONObject) {
        // The layout swap and the resets run before any key is read, so a failing key still leaves
        // the item section visible with cleared text and hidden icons.
        try {
            // Showing item details and hiding category details.
            binding.contentLayout.setVisibility(View.VISIBLE)

            binding.categoryLayout.setVisibility(View.GONE)

            // Resetting values.
            binding.itemNameText.setText("")

            binding.priceText.setText("")

            binding.descriptionText.setText("")

            binding.vegetarianIcon.setVisibility(View.GONE)

            binding.glutenFreeIcon.setVisibility(View.GONE)

            binding.veganIcon.setVisibility(View.GONE)

            binding.spicyIcon.setVisibility(View.GONE)

            binding.imageView.setVisibility(View.GONE)

            // Item name
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                binding.itemNameText.setText(jsonObject.getString("name"))
            }

            // Price
            val currencyFormatter = NumberFormat.getCurrencyInstance()
            // price is read without a has check: if it is missing or not numeric, getDouble throws
            // and the catch logs it, so description, flags and image keep their reset state.
            binding.priceText.setText(currencyFormatter.format(jsonObject.getDouble("price")))

            // Description
            if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                binding.descriptionText.setText(jsonObject.getString("description"))
            }

            // Vegetarian
            if (jsonObject.has("vegetarian") && !jsonObject.isNull("vegetarian")) {
                // The flag must equal the integer 1; a value of 0 leaves the icon hidden, and a
                // value getInt cannot convert throws and ends the method.
                if (jsonObject.getInt("vegetarian") == 1) {
                    binding.vegetarianIcon.setVisibility(View.VISIBLE)
                }
            }

            // GlutenFree
            if (jsonObject.has("glutenFree") && !jsonObject.isNull("glutenFree")) {
                if (jsonObject.getInt("glutenFree") == 1) {
                    binding.glutenFreeIcon.setVisibility(View.VISIBLE)
                }
            }

            // Vegan
            if (jsonObject.has("vegan") && !jsonObject.isNull("vegan")) {
                if (jsonObject.getInt("vegan") == 1) {
                    binding.veganIcon.setVisibility(View.VISIBLE)
                }
            }

            // Spicy
            if (jsonObject.has("spicy") && !jsonObject.isNull("spicy")) {
                if (jsonObject.getInt("spicy") == 1) {
                    binding.spicyIcon.setVisibility(View.VISIBLE)
                }
            }

            // Image
            if (jsonObject.has("imageURL") && !jsonObject.isNull("imageURL")) {
                // Only the visibility changes here; the URL itself is neither read nor loaded by
                // this method.
                binding.imageView.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    // Category detail section

    /**
     * Populates and displays category details.
     */
    fun showCategoryDetails(jsonObject: JSONObject) {
        try {
            // Showing category details and hiding item details.
            binding.contentLayout.setVisibility(View.GONE)

            binding.categoryLayout.setVisibility(View.VISIBLE)

            // The whole category object is kept on the toggle button as its tag.
            binding.toggleButton.setTag(jsonObject)

            // enabled is required; a missing key throws after the sections have already been
            // swapped, so the name and description are never set.
            val enabled = jsonObject.getBoolean("enabled")

            // Determining if the category has any item.
            val content = jsonObject.getJSONArray("content")

            if (content.length() == 0) {
                // Hiding toggle button since the category is empty.
                binding.toggleButton.setVisibility(View.GONE)

                // Centering the name of the category inside the category layout since toggle button is hidden.
                binding.categoryNameText.setGravity(Gravity.CENTER)
            } else {
                // Both branches show the toggle and use vertical centering; they differ only in
                // the sign: "-" when enabled and "+" when not.
                if (enabled) {
                    binding.toggleButton.setVisibility(View.VISIBLE)

                    binding.toggleButton.setText("-")

                    // Aligning to center with plus/minus sign.
                    binding.categoryNameText.setGravity(Gravity.CENTER_VERTICAL)
                } else {
                    binding.toggleButton.setVisibility(View.VISIBLE)

                    binding.toggleButton.setText("+")

                    // Aligning to center with plus/minus sign.
                    binding.categoryNameText.setGravity(Gravity.CENTER_VERTICAL)
                }
            }

            binding.categoryNameText.setText(jsonObject.getString("name"))

            // Retrieving the category description.
            binding.categoryDescriptionLayout.setVisibility(View.GONE)

            if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                val description = jsonObject.getString("description")

                // A description made only of whitespace counts as absent, so the layout stays
                // hidden.
                if (!description.isBlank())
                // Binding the description to the onclick.
                {
                    binding.categoryDescriptionLayout.setTag(description)

                    binding.categoryDescriptionLayout.setVisibility(View.VISIBLE)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onClick(view: View) {
        // Identity comparison: only the category description layout triggers the listener, and the
        // tag set on it in showCategoryDetails supplies the text.
        if (view === binding.categoryDescriptionLayout) {
            tagClickListener?.onTagClick(view.tag.toString())
        }
    }

    interface OnTagClickListener {
        fun onTagClick(tagName: String)
    }
}
