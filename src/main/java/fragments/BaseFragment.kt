package fragments

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.screens.login.LoginFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import model.NavigationButton

/**
 * The sign-in screen's base: a fragment showing its layout, joined to the fragment component as
 * ui.BaseFragment is for the launch screen (injection on attach, Hilt view-model factory).
 */
abstract class BaseFragment(layoutRes: Int) : Fragment(layoutRes), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentC).inject(this as LoginFragment)
        }
    }

    /**
     * Shows [title] on the screen's app bar; [NavigationButton.None] leaves it without a navigation
     * icon.
     */
    fun setupAppBar(appBar: Toolbar, title: String, navigationButton: NavigationButton) {
        appBar.title = title
        if (navigationButton == NavigationButton.None) {
            appBar.navigationIcon = null
        }
    }
}
