/*
 * Adds Hilt dependency injection to the get-my-location fragment. `get()` lazily builds one
 * `FragmentComponentManager` under `lock` and returns its generated component. Both `onAttach`
 * overloads first build the component-aware context wrapper and then call `inject()`, which casts
 * that component to `GetMyLocationInjector`. `getContext()` and the layout inflater hand out
 * wrapped contexts so that views and view models see the same component.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.inject.Provider;

import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;

public abstract class GetMyLocationFragmentBase extends BaseFragment2 implements Provider {
    /**
     * Volatile so that the double-checked locking in `get()` publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock;
    public ContextWrapper contextWrapper;
    public boolean injected;

    public GetMyLocationFragmentBase(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the unsynchronized check skips the lock once the manager exists,
        // and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment has no base context and no wrapper has been built
        // yet; once built, the wrapper is returned from then on.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        // The flag is set before the component call, so a repeated attach does not inject fields a
        // second time.
        if (!this.injected) {
            this.injected = true;
            ((GetMyLocationInjector) get()).inject((GetMyLocationFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that inflated views resolve dependencies through this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // On first attach the wrapper is null and the check passes; later attaches must resolve to
        // the same activity, or `checkState` throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
