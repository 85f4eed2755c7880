/*
 * Holds process-wide analytics state: a nullable Firebase Analytics handle assigned from outside,
 * and one shared listener for AppsFlyer attribution and tracking-request callbacks. Every callback
 * only writes to Timber, and each logs only when at least one tree is planted, so nothing is
 * logged before logging is set up.
 */
package app.core

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

object AnalyticsBootstrap {

    val attributionListener = AttributionListener()

    @JvmField
    var analytics: FirebaseAnalytics? = null

    class AttributionListener : AppsFlyerConversionListener, AppsFlyerRequestListener {

        override fun onAttributionFailure(errorMessage: String?) {
            if (Timber.treeCount > 0) {
                Timber.e("error onAttributionFailure :  $errorMessage")
            }
        }

        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
            // map is used only to iterate: a null map logs nothing, and each entry gets its own
            // log line.
            conversionData?.map {
                if (Timber.treeCount > 0) {
                    Timber.v("onAppOpen_attribute: ${it.key} = ${it.value}")
                }
            }
        }

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            conversionData?.map {
                if (Timber.treeCount > 0) {
                    Timber.i("conversion_attribute:  ${it.key} = ${it.value}")
                }
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            if (Timber.treeCount > 0) {
                Timber.e("error onAttributionFailure :  $errorMessage")
            }
        }

        override fun onSuccess() {
            if (Timber.treeCount > 0) {
                Timber.i("onTrackingRequestSuccess")
            }
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            if (Timber.treeCount > 0) {
                Timber.e("error onTrackingRequestFailure :  $errorDesc")
            }
        }
    }
}
