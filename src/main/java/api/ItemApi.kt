package api

import alvotor.mobile.android.data.model.MenuItem
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The calls the repository makes through `CartRepository.api`: one menu item, and a cart line's edit. */
interface ItemApi {

    @GET("menu/")
    fun getMenuItem(@Query("itemId") itemId: String, @Query("mode") mode: String = "getMenuItem"): Observable<MenuItem>

    @FormUrlEncoded
    @POST("cart/")
    fun editItem(@FieldMap options: Map<String, String>): Observable<ResponseBody>
}
