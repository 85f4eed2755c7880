/*
 * Creates view models by calling the given function, whatever class is requested.
 */
package common

import alvotor.mobile.android.navigation.auth.AuthViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes AuthViewModels with the given function.
 */
class AuthViewModelFactory(private val viewModel: () -> AuthViewModel) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so this factory should only be asked for AuthViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel() as T
}
