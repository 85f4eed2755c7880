/*
 * Gives a fragment a lazily built Hilt fragment component and injects it once when it attaches.
 * get() creates the FragmentComponentManager on first use, and inject() casts that component to
 * FragmentInjector and passes this fragment, cast to MenuOptionDialogFragment. The fragment's
 * context and layout inflater are wrapped with FragmentComponentManager.createContextWrapper so
 * that code holding them can reach the component. The wrapper is cached in componentContext and
 * never replaced, so any later attach must come from the same activity.
 */
package app.menuoption;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.Provider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.ui.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseFragment implements Provider {

    /**
     * Volatile so that the unlocked null check in get() only sees a manager another thread has
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /** Cached Context used by FragmentContextWrapper. */
    public ContextWrapper componentContext;

    /**
     * Set before injecting, so the two onAttach overloads, which both call inject(), inject only
     * once.
     */
    public boolean injected = false;

    /** Creates the fragment with the given content layout. */
    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override public final Object get() {
        // Double-checked locking so the component manager is created only once.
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
        // When the fragment is not attached and was never wrapped, this reports no context rather
        // than wrapping null; once a wrapper exists it is returned even after the fragment
        // detaches.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the fragment's context once so that the component can be found from it.
     */
    public final void initComponentContext() {
        if (componentContext == null) {

            final Context context = super.getContext();

            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }




    public void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = ((FragmentInjector) get());
            fragmentInjector.injectFragment((MenuOptionDialogFragment) HiltFragment.this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Layouts inflated through this inflater see the wrapped context, so the views built from
        // them can reach the component too.
        return  LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                            superLayoutInflater,
                            this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Refuses to attach to an activity other than the one the wrapped context belongs to.
        ContextWrapper wrapperContext = componentContext;

        Preconditions.checkState(
                        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");


        initComponentContext();
        inject();
    }
}
