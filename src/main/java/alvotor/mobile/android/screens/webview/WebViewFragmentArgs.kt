/*
 * Rebuilds a web page destination's two string arguments from a navigation Bundle and fails with
 * an exception rather than return a half-filled result.
 */
package alvotor.mobile.android.screens.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web page destinations (`url`, `title`); the faq / privacy / terms destinations
 * give both as defaults.
 */
data class WebViewFragmentArgs(
    val url: String,

    val title: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set before any read, so the Bundle unpacks its values with this
            // app's classes.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            // A missing key, a null value or a non-string value all read as null here, and the
            // Elvis branch then stops with an IllegalArgumentException naming the key.
            val __url : String = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            val __title : String = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            return WebViewFragmentArgs(__url, __title)
        }
    }
}
