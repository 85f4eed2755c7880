package app.schedule

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Ordering for later's base (Hilt's generated fragment base in the original build): injected by
 * the fragment component; holds the screen's pending requests until its view goes.
 */
abstract class ScheduleBaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    @JvmField
    val compositeDisposable = CompositeDisposable()

    override fun injectWith(component: FragmentC) = component.inject(this as OrderLaterFragment)

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }
}
