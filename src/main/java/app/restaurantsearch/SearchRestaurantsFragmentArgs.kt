/*
 * Reads the required zoneId navigation argument from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null, so every built instance has a
 * non-null zoneId.
 */
package app.restaurantsearch

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchRestaurantsFragmentArgs(
  val zoneId: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchRestaurantsFragmentArgs {
      bundle.setClassLoader(SearchRestaurantsFragmentArgs::class.java.classLoader)
      val fZoneId : String?
      if (bundle.containsKey("zoneId")) {
        // getString returns null for a stored null and also for a value that is not a string, and
        // both cases are rejected below.
        fZoneId = bundle.getString("zoneId")
        if (fZoneId == null) {
          throw IllegalArgumentException("Argument \"zoneId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
      }
      return SearchRestaurantsFragmentArgs(fZoneId)
    }
  }
}
