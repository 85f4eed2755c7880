/*
 * Base for the order tracking fragment that wires it into Hilt. On attach it wraps the context in
 * a Hilt context wrapper and injects the fragment once through the component that get() builds
 * lazily. The inflater, the context and the view-model factory all route through Hilt's helpers.
 * Injection casts this to OrderTrackingFragment, so only that subclass can use it.
 */
package app.ordertracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment;

import app.inject.Provider;
import app.ui.BaseFragment2;

public abstract class HiltBaseFragment extends BaseFragment2 implements Provider {
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();

    @Override
    public final Object get() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock keeps two threads from building two of them.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A repeated attach is accepted only when the existing wrapper still belongs to the same
        // activity; otherwise checkState throws.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached and no wrapper exists yet, instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public HiltBaseFragment(int i) {
        super(i);
        this.injected = false;
    }

    public void injectOnce() {
        // The flag is set before injecting, so a later onAttach skips injection.
        if (!this.injected) {
            this.injected = true;
            ((OrderTrackingFragmentInjector) get()).injectOrderTrackingFragment((OrderTrackingFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
