package app.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** Plain web calls by full address, answered as raw text (the legacy menu's JSON). */
interface WebService {

    @GET
    fun fetch(@Url url: String): Call<ResponseBody>

    @GET
    fun get(@Url url: String): Call<ResponseBody>
}
