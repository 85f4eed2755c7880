package alvotor.mobile.android.data

/**
 * Thrown when a zone is unavailable.
 */
class ZoneUnavailableException(override val message: String?, private val reason: String?) : Exception(message) {
    /**
     * Both message and reason are left null.
     */
    constructor() : this(null, null)
}
