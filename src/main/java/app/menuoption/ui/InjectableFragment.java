/*
 * Fragment base that wires Hilt injection. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects once through a lazily built
 * FragmentComponentManager. getContext and the layout inflater both hand out wrapped contexts, so
 * views and lookups see the fragment's component, and the default ViewModel factory is routed
 * through Hilt too. inject casts the component to MenuOptionHost and this fragment to
 * OldMenuOptionDialogFragment, so any other subclass fails with ClassCastException.
 */
package app.menuoption.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.inject.Provider;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;
import app.ui.BaseFragment;

public abstract class InjectableFragment extends BaseFragment implements Provider {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked locking in get publishes a fully built manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public InjectableFragment(int layout) {
        super(layout);
    }

    public final void initContextWrapper() {
        // Created only once per instance; later calls keep the first wrapper.
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object get() {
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
        Context base = super.getContext();
        // Before the first attach this returns null rather than wrapping a null context; once a
        // wrapper exists it is returned even if the base context is gone.
        if (base == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = this.contextWrapper;
        // The wrapper remembers the activity from the first attach, so reattaching to a different
        // activity fails this check.
        Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            ((MenuOptionHost)get()).inject((OldMenuOptionDialogFragment)this);
        }
    }
}
