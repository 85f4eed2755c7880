package app.addresslist.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;

import app.ui.BaseFragment2;

/**
 * Base for AddressListFragment that builds its Hilt component lazily and injects the fragment
 * once, on first attach.
 */
public abstract class HiltAddressListFragment extends BaseFragment2 implements ga.b_2 {

    public ContextWrapper componentContext;
    public volatile f componentManager;
    public final Object lock;
    public boolean injected;

    public HiltAddressListFragment(int layoutRes) {
        super(layoutRes);
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object a() {
        // Double-checked locking on a volatile field, so concurrent callers create only one
        // component manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public Context getContext() {
        // Returns null only while neither a host context nor a wrapper exists. Otherwise it always
        // returns the wrapper, so lookups see this fragment's component.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }

        attachContextWrapper();
        return componentContext;
    }

    @Override
    public l0_2.b_2 getDefaultViewModelProviderFactory() {
        return ea.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void attachContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }


    public void injectOnce() {
        if (!injected) {
            // Set before injecting, so the second onAttach callback made for the same attach does
            // not inject again.
            injected = true;
            ((AddressListFragmentInjector) a()).injectFragment((AddressListFragment) this);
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
        return inflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on the first attach, or when the existing wrapper's base is this
        // same activity.
        b0.c_2.A(wrapper == null || f.c(wrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        attachContextWrapper();
        injectOnce();
    }
}
