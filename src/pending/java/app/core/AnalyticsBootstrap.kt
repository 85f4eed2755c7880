package app.core

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.analytics.FirebaseAnalytics
import eg.a_2

object AnalyticsBootstrap {

    /**
     * A single instance serves both the conversion callbacks and the request callbacks, since the
     * class implements both listener interfaces.
     */
    val attributionListener = AttributionListener()

    var analytics: FirebaseAnalytics? = null

    class AttributionListener : AppsFlyerConversionListener, AppsFlyerRequestListener {

        override fun onAttributionFailure(errorMessage: String?) {
            if (a_2.b() > 0) {
                a_2.a.e(null, "error onAttributionFailure :  $errorMessage")
            }
        }

        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
            // map is used only for its side effect, and the resulting list is discarded. A null
            // map produces no output.
            conversionData?.map {
                if (a_2.b() > 0) {
                    a_2.a.b(null, "onAppOpen_attribute: ${it.key} = ${it.value}")
                }
            }
        }

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // Values are Any here, so each one is turned into text through string templating.
            conversionData?.map {
                if (a_2.b() > 0) {
                    a_2.a.h(null, "conversion_attribute:  ${it.key} = ${it.value}")
                }
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            if (a_2.b() > 0) {
                a_2.a.e(null, "error onAttributionFailure :  $errorMessage")
            }
        }

        override fun onSuccess() {
            if (a_2.b() > 0) {
                a_2.a.h(null, "onTrackingRequestSuccess")
            }
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            if (a_2.b() > 0) {
                a_2.a.e(null, "error onTrackingRequestFailure :  $errorDesc")
            }
        }
    }
}
