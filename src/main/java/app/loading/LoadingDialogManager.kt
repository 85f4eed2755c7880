/*
 * Provides a loading overlay: a dialog that dims the screen behind it and shows a looping Lottie
 * animation on a transparent background. The animation view is created and started as soon as the
 * dialog object is built. onCreate sets up the window and then puts that view inside a centred,
 * wrap-content container. The object keeps a single shared, nullable dialog slot that callers set
 * and read.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import alvotor.mobile.android.R

object LoadingDialogManager {

    class LoadingDialog(context: Context) : Dialog(context, -1) {

        val container = FrameLayout(context)
        val animationView = LottieAnimationView(context).apply {
            setAnimation(R.raw.flying_fork)
            setRepeatCount(-1) // infinite loop

            playAnimation()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(container)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params = window?.attributes
            params?.dimAmount = 0.5f
            params?.gravity = Gravity.CENTER
            // The edited attributes are written back to the window so that the 0.5 dim amount and
            // the centre gravity take effect.
            window?.attributes = params
            // Touches outside the dialog do not cancel it, so the overlay stays in place until it
            // is dismissed some other way.
            setCanceledOnTouchOutside(false)

            // Container
            (container.layoutParams as FrameLayout.LayoutParams).apply {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                width = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }.let { container.layoutParams = it }
            container.foregroundGravity = Gravity.CENTER
            container.background = ColorDrawable(Color.TRANSPARENT)

            val imgParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            container.addView(animationView, imgParams)
        }
    }

    var dialog: LoadingDialog? = null

}
