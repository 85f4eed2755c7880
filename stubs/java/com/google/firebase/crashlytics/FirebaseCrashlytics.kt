// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here, and
// crash reports have no back end to go to): the called members only; log lines are kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val logs: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun log(message: String) {
        logs.add(message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
