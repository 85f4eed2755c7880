/*
 * Attaches Hilt dependency injection to CartFragment. It lazily builds a FragmentComponentManager,
 * wraps the fragment's context and layout inflater in the component's context wrapper, and
 * supplies Hilt's view model factory. Both onAttach overloads create the wrapper and then inject,
 * and the injected flag keeps injection to a single run.
 */
package app.cart.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import app.inject.Provider;
import app.ui.BaseFragment2;
import alvotor.mobile.android.screens.cart.CartFragment;

public abstract class HiltCartFragment extends BaseFragment2 implements Provider {
	/**
	 * The volatile field plus componentLock give double-checked locking, so concurrent get calls
	 * build one manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock;
	public ContextWrapper componentContext;
	public boolean injected;

	public HiltCartFragment(final int contentLayoutId) {
		super(contentLayoutId);
		this.componentLock = new Object();
		this.injected = false;
	}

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
		// Before attachment, with no wrapper yet, returns null as a detached fragment would;
		// otherwise returns the wrapper.
		if (super.getContext() == null && this.componentContext == null) {
			return null;
		}
		this.ensureContextWrapper();
		return this.componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void ensureContextWrapper() {
		if (this.componentContext == null) {
			final Context context = super.getContext();
			this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
		}
	}

	public void inject() {
		// The component is cast to CartFragmentInjector and this to CartFragment, so any subclass
		// other than CartFragment fails with ClassCastException.
		if (!this.injected) {
			this.injected = true;
			((CartFragmentInjector)this.get()).inject((CartFragment)this);
		}
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// Views inflated by the fragment see the component wrapper as their context.
		final ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this);
		return LayoutInflater.from(fragmentContextWrapper);
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		final ContextWrapper componentContext = this.componentContext;
		// An existing wrapper must belong to the same activity; attaching to a different one fails
		// this state check.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		this.inject();
	}
}
