/*
 * Holds the six parts of an address as strings and makes them parcelable so they can cross Android
 * components.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

data class PartialDeliveryProfile(
    val streetNumber: String,
    val street: String,
    val city: String,
    val state: String,
    val zip: String,
    val country: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must equal the read order in createFromParcel, so reordering or adding a
        // field means changing both sides together.
        out.writeString(streetNumber)
        out.writeString(street)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartialDeliveryProfile> {
            override fun createFromParcel(parcel: Parcel): PartialDeliveryProfile {
                // Each readString is asserted non-null, so a parcel with a null or missing field
                // throws here.
                return PartialDeliveryProfile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PartialDeliveryProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
