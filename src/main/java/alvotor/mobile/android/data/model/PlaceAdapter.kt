/*
 * Moshi adapter that builds a Places SDK Place from a GeoResult. Because fromJson takes a
 * GeoResult rather than a JsonReader, Moshi first decodes the JSON with GeoResult's own adapter
 * and passes the result here. The id, formatted address, coordinates and address components all go
 * onto one Place.Builder, which is built once at the end.
 */
package alvotor.mobile.android.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PlaceAdapter {
    @FromJson
    fun fromJson(geoResult: GeoResult) : Place {
        val placeBuilder = Place.builder()

        placeBuilder.setId(geoResult.place_id)

        placeBuilder.setFormattedAddress(geoResult.formatted_address)

        placeBuilder.setLocation(
            LatLng(geoResult.geometry.location.lat, geoResult.geometry.location.lng)
        )

        // Each source entry becomes an AddressComponent made from its long name and types plus its
        // short name, in source order; an empty source yields an empty list.
        val addressComponenetList : MutableList<AddressComponent> = mutableListOf()
        geoResult.address_components.let { geoAddresses ->
            geoAddresses.forEach {
                val addressComponent = AddressComponent.builder(it.long_name, it.types)
                    .setShortName(it.short_name)
                    .build()
                addressComponenetList.add(addressComponent)
            }
        }

        val addressComponents = AddressComponents.newInstance(addressComponenetList)
        placeBuilder.setAddressComponents(addressComponents)

        return placeBuilder.build()

    }


    @ToJson
    fun toJson(place: Place) : GeoResult {
        TODO()
    }
}
