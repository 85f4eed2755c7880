package api

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.ApplyGiftCardResponse
import alvotor.mobile.android.data.model.MenuItem
import app.json.JsonElement
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The calls the repository makes through `CartRepository.api`: one menu item, and a cart line's edit. */
interface ItemApi {

    @GET("menu/")
    fun getMenuItem(@Query("itemId") itemId: String, @Query("mode") mode: String = "getMenuItem"): Observable<MenuItem>

    /** Applies the gift card [code] (`mode=applyGiftCard`). */
    @FormUrlEncoded
    @POST("cart/")
    fun request(@Field("code") code: String, @Field("mode") mode: String): Observable<ApiResponse<ApplyGiftCardResponse, Map<String, String>>>

    /** Checks a payment method before the order (`mode=processCredit`). */
    @FormUrlEncoded
    @POST("checkout/")
    fun postCart(@FieldMap params: Map<String, String>): Observable<JsonElement>

    /** Places the order (`mode=submitOrder`). */
    @FormUrlEncoded
    @POST("checkout/")
    fun submitOrder(@FieldMap params: Map<String, String>, @Field("mode") mode: String = "submitOrder"): Observable<JsonElement>

    @FormUrlEncoded
    @POST("cart/")
    fun editItem(@FieldMap options: Map<String, String>): Observable<ResponseBody>
}
