package core

import android.content.Context
import application.App

/** The application's context (see [App]). */
object AppContext {
    fun get(): Context = App.context
}
