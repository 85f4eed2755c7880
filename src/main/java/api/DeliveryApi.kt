/*
 * Retrofit interface for the delivery endpoint. Adding, editing and deleting a saved delivery
 * profile all post form fields to delivery/ and are told apart by the caller's mode. Every field
 * is a non-null String, latitude and longitude included, so the caller formats any numbers before
 * the call.
 */
package api

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.profile.AddDeliveryProfileResponseDTO
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The delivery-profile changes of the app's backend; each names its action in `mode`. */
interface DeliveryApi {

    /**
     * Sends all thirteen fields on each add; the new profile comes back inside ApiResponse.
     */
    @FormUrlEncoded
    @POST("delivery/")
    fun addDelivery(
        @Field("mode") mode: String, @Field("unitNo") unitNo: String, @Field("nickname") nickname: String,
        @Field("phone") phone: String, @Field("contactName") contactName: String, @Field("street") street: String,
        @Field("city") city: String, @Field("state") state: String, @Field("zip") zip: String,
        @Field("description") description: String, @Field("directions") directions: String,
        @Field("lat") lat: String, @Field("lng") lng: String,
    ): Observable<ApiResponse<AddDeliveryProfileResponseDTO, Map<String, String>>>

    /**
     * Takes the same fields as addDelivery plus the id of the profile being changed, so the whole
     * profile is resent, not only the changed fields.
     */
    @FormUrlEncoded
    @POST("delivery/")
    fun editDelivery(
        @Field("id") id: String, @Field("mode") mode: String, @Field("unitNo") unitNo: String,
        @Field("nickname") nickname: String, @Field("phone") phone: String, @Field("contactName") contactName: String,
        @Field("street") street: String, @Field("city") city: String, @Field("state") state: String,
        @Field("zip") zip: String, @Field("description") description: String, @Field("directions") directions: String,
        @Field("lat") lat: String, @Field("lng") lng: String,
    ): Observable<ApiResponse<AddDeliveryProfileResponseDTO, Map<String, String>>>

    /**
     * Only the id and mode are sent; the success body is read as an untyped map.
     */
    @FormUrlEncoded
    @POST("delivery/")
    fun deleteDelivery(
        @Field("id") id: String, @Field("mode") mode: String,
    ): Observable<ApiResponse<Map<String, Any>, Map<String, String>>>
}
