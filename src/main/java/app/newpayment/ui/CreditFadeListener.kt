/*
 * When the animation it listens to ends, hides the given view and fades in the fragment's credit
 * content over 500 ms. The view passed in must be a ScrollView, or the cast throws
 * ClassCastException.
 */
package app.newpayment.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ScrollView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment

class CreditFadeListener(val scrollView: View, val fragment: NewPaymentFragment): AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {

		super.onAnimationEnd(animation)

		(scrollView as ScrollView).visibility = ScrollView.GONE

		val binding = fragment.binding

		binding.run {

			// Made visible before the fade-in plays, so the animation starts from a shown view.
			creditContentView.visibility = View.VISIBLE

			val anim = YoYo.with(Techniques.FadeIn)

			anim.duration(500L)

			anim.playOn(creditContentView)
		}
	}

}
