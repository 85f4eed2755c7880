/*
 * Base fragment that wires Hilt injection into a fragment. It builds one FragmentComponentManager
 * lazily, wraps the platform Context in a component-aware ContextWrapper, and injects the fragment
 * once on attach. Both onAttach overloads create the wrapper before calling inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups see the fragment component.
 * The view-model factory is routed through Hilt's default factories.
 */
package app.newpayment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import app.inject.Provider;
import app.ui.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;

public abstract class HiltFragment extends BaseFragment2 implements Provider {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock = new Object();

    public HiltFragment(int i) {
        super(i);
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from both creating a manager.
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
    public Context getContext() {
        // Returns null only before attach, when neither the platform context nor a wrapper exists;
        // otherwise the wrapper is built on first need and returned in place of the raw context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        injectContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so when both onAttach overloads run, only the first
        // call injects.
        this.injected = true;
        ((FragmentInjector) get()).inject((NewPaymentFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; a different
        // activity fails the state check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
