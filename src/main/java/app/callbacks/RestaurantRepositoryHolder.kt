package app.callbacks

import api.RestaurantApi

class RestaurantRepositoryHolder(val restaurantService: RestaurantApi) {

    val navigatorCache = RestaurantCache()
}
