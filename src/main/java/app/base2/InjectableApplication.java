package app.base2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import app.inject.Provider;
import alvotor.mobile.android.application.AlvoTorApplication;
import alvotor.mobile.android.di.SingletonC;

/**
 * Base application that owns the component manager and injects the application when it is created.
 */
public abstract class InjectableApplication extends Application implements Provider {
  /**
   * The manager is created at field initialization, so get works before onCreate.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new SingletonC(InjectableApplication.this);
        }
      });

  @Override
  public final Object get() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The application is injected before the superclass is created.
    ApplicationInjector applicationComponentManager = (ApplicationInjector) this.componentManager.generatedComponent();
    applicationComponentManager.inject((AlvoTorApplication)this);
    super.onCreate();
  }
}
