// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config): the
// artifact is not served here, and there is no Remote Config server to fetch from. It reads the
// in-app defaults from an XML resource (<defaultsMap><entry><key>..</key><value>..</value></entry>
// </defaultsMap>) and answers a fetch with those defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Reads the defaults from the XML resource. Done before the task is returned, so the task is
     * already complete.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = applicationContext().resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return Tasks.forResult(null)
    }

    /**
     * With no server, nothing new is fetched: the task completes with false (no fetched values were
     * activated), and the defaults stay the active values.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** The value for the key, or "" when there is none, as in Remote Config. */
    fun getString(key: String): String = defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        // Remote Config finds its context through the default FirebaseApp, which this app does
        // not initialize; the running Application is taken from the framework instead.
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
