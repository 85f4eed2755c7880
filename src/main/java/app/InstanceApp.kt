package app

import android.content.Context
import application.App

/** The application's context, for messages shown when a screen has none. */
object InstanceApp {

    fun getAppContext(): Context = App.context
}
