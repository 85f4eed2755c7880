package alvotor.mobile.android.screens.cart

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartTest : OrderingAppTest() {

    @Test
    fun viewOrderShowsTheItemsByRestaurantWithTheBackendsTotals() {
        val activity = cartWithTwoPizzas()
        assertEquals(
            listOf("Pizza Corner", "1 x Pepperoni $11.00", "1 x Margherita $13.25", "Large $3.00", "Olives $0.75", "For: Bob", "Well done"),
            cartRows(activity),
        )
        // Subtotal 24.25, tax 8 % 1.94, delivery 2.99, tip 15 % 3.64: 32.82.
        assertEquals("$24.25", footer(activity, R.id.subtotalValueLabel))
        assertEquals("$1.94", footer(activity, R.id.taxValueLabel))
        assertEquals("$2.99", footer(activity, R.id.deliveryValueLabel))
        assertEquals("$3.64", footer(activity, R.id.gratuityValueLabel))
        assertEquals("$32.82", footer(activity, R.id.totalValueLabel))
    }
}
