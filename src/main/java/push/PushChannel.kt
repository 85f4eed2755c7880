/*
 * Maps channel names to enum constants and falls back to NOTIFICATION for null or unknown names;
 * toString returns the name string, not the constant name.
 */
package push

@Suppress("unused")
enum class PushChannel(private val nameValue: String) {

    IAM("iam"),
    NOTIFICATION("notification");

    fun equalsName(otherName: String): Boolean {
        return this.nameValue == otherName
    }

    override fun toString(): String {
        return nameValue
    }

    companion object {
        /**
         * Matching is case-sensitive, so "IAM" also yields NOTIFICATION.
         */
        fun findByName(name: String?): PushChannel {
            name ?: return NOTIFICATION
            for (channel in values().reversed()) {
                if (channel.equalsName(name)) {
                    return channel
                }
            }
            return NOTIFICATION
        }

        @JvmStatic
        fun fromString(value: String?): PushChannel {
            return findByName(value)
        }
    }
}
