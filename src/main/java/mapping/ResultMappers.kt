package mapping

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchNearbyResponse
import io.reactivex.functions.Function

/** Functions of the app's place streams. */
object ResultMappers {

    /** The nearest place of a place search; none found is an error. */
    @JvmField
    val PLACE_RESULT = Function<SearchNearbyResponse, Place> { response -> response.places.first() }
}
