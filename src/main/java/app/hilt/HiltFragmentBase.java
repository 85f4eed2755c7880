/*
 * Base fragment that wires the payment list screen into Hilt. It lazily creates one component
 * manager, wraps the fragment context so lookups go through the component, and injects
 * dependencies once on first attach. Both onAttach overloads set up the context wrapper before
 * injecting. Injection asks get() for the component, which the manager builds from this fragment.
 * Layout inflaters are also rebuilt around a component-aware context.
 */
package app.hilt;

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

import alvotor.mobile.android.screens.paymentlist.PaymentListFragment;

public abstract class HiltFragmentBase extends BaseFragment2 implements Provider {
    /**
     * volatile is needed for the double-checked creation in get() to publish a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only while creating componentManager in get().
     */
    public final Object componentLock = new Object();
    /**
     * Created once from the first non-null base context, then reused by every later getContext
     * call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before injecting, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object get() {
        // Lazily created with double-checked locking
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
        // Returns null only when the fragment is unattached and no wrapper exists yet; otherwise
        // the wrapper is built on demand.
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

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) get()).injectFragment((PaymentListFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new component-aware context instead of reusing
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment reattached to a different activity fails here, because the existing wrapper
        // still resolves to the earlier activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
