package alvotor.mobile.android.screens.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import control.Controller
import io.reactivex.Observable
import livedata.liveDataOf
import mappers.SessionFunctions
import app.base2.UserSession

class OptionsViewModel(
    private val session: UserSession,
    private val store: Controller
) : BaseViewModel() {

    /**
     * Built once from the session's names when the view model is created. Nothing here sets it
     * again, so later name changes are not shown.
     */
    val summary: LiveData<String> =
        MutableLiveData("${session.firstName} ${session.lastName}")

    // The signed-in email, following the session's user changes.
    val items: LiveData<String> = liveDataOf {
        session.userChanges().map(SessionFunctions.USER_MAPPER)
    }

    /** Signs the user out: clears the session (credentials, profile, cookies); emits once done. */
    fun logout(): Observable<Unit> = Observable.fromCallable { store.session.logout() }
}
