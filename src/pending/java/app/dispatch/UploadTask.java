/*
 * Runnable that, when run, executes a kind 0 CallbackDispatcher over its UploadDependencies inside
 * the dependencies' guard.
 */
package app.dispatch;

public final class UploadTask implements Runnable {
  public final UploadDependencies dependencies;

  @Override
  public final void run() {
    UploadDependencies deps = dependencies;
    deps.guard.runGuarded(new CallbackDispatcher(deps, 0));
  }

  public UploadTask(UploadDependencies dependencies) {
    this.dependencies = dependencies;
  }
}
