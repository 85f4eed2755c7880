/*
 * Shows the order-confirmation screen from a JSON order argument, filling the received and quoted
 * times and keeping the cart id. Each view resume feeds a serialized lifecycle subject that drives
 * the review flow built on PlayReview.manager; back returns to the start destination, and
 * subscriptions are cleared with the view.
 */
package alvotor.mobile.android.screens.ordercomplete

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider.Factory
import android.content.SharedPreferences
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import alvotor.mobile.android.utils.viewBinding
import app.callbacks.ActionDispatcher as IndexedCallback
import app.review.PlayReview
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import app.ui.listeners.ClickDispatcher as FragmentClickListener
import ordercomplete.BaseOrderCompleteFragment
import ordercomplete.OrderCompleteFragmentArgs
import app.ordercomplete.OrderCompleteSubscriber
import org.json.JSONObject
import app.base2.UserSession
import app.ordercomplete.ReviewDecision as FragmentFunctions
import alvotor.mobile.android.R
import alvotor.mobile.android.utils.rxlifecycle.RxLifecycleObserver

class OrderCompleteFragment : BaseOrderCompleteFragment(R.layout.order_complete_fragment) {

  lateinit var session: UserSession
  lateinit var viewModelFactory: Factory
  /** The app's preferences: the order count and the review requests made. */
  lateinit var appPrefs: SharedPreferences

  private val args by NavArgsLazy(OrderCompleteFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  val binding by viewBinding(OrderCompleteBinder)

  private val disposables = CompositeDisposable()

  var cartId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tied to this fragment's lifecycle, the callback handles back only while the fragment is at
    // least started; popping with inclusive false keeps the start destination itself on the stack.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      val controller = findNavController()
      controller.popBackStack(controller.graph.startDestinationId, false)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear rather than dispose keeps the CompositeDisposable usable for the next view's
    // subscriptions.
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity: Context = requireActivity()
    val applicationContext = activity.applicationContext
    val manager = PlayReview.manager(applicationContext ?: activity)

    var subject: Subject<Lifecycle.Event> = PublishSubject.create()
    // Serialized so concurrent onNext calls reach subscribers one at a time.
    subject = subject.toSerialized()
    viewLifecycleOwner.lifecycle.addObserver(RxLifecycleObserver(subject))
    // On resume, after a short pause, the review decision; its flow shows two seconds later while
    // the screen is still up.
    val viewLifecycle = viewLifecycleOwner.lifecycle
    disposables.add(subject.filter { it == Lifecycle.Event.ON_RESUME }
        .delay(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .flatMap(FragmentFunctions(this@OrderCompleteFragment, manager,
            5))
        .delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter { viewLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
        .subscribe(OrderCompleteSubscriber(manager,
            this@OrderCompleteFragment),
            { Timber.e(it) })
    )

    try {
      // getString throws JSONException on a missing key, caught below; fields set before the
      // failure stay set, so a missing quote still leaves cartId and the received time filled.
      val jsonObject = JSONObject(args.orderJson)
      cartId = jsonObject.getString("cartid")
      val received = jsonObject.getString("received")
      val upperCase = received.uppercase()
      binding.orderReceivedTimeLabel.text = upperCase
      val quote = jsonObject.getString("quote")
      val upperCase2 = quote.uppercase()
      val lowerCase = upperCase2.lowercase()
      // Keeps the quoted time up to its AM/PM marker.
      val index = lowerCase.indexOf("m ")
      // For example, "12:30 PM TODAY" gives index 7 and shows "12:30 PM"; with no "m " the whole
      // upper-cased quote is shown.
      if (index == -1) {
        binding.etaTimeLabel.text = upperCase2
      } else {
        binding.etaTimeLabel.text = upperCase2.substring(0, index + 1)
      }
    } catch (e: Exception) {
      Timber.e(e)
    }

    binding.trackOrderButton.setOnClickListener(FragmentClickListener(this, 9))

    // Both labels' clicks merge into one stream with a single subscriber, held in disposables so
    // it ends with the view.
    disposables.add(
        Observable.merge(binding.phoneNumberLabel.clicks(), binding.questionsLabel.clicks())
            .subscribe(IndexedCallback(this, 7), { Timber.e(it) })
    )
  }
}
