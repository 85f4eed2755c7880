/*
 * Gives a navigation host fragment Hilt injection: it lazily builds one component manager, wraps
 * the host context so it can reach the fragment's component, and injects once on attach. Both
 * onAttach overloads call initContextWrapper and then inject, and the guards in those methods make
 * repeat calls do nothing, so exactly one wrapper and one injection result whichever overload
 * runs. getContext and the layout inflater both hand out wrapped contexts instead of the raw one.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.inject.Provider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import alvotor.mobile.android.di.InjectingNavHostFragment;

public abstract class BaseInjectingFragment extends NavHostFragment
        implements Provider {
    public ContextWrapper contextWrapper;

    public boolean injected;

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public BaseInjectingFragment() {
        injected = false;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, and the second check under the lock stops two threads from each creating
        // a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // The flag is set before injecting, so a repeated call does nothing. The casts throw
        // unless the component implements FragmentInjector and this instance is an
        // InjectingNavHostFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) get()).inject((InjectingNavHostFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, both values are null and null is returned; otherwise the wrapper is
        // created if needed and returned in place of the raw context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a component-aware context rather than the plain
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper kept from an earlier attach belongs to a different activity, because
        // initContextWrapper would reuse that stale wrapper unchanged.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }
}
