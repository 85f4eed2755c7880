/*
 * Wires the network stack by hand in dependency order. provideOkHttpClient takes a UserSession,
 * and provideUserSession takes the cookie store and Moshi, so the session has to exist before the
 * client. The client goes into Retrofit with Moshi, and Retrofit creates each API service. When
 * the backend property is set, one extra interceptor rewrites request hosts, and a wrapping cookie
 * jar maps cookie URLs back to BASE_URL's host.
 */
package app.di

import alvotor.mobile.android.core.utils.JSONAdapter
import alvotor.mobile.android.data.model.PlaceAdapter
import alvotor.mobile.android.utils.Currency
import api.CartApi
import api.ProductApi
import api.OrderApi
import app.auth.AuthRepository
import app.base2.UserSession
import app.callbacks.CartRepository
import app.navigation.SessionOriginInterceptor
import app.network.CookieStore
import app.telemetry.BreadcrumbInterceptor
import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import remote.AuthApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the network layer: cookie jar, OkHttp client, Moshi, Retrofit, the backend services and
 * the repositories over them. Plain functions, called by the DI components.
 *
 * The system property `alvotor.backend` (for example `http://127.0.0.1:8080`) sends every request
 * of the client to that server instead of the host it names, keeping path and query.
 */
object NetworkModule {

    /**
     * Retrofit requires its base URL to end in "/", and BackendCookieJar uses this URL's scheme,
     * host and port as the app host.
     */
    const val BASE_URL = "https://www.shop.example/"
    const val BACKEND_PROPERTY = "alvotor.backend"

    /**
     * packageName plus "_preferences" is the file name PreferenceManager uses for default shared
     * preferences, so both see the same values.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun provideCookieJar(context: Context): CookieStore =
        CookieStore(context.getSharedPreferences("cookies", Context.MODE_PRIVATE))

    /**
     * Application interceptors run in the order they are added: the session-origin one first, then
     * breadcrumbs.
     */
    fun provideOkHttpClient(cookieJar: CookieJar, session: UserSession): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(SessionOriginInterceptor(session))
            .addInterceptor(BreadcrumbInterceptor())
        // Read once, when the client is built. An unset or blank property means no override. A
        // malformed value makes toHttpUrl throw IllegalArgumentException, so client construction
        // fails.
        val backend = System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl()
        if (backend == null) {
            builder.cookieJar(cookieJar)
        } else {
            // Last, so the interceptors above still see the host the app named.
            builder.addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder()
                    .scheme(backend.scheme)
                    .host(backend.host)
                    .port(backend.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            builder.cookieJar(BackendCookieJar(cookieJar, backend))
        }
        return builder.build()
    }

    /**
     * With the backend override, OkHttp hands the cookie jar the backend's url; the jar gets the
     * app's own host instead, so cookies are kept as they would be for the real server.
     */
    private class BackendCookieJar(private val delegate: CookieJar, private val backend: HttpUrl) : CookieJar {
        private val appHost = BASE_URL.toHttpUrl()

        /**
         * Only URLs matching both the backend's host and port are mapped; any other URL passes
         * through unchanged.
         */
        private fun appUrl(url: HttpUrl): HttpUrl =
            if (url.host == backend.host && url.port == backend.port) {
                url.newBuilder().scheme(appHost.scheme).host(appHost.host).port(appHost.port).build()
            } else {
                url
            }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val appUrl = appUrl(url)
            // Each cookie is rebuilt as host-only for the mapped host, so a Domain attribute from
            // the server is dropped. The expiry is copied only for persistent cookies, which keeps
            // session cookies non-persistent, and the secure and httpOnly flags carry over.
            delegate.saveFromResponse(appUrl, cookies.map { cookie ->
                Cookie.Builder().name(cookie.name).value(cookie.value).path(cookie.path)
                    .hostOnlyDomain(appUrl.host)
                    .apply {
                        if (cookie.persistent) expiresAt(cookie.expiresAt)
                        if (cookie.secure) secure()
                        if (cookie.httpOnly) httpOnly()
                    }
                    .build()
            })
        }

        /**
         * The request URL gets the same mapping, so the delegate looks up cookies under the app
         * host, using BASE_URL's https scheme even when the backend is plain http.
         */
        override fun loadForRequest(url: HttpUrl): List<Cookie> = delegate.loadForRequest(appUrl(url))
    }

    /**
     * Moshi tries adapters in the order they are added, so the custom adapters win for their types
     * before the reflective Kotlin factory.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Currency.JsonAdapter())
        .add(JSONAdapter())
        .add(PlaceAdapter())
        .add(app.json.JsonElementAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Retrofit asks converter factories in order; SerializableConverterFactory gets first refusal
     * and Moshi handles the rest. createAsync makes Rx calls run on OkHttp's dispatcher instead of
     * the subscribing thread.
     */
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(SerializableConverterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()

    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    fun provideCartApi(retrofit: Retrofit): CartApi = retrofit.create(CartApi::class.java)

    fun provideProductApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

    fun provideOrderApi(retrofit: Retrofit): OrderApi = retrofit.create(OrderApi::class.java)

    /**
     * The session gets the default preferences, a separate "secure_preferences" file, the same
     * cookie store the client uses, and Moshi.
     */
    fun provideUserSession(context: Context, cookieJar: CookieStore, moshi: Moshi): UserSession =
        UserSession(
            provideSharedPreferences(context),
            context.getSharedPreferences("secure_preferences", Context.MODE_PRIVATE),
            cookieJar,
            moshi
        )

    fun provideCartRepository(
        cartApi: CartApi,
        productApi: ProductApi,
        session: UserSession,
        preferences: SharedPreferences
    ): CartRepository = CartRepository(cartApi, productApi, session, preferences)

    fun provideAuthRepository(api: AuthApi, session: UserSession): AuthRepository =
        AuthRepository(api, session)
}
