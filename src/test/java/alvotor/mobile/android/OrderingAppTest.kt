package alvotor.mobile.android

import alvotor.mobile.android.application.MainActivity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowLooper

/**
 * Tests that go on from a restaurant's menu: add items through the option dialog, open the cart
 * and go on from it, as a user does.
 */
abstract class OrderingAppTest : BackendAppTest() {

    private fun laidOut(list: ListView) = list.also {
        it.measure(0, 0)
        it.layout(0, 0, 1080, 4000)
    }

    /** Taps the row of the restaurant list showing [name]. */
    protected fun tapRestaurant(activity: MainActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.restaurantList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.restaurantName).text.toString() == name }.performClick()
        waitUntil { (activity.findViewById<ListView>(R.id.listView)?.adapter?.count ?: 0) > 1 }
    }

    /** Taps the menu row (a section or an item) whose text starts with [text]. */
    protected fun tapMenuRow(activity: MainActivity, text: String) {
        val list = laidOut(activity.findViewById(R.id.listView))
        val position = (list.headerViewsCount until list.adapter.count).first { position ->
            val row = list.adapter.getView(position, null, list)
            val name = if (row.findViewById<View>(R.id.categoryLayout).visibility == View.VISIBLE) {
                row.findViewById<TextView>(R.id.categoryNameText).text
            } else {
                row.findViewById<TextView>(R.id.itemNameText).text
            }
            name.toString().startsWith(text)
        }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    /**
     * From the open menu, the item [name] through its option dialog: the [options] ticked, who it
     * is for and comments typed, then "Add to cart"; waits for the backend's answer.
     */
    protected fun addItem(activity: MainActivity, name: String, options: List<String> = emptyList(), whoFor: String = "", comments: String = "", quantity: Int = 1) {
        val added = backend.requests.count { it.mode == "ajaxAdd" }
        tapMenuRow(activity, name)
        var options0: RecyclerView? = null
        waitUntil {
            options0 = optionDialog(activity)?.dialog?.findViewById(R.id.optionsRecyclerView)
            (options0?.adapter?.itemCount ?: 0) > 1
        }
        val recycler = options0!!
        val root = recycler.rootView
        fun rows(): List<View> {
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 4000)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
        }
        options.forEach { option ->
            rows().filterIsInstance<CheckedTextView>().first { it.text.toString().startsWith(option) }.performClick()
            ShadowLooper.idleMainLooper()
        }
        rows()
        repeat(quantity - 1) { root.findViewById<View>(R.id.optionsPlusButton).performClick() }
        root.findViewById<EditText>(R.id.footerWhoForField)?.setText(whoFor)
        root.findViewById<EditText>(R.id.footerCommentsField)?.setText(comments)
        // The who-for and comments fields reach the item after a 200 ms debounce.
        Thread.sleep(400)
        ShadowLooper.idleMainLooper()
        root.findViewById<View>(R.id.addToCartButton).performClick()
        waitUntil { backend.requests.count { it.mode == "ajaxAdd" } > added && optionDialog(activity) == null }
    }

    /** The dialog fragment that shows (the option dialog, the order-update dialog). */
    protected fun optionDialog(activity: MainActivity): DialogFragment? =
        fragments(activity).filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    /** "View order" opens the cart; waits until it shows the cart's lines. */
    protected fun openCart(activity: MainActivity): ListView {
        val loads = backend.requests.count { it.mode == "loadCart" }
        activity.findViewById<View>(R.id.viewCart).performClick()
        waitUntil {
            appDestination(activity) == R.id.dashboard &&
                backend.requests.count { it.mode == "loadCart" } > loads &&
                activity.findViewById<View>(R.id.checkoutButton) != null &&
                cartRows(activity).isNotEmpty()
        }
        return activity.findViewById(R.id.listView)
    }

    /** Signs Ada in, opens Pizza Corner and adds a Pepperoni and a large Margherita with olives for Bob, then opens the cart. */
    protected fun cartWithTwoPizzas(): MainActivity {
        backend.clearCart("ada@mail.example")
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        tapRestaurant(activity, "Pizza Corner")
        tapMenuRow(activity, "Pizzas")
        addItem(activity, "Pepperoni")
        addItem(activity, "Margherita", listOf("Large", "Olives"), "Bob", "Well done")
        openCart(activity)
        return activity
    }

    /** The cart's lines between its header and footer: each line's text and price. */
    protected fun cartRows(activity: MainActivity): List<String> {
        val list = activity.findViewById<ListView>(R.id.listView) ?: return emptyList()
        if (activity.findViewById<View>(R.id.checkoutButton) == null) return emptyList()
        laidOut(list)
        return (list.headerViewsCount until list.adapter.count - list.footerViewsCount).map { list.adapter.getView(it, null, list) }
            .map { row ->
                val price = row.findViewById<TextView>(R.id.priceLabel)?.text?.toString().orEmpty()
                (row.findViewById<TextView>(R.id.textView).text.toString() + " " + price).trim()
            }
    }

    /** The footer's figure shown in [id]. */
    protected fun footer(activity: MainActivity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The dialog shown last: its text field filled with [text] when given, then its [button] tapped. */
    protected fun answerDialog(button: Int, text: String? = null) {
        val dialog = latestAlert()
        if (text != null) {
            fun find(view: View): EditText? = view as? EditText
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            find(dialog.window!!.decorView)!!.setText(text)
        }
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun latestAlert(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()

    /** The message of the dialog shown last. */
    protected fun latestDialogText(): String {
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull() ?: return ""
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
    }

    /** Waits until the cart's load after [since] requests has been shown. */
    protected fun waitForCartLoad(activity: MainActivity, since: Int) {
        waitUntil {
            backend.requests.drop(since).any { it.mode == "loadCart" } &&
                !activity.findViewById<ListView>(R.id.listView).isDirty
        }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
    }

    /** From the cart, "Checkout": waits for the checkout screen with the payment methods loaded. */
    protected fun openCheckout(activity: MainActivity) {
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitUntil {
            activity.findViewById<TextView>(R.id.paymentValueLabel)?.text?.isNotEmpty() == true &&
                backend.requests.any { it.mode == "getPaymentProfiles" }
        }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
    }

    /** The order-update dialog while it shows. */
    protected fun orderUpdatesDialog(activity: MainActivity): View? = optionDialog(activity)?.dialog?.window?.decorView

    /** On checkout, "Place order", then "Continue" in the order-update dialog; waits for the confirmation. */
    protected fun placeOrder(activity: MainActivity) {
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitUntil { orderUpdatesDialog(activity) != null }
        orderUpdatesDialog(activity)!!.findViewById<View>(R.id.continueButton).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.etaTimeLabel)?.text?.isNotEmpty() == true }
    }
}
