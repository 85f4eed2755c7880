package network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** Plain web calls by full url (forgot password), over the app's HTTP client. */
object WebClient {

    interface Service {
        @GET
        fun get(@Url url: String): Call<ResponseBody>
    }

    /** Set by the singleton component when the application is injected. */
    lateinit var service: Service
}
