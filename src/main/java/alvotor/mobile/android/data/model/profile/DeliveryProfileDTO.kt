/*
 * Holds one delivery address read from JSON. Only id is required, and every other field may be
 * absent or null.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryProfileDTO(
    val id: Int,
    val nickname: String?,
    val street: String?,
    val unitNo: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val lat: Double?,
    val lng: Double?,
    val phone: String?,
    val phoneExt: String?,
    val zoneID: String?,
    val description: String?,
    val directions: String?,
)
