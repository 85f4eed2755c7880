package app.ordercomplete

import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.time.LocalDate

/**
 * The in-app review decision after an order, the review kind of the datatransport-mixed
 * `app.dispatch.DeferredTaskCallback` (still pending), under the same (first, second, kind) shape:
 * a review is asked from the second order on, once per app version, at most three times a year and
 * 100 days apart; the request goes to [second]'s review flow and is recorded when it succeeds.
 */
class ReviewDecision(private val first: Any, private val second: Any, private val kind: Int) :
    Function<Lifecycle.Event, Observable<ReviewInfo>> {

    override fun apply(event: Lifecycle.Event): Observable<ReviewInfo> {
        val fragment = first as OrderCompleteFragment
        val reviewManager = second as ReviewManager
        val appPrefs: SharedPreferences = fragment.appPrefs
        if (appPrefs.getInt("orderCount", 0) < 2) return Observable.empty()
        if (appPrefs.getString("lastReviewRequestAppVersion", null) == APP_VERSION) return Observable.empty()
        val cutoff = LocalDate.now().minusYears(1)
        val recentDates = appPrefs.getStringSet("reviewRequestDates", emptySet()).orEmpty()
            .map { LocalDate.parse(it) }.filter { it.isAfter(cutoff) }.sorted()
        appPrefs.edit().putStringSet("reviewRequestDates", recentDates.map { it.toString() }.toSet()).apply()
        if (recentDates.size >= 3) return Observable.empty()
        val lastRequest = recentDates.lastOrNull() ?: LocalDate.now().minusDays(101)
        if (lastRequest.isAfter(LocalDate.now().minusDays(100))) return Observable.empty()
        return Observable.create { emitter ->
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    appPrefs.edit()
                        .putString("lastReviewRequestAppVersion", APP_VERSION)
                        .putStringSet("reviewRequestDates", (recentDates + LocalDate.now()).map { it.toString() }.toSet())
                        .apply()
                    emitter.onNext(task.result)
                }
                emitter.onComplete()
            }
        }
    }

    companion object {
        const val APP_VERSION = "1.8.0"
    }
}
