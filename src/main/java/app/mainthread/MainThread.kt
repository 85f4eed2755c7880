/*
 * Holds the main Looper's thread, captured when the object first initializes.
 */
package app.mainthread

import android.os.Looper

object MainThread {

	val thread = Looper.getMainLooper().thread

}
