/*
 * Navigation action from checkout to the order-complete screen; each read of arguments builds a
 * new Bundle holding the response string under the key "response".
 */
package app.checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import alvotor.mobile.android.R

data class ActionCheckoutFragmentToOrderCompleteFragment(
  val response: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_checkoutFragment_to_orderCompleteFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      result.putString("response", this.response)
      return result
    }
}
