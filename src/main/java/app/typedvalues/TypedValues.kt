package app.typedvalues

import android.util.TypedValue

// Scratch values for resolving theme attributes (ActionBarHeightToolbar): one for the main thread,
// used without a lock, and one shared by the other threads, used under its own lock.

val mainThreadTypedValue = TypedValue()

val sharedTypedValue = TypedValue()
