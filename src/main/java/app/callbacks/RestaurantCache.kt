package app.callbacks

/**
 * The last restaurant list loaded: q the response, r its zone id, s the LocalTime it arrived.
 * All three are null until the first load.
 */
class RestaurantCache {
    var q: Any? = null
    var r: Any? = null
    var s: Any? = null
}
