/*
 * Keeps the restaurant API together with one cache per holder.
 */
package app.callbacks

import api.RestaurantApi

class RestaurantRepositoryHolder(val restaurantService: RestaurantApi) {

    @JvmField val restaurantCache = RestaurantCache()
}
