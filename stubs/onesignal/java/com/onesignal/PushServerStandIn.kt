/*
 * Stand-in (test scope) for OneSignal's push server and its delivery through Firebase Cloud
 * Messaging, which are not to be had here. The OneSignal SDK itself is the real one on the class
 * path: this hands a notification payload, as the server sends it, to the SDK's own foreground step,
 * which builds the notification and its received event and calls the handler the app registered
 * (`OneSignal.setNotificationWillShowInForegroundHandler`).
 *
 * It sits in the SDK's package because that step is not public. The SDK's notification worker
 * takes that step for an app it counts as in focus; with no OneSignal app id set (the app sets
 * none) it never counts it so, so the stand-in takes the step itself, off the main thread as the
 * worker does.
 */
package com.onesignal

import android.content.Context
import java.util.UUID
import kotlin.concurrent.thread
import org.json.JSONObject

object PushServerStandIn {

    /** Sends a notification whose additional data is [data] to the app running in [context]. */
    fun send(context: Context, data: JSONObject, title: String = "AlvoTor", body: String = "") {
        // The payload as it reaches the SDK: OneSignal's id and the additional data under "custom".
        val payload = JSONObject()
            .put("custom", JSONObject().put("i", UUID.randomUUID().toString()).put("a", data).toString())
            .put("title", title)
            .put("alert", body)
        val controller = OSNotificationController(OSNotificationGenerationJob(context, payload), false, false)
        thread(name = "OneSignal push stand-in") { OneSignal.fireForegroundHandlers(controller) }
    }
}
