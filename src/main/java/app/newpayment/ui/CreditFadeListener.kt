package app.newpayment.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ScrollView
import com.daimajia.androidanimations.library.Techniques as c_2
import com.daimajia.androidanimations.library.YoYo as d_2
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment

/**
 * The scroll view must be a ScrollView, or the cast throws ClassCastException when the animation
 * ends.
 */
class CreditFadeListener(val scrollView: View, val fragment: NewPaymentFragment): AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {

		super.onAnimationEnd(animation)

		(scrollView as ScrollView).visibility = ScrollView.GONE

		val binding = fragment.binding

		binding.run {

			// The credit content is made visible before the FadeIn animation is applied to it.
			creditContentView.visibility = View.VISIBLE

			val anim = d_2.with(c_2.FadeIn)

			anim.duration(500L)

			anim.playOn(creditContentView)
		}
	}

}
