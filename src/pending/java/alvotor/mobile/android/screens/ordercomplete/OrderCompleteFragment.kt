package alvotor.mobile.android.screens.ordercomplete

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.w_2
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import bindings.viewBinding
import handlers.ErrorHandlers
import handlers.IndexedCallback
import java.util.concurrent.TimeUnit
import listeners.FragmentClickListener
import ordercomplete.BaseOrderCompleteFragment
import ordercomplete.OrderCompleteFragmentArgs
import ordercomplete.OrderCompleteSubscriber
import org.json.JSONObject
import rxfunctions.StreamFunctions
import app.base2.UserSession
import streams.FragmentFunctions
import streams.LifecycleFunctions
import alvotor.mobile.android.R
import alvotor.mobile.android.utils.rxlifecycle.RxLifecycleObserver

class OrderCompleteFragment : BaseOrderCompleteFragment(R.layout.order_complete_fragment) {

  lateinit var session: UserSession
  lateinit var viewModelFactory: w_2

  private val args by NavArgsLazy(OrderCompleteFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  val binding by viewBinding(OrderCompleteBinder)

  private val disposables = qa.a_2()

  /**
   * Null until the order JSON has been parsed and holds a "cartid" key.
   */
  private var cartId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Pressing back pops every screen above the graph's start destination, so the user lands on
    // the start screen instead of the previous one.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      val controller = findNavController()
      controller.popBackStack(controller.graph.startDestination, false)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.d()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity: Context = requireActivity()
    val applicationContext = activity.applicationContext
    // Uses the activity itself when no application context is returned.
    val manager = q7.d_2(q7.g_2(applicationContext ?: activity))

    var subject: lb.e_2<Lifecycle.Event> = lb.c_2()
    if (subject !is lb.d_2) {
      subject = lb.d_2(subject)
    }
    lifecycle.addObserver(RxLifecycleObserver(subject))
    disposables.c(za.n_2(subject, StreamFunctions.EVENT_FILTER)
        .j(100L, TimeUnit.MILLISECONDS)
        .m(FragmentFunctions(this@OrderCompleteFragment, manager,
            5), false, Int.MAX_VALUE)
        .k(2000L, TimeUnit.MILLISECONDS)
        .m(LifecycleFunctions(viewLifecycleOwner.lifecycle,
            12), false, Int.MAX_VALUE)
        .w(OrderCompleteSubscriber(manager,
            this@OrderCompleteFragment),
            ErrorHandlers.LOG_ERROR_FIVE, ta.a_2.c, ta.a_2.d)
    )

    // Any parse failure is caught and logged, such as malformed JSON or a missing key. Fields set
    // before the failing key keep their values, so cartId can be set while the labels keep their
    // layout defaults.
    try {
      val jsonObject = JSONObject(args.orderJson)
      cartId = jsonObject.getString("cartid")
      val received = jsonObject.getString("received")
      val upperCase = received.toUpperCase()
      binding.orderReceivedTimeLabel.text = upperCase
      val quote = jsonObject.getString("quote")
      val upperCase2 = quote.toUpperCase()
      val lowerCase = upperCase2.toLowerCase()
      // Keeps the quoted time up to its AM/PM marker.
      val index = lowerCase.indexOf("m ")
      if (index == -1) {
        binding.etaTimeLabel.text = upperCase2
      } else {
        // Example: "7:45 pm (approx)" becomes "7:45 PM (APPROX)". "m " is found at index 6, so
        // substring(0, 7) gives "7:45 PM". If "m " is not found, the whole uppercased quote is
        // shown.
        binding.etaTimeLabel.text = upperCase2.substring(0, index + 1)
      }
    } catch (e: Exception) {
      eg.a_2.a.d(e)
    }

    binding.trackOrderButton.setOnClickListener(FragmentClickListener(this, 9))

    disposables.c(
        na.j.o(n9.a_2(binding.phoneNumberLabel), n9.a_2(binding.questionsLabel))
            .m(ta.a_2.a, false, 2)
            .w(IndexedCallback(this, 7), ErrorHandlers.LOG_ERROR_SIX, ta.a_2.c, ta.a_2.d)
    )
  }
}
