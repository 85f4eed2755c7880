package alvotor.mobile.android.screens.restaurantlist

import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import na.j
import na.q_2
import app.callbacks.CartRepository
import app.callbacks.RestaurantRepositoryHolder
import app.base2.UserSession
import util.a_2
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import app.ui.BaseViewModel

class RestaurantListViewModel(private val session: UserSession,
                              private val repository: RestaurantRepositoryHolder,
                              private val cartRepository: CartRepository) : BaseViewModel() {

  /**
   * Open restaurants sort first, and each group keeps its input order. A restaurant passes the tag
   * filter if any selected tag is in its categories; with no tags, all are kept.
   */
  fun filterRestaurants(restaurantsList: MutableList<Restaurant>, selectedTags: List<String>): List<Restaurant> =
      restaurantsList.sortedWith(RestaurantOpenComparator()).let { results ->
        if (selectedTags.isNotEmpty()) {
          results.filter { selectedTags.any { tag -> it.categories.contains(tag) } }
              .sortedWith(RestaurantOpenFirstComparator())
        } else results
      }

  // A response cached for the same zone within the last minute is emitted ahead of the network one;
  // the network response is stored in the cache.
  fun loadRestaurants(zoneID: String): q_2<RestaurantListResponse> {
    val cache = repository.cache
    @Suppress("UNCHECKED_CAST")
    val cached: j<RestaurantListResponse> =
        if (cache.q != null && zoneID == cache.r
            && (cache.s as LocalTime).until(LocalTime.now(), ChronoUnit.SECONDS) <= 60L) {
          j.p(cache.q as RestaurantListResponse).k(500L, TimeUnit.MILLISECONDS)
              .q(a_2.d_2(RestaurantListResponse::class.java))
        } else za.m_2.p as j<RestaurantListResponse>
    val fresh = repository.api.getRestaurants(zoneID).l({ response ->
      repository.cache.q = response
      repository.cache.r = zoneID
      repository.cache.s = LocalTime.now()
    }, a_2.d, a_2.c, a_2.c)
    return za.l_2(j.i(cached, fresh), 0L, null).f(pa.a_2.a())
  }
}
