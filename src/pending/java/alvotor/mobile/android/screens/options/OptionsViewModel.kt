package alvotor.mobile.android.screens.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import controller.Controller
import handlers.IndexedCallback
import livedata.liveDataOf
import mappers.SessionFunctions
import rxfunctions.StreamFunctions
import session.ProfileKeySelector
import app.base2.UserSession

class OptionsViewModel(
    private val session: UserSession,
    private val store: Controller
) : BaseViewModel() {

    init {
        liveDataOf { session.userChanges().q(SessionFunctions.USER_MAPPER) }
    }

    /**
     * Built once from the session's names when the view model is created. Nothing here sets it
     * again, so later name changes are not shown.
     */
    val summary: LiveData<String> =
        MutableLiveData("${session.firstName} ${session.lastName}")

    // Emits only when the profile key changes.
    val items: LiveData<String> = liveDataOf {
        za.g_2(session.profileRelay, IndexedCallback(ProfileKeySelector, 6), ta.b_2.a)
            .q(StreamFunctions.PROFILE_MAPPER)
    }
}
