package settings

import android.content.SharedPreferences

/**
 * Preferences controller that keeps the push player id together with the email of the user it
 * belongs to.
 */
class Controller(private val preferences: SharedPreferences) {

    fun save(playerId: String, email: String) {
        preferences.edit()
            .putString("playerId", playerId)
            .putString("playerEmail", email)
            .apply()
    }
}
