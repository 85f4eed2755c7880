/*
 * Canonical names of two notification classes, read once when the object initializes.
 */
package coroutine.debug

import app.notifications.FirstNotification
import app.notifications.SecondNotification

object ClassNames {
    val firstClassName: String = FirstNotification::class.java.canonicalName as String
    val secondClassName: String = SecondNotification::class.java.canonicalName as String
}
