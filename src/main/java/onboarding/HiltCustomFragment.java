/*
 * Gives an onboarding fragment Hilt injection: either onAttach overload wraps the host context,
 * then lazily builds a FragmentComponentManager whose component, cast to
 * OnboardingFragmentInjector, injects this fragment as an OnboardingFragment. The wrapped context
 * is what getContext returns and what the layout inflater is built on, so views and lookups see
 * the Hilt-aware context. Injection happens at most once per instance, guarded by the injected
 * flag.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.Provider;
import alvotor.mobile.android.screens.onboarding.OnboardingFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCustomFragment extends Fragment implements Provider {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the double-checked creation in get; the volatile manager field lets unlocked readers
     * see a fully built instance.
     */
    public final Object componentManagerLock;
    public boolean injected;

    public HiltCustomFragment(int i2) {
        super(i2);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // app.inject.Provider
    public final Object get() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach both are null, so null is returned; once a wrapper exists it keeps being
        // returned even if the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated onAttach skips it; the cast requires
        // this to be an OnboardingFragment and the component to implement
        // OnboardingFragmentInjector, else ClassCastException.
        this.injected = true;
        ((OnboardingFragmentInjector) get()).inject((OnboardingFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On first attach the wrapper is null and this passes; a later attach to a different
        // activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
