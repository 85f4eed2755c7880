package app.base2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import alvotor.mobile.android.application.MainActivity;

/** An implementation for {@link OnContextAvailableListener}. */
public class ContextAvailableListener implements OnContextAvailableListener {
  public final InjectableActivity owner;

  public ContextAvailableListener(InjectableActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Inject the Activity if we haven't injected yet.
    if (!(owner.injected)) {
      // The flag is set before injecting, so later context-available callbacks do nothing. The
      // owner must be a MainActivity and its component an ActivityInjector, or the casts throw.
      owner.injected = true;
      // Inject dependencies into the owning Activity.
      ActivityInjector injector = (ActivityInjector) owner.get();
      injector.inject((MainActivity)owner);
    }
  }
}
