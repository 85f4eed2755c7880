package application

import android.content.Context

/** The application's context, kept when the application's components are made. */
object App {
    lateinit var context: Context
}

fun appContext(): Context = App.context
