/*
 * Base for dialog fragments that inflate a given layout, close on back press and share one loading
 * dialog. Attaching casts the host to MainActivity and registers a back callback that calls
 * dismiss, which then runs onCloseCallback. The progress helpers must run on the main thread and
 * keep the single dialog in LoadingDialogManager, so a dialog shown from one fragment is closed by
 * dismissProgressDialog from any fragment. Two helpers adjust views for the status and navigation
 * bars.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import app.binding.AppBarBinding
import app.loading.LoadingDialogManager
import app.mainthread.MainThread
import dev.chrisbanes.insetter.applyInsetter
import alvotor.mobile.android.application.MainActivity

abstract class BaseFragment(private val layoutRes: Int) : DialogFragment() {

    protected lateinit var mainActivity: MainActivity


    /**
     * Runs after every dismiss, including one from the back button; the default does nothing.
     */
    var onCloseCallback: () -> Unit = {}

    override fun dismiss() {
        super.dismiss()
        onCloseCallback()
    }

    fun dismissProgressDialog() {
        val manager = LoadingDialogManager
        check(MainThread.thread === Thread.currentThread()) {
            "This should ONLY be called on the main thread! Current: ${Thread.currentThread()}"
        }
        val dialog: Dialog? = manager.dialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Cleared even if the dialog was already hidden, so the next showProgressDialog builds
            // a new one.
            manager.dialog = null
        }
    }

    // The message is accepted for callers but not shown by the loading dialog.
    fun showProgressDialog(message: String? = null) {
        val context = requireContext()
        val manager = LoadingDialogManager
        check(MainThread.thread === Thread.currentThread()) {
            "This should ONLY be called on the main thread! Current: ${Thread.currentThread()}"
        }
        // A second call while a dialog is held shows nothing new.
        if (manager.dialog == null) {
            val dialog = LoadingDialogManager.LoadingDialog(context)
            manager.dialog = dialog
            dialog.show()
        }
    }

    protected fun setToolbarTitle(binding: AppBarBinding, title: String) {
        binding.toolbar.title = title
        // Adds the status bar height as a margin on the app bar root so the toolbar sits below it.
        binding.root.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
    }


    protected fun applyNavigationBarPadding(view: View) {
        // From Android R the inset is read ignoring visibility, so the padding stays while the
        // navigation bar is hidden. Only the bottom padding is replaced; a view not attached yet
        // has no insets and keeps its padding.
        val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (view.rootWindowInsets ?: return)
                .getInsetsIgnoringVisibility(android.view.WindowInsets.Type.navigationBars())
                .bottom
        } else {
            (view.rootWindowInsets ?: return).stableInsetBottom
        }

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomInset
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity.
        mainActivity = context as MainActivity
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        mainActivity.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutRes, container, false)
}
