package alvotor.mobile.android.data

import alvotor.mobile.android.data.model.GeoResponse

/**
 * Thrown whenever an exception related to geocoding is encountered.
 */
class GeocodingApiException(val status: GeoResponse.Status, override val message: String?) : Exception(message)
