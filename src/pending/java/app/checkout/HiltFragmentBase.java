package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import base.Checks;
import inject.ComponentProvider;
import app.ui.BaseFragment2;
import viewmodel.ViewModelFactories;

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

public abstract class HiltFragmentBase extends app.ui.BaseFragment2 implements inject.ComponentProvider {

	/**
	 * This field is volatile and paired with the lock, so get creates the manager only once even
	 * if threads race.
	 */
	public volatile dagger.hilt.android.internal.managers.f componentManager;
	public ContextWrapper contextWrapper;
	public boolean injected = false;
	public final Object lock = new Object();

	public HiltFragmentBase(int layoutId) {
		super(layoutId);
	}

	@Override
	public final Object get() {
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f(this);
				}
			}
		}
		return componentManager.a();
	}

	@Override
	public android.content.Context getContext() {
		// Returns null before the first attach. Once the wrapper exists, it is returned even if
		// the base context is gone.
		if (super.getContext() == null && contextWrapper == null) return null;
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			android.content.Context base = super.getContext();
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
		}
	}

	/**
	 * The flag is set before injecting, so the two onAttach overloads inject only once. The cast
	 * requires the subclass to be CheckoutFragment.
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
		// Inflation goes through the fragment-aware wrapper, so the views it inflates are tied to
		// this fragment.
		return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Rejects attaching to a different activity once the wrapper has been built, because the
		// wrapper keeps the first context.
		Checks.checkState(
				wrapper == null || dagger.hilt.android.internal.managers.f.c(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		injectIfNeeded();
	}
}
