/*
 * Holds an image's imageAlt and imageUrl, read from JSON by Moshi and written to a Parcel as two
 * strings.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class Image(val imageAlt: String, val imageUrl: String) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(imageAlt)
    parcel.writeString(imageUrl)
  }

  companion object CREATOR : Parcelable.Creator<Image> {
    /**
     * Strings are read back in the order written, alt then URL; a null read throws through !!.
     */
    override fun createFromParcel(parcel: Parcel) = Image(parcel.readString()!!,
        parcel.readString()!!)

    override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
  }
}
