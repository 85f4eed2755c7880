/*
 * Acts as a navigation listener that reports each new destination's label as the analytics current
 * screen and as a Sentry tag. It uses the host fragment only to reach its activity.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.core.AnalyticsBootstrap;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.sentry.Sentry;

import alvotor.mobile.android.di.InjectingNavHostFragment;

/**
 * Reports each navigation destination to analytics as the current screen
 * and to Sentry as the "fragment" tag.
 */
public final class DestinationTracker implements NavController.OnDestinationChangedListener {
    public final InjectingNavHostFragment fragment;

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        Fragment fragment = this.fragment;
        int defaultIndex = InjectingNavHostFragment.defaultIndex;
        // Throws IllegalStateException if the host fragment is not attached to an activity when a
        // destination change arrives.
        FragmentActivity activity = fragment.requireActivity();
        // String.valueOf turns a destination with no label into the text null, both for the screen
        // name and for the tag below.
        String screenName = String.valueOf(destination.getLabel());
        FirebaseAnalytics firebaseAnalytics = AnalyticsBootstrap.analytics;
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
        Sentry.setTag("fragment", String.valueOf(destination.getLabel()));
    }

    public DestinationTracker(InjectingNavHostFragment injectingNavHostFragment) {
        this.fragment = injectingNavHostFragment;
    }
}
