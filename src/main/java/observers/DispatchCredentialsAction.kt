package observers

import alvotor.mobile.android.screens.launch.LaunchFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.navigation2.NavAction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Observers of the launch screen, chosen by kind.
 * Kind 2: runs the navigation that the saved credential leads to (see ComponentHolder kind 4).
 */
class DispatchCredentialsAction(private val fragment: LaunchFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val action = value as Single<NavAction>
                fragment.viewModel.add(
                    action.observeOn(AndroidSchedulers.mainThread()).subscribe({ navAction ->
                        fragment.findNavController().navigate(navAction.actionId, navAction.getArgs())
                    }, { Timber.e(it) })
                )
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
