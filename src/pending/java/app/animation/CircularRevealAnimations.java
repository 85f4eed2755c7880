package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.animation.d_2;

public final class CircularRevealAnimations {
    /**
     * The view's reveal info must already be set; otherwise this throws IllegalStateException.
     */
    public static Animator createCircularRevealAnimator(d_2 revealView, float centerX, float centerY, float endRadius) {
        // Created before the null check but used only when reveal info is present.
        ObjectAnimator propertyAnimator = ObjectAnimator.ofObject(revealView, d_2.c_2.a, d_2.b_2.q, new d_2.e_2[]{new d_2.e_2(centerX, centerY, endRadius)});
        d_2.e_2 revealInfo = revealView.getRevealInfo();
        if (revealInfo != null) {
            float startRadius = revealInfo.c;
            // Starts at the current radius, so the reveal continues from the view's present state;
            // the centre is truncated to whole pixels.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, startRadius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            // Both animators run together, so the reveal info stays in step with the platform
            // clip.
            animatorSet.playTogether(new Animator[]{propertyAnimator, revealAnimator});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
