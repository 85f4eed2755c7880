/*
 * Turns the RxJava 2 observables of DeliveryApi's add, edit and delete calls into RxJava 3
 * observables of Answer. Each call goes through rx3, which subscribes to the source only when the
 * RxJava 3 observable is subscribed. It then passes each response that has a success value on, and
 * fails on a response without one. Source errors and completion are passed straight through.
 */
package data

import alvotor.mobile.android.data.api.ApiResponse
import api.DeliveryApi
import app.json.JsonElement
import errors.AppException
import io.reactivex.rxjava3.core.Observable

/**
 * The delivery-profile changes as the add/edit screen makes them, on RxJava 3 (the backend's
 * [DeliveryApi] is built with the RxJava 2 call adapter). An answer with errors fails with
 * [AppException.DeliveryProfileException] carrying them.
 */
class LocationRepository(api: DeliveryApi) {

    val service = Service(api)

    /** A successful answer. */
    class Answer<T : Any>(val success: T)

    class Service(private val api: DeliveryApi) {

        fun addDelivery(
            mode: String, unitNo: String, nickname: String, phone: String, contactName: String, street: String,
            city: String, state: String, zip: String, description: String, directions: String, lat: String, lng: String,
        ) = rx3(api.addDelivery(mode, unitNo, nickname, phone, contactName, street, city, state, zip, description, directions, lat, lng))

        fun editDelivery(
            id: String, mode: String, unitNo: String, nickname: String, phone: String, contactName: String, street: String,
            city: String, state: String, zip: String, description: String, directions: String, lat: String, lng: String,
        ) = rx3(api.editDelivery(id, mode, unitNo, nickname, phone, contactName, street, city, state, zip, description, directions, lat, lng))

        fun deleteDelivery(id: String, mode: String) = rx3(api.deleteDelivery(id, mode))

        private fun <T : Any> rx3(source: io.reactivex.Observable<ApiResponse<T, Map<String, String>>>): Observable<Answer<T>> =
            Observable.create { emitter ->
                val call = source.subscribe({ response ->
                    val success = response.success
                    // A response counts as successful whenever success is non-null, even if it
                    // also has errors.
                    if (success != null) {
                        emitter.onNext(Answer(success))
                    } else {
                        // Null errors become an empty map, so the exception then carries an empty
                        // JSON object. Each message is wrapped as a JSON string under its own key,
                        // so a map of zip to "Invalid" becomes a JsonObject with one JsonString
                        // entry.
                        val errors = response.errors.orEmpty().mapValues { JsonElement.JsonString(it.value) as JsonElement }
                        emitter.tryOnError(AppException.DeliveryProfileException(JsonElement.JsonObject(errors)))
                    }
                }, { emitter.tryOnError(it) }, emitter::onComplete)
                // Disposing the RxJava 3 subscription disposes the source subscription too.
                // Because errors use tryOnError, an error that arrives after disposal is dropped
                // rather than sent to the global error handler.
                emitter.setCancellable { call.dispose() }
            }
    }
}
