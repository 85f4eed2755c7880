/*
 * Connects a fragment to Hilt dependency injection. A component manager is created lazily by get()
 * and supplies the component that injectIfNeeded casts to CheckoutInjector to fill in the
 * fragment's fields. Both onAttach overloads first build a context wrapper tied to this fragment,
 * then inject. The injected flag makes sure this happens only once per instance. getContext, the
 * layout inflater and the default ViewModel factory are all routed through Hilt, so views and view
 * models created later see the injected graph.
 */
package app.checkout;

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

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

public abstract class HiltFragmentBase extends app.ui.BaseFragment2 implements Provider {

	/**
	 * Volatile, so a thread that sees a non-null value also sees a fully built manager in the
	 * unsynchronized first check of get().
	 */
	public volatile FragmentComponentManager componentManager;
	public ContextWrapper contextWrapper;
	/**
	 * Set before injection runs, so a second onAttach call on the same instance skips injection.
	 */
	public boolean injected = false;
	public final Object lock = new Object();

	public HiltFragmentBase(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object get() {
		// Double-checked locking: the lock is taken only on the first call, and only one manager
		// is ever assigned.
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
	public android.content.Context getContext() {
		// Returns null before attachment, unless a wrapper was already built. Calling
		// initContextWrapper with a null base context is avoided.
		if (super.getContext() == null && contextWrapper == null) return null;
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so Hilt can construct view models for this fragment, and falls
		// back to the default for other view models.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			android.content.Context base = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
		}
	}

	/**
	 * The cast requires every subclass to be a CheckoutFragment; any other subclass throws
	 * ClassCastException here on attach.
	 */
	public void injectIfNeeded() {
		if (!injected) {
			injected = true;
            ((CheckoutInjector) get()).inject((CheckoutFragment) this);
		}
	}

	@Override
	public void onAttach(android.content.Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater so views inflated for this fragment resolve to the Hilt-aware
		// context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Throws IllegalStateException if a wrapper already exists for a different activity.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		injectIfNeeded();
	}
}
