/*
 * kotlinx.serialization model of a name and two optional LocalDateTime values, each encoded
 * through LocalDateTimeSerializer. equals, hashCode and toString are written out to give value
 * semantics over all three properties.
 */
package alvotor.mobile.android.data.model

import app.core.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class RestaurantTracking(
    val name: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val atRestTime: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val pickedUpTime: LocalDateTime?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestaurantTracking) return false

        if (name != other.name) return false
        if (atRestTime != other.atRestTime) return false
        if (pickedUpTime != other.pickedUpTime) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination with 0 for a null time, so two instances with the
     * same name and both times null are equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (atRestTime?.hashCode() ?: 0)
        result = 31 * result + (pickedUpTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RestaurantTracking(name=$name, atRestTime=$atRestTime, pickedUpTime=$pickedUpTime)"
    }
}
