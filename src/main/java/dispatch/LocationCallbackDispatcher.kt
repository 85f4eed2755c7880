package dispatch

import app.location.ZoneLookup

/** Resolves the delivery zone of a location the user picked (the get-my-location screen's calls). */
class LocationCallbackDispatcher(private val zoneLookup: ZoneLookup)
