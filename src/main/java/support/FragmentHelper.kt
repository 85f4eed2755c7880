package support

/**
 * The restaurant list's injected helper (FragmentRestaurantList.helper). The first commit holds no
 * member of it, so it is empty.
 */
class FragmentHelper
