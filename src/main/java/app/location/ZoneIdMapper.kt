package app.location

import alvotor.mobile.android.data.model.Zone
import io.reactivex.functions.Function

/** The zone-id kind (16) of the shared `app.mapping.ResultMapper`: a zone as its id. */
class ZoneIdMapper private constructor(private val kind: Int) : Function<Zone, String> {

    override fun apply(zone: Zone): String = zone.id

    companion object {
        @JvmField
        val MAPPER_16 = ZoneIdMapper(16)
    }
}
