package app.callbacks

/**
 * The last restaurant list loaded: the response, its zone id and the LocalTime it arrived.
 * All three are null until the first load.
 */
class RestaurantCache {
    @JvmField var response: Any? = null
    @JvmField var zoneId: Any? = null
    @JvmField var loadedAt: Any? = null
}
