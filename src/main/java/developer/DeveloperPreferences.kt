package developer

import android.content.SharedPreferences

/** The developer-mode preferences (file `Developer_Preferences`), once opened. */
object DeveloperPreferences {
    var preferences: SharedPreferences? = null
}
