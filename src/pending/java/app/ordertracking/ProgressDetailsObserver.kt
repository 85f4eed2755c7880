package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView

internal class ProgressDetailsObserver(val fragment: OrderTrackingFragment): Observer<ProgressDetailsView.ViewState> {
    override fun onChanged(viewState: ProgressDetailsView.ViewState) {
        fragment.binding.progressDetailsView.apply {
            // Positional components follow ViewState declaration order: title then subtitle for
            // three steps, so reordering its properties swaps these fields.
            binding.firstStepTitle.text = viewState.component1()
            binding.firstStepSubtitle.text = viewState.component2()
            binding.secondStepTitle.text = viewState.component3()
            binding.secondStepSubtitle.text = viewState.component4()
            binding.thirdStepTitle.text = viewState.component5()
            binding.thirdStepSubtitle.text = viewState.component6()
        }
    }
}
