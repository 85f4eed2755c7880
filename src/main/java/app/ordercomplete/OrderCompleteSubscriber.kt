/*
 * Launches the Play in-app review flow with each ReviewInfo received, over the fragment's current
 * activity.
 */
package app.ordercomplete

import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import io.reactivex.functions.Consumer

/** Shows the review flow the decision obtained, over the confirmation's activity. */
class OrderCompleteSubscriber(private val manager: ReviewManager, private val fragment: OrderCompleteFragment) : Consumer<ReviewInfo> {
    override fun accept(info: ReviewInfo) {
        // A fragment no longer attached has no activity, so the info is dropped without launching.
        val activity = fragment.activity ?: return
        manager.launchReviewFlow(activity, info)
    }
}
