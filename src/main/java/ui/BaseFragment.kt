package ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.screens.launch.LaunchFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The launch screen's base: a fragment showing its layout, joined to the fragment component as the
 * tree's Hilt*Base classes do for the other screens (injection on attach, Hilt view-model factory).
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
            (generatedComponent() as FragmentC).inject(this as LaunchFragment)
        }
    }
}
