/*
 * Gives the address list fragment Hilt dependency injection. On attach it wraps the host context
 * in a component-aware wrapper and injects the fragment once through AddressListFragmentInjector.
 * The component manager is created lazily and shared; the wrapper is created once and then
 * returned by getContext. The inflater and view model factory both go through Hilt, so views and
 * view models see the same component.
 */
package app.addresslist.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;

import app.ui.BaseFragment2;

public abstract class HiltAddressListFragment extends BaseFragment2 implements GeneratedComponentManager<Object> {

    /**
     * Null until the first attach creates it; it is reused after that.
     */
    public ContextWrapper componentContext;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    /**
     * Set before injection runs, so a second onAttach call does not inject again.
     */
    public boolean injected;

    public HiltAddressListFragment(int layoutRes) {
        super(layoutRes);
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the fragment is attached both contexts are null, and returning null here keeps
        // attachContextWrapper from wrapping a null context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }

        attachContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void attachContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }


    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((AddressListFragmentInjector) generatedComponent()).injectFragment((AddressListFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, so they can reach the same
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity; attaching again
        // to a different one throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        attachContextWrapper();
        injectOnce();
    }
}
