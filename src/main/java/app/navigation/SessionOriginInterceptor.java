/*
 * Rewrites requests bound for hosts ending in shop.example and watches their responses. A GET
 * gains an origin query parameter, a POST has origin=app appended to its body text and is
 * re-encoded, and any other method goes out unchanged. A 401 or 403 from such a host then triggers
 * session logout, while the response is still returned to the caller.
 */
package app.navigation;

import app.base2.UserSession;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * <p/>
 * Intercepts requests to the app's server.
 * Adds "origin=app" to each GET as a query parameter
 * and to each POST as a form field.
 * <p/>
 * Logs the session out when the server answers
 * with 401 or 403.
 */
public final class SessionOriginInterceptor implements Interceptor {
    public final UserSession session;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        UserSession session = this.session;
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        HttpUrl hostDomain = request.url();
        // This is a case-sensitive plain suffix test: api.shop.example matches, and so does
        // myshop.example, since no dot is required before the suffix.
        if (!StringsKt.endsWith(hostDomain.host(), "shop.example", false)) {
            // Requests to other hosts pass through unchanged.
            return realInterceptorChain.proceed(request);
        }

        String method = request.method();
        if (Intrinsics.areEqual(method, "GET")) {
            new LinkedHashMap<>();
            String requestMethod = request.method();
            RequestBody requestBody = request.body();
            Headers.Builder headersBuilder = request.headers().newBuilder();
            HttpUrl.Builder urlBuilder = hostDomain.newBuilder();
            // The existing query is kept: /items?page=2 becomes /items?page=2&origin=app, with the
            // value encoded by the builder.
            urlBuilder.addQueryParameter("origin", "app");
            HttpUrl url = urlBuilder.build();
            Headers headers = headersBuilder.build();
            request = request.newBuilder().url(url).headers(headers).method(requestMethod, requestBody).build();
        } else if (Intrinsics.areEqual(method, "POST")) {
            RequestBody requestBody = request.body();
            Request.Builder builder = new Request.Builder(request);
            MediaType mediaType = null;
            MediaType contentType;
            if (requestBody == null) {
                contentType = null;
            } else {
                contentType = requestBody.contentType();
            }
            String prefix;
            // A POST with no body gets the text ?origin=app; a body of a=1 is read whole as UTF-8
            // text and becomes a=1&origin=app.
            if (requestBody == null) {
                prefix = "?";
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                prefix = buffer.readUtf8() + "&";
            }
            String content = prefix + "origin=app";
            Charset charset = Charsets.UTF_8;
            // A declared charset is kept and used for encoding. A type without one, such as
            // application/x-www-form-urlencoded, is reparsed with ; charset=utf-8 appended and
            // encoded as UTF-8. No content type gives a body with no media type.
            if (contentType != null) {
                Charset contentCharset = contentType.charset(null);
                if (contentCharset == null) {
                    MediaType.Companion companion = MediaType.Companion;
                    String withCharset = contentType + "; charset=utf-8";
                    try {
                        mediaType = MediaType.get(withCharset);
                    } catch (IllegalArgumentException e) {
                        // An unparsable type leaves the new body without a media type.
                    }
                } else {
                    mediaType = contentType;
                    charset = contentCharset;
                }
            } else {
                mediaType = contentType;
            }
            byte[] bytes = content.getBytes(charset);
            // Offset 0 and bytes.length make the new body cover the whole encoded array, replacing
            // the original body.
            builder.method("POST", RequestBody.create(bytes, mediaType, 0, bytes.length));
            request = builder.build();
        }

        Response response = realInterceptorChain.proceed(request);
        int code = response.code();
        // Logout runs only for hosts that passed the suffix test, because requests to other hosts
        // returned earlier.
        if (code == 401 || code == 403) {
            session.logout();
        }
        return response;
    }

    public SessionOriginInterceptor(UserSession session) {
        this.session = session;
    }
}
