/*
 * Two read-only GETs to checkout/ that differ only in their default mode query. Payment profiles
 * come back as their own response type, while the order-update preference is wrapped in
 * ApiResponse.
 */
package api

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.PaymentProfileResponse
import alvotor.mobile.android.data.model.profile.OrderUpdateResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's saved checkout preferences: payment profiles and the order-update channel. */
interface PaymentApi {

    @GET("checkout/")
    fun getPaymentProfiles(@Query("mode") mode: String = "getPaymentProfiles"): Observable<PaymentProfileResponse>

    @GET("checkout/")
    fun getOrderUpdatePreference(
        @Query("mode") mode: String = "getOrderUpdatePreference",
    ): Observable<ApiResponse<OrderUpdateResponse, Map<String, String>>>
}
