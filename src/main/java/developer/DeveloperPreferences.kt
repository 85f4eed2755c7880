package developer

import android.content.Context
import android.content.SharedPreferences
import application.appContext
import java.io.File

/** The developer-mode preferences (file `Developer_Preferences`), once opened. */
object DeveloperPreferences {
    /** Opened on first read unless a reader has already stored them. */
    @JvmStatic
    var preferences: SharedPreferences? = null
        get() = field ?: appContext().getSharedPreferences("Developer_Preferences", Context.MODE_PRIVATE).also { field = it }

    /** The preferences file; deleting it empties the store. */
    @JvmStatic
    val store: File
        get() = Context::class.java.getDeclaredMethod("getSharedPreferencesPath", String::class.java)
            .invoke(appContext(), "Developer_Preferences") as File

    /** Whether developer mode is on. */
    @JvmStatic
    fun isEnabled() = preferences!!.getBoolean("enabled", false)
}
