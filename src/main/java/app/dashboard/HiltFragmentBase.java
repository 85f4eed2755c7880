/*
 * This base fragment wires Hilt injection into a DashboardContainer. It lazily builds a
 * FragmentComponentManager and wraps the host context with it. Both onAttach overloads create the
 * wrapper before calling inject, and a flag limits injection to one run. View models come from
 * Hilt's fragment factory layered over the default one.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment2;

import dagger.hilt.internal.Preconditions;

import app.inject.Provider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import alvotor.mobile.android.navigation.dashboard.DashboardContainer;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends BaseFragment2 implements Provider {

    /**
     * Created on the first attach from the base context and reused afterwards.
     */
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Flipped to true before the injector runs, so later attaches never inject again.
     */
    public boolean injected = false;

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }


    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object get() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, with neither a base context nor a wrapper, this returns null like a
        // detached fragment.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The casts require that the component implements DashboardInjector and that the concrete
     * subclass is a DashboardContainer.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DashboardInjector) get()).injectDashboard((DashboardContainer) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt over a context wrapped by the component manager, so inflated
        // views receive that wrapped context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, so the fragment cannot be
        // reattached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();

    }
}
