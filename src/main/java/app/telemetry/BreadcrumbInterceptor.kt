/*
 * Records each HTTP call made through an OkHttp client as Sentry breadcrumbs and Crashlytics log
 * lines. One breadcrumb is written before the request is sent, and a second after the response
 * arrives, with its status and elapsed milliseconds. An error breadcrumb is written instead when
 * proceeding throws. A request body is recorded only when it contains none of three sensitive
 * words, and resolveUrl cuts the query off urls whose mode parameter has one of three values
 * before they are logged.
 */
package app.telemetry

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okio.Buffer
import kotlin.text.Regex
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.concurrent.TimeUnit
import okhttp3.Response as d0_2
import okhttp3.HttpUrl
import okhttp3.Interceptor

class BreadcrumbInterceptor : Interceptor {

    private val log = FirebaseCrashlytics.getInstance()

    override fun intercept(chain: Interceptor.Chain): d0_2 {
        val request = chain.request()
        val resolvedUrl = resolveUrl(request.url)
        val logRequest =
            Breadcrumb().apply {
                level = SentryLevel.DEBUG
                category = "API"
                type = "http"
                setData("url", resolvedUrl)
                setData("method", request.method)
                setData("headers", request.headers.toString())
                var bodyResult: String? = null
                request.body?.let {
                    val buffer = Buffer()
                    // Copies the body into an Okio Buffer so it can be read back as UTF-8 text.
                    it.writeTo(buffer)
                    val body = buffer.readUtf8()
                    // The regex is unanchored and case-sensitive. A body containing password
                    // anywhere, even inside a JSON key, is left out entirely, while Password with
                    // a capital P does not match and the body is kept.
                    if (!Regex("email|password|userid").containsMatchIn(body)) {
                        bodyResult = body
                    }
                }
                bodyResult?.let { setData("body", it) }
            }
        Sentry.addBreadcrumb(logRequest)
        log.log("API Request: $resolvedUrl")
        // nanoTime measures elapsed time, not wall-clock time. For example, 350,000,000 ns between
        // start and end becomes a responseTime of 350.
        val startTime = System.nanoTime()
        val response =
            try {
                chain.proceed(request)
            } catch (e: Exception) {
                Breadcrumb().apply {
                    level = SentryLevel.ERROR
                    category = "API"
                    type = "http"
                    message = "HTTP Failed"
                    setData(e.javaClass.name, e.localizedMessage ?: e.message ?: "")
                }.also {
                    Sentry.addBreadcrumb(it)
                }
                // Rethrown after the error breadcrumb, so the caller still sees the original
                // failure; no response breadcrumb is added in that case.
                throw e
            }
        val endTime = System.nanoTime()
        val delay = endTime - startTime
        val delayMillis = TimeUnit.NANOSECONDS.toMillis(delay)
        val logResponse =
            Breadcrumb().apply {
                level = SentryLevel.DEBUG
                category = "API"
                type = "http"
                setData("code", response.code)
                setData("status", response.message)
                // Uses the response's own request url. OkHttp may set this to a later request than
                // the one sent here, for example after a redirect.
                setData("url", resolveUrl(response.request.url))
                setData("headers", response.headers.toString())
                setData("responseTime", delayMillis)
            }
        Sentry.addBreadcrumb(logResponse)
        log.log("API Response: ${response.code} ${response.message}: $delayMillis")
        return response
    }

    /**
     * For the mode values forgotPass, checkUserId and processCredit, the result is the url up to
     * its '?'; every other url is returned whole.
     */
    private fun resolveUrl(url: HttpUrl): String {
        // Flattens the query into alternating name and value entries. A url with no query gives
        // null, and the url is returned whole.
        val list: List<String?>? = url.query?.let {
            (0 until url.querySize).flatMap { listOf(url.queryParameterName(it), url.queryParameterValue(it)) }
        }
        var str: String? = null
        if (list != null) {
            // Steps by two over the name slots, so only the first mode parameter counts. A
            // value-less ?mode yields a null str, and the url stays whole.
            for (index in 0 until list.size step 2) {
                if ("mode" == list[index]) {
                    str = list[index + 1]
                    break
                }
            }
        }
        if (str != null) {
            when (str) {
                "forgotPass", "checkUserId", "processCredit" -> {
                    return url.toString().split('?', limit = 2)[0]
                }
            }
        }
        return url.toString()
    }
}
