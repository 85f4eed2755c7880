package app.telemetry

import c8.d_2
import fd.e_2
import app.base.c_2
import app.base.m_2
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.concurrent.TimeUnit
import tc.d0_2
import tc.t_2
import tc.u_2
import yc.f

/**
 * Interceptor that adds Sentry breadcrumbs for each HTTP call: one before sending, one on failure
 * and one after the response.
 */
class BreadcrumbInterceptor : u_2 {

    private val log = d_2.a()

    override fun a(chain: u_2.a_2): d0_2 {
        val request = (chain as f).f
        val resolvedUrl = resolveUrl(request.b)
        val logRequest =
            Breadcrumb().apply {
                level = SentryLevel.DEBUG
                category = "API"
                type = "http"
                setData("url", resolvedUrl)
                setData("method", request.c)
                setData("headers", request.d.toString())
                var bodyResult: String? = null
                request.e?.let {
                    val buffer = e_2()
                    it.c(buffer)
                    val body = buffer.d0()
                    // A body is attached only when the check built from "email|password|userid"
                    // returns false; requests with no body never get a "body" entry.
                    if (!c_2("email|password|userid").a(body)) {
                        bodyResult = body
                    }
                }
                bodyResult?.let { setData("body", it) }
            }
        Sentry.addBreadcrumb(logRequest)
        log.b("API Request: $resolvedUrl")
        val startTime = System.nanoTime()
        val response =
            try {
                chain.b(request)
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
                throw e
            }
        val endTime = System.nanoTime()
        // nanoTime is monotonic, so wall-clock changes cannot skew the delay; toMillis truncates,
        // e.g. 250_900_000 ns gives 250 ms.
        val delay = endTime - startTime
        val delayMillis = TimeUnit.NANOSECONDS.toMillis(delay)
        val logResponse =
            Breadcrumb().apply {
                level = SentryLevel.DEBUG
                category = "API"
                type = "http"
                setData("code", response.s)
                setData("status", response.r)
                // The response's url goes through resolveUrl too, so both breadcrumbs apply the
                // same rule.
                setData("url", resolveUrl(response.p.b))
                setData("headers", response.u.toString())
                setData("responseTime", delayMillis)
            }
        Sentry.addBreadcrumb(logResponse)
        log.b("API Response: ${response.s} ${response.r}: $delayMillis")
        return response
    }

    /**
     * For the mode values forgotPass, checkUserId and processCredit, the result is the first
     * element of m_2.w1 on url.j with '?'; every other url returns url.j whole.
     */
    private fun resolveUrl(url: t_2): String {
        val list: List<String>? = url.h
        var str: String? = null
        if (list != null) {
            // The list is read in pairs: an even index is compared with "mode" and the next
            // element is taken as its value; the first match wins.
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
                    return m_2.w1(url.j, charArrayOf('?'), false, 2, 2)[0]
                }
            }
        }
        return url.j
    }
}
