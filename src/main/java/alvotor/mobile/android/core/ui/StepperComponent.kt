/*
 * A counter with minus and plus buttons that keeps its value in the amount text view, from 0 to
 * limit inclusive. The value has no separate field: amount parses the text on every read and
 * writes it on every set, so the text must always hold an integer.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import databinding.LayoutStepperComponentBinding
import alvotor.mobile.android.R

class StepperComponent(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Only the plus button checks this upper bound, so lowering it below the current amount does
     * not reduce the amount.
     */
    var limit = 50
    private val binding: LayoutStepperComponentBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_stepper_component, this)
        val iconMinus = ViewBindings.findChildViewById<AppCompatImageButton>(this, R.id.iconMinus)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.iconMinus)
                )
        val iconPlus = ViewBindings.findChildViewById<AppCompatImageButton>(this, R.id.iconPlus)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.iconPlus)
                )
        val textAmount = ViewBindings.findChildViewById<TextView>(this, R.id.textAmount)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.textAmount)
                )
        binding = LayoutStepperComponentBinding(this, iconMinus, iconPlus, textAmount)
        // A starting text of 0 gives amount a value it can parse before any tap.
        binding.textAmount.text = 0.toString()
        binding.iconMinus.setOnClickListener {
            // At 0 a minus tap is ignored, so the value never goes negative.
            if (amount > 0) {
                amount--
            }
        }
        binding.iconPlus.setOnClickListener {
            // With the default limit of 50, a plus tap at 50 is ignored.
            if (amount < limit) {
                amount++
            }
        }
    }

    private var amount: Int
        get() = binding.textAmount.text.toString().toInt()
        set(value) {
            binding.textAmount.text = (value.toString())
        }

    companion object {
        // The shared click dispatchers' stepper kinds: the same as tapping plus or minus.
        @JvmStatic fun increment(stepper: StepperComponent, view: android.view.View?) = stepper.binding.iconPlus.performClick()
        @JvmStatic fun decrement(stepper: StepperComponent, view: android.view.View?) = stepper.binding.iconMinus.performClick()
    }
}
