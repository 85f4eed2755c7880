/*
 * Makes Hours, seven lists of OpenHours with one per weekday, Parcelable by hand. writeToParcel
 * writes each day as a count followed by that many OpenHours, and CREATOR reads the same sequence
 * back. Both sides must keep the same day order, friday through wednesday as declared, or lists
 * land on the wrong day.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hours(
    val friday: List<OpenHours>,
    val monday: List<OpenHours>,
    val saturday: List<OpenHours>,
    val sunday: List<OpenHours>,
    val thursday: List<OpenHours>,
    val tuesday: List<OpenHours>,
    val wednesday: List<OpenHours>
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, a friday list of two entries writes 2 and then both entries, before monday's
    // count.
    parcel.writeInt(this.friday.size)
    this.friday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.monday.size)
    this.monday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.saturday.size)
    this.saturday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.sunday.size)
    this.sunday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.thursday.size)
    this.thursday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.tuesday.size)
    this.tuesday.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(this.wednesday.size)
    this.wednesday.forEach { it.writeToParcel(parcel, flags) }
  }

  /**
   * 0 means there are no file descriptors among the contents.
   */
  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<Hours> {
        /**
         * Arguments are evaluated in order, so each readInt consumes the count just before its own
         * entries; a count of 0 yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel) = Hours(
                parcel.readInt().let { friday ->
                  MutableList(friday) {
                    // OpenHours is read through the CREATOR that parcelableCreator finds, so it
                    // must read exactly what OpenHours.writeToParcel writes.
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { monday ->
                  MutableList(monday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { saturday ->
                  MutableList(saturday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { sunday ->
                  MutableList(sunday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { thursday ->
                  MutableList(thursday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { tuesday ->
                  MutableList(tuesday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                },
                parcel.readInt().let { wednesday ->
                  MutableList(wednesday) {
                    parcelableCreator<OpenHours>().createFromParcel(parcel)
                  }
                }
        )

      /**
       * Fills a typed array with nulls for the Parcelable framework.
       */
      override fun newArray(size: Int): Array<Hours?> = arrayOfNulls(size)
    }
}
