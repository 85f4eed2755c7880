package alvotor.mobile.android.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * A screen fragment joined to the fragment component, as Hilt's generated fragment bases are:
 * injected through [injectWith] on its first attach, with the Hilt view-model factory.
 */
abstract class InjectingFragment(layoutId: Int) : BaseFragment2(layoutId), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Injects this screen with the fragment component. */
    protected abstract fun injectWith(component: FragmentC)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            injectWith(generatedComponent() as FragmentC)
        }
    }
}
