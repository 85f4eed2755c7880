/*
 * Makes Glide load GlideUrl images through the app's own OkHttpClient. When Glide registers its
 * components, this module fetches the client from the application's Hilt component through an
 * entry point. It then replaces Glide's default URL-to-InputStream loader with an OkHttp-backed
 * factory, so every Glide network load uses that client.
 */
package alvotor.mobile.android.network

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.android.EntryPointAccessors
import java.io.InputStream
import okhttp3.OkHttpClient

@GlideModule
class OkHttpAppGlideModule: AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val glideOkHttpProvider = EntryPointAccessors.fromApplication(
            context.applicationContext,
            OkHttpClientProvider::class.java
        )
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(glideOkHttpProvider.client)
        )
    }

    /**
     * Entry-point interface that EntryPointAccessors resolves against the application context to
     * hand over the OkHttpClient.
     */
    interface OkHttpClientProvider {
        val client: OkHttpClient
    }
}
