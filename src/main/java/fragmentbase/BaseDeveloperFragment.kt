package fragmentbase

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.screens.options.developer.DeveloperFragment
import app.ui.BaseFragment2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The developer screen's base: [BaseFragment2] joined to the fragment component as
 * orders.BaseOrderFragment is for the active orders (injection on attach, Hilt view-model factory).
 */
abstract class BaseDeveloperFragment(layoutId: Int) : BaseFragment2(layoutId), GeneratedComponentManagerHolder {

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
            (generatedComponent() as FragmentC).inject(this as DeveloperFragment)
        }
    }
}
