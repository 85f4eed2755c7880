/*
 * Holds the checkout screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * requires orderTotal and restIds. It throws IllegalArgumentException when either key is absent or
 * holds null. giftCardCoversTotal is optional. equals and hashCode are written out so that two
 * instances with equal restIds contents count as equal even when they hold different array
 * objects.
 */
package app.checkout

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckoutFragmentArgs(
  val orderTotal: String,
  val restIds: Array<String>,
  val giftCardCoversTotal: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
      // The class loader is set before any value is read from the bundle, so the stored values
      // load through this class's loader.
      bundle.setClassLoader(CheckoutFragmentArgs::class.java.classLoader)
      val __orderTotal : String?
      if (bundle.containsKey("orderTotal")) {
        __orderTotal = bundle.getString("orderTotal")
        if (__orderTotal == null) {
          throw IllegalArgumentException("Argument \"orderTotal\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderTotal\" is missing and does not have an android:defaultValue")
      }
      val __restIds : Array<String>?
      if (bundle.containsKey("restIds")) {
        __restIds = bundle.getStringArray("restIds")
        if (__restIds == null) {
          throw IllegalArgumentException("Argument \"restIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restIds\" is missing and does not have an android:defaultValue")
      }
      // A missing flag falls back to false instead of throwing, which makes it the only optional
      // argument here.
      val __giftCardCoversTotal : Boolean
      if (bundle.containsKey("giftCardCoversTotal")) {
        __giftCardCoversTotal = bundle.getBoolean("giftCardCoversTotal")
      } else {
        __giftCardCoversTotal = false
      }
      return CheckoutFragmentArgs(__orderTotal, __restIds, __giftCardCoversTotal)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as CheckoutFragmentArgs

    if (orderTotal != other.orderTotal) return false
    // contentEquals compares element by element, so two arrays ["a","b"] built separately still
    // match.
    if (!restIds.contentEquals(other.restIds)) return false
    if (giftCardCoversTotal != other.giftCardCoversTotal) return false

    return true
  }

  override fun hashCode(): Int {
    var result = orderTotal.hashCode()
    // contentHashCode keeps the hash in line with the content-based equals, so equal args always
    // hash alike.
    result = 31 * result + restIds.contentHashCode()
    result = 31 * result + if (giftCardCoversTotal) 1 else 0
    return result
  }
}
