// Stand-in for the AppsFlyer attribution SDK (see ../AppsFlyerLib.kt): the start-request callbacks.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorDesc: String)
}
