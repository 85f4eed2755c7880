/*
 * Turns the inflated developer screen root into its binding; as a (View) -> binding function
 * object it can be handed straight to the viewBinding delegate in DeveloperFragment.
 */
package alvotor.mobile.android.screens.options.developer

import android.view.View
import android.widget.LinearLayout
import app.binding.OptionsRowBinding as DeveloperFragmentBinding
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.options.views.OptionsRowView

object DeveloperBinder :
    (View) -> DeveloperFragmentBinding {

  override fun invoke(view: View): DeveloperFragmentBinding {
    // Each required child is found by ID; a missing one throws NullPointerException carrying its
    // resource name, so a layout mismatch fails at bind time.
    val appBarLayout = ToolbarBinding.bind(
        ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar_layout)))
    return DeveloperFragmentBinding(
        view as LinearLayout,
        appBarLayout,
        ViewBindings.findChildViewById<OptionsRowView>(view, R.id.endpoint_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.endpoint_button)))
  }
}
