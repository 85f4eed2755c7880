/*
 * Packs and unpacks the dashboard container's two navigation arguments through a Bundle under the
 * keys "deepLink" and "deepLinkArgs". toBundle writes both values. fromBundle reads them back,
 * using -1 and null when a key is absent, so a round trip through both methods gives an equal
 * instance.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class DashboardContainerArgs(
  val deepLink: Int = -1,
  val deepLinkArgs: Bundle? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("deepLink", this.deepLink)
    // Bundle implements Parcelable, so this branch is the one taken and the Serializable branch is
    // never reached.
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("deepLinkArgs", this.deepLinkArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("deepLinkArgs", this.deepLinkArgs as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DashboardContainerArgs {
      // Set before any read so that the nested Bundle is unpacked with this class's loader.
      bundle.setClassLoader(DashboardContainerArgs::class.java.classLoader)
      val fDeepLink: Int
      if (bundle.containsKey("deepLink")) {
        fDeepLink = bundle.getInt("deepLink")
      } else {
        fDeepLink = -1
      }
      val fDeepLinkArgs: Bundle?
      if (bundle.containsKey("deepLinkArgs")) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
            Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          fDeepLinkArgs = bundle.get("deepLinkArgs") as Bundle?
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        fDeepLinkArgs = null
      }
      return DashboardContainerArgs(fDeepLink, fDeepLinkArgs)
    }
  }
}
