package restaurants

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import app.ui.BaseFragment2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The restaurant list's base: [BaseFragment2] joined to the fragment component as
 * orders.BaseOrderFragment is for the active orders (injection on attach, Hilt view-model factory).
 */
abstract class InjectableFragment(layoutId: Int) : BaseFragment2(layoutId), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Called by the restaurant list as its view is set up; the first commit holds no body for it. */
    fun setupHeader() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentC).inject(this as FragmentRestaurantList)
        }
    }
}
