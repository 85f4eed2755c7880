/*
 * Gives the options fragment its Hilt injection. On attach it wraps the host context in a Hilt
 * fragment context and injects the fragment once through a component that get() builds lazily.
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt.
 * injectOnce casts this to OptionsFragment and the component to OptionsFragmentInjector, so only
 * that subclass can be injected.
 */
package app.ui.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.Provider;
import alvotor.mobile.android.screens.options.OptionsFragment;

/**
 * Base class for fragments that should be injected that extend Fragment.
 */
public abstract class OptionsFragmentBase extends BaseFragment2 implements Provider {
  /**
   * Built once by initContextWrapper. getContext hands this out in place of the raw framework
   * context.
   */
  public ContextWrapper contextWrapper;

  /**
   * volatile so that the double-checked lock in get() never shows another thread a manager that is
   * not fully constructed.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Stops a second injection when more than one attach callback runs.
   */
  public boolean injected = false;

  public OptionsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // The outer check skips the lock once the manager exists. The inner check stops two threads
    // that both saw null from each building a manager.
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
    // Null only while detached with no wrapper yet made. Once a wrapper exists, it is returned
    // even after detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see the Hilt-wrapped context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only a re-attach to the same activity that the existing wrapper came from is accepted.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // Later calls keep the wrapper made on the first attach.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, so a failing inject is not retried.
      injected = true;
      ((OptionsFragmentInjector) get()).inject((OptionsFragment) this);
    }
  }
}
