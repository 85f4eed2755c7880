package app.callbacks

/**
 * The last restaurant list loaded: q the response, r its zone id, s the LocalTime it arrived.
 * All three are null until the first load.
 */
class RestaurantCache {
    @JvmField var q: Any? = null
    @JvmField var r: Any? = null
    @JvmField var s: Any? = null
}
