// Stand-in for the AppsFlyer SDK's event names (the SDK is not served; see AppsFlyerLib).
package com.appsflyer

object AFInAppEventType {
    const val ADD_PAYMENT_INFO = "af_add_payment_info"
}
