package mappers

import alvotor.mobile.android.data.api.ApiResponse
import errors.AppException
import io.reactivex.functions.Function

/** Plain functions over the backend's answers. */
object ResponseMappers {

    /**
     * The answer to a sign-up pre-check: the success value when no account has the email; an answer
     * with errors, or without success, means the email is taken.
     */
    @JvmField
    val userCheck = Function<ApiResponse<Map<String, Any>, Map<String, String>>, Map<String, Any>> { response ->
        if (response.errors != null || response.success == null) {
            throw AppException.UserExistsException
        }
        response.success
    }
}
