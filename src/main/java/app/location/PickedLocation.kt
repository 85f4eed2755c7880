/*
 * Pairs a map coordinate with its address text and makes the pair parcelable, nesting the LatLng
 * as its own Parcelable.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class PickedLocation(
    val latLng: LatLng,
    val address: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class toString so the output is labelled Location.
     */
    override fun toString(): String {
        return "Location(latLng=$latLng, address=$address)"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeParcelable(latLng, flags)
        out.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickedLocation> {
            override fun createFromParcel(parcel: Parcel): PickedLocation {
                // The class's own class loader is passed so LatLng can be resolved when
                // unparceling. Both values must be non-null.
                return PickedLocation(
                    parcel.readParcelable<LatLng>(PickedLocation::class.java.classLoader)!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PickedLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
