/*
 * Retrofit interface for the cart endpoint. Every call goes to the same cart/ path, and the
 * backend picks the action from mode, so callers must pass the right mode wherever no default is
 * given. Each request is sent only when its Rx source is subscribed. Calls answer either as a raw
 * Response, as a parsed type, or wrapped in ApiResponse.
 */
package api

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.AddItemResponse
import alvotor.mobile.android.data.model.LegacyCartResponse
import alvotor.mobile.android.data.model.RemoveCouponResponse
import alvotor.mobile.android.data.model.RemoveGiftCardResopnse
import alvotor.mobile.android.data.model.RemoveItemResponse
import alvotor.mobile.android.data.model.UtensilsResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The cart calls of the app's backend; each names its action in `mode`. */
interface CartApi {

    /**
     * Date, hour and minute travel as separate form fields. Retrofit leaves a null orderType out
     * of the form entirely. The raw Response is returned, so the caller reads the status and body
     * itself.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun checkTime(
        @Field("date") date: String,
        @Field("hour") hour: String,
        @Field("minute") minute: String,
        @Field("orderType") orderType: String?,
        @Field("mode") mode: String
    ): Single<Response<ResponseBody>>

    /**
     * Only mode is posted, so the backend works from the cart it already holds.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun checkAsap(@Field("mode") mode: String): Single<Response<ResponseBody>>

    /**
     * Returns the raw response, so the caller must check the status and parse the body itself.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun coupon(@Field("code") code: String, @Field("mode") mode: String): Single<Response<ResponseBody>>

    /**
     * The caller builds the whole form from the map, mode included; each entry becomes one form
     * field.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun addItem(@FieldMap options: Map<String, String>): Single<ApiResponse<AddItemResponse, Map<String, String>>>

    /**
     * loadCart is the only GET here, so mode goes as a query parameter and defaults to loadCart.
     */
    @GET("cart/")
    fun loadCart(@Query("mode") mode: String = "loadCart"): Single<LegacyCartResponse>

    /**
     * As in addItem, every form field, mode among them, comes from the caller's map.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun updateCart(@FieldMap options: Map<String, String>): Single<ApiResponse<RemoveItemResponse, Map<String, String>>>

    /**
     * selectAll and deselectAll differ only in their default mode.
     */
    @FormUrlEncoded
    @POST("cart/")
    fun selectAll(@Field("mode") mode: String = "utensilsAll"): Observable<ApiResponse<UtensilsResponse, Map<String, String>>>

    @FormUrlEncoded
    @POST("cart/")
    fun deselectAll(@Field("mode") mode: String = "utensilsNone"): Observable<ApiResponse<UtensilsResponse, Map<String, String>>>

    /** Removes the applied coupon (`mode=remove`). */
    @FormUrlEncoded
    @POST("cart/")
    fun removeGiftCard(@Field("mode") mode: String): Single<ApiResponse<RemoveCouponResponse, Map<String, String>>>

    /** Removes the applied gift card (`mode=removeGiftCard`). */
    @FormUrlEncoded
    @POST("cart/")
    fun request(@Field("mode") mode: String): Observable<ApiResponse<RemoveGiftCardResopnse, Map<String, String>>>
}
