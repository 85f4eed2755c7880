package support

/**
 * The restaurant list's injected helper (FragmentRestaurantList.helper). The first commit holds no
 * body of it: [update], called once the tag filter changes, does nothing.
 */
class FragmentHelper {
    fun update() = Unit
}
