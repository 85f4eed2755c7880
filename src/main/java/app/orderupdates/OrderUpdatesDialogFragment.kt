/*
 * Lets the user choose how to receive order updates, starting from the email and selection held in
 * the shared checkout view model. processOneSignal controls the continue button; it runs after
 * each resume, on option or input changes, and on push permission changes. Under the push option
 * it checks that notifications can actually arrive, and otherwise shows the push-related view.
 * Subscriptions are cleared when the view is destroyed.
 */
package app.orderupdates

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import app.bindings.OrderUpdatesDialogFragmentBinding
import app.delivery.NotificationChannel2 as OrderUpdateOption
import app.ui.listeners.ClickDispatcher
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.disposables.CompositeDisposable
import androidx.viewbinding.ViewBindings
import com.onesignal.OSPermissionStateChanges
import javax.inject.Inject
import io.reactivex.rxkotlin.subscribeBy
import alvotor.mobile.android.R
import alvotor.mobile.android.notifications.PushNotifications
import alvotor.mobile.android.screens.checkout.CheckoutViewModel
import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm

class OrderUpdatesDialogFragment : BaseDialogFragment() {
  /**
   * Set in onCreateView; the view accessors below read through it.
   */
  private lateinit var binding: OrderUpdatesDialogFragmentBinding
  /**
   * Scoped to the restaurants navigation graph, so it is shared with that graph's other screens.
   */
  val viewModel: CheckoutViewModel by hiltNavGraphViewModels(R.id.restaurants_nav_graph)
  private val compositeDisposable = CompositeDisposable()
  var onDismissCallback: Function0<Unit>? = null
  @Inject lateinit var pushManager: PushNotifications

  private val continueButton: Button
    get() = binding.continueButton

  val orderUpdatesForm: OrderUpdatesForm
    get() = binding.orderUpdatesForm

  private val pushAssociatedView: View
    get() = orderUpdatesForm.pushAssociatedView

  private val smsPhoneInput: EditText
    get() = orderUpdatesForm.smsPhoneInput

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // DEFAULT_FLAG is 0, which lets the platform choose a theme for the no-title style.
    setStyle(STYLE_NO_TITLE, DEFAULT_FLAG)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = layoutInflater.inflate(R.layout.order_updates_dialog_fragment, container, false)
    // Holds the ID of the view being looked up, so the exception names the first one that is
    // missing.
    var missingId = R.id.continueButton
    val button = ViewBindings.findChildViewById(view, R.id.continueButton) as Button?
    if (button != null) {
      missingId = R.id.orderUpdatesForm
      val form = ViewBindings.findChildViewById(view, R.id.orderUpdatesForm) as OrderUpdatesForm?
      if (form != null) {
        // Throws if the layout's root is not a LinearLayout.
        val layout = view as LinearLayout
        binding = OrderUpdatesDialogFragmentBinding(layout, button, form)
        return layout
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onResume() {
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The dialog resizes instead of being covered when the keyboard opens.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // Runs once resume has completed, so the lifecycle has reached RESUMED.
    view?.post { processOneSignal(null) }
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    orderUpdatesForm.setEmail(viewModel.emailProperty.get().value?.value ?: "")
    orderUpdatesForm.selectedOption = viewModel.selection
    val form = orderUpdatesForm
    val optionChanges = form.checkedChanges()
    // switchMap follows only the current option's input stream and drops the previous one, so only
    // that option's edits rerun processOneSignal.
    val mapper = { option: Any -> form.inputChanges(option) }
    // Switch to the form's latest inner stream
    val switched = optionChanges.switchMap { mapper(it) }
    // An error disables continue and ends this subscription.
    val formDisposable = switched.subscribe(
      { processOneSignal(null) },
      { continueButton.isEnabled = false }
    )
    compositeDisposable.add(formDisposable)
    continueButton.setOnClickListener(ClickDispatcher(this, 6))

    // Permission events pass their new state to processOneSignal; errors are ignored.
    val pushDisposable = pushManager.permissionChanges
      .subscribeBy(
        onError = {},
        onNext = ::processOneSignal
      )
    compositeDisposable.add(pushDisposable)
  }

  override fun onDestroyView() {
    compositeDisposable.clear()
    super.onDestroyView()
  }

  /**
   * Hides the keyboard using the phone input's window token when a context exists, then dismisses
   * and calls onDismissCallback.
   */
  fun hideKeyboardAndDismiss() {
    val ctx = context
    val v = smsPhoneInput
    if (ctx != null) {
      val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
    dismiss()
    onDismissCallback?.invoke()
  }

  private fun processOneSignal(changes: OSPermissionStateChanges?) {
    // Ignored until resumed; the post in onResume makes the first evaluation.
    if (lifecycle.currentState < Lifecycle.State.RESUMED) return
    // Other options leave the button untouched.
    if (orderUpdatesForm.selectedOption !is OrderUpdateOption.Push) return
    continueButton.isEnabled = false
    // The event's new state wins; with null, as passed from form changes and onResume, the stored
    // subscription flag is used.
    var enabled = changes?.to?.areNotificationsEnabled() ?: pushManager.isSubscribed
    // Before Android O there are no channels, so the flag alone decides.
    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null) {
      val notificationManager = context?.getSystemService(NotificationManager::class.java)
      if (notificationManager != null) {
        // A channel muted in the system settings counts as disabled
        val notificationChannel =
          notificationManager.getNotificationChannel("OS_8b28b0ee-3c29-41d5-a931-99f233768602")
        // Only an existing channel at importance NONE turns enabled false; a missing channel keeps
        // it true.
        enabled = !(notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE)
      }
    }
    // With notifications off, the push view shows and continue stays disabled.
    pushAssociatedView.visibility = if (enabled) View.GONE else View.VISIBLE
    continueButton.isEnabled = enabled
  }

  companion object {
    private const val DEFAULT_FLAG = 0x0
  }
}
