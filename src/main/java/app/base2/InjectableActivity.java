package app.base2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.EntryPoints;
import app.inject.Provider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends AppCompatActivity implements Provider {

  /**
   * volatile works with the double-checked lock so other threads never see a half-built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectableActivity() {
    // The listener is registered in the constructor, so injection runs when the context becomes
    // available.
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object get() {
    // Lazily creates the component manager on first use.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Creates the default {@link ViewModelProvider.Factory} for this activity.
   *
   * <p>If the activity has been opened with {@code getIntent().getExtras()}, those extras are
   * passed on as default arguments.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform default factory is passed through for the Hilt factory to wrap, and extras are
    // null when there is no intent.
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    DefaultViewModelFactories.ActivityEntryPoint entryPoint = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
    // This fails fast if the entry point supplies no factory.
    Objects.requireNonNull(entryPoint.getHiltInternalFactoryFactory());
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }
}
