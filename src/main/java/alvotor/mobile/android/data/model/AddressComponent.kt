/*
 * Holds an address component's long name, short name and list of type strings.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
