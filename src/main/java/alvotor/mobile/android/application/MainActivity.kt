/*
 * Hosts the app in a single FrameLayout inflated lazily from main_activity. On create it applies
 * the theme and edge-to-edge layout flags, on destroy it releases the shared loading dialog, and
 * it keeps the latest launch Intent for getIntent().
 */
package alvotor.mobile.android.application

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.base2.InjectableActivity
import java.util.Objects
import app.loading.LoadingDialogManager
import app.binding.FrameBinding
import alvotor.mobile.android.R
import app.mainthread.MainThread

class MainActivity : InjectableActivity() {
    // The Most primary container for our app.
    private val binding: FrameBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy block takes no lock, so binding must only be touched from the main thread; the
        // first access in onCreate inflates the layout with no parent.
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)
        Objects.requireNonNull(view, "rootView")
        FrameBinding(view as FrameLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so views created afterwards use it.
        setTheme(R.style.Theme_AlvoTor)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // These flags let content draw behind the status and navigation bars while the insets stay
        // stable.
        binding.root.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
    }

    override fun onDestroy() {
        // Dismisses and releases the loading dialog; only allowed on the main thread.
        val loadingDialogManager = LoadingDialogManager
        // check throws IllegalStateException off the main thread before the shared dialog is
        // touched.
        check(MainThread.thread === Thread.currentThread()) {
            "This should ONLY be called on the main thread! Current: " + Thread.currentThread()
        }
        val dialog = loadingDialogManager.dialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            loadingDialogManager.dialog = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces the original Intent value for future calls to `getIntent()`.
        setIntent(intent)
        super.onNewIntent(intent)
    }
}
