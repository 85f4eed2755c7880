// Stand-in for the AppsFlyer attribution SDK: its attribution back end is not rebuilt, and the
// published SDK needs vendor referrer libraries that the registry does not serve. It keeps what the
// app sets and sends nothing.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {

    var isDebugLog = false
        private set
    var devKey: String? = null
        private set
    var customerUserId: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set

    fun setDebugLog(debug: Boolean) {
        isDebugLog = debug
    }

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        conversionListener = listener
        return this
    }

    fun start(context: Context, key: String?, listener: AppsFlyerRequestListener?) {
        if (key != null) devKey = key
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /** In-app events as logged, name and values, newest last. */
    val events: MutableList<Pair<String, Map<String, Any>?>> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        events.add(eventName to eventValues)
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
