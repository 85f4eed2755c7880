/*
 * Launch screen that, on each start, gets credentials from the auth view model, wraps them as
 * LiveData and dispatches them through an observer tied to the view lifecycle. It also shows a
 * fixed version label.
 */
package alvotor.mobile.android.screens.launch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.core.AnalyticsBootstrap as Analytics
import app.auth.CredentialsSupplier
import common.AuthViewModelFactory
import alvotor.mobile.android.utils.viewBinding
import io.reactivex.Single
import io.reactivex.internal.fuseable.FuseToFlowable
import javax.inject.Inject
import observers.DispatchCredentialsAction
import alvotor.mobile.android.R
import app.binding.SingleTextBinding as LaunchFragmentBinding
import alvotor.mobile.android.navigation.auth.AuthViewModel
import ui.BaseFragment

class LaunchFragment : BaseFragment(R.layout.launch_fragment) {

    val viewModel: AuthViewModel by viewModels()

    @Inject
    lateinit var viewModelFactory: AuthViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    val binding: LaunchFragmentBinding by viewBinding(LaunchFragmentBinding::bind)

    /**
     * Null until the first onStart, then the LiveData observed most recently, which the next start
     * detaches.
     */
    private var credentialsLiveData: LiveData<*>? = null

    override fun onStart() {
        super.onStart()
        // Without this, every restart would leave the old observer attached and credentials would
        // be dispatched once per earlier start.
        credentialsLiveData?.removeObservers(viewLifecycleOwner)
        val credentials = CredentialsSupplier(viewModel).invoke()
        // Fused sources supply their own flowable, others are wrapped
        val flowable = if (credentials is FuseToFlowable<*>) credentials.fuseToFlowable() else (credentials as Single<*>).toFlowable()
        // The LiveData subscribes to the flowable only while it has an active observer.
        val liveData = flowable.toLiveData()
        credentialsLiveData = liveData
        liveData.observe(viewLifecycleOwner, DispatchCredentialsAction(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versionText.text = "Version 1.8.0 (66)"
    }
}
