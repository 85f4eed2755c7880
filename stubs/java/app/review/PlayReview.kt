// Stand-in for the Play Store app, which Play's review library talks to and which is not on this
// machine (nor under Robolectric): without it the library's own FakeReviewManager answers the
// review flow, with the Play Store the library's real manager.
package app.review

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

object PlayReview {

    /** The review managers handed out, newest last. */
    val managers: MutableList<ReviewManager> = java.util.Collections.synchronizedList(ArrayList())

    fun manager(context: Context): ReviewManager {
        val playStore = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        val manager = if (playStore) ReviewManagerFactory.create(context) else FakeReviewManager(context)
        managers.add(manager)
        return manager
    }
}
