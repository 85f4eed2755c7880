/*
 * Shows a name and an email and keeps a single spoken description of both for accessibility. The
 * layout is inflated and bound first; presentSummary then subscribes to two string streams, and
 * every value sets its text view and rebuilds the content description from the current texts
 * through updateContentDescription.
 */
package alvotor.mobile.android.screens.options.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import alvotor.mobile.android.databinding.ProfileViewBinding as FoodOptionBinding
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import alvotor.mobile.android.R

class ProfileView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, R.style.Widget_AlvoTor_TableRow) {

  private val labels = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
    it.inflate(R.layout.profile_view, this)
    FoodOptionBinding(
        this,
        ViewBindings.findChildViewById<TextView>(this, R.id.email_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.email_view)),
        ViewBindings.findChildViewById<TextView>(this, R.id.name_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.name_view)))
  }

  private val loggedInAs: String

  init {
    loggedInAs = context.getString(R.string.options_logged_in_as)

    // isScreenReaderFocusable exists from API 28; earlier versions fall back to plain
    // focusability.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      isScreenReaderFocusable = true
    } else {
      isFocusable = true
    }
  }

  /** Shows the signed-in [summary] (the name) and [items] (the email) as they come. */
  fun presentSummary(summary: Observable<String>, items: Observable<String>) {
    // Text is set before the description is rebuilt, so the description always includes the value
    // just received.
    summary.subscribe { labels.nameView.text = it; updateContentDescription(this) }
    items.subscribe { labels.emailView.text = it; updateContentDescription(this) }
  }

  companion object {

    @JvmStatic
    fun updateContentDescription(view: ProfileView) {
      val loggedInAs = view.loggedInAs
      val email = view.labels.emailView.text
      val name = view.labels.nameView.text
      // For example, loggedInAs L, email x and name y give "L, x, y"; a text not yet set leaves an
      // empty part between the commas.
      view.contentDescription = "$loggedInAs, $email, $name"
    }
  }
}
