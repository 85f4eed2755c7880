package app.location

/** Where the delivery profiles come from: [provider] is the backend's delivery-profile service. */
class LocationSource(val provider: Any)
