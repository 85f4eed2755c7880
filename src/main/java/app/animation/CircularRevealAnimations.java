/*
 * Builds one animator that expands or shrinks a circular reveal on a Material reveal widget. It
 * pairs a property animation of the widget's reveal info with the platform clip reveal, so both
 * run in step. The caller must already have set reveal info on the widget, because its current
 * radius becomes the start radius.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimations {
    public static Animator createCircularRevealAnimator(CircularRevealWidget revealView, float centerX, float centerY, float endRadius) {
        ObjectAnimator propertyAnimator = ObjectAnimator.ofObject(revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo != null) {
            float startRadius = revealInfo.radius;
            // The center is truncated to whole pixels for the platform call, so 10.7 becomes 10,
            // while the property animator keeps the float value.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, startRadius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{propertyAnimator, revealAnimator});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
