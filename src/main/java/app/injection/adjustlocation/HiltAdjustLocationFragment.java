/*
 * Hilt base for the adjust-location fragment that builds its component lazily, wraps the host
 * context and injects the concrete fragment on first attach. get() creates a
 * FragmentComponentManager under double-checked locking and returns its generated component, which
 * injectOnce() casts to AdjustLocationInjector. Both onAttach overloads create the context wrapper
 * before injecting, and getContext() and onGetLayoutInflater() hand out wrapped contexts.
 */
package app.injection.adjustlocation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment;

import app.inject.Provider;
import app.ui.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class of {@code AdjustLocationFragment}: wraps the fragment's context and injects
 * the fragment once it is attached.
 */
public abstract class HiltAdjustLocationFragment
    extends BaseFragment2 implements Provider {

  public ContextWrapper contextWrapper;

  /**
   * volatile lets the unlocked read in get() see a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Make sure we only inject once.
  public boolean injected = false;

  public HiltAdjustLocationFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object get() {
    // The outer check keeps later calls lock-free, and the inner one stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach there is nothing to wrap, so null is returned, as the base Fragment
    // would return.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectOnce() {
    if (!injected) {
      // Set before injecting, so if both onAttach overloads run during one attach, only the first
      // one injects.
      injected = true;

      AdjustLocationInjector generatedComponent = (AdjustLocationInjector) this.get();
      // Holds only when the concrete subclass is AdjustLocationFragment; otherwise this cast
      // throws ClassCastException.
      AdjustLocationFragment adjustLocationFragment = (AdjustLocationFragment) this;
      // Inject reference to AdjustLocationFragment
      generatedComponent.inject(adjustLocationFragment);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must point at this same activity, so reattaching to
    // another activity fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectOnce();
  }
}
