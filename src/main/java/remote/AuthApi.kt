package remote

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.LoginResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The sign-in calls of the app's backend; each names its action in `mode`. */
interface AuthApi {

    @FormUrlEncoded
    @POST("login/")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("mode") mode: String = "login"
    ): Single<LoginResponse>

    /** Whether an account exists for [email]: `success` when it is free, `errors` when it is taken. */
    @GET("login/")
    fun checkUser(
        @Query("email") email: String,
        @Query("mode") mode: String
    ): Observable<ApiResponse<Map<String, Any>, Map<String, String>>>

    /** Creates the account: `success` when it was made, `errors` when the email is taken. */
    @FormUrlEncoded
    @POST("login/")
    fun signUp(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("mode") mode: String
    ): Single<ApiResponse<Map<String, Any>, Map<String, String>>>
}
