/*
 * Holds one saved delivery address with phone and notes. It can be serialized by Moshi's generated
 * adapter and by kotlinx.serialization, and passed between Android components as a Parcelable.
 * Every field has a default, and id -1 marks a profile with no assigned id. Equality and hashing
 * treat an assigned id as the identity and fall back to a field-by-field match otherwise.
 * writeToParcel and the companion's creator must handle the fields in the same fixed order.
 */
package alvotor.mobile.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class DeliveryProfile(
    val id: Int = -1,
    val nickname: String = "",
    val street: String = "",
    val unitNo: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val phone: String = "",
    val phoneExt: String = "",
    val zoneID: String = "",
    val description: String = "",
    val directions: String = ""
): Parcelable {

    /**
     * Built once at construction: city "Austin", state "TX" and zip "78701" give "Austin, TX
     * 78701". It is left out of equals, hashCode and the parcel, and is rebuilt when a parcel is
     * read back.
     */
    val cityStateZip: String = "$city, $state $zip"

    /** The form takes no contact name, so the backend's field stays empty. */
    val contactName: String get() = ""

    /**
     * Agrees with hashCode, so equal profiles always hash alike: they share either an assigned id
     * or every field.
     */
    override fun equals(other: Any?): Boolean{
        // A null argument or any other type yields false.
        val otherProfile = other as? DeliveryProfile ?: return false

        // the same assigned id (not -1) means the same address;
        // otherwise the ids and all fields have to match
        return if (otherProfile.id == id && id != -1) true else {
            // Reached when the ids differ or both are -1. Ids 5 and 7 never match, while two -1
            // profiles match only if every field below is equal.
            val result = id == otherProfile.id &&
                    nickname == otherProfile.nickname &&
                    street == otherProfile.street &&
                    unitNo == otherProfile.unitNo &&
                    city == otherProfile.city &&
                    state == otherProfile.state &&
                    zip == otherProfile.zip &&
                    lat == otherProfile.lat &&  // CHECK DOUBLE EXACT COMPARISON
                    lng == otherProfile.lng && // CHECK DOUBLE EXACT COMPARISON
                    phone == otherProfile.phone &&
                    phoneExt == otherProfile.phoneExt &&
                    zoneID == otherProfile.zoneID &&
                    description == otherProfile.description &&
                    directions == otherProfile.directions

            return result
        }
    }

    // Follows equals: an assigned id alone decides, otherwise every field counts.
    override fun hashCode(): Int =
        if (id != -1) id else listOf(
            id, nickname, street, unitNo, city, state, zip, lat, lng,
            phone, phoneExt, zoneID, description, directions
        ).hashCode()

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order and read back by position. Adding, removing or
     * reordering a field needs the same change in createFromParcel, or later values land in the
     * wrong properties.
     */
    override fun writeToParcel(out: Parcel, dest: Int) {
        out.writeInt(id)
        out.writeString(nickname)
        out.writeString(street)
        out.writeString(unitNo)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeString(phone)
        out.writeString(phoneExt)
        out.writeString(zoneID)
        out.writeString(description)
        out.writeString(directions)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryProfile> = DeliveryProfileCreator()

        private class DeliveryProfileCreator: Parcelable.Creator<DeliveryProfile> {
            // The arguments are positional and match writeToParcel's order: one int, six strings,
            // two doubles, then five strings.
            override fun createFromParcel(parcel: Parcel) = DeliveryProfile(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<DeliveryProfile>(size)
        }
    }
}
