/*
 * Robolectric tests for the new payment form opened from checkout. openNewPayment goes through the
 * saved methods to the card form and waits until payment types were fetched and the zip field was
 * filled in. type() idles the main looper after each edit so posted work runs before the next
 * step, fillCard fills every card field that way, and doneMessage presses Done and returns the
 * latest toast. The tests cover the number field's grouping and length, each validation message,
 * the student card and invoice tabs, and what the backend saved.
 */
package alvotor.mobile.android.screens.newpayment

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.views.CreditCardEditText
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewPaymentTest : OrderingAppTest() {

    /** From checkout, the payment row, then "Add a payment method": waits for the card form. */
    private fun openNewPayment(activity: MainActivity) {
        activity.findViewById<View>(R.id.paymentLayout).performClick()
        waitUntil { activity.findViewById<View>(R.id.addNewPaymentLayout) != null }
        activity.findViewById<View>(R.id.addNewPaymentLayout).performClick()
        // All three must hold: the form exists, the payment types request went out, and the zip
        // field is no longer empty.
        waitUntil {
            activity.findViewById<View>(R.id.cardNumberField) != null &&
                backend.requests.any { it.mode == "getPaytypes" } &&
                activity.findViewById<EditText>(R.id.zipField).text.isNotEmpty()
        }
    }

    private fun type(activity: MainActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun fillCard(activity: MainActivity, number: String, month: String = "12", year: String = "30", cvv: String = "123") {
        type(activity, R.id.cardNameField, "Ada Lovelace")
        type(activity, R.id.cardNumberField, number)
        type(activity, R.id.expMonthField, month)
        type(activity, R.id.expYearField, year)
        type(activity, R.id.cscField, cvv)
    }

    /** "Done" with a form that is not valid: the toast's message. */
    private fun doneMessage(activity: MainActivity): String? {
        // Resetting first means a null result shows that Done raised no toast.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.doneButton).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aNewCardIsCheckoutsPaymentAndTheBackendSavesIt() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        openNewPayment(activity)
        assertEquals("12 Elm St", activity.findViewById<EditText>(R.id.addressField).text.toString())
        // The payment label checked below shows the brand the form detected and the last four
        // digits.
        fillCard(activity, "4111111111111111")
        activity.findViewById<View>(R.id.doneButton).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.paymentValueLabel)?.text?.toString() == "Visa x1111" }
        placeOrder(activity)
        val order = backend.placedOrders.last()
        assertEquals("new", order["paymentProfile"])
        val sent = backend.requests.last { it.mode == "processCredit" }.params
        assertEquals("4111111111111111", sent["cardnumber"])
        // The two-digit year typed as "30" is sent as the four-digit "2030".
        assertEquals("2030", sent["exp_year"])
        val saved = backend.paymentProfiles["ada@mail.example"]!!.last()
        // trim removes any surrounding quotes from the stored values before they are joined and
        // compared.
        assertEquals("x1111 Visa", saved["creditcardno"].toString().trim('"') + " " + saved["cardtype"].toString().trim('"'))
    }

    @Test
    fun theCardNumberFollowsItsBrandAndTheFormShowsWhatToCorrect() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        openNewPayment(activity)
        val number = activity.findViewById<CreditCardEditText>(R.id.cardNumberField)

        type(activity, R.id.cardNumberField, "3782")
        assertArrayEquals(arrayOf(4, 6, 5), number.grouping)
        assertEquals(15, number.maxLength)
        type(activity, R.id.cardNumberField, "5555")
        assertArrayEquals(arrayOf(4, 4, 4, 4), number.grouping)
        assertEquals(16, number.maxLength)
        type(activity, R.id.cardNumberField, "4111")
        // This number allows 19 digits, more than the 16 of the previous one.
        assertEquals(19, number.maxLength)
        // A one-digit month gets its leading zero when the field is left.
        val month = activity.findViewById<EditText>(R.id.expMonthField)
        month.requestFocus()
        type(activity, R.id.expMonthField, "7")
        // Moving focus to the year field is what pads the month.
        activity.findViewById<View>(R.id.expYearField).requestFocus()
        assertEquals("07", month.text.toString())

        fillCard(activity, "4111111111111111")
        // A name of a single space counts as no name.
        type(activity, R.id.cardNameField, " ")
        assertEquals("Please enter the name on the card.", doneMessage(activity))
        fillCard(activity, "9111111111111111")
        assertEquals("Please enter a Visa, Mastercard, American Express or Discover card number.", doneMessage(activity))
        // Twelve digits are too short for the brand detected.
        fillCard(activity, "411111111111")
        assertEquals("The Visa card number is not valid.", doneMessage(activity))
        // Mastercard and Discover have no length suffix: a full number passes, one digit short does not.
        fillCard(activity, "520947118263304")
        assertEquals("The Mastercard card number is not valid.", doneMessage(activity))
        // From here a number that passes is paired with month 13, so each brand's failure comes
        // from the date.
        fillCard(activity, "5209471182633041", month = "13")
        assertEquals("Please enter the expiration month and year.", doneMessage(activity))
        fillCard(activity, "6011384920175543", month = "13")
        assertEquals("Please enter the expiration month and year.", doneMessage(activity))
        fillCard(activity, "378282246310005", month = "13")
        assertEquals("Please enter the expiration month and year.", doneMessage(activity))
        // Year 20 is read as 2020, the way 30 became 2030 above, so the date lies in the past.
        fillCard(activity, "378282246310005", year = "20")
        assertEquals("The card has expired.", doneMessage(activity))
        fillCard(activity, "378282246310005", cvv = "123")
        // This brand needs a four-digit security code, so three digits fail.
        assertEquals("The security code is 4 digits.", doneMessage(activity))
        fillCard(activity, "378282246310005", cvv = "1234")
        // Three digits fail the five-digit zip check.
        type(activity, R.id.zipField, "627")
        assertEquals("Please enter a 5-digit zip code.", doneMessage(activity))

        // The billing check mark hides the billing address, clearing it.
        activity.findViewById<View>(R.id.billingCheckmarkLayout).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.billingSection).visibility)
        // With the billing section hidden and cleared, Done reports the missing billing address.
        assertEquals("Please enter the billing address.", doneMessage(activity))
    }

    @Test
    fun theInvoiceAndStudentCardTabsCheckTheirNumbersWithTheBackend() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        openNewPayment(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.studentCardButton).visibility)

        activity.findViewById<View>(R.id.tabOnecardLabel).performClick()
        waitUntil { activity.findViewById<View>(R.id.studentCardContentView).visibility == View.VISIBLE }
        type(activity, R.id.pidField, "700999999")
        // Typing the number makes the form send validateOneCard, and the test waits for that exact
        // request.
        waitUntil { backend.requests.any { it.mode == "validateOneCard" && it.params["studentcard"] == "700999999" } }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        // The backend refuses this card for the account, and Done shows that refusal.
        assertEquals("This student card is not yours.", doneMessage(activity))

        activity.findViewById<View>(R.id.tabInvoiceLabel).performClick()
        waitUntil { activity.findViewById<View>(R.id.invoiceContentView).visibility == View.VISIBLE }
        // Switching tabs hides the previous tab's content.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.studentCardContentView).visibility)
        type(activity, R.id.companyAccountCodeField, "acme42")
        waitUntil { backend.requests.any { it.mode == "validateAccount" && it.params["accountcode"] == "acme42" } }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.doneButton).performClick()
        // With the account code accepted, Done sets checkout's payment to Company Account.
        waitUntil { activity.findViewById<TextView>(R.id.paymentValueLabel)?.text?.toString() == "Company Account" }
    }
}
