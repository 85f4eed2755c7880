package app.callbacks

import android.content.SharedPreferences
import api.CartApi
import api.ItemApi
import api.ProductApi
import app.base2.UserSession
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.data.model.LegacyCartItem
import app.model2.PaymentMethod
import common.ValidationResult
import app.json.JsonElement

/**
 * Keeps the current cart in a relay and mirrors every change into shared preferences under the
 * cart key.
 */
class CartRepository(
    val cartService: CartApi,
    val productService: ProductApi,
    val session: UserSession,
    val sharedPrefs: SharedPreferences) {

    val cartRelay: BehaviorRelay<Cart> = BehaviorRelay.createDefault(Cart.EMPTY)
    /**
     * Never null, because the relay starts with Cart.EMPTY; assigning pushes the value to all
     * subscribers.
     */
    var cart: Cart
        get() = cartRelay.value!!
        set(value) = cartRelay.accept(value)

    init {
        // A missing key or a stored JSON null both restore Cart.EMPTY.
        cartRelay.accept(sharedPrefs.getString("cart", null)
                ?.let {
                    Json.decodeFromString<Cart?>(it)
                } ?: Cart.EMPTY)
        // Persists every cart change after the initial value.
        CompositeDisposable().add(cartRelay.skip(1).subscribe { a ->
            sharedPrefs.edit().putString("cart", Json.encodeToString(a)).apply()
        })
    }

    fun checkTime(time: LocalDateTime?, mode: String?): Observable<Result<Unit>> {
        // A null time checks ASAP; otherwise the time is sent as date, hour and minute, so 9:05
        // sends 09 and 05.
        return (time?.let {
            cartService.checkTime(
                DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US).format(it),
                DateTimeFormatter.ofPattern("HH", Locale.US).format(it),
                DateTimeFormatter.ofPattern("mm", Locale.US).format(it),
                mode,
                "checktime"
            )
        } ?: cartService.checkAsap("checkASAP"))
            .map {
                // An unsuccessful response becomes a failed Result, and the selected time is
                // stored only on success; upstream errors still reach onError.
                runCatching {
                    check(it.isSuccessful) { refusal(it) }
                    session.selectedTime = time
                    // The cart reads its delivery time from the cart itself (as soon as possible: none).
                    cart = cart.copy(deliveryTime = time)
                }
            }.toObservable()
    }

    fun applyCoupon(coupon: Coupon): Observable<Result<Coupon>> {
        return cartService.coupon(coupon.name, "apply")
                .map {
                    // Emits the same coupon on success, and a failed Result otherwise.
                    runCatching {
                        check(it.isSuccessful) { refusal(it) }
                        coupon
                    }
                }.toObservable()
    }

    /** The first message of a refused answer's `errors` (its status when it has none). */
    private fun refusal(response: retrofit2.Response<okhttp3.ResponseBody>): String =
        runCatching {
            org.json.JSONObject(response.errorBody()!!.string()).getJSONObject("errors").let { it.getString(it.keys().next()) }
        }.getOrElse { "Refused (${response.code()})" }

    /** The menu-item and cart-line calls; set by the singleton component. */
    lateinit var api: ItemApi

    /** Checks that the cart's delivery time (none: as soon as possible) can still be served. */
    fun validateTime(cart: Cart): Single<Unit> =
        checkTime(cart.deliveryTime, null).firstOrError().map { it.getOrThrow() }

    /** Adds [item] to the backend's cart; the cart's total and count follow the answer. */
    @Suppress("UNCHECKED_CAST")
    fun addItem(item: LegacyCartItem): Single<Unit> =
        Single.just(Unit).flatMap { AddItemMapper(this, item).apply(it) as Single<Unit> }

    /** The cart keeps no lines here (the cart screen loads them), so an edited line is handed back. */
    fun updateCartItem(item: LegacyCartItem): LegacyCartItem = item

    /**
     * Asks the backend for the company account [code] (`mode=validateAccount`): its name and
     * billing address, or the backend's message.
     */
    fun validateBankAccount(code: String): Single<ValidationResult<PaymentMethod.BankAccount>> =
        api.postCart(mapOf("mode" to "validateAccount", "accountcode" to code)).singleOrError().map { json ->
            val body = (json as JsonElement.JsonObject).entries
            firstError(json)?.let { ValidationResult.invalid<PaymentMethod.BankAccount>(it) }
                ?: ValidationResult.valid(PaymentMethod.BankAccount("new", code,
                    (body["accountName"] as JsonElement.JsonString).value,
                    (body["billingAddress"] as JsonElement.JsonString).value,
                    (body["cardOnFile"] as? JsonElement.JsonBoolean)?.value == true))
        }

    /** Asks the backend for the student card [number] (`mode=validateOneCard`). */
    fun validateOneCard(number: String): Single<ValidationResult<PaymentMethod.TokenPayment>> =
        api.postCart(mapOf("mode" to "validateOneCard", "studentcard" to number)).singleOrError().map { json ->
            firstError(json)?.let { ValidationResult.invalid<PaymentMethod.TokenPayment>(it) }
                ?: ValidationResult.valid(PaymentMethod.TokenPayment("new", number))
        }

    /** The first message of an answer's `errors` object, if it has one. */
    private fun firstError(json: JsonElement): String? =
        (((json as? JsonElement.JsonObject)?.entries?.get("errors") as? JsonElement.JsonObject)
            ?.entries?.values?.firstOrNull() as? JsonElement.JsonString)?.value
}
