/*
 * Serves the restaurant list screen: filterRestaurants orders and narrows a loaded list by
 * category tags with the open-status comparators, and loadRestaurants fetches a zone's list,
 * sharing the repository holder's restaurantCache between calls.
 */
package alvotor.mobile.android.screens.restaurantlist

import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callbacks.CartRepository
import app.callbacks.RestaurantRepositoryHolder
import app.base2.UserSession
import io.reactivex.internal.functions.Functions
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import app.ui.BaseViewModel

class RestaurantListViewModel(val session: UserSession,
                              private val repository: RestaurantRepositoryHolder,
                              val cartRepository: CartRepository) : BaseViewModel() {

  /**
   * Open restaurants come first. With tags, a restaurant stays if its categories contain any one
   * of them, so tags {pizza, sushi} keep a restaurant listed only under sushi, and the open-first
   * order is applied again.
   */
  fun filterRestaurants(restaurantsList: List<Restaurant>, selectedTags: Collection<String>): List<Restaurant> =
      restaurantsList.sortedWith(RestaurantOpenComparator()).let { results ->
        if (selectedTags.isNotEmpty()) {
          results.filter { selectedTags.any { tag -> it.categories.contains(tag) } }
              .sortedWith(RestaurantOpenFirstComparator())
        } else results
      }

  // A response cached for the same zone within the last minute is emitted ahead of the network one;
  // the network response is stored in the cache.
  fun loadRestaurants(zoneID: String): Single<RestaurantListResponse> {
    val cache = repository.restaurantCache
    @Suppress("UNCHECKED_CAST")
    val cached: Observable<RestaurantListResponse> =
        if (cache.response != null && zoneID == cache.zoneId
            && (cache.loadedAt as LocalTime).until(LocalTime.now(), ChronoUnit.SECONDS) in 0L..60L) {
          Observable.just(cache.response as RestaurantListResponse).delay(500L, TimeUnit.MILLISECONDS)
              .map(Functions.castFunction(RestaurantListResponse::class.java))
        } else Observable.empty<RestaurantListResponse>()
    val fresh = repository.restaurantService.getRestaurants(zoneID).doOnNext({ response ->
      repository.restaurantCache.response = response
      repository.restaurantCache.zoneId = zoneID
      repository.restaurantCache.loadedAt = LocalTime.now()
    })
    // When the cache emits, firstOrError takes that value and disposes before fresh is subscribed,
    // so no request runs and the cache is not refreshed; if both sources are empty, an error
    // results.
    return Observable.concat(cached, fresh).firstOrError().observeOn(AndroidSchedulers.mainThread())
  }
}
