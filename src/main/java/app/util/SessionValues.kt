package app.util

import android.content.SharedPreferences
import app.core.Optional
import com.jakewharton.rxrelay2.BehaviorRelay

/** The value the relay holds now, or null when it holds an empty Optional or nothing. */
fun <T> currentValue(relay: BehaviorRelay<Optional<T>>): T? = relay.value?.value

/** Reads the entry stored under [key] from the secure preferences, or null when there is none. */
fun SharedPreferences.decrypt(key: String): String? = getString(key, null)
