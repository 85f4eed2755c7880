package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;

public abstract class GetMyLocationFragmentBase extends BaseFragment2 implements ga.b_2 {
    public volatile dagger.hilt.android.internal.managers.f componentManager;

    public final Object lock;
    public ContextWrapper contextWrapper;
    public boolean injected;

    public GetMyLocationFragmentBase(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object a() {
        // The volatile field, a second check and the lock make sure concurrent callers create only
        // one component manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public Context getContext() {
        // Returns null before attach while no wrapper exists. Once created, the wrapper keeps
        // being returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ea.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps super.getContext(), not this getContext(), so the wrapper never wraps itself.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
        }
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        // The flag is set before injecting, so both onAttach overloads together inject only once
        // per instance.
        if (!this.injected) {
            this.injected = true;
            ((GetMyLocationInjector) a()).inject((GetMyLocationFragment) this);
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
        // The inflater is rebuilt on a wrapper that pairs its context with this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // z turns false when an existing wrapper belongs to an activity other than the one now
        // attaching.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.f.c(contextWrapper) != activity) {
            z = false;
        }
        b0.c_2.A(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
