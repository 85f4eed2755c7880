// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics): the
// artifact is not served here, and crash reports have no back end to go to. It has the members the
// app calls, and they send nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    /** Adds a line to the log sent with the next report; here nothing is sent. */
    fun log(message: String) {
    }

    /** Records a non-fatal exception; here nothing is sent. */
    fun recordException(throwable: Throwable) {
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
