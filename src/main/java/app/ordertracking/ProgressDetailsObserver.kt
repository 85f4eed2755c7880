/*
 * Observer that copies the six component values of a ProgressDetailsView view state into three
 * label and time rows of the progress details view.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView

internal class ProgressDetailsObserver(val fragment: OrderTrackingFragment): Observer<ProgressDetailsView.ViewState> {
    override fun onChanged(viewState: ProgressDetailsView.ViewState) {
        fragment.binding.progressDetailsView.apply {
            // Components go in order, odd ones to label0 to label2 and even ones to time0 to
            // time2, so component3 becomes row 1's label.
            binding.label0.text = viewState.component1()
            binding.time0.text = viewState.component2()
            binding.label1.text = viewState.component3()
            binding.time1.text = viewState.component4()
            binding.label2.text = viewState.component5()
            binding.time2.text = viewState.component6()
        }
    }
}
