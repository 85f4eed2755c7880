/*
 * Validates a new payment method entered as a card form, a bank account number or a one-card
 * number. The screen pushes raw text into the input subjects; formState combines the card fields,
 * while creditEvents and oneCardState pass each number to cartRepository for checking.
 * paymentState chooses which of the three streams feeds isFormValid and resultEvents, switching
 * whenever the state changes. Repository validation failures also go to errors.
 */
package alvotor.mobile.android.screens.newpayment

import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.core.CardBrand
import app.core.SingleLiveEvent
import common.ValidationResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function9
import io.reactivex.subjects.BehaviorSubject
import livedata.liveDataOf as liveDataFrom
import app.model2.PaymentMethod
import app.newpayment.ui.PaymentViewState
import app.callbacks.CartRepository
import java.util.Calendar

class NewPaymentViewModel(private val cartRepository: CartRepository) : BaseViewModel() {

    /**
     * Starts as Idle, which selects the card form in the switchMaps in init.
     */
    val paymentState: BehaviorSubject<PaymentViewState> =
        BehaviorSubject.createDefault<PaymentViewState>(PaymentViewState.Idle)

    /**
     * Receives failures from the account and one-card validations.
     */
    val errors = SingleLiveEvent<Throwable>()
    val cardHolderInput: BehaviorSubject<String> = BehaviorSubject.create()
    val creditCvvInput: BehaviorSubject<String> = BehaviorSubject.create()
    val cardNumberInput: BehaviorSubject<String> = BehaviorSubject.create()
    val expiryMonthInput: BehaviorSubject<String> = BehaviorSubject.create()
    val expiryYearInput: BehaviorSubject<String> = BehaviorSubject.create()
    val addressInput: BehaviorSubject<String> = BehaviorSubject.create()
    val postcodeInput: BehaviorSubject<String> = BehaviorSubject.create()
    val nicknameInput: BehaviorSubject<String> = BehaviorSubject.create()
    val creditInput: BehaviorSubject<String> = BehaviorSubject.create()
    val accountNumberInput: BehaviorSubject<String> = BehaviorSubject.create()
    val saveEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val oneCardNumberInput: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Brand derived from each typed number, passed to validate next to the raw number.
     */
    val cardNumberValid: Observable<CardBrand> =
        cardNumberInput.map { CardBrand.fromCardNumber(it) }

    /**
     * combineLatest emits only once every input, both expiry fields included, has a value, then on
     * each change. The lambda reads currentMonth and currentYear when it runs; they are set at the
     * end of init, and no subject holds a value before the screen pushes one.
     */
    @JvmField val formState: Observable<ValidationResult<PaymentMethod.CreditCard>> =
        Observable.combineLatest(
            cardHolderInput,
            cardNumberInput,
            creditCvvInput,
            cardNumberValid,
            addressInput,
            postcodeInput,
            nicknameInput,
            creditInput,
            // Card expiry as month/year
            Observable.combineLatest(
                expiryMonthInput,
                expiryYearInput,
                BiFunction<String, String, String> { month, year -> "$month/$year" }
            ),
            Function9 { holder: String, number: String, cvv: String, brand: CardBrand,
                        address: String, postcode: String, nickname: String, credit: String,
                        expiry: String ->
                PaymentMethod.CreditCard.validate(
                    holder, number, cvv, brand, address, postcode, nickname, credit, expiry,
                    currentMonth, currentYear
                )
            }
        )

    /**
     * switchMap drops an older validation when a newer number arrives. A failing validation is
     * posted to errors and taken as invalid, and this stream continues.
     */
    @JvmField val creditEvents: Observable<ValidationResult<PaymentMethod.BankAccount>> =
        accountNumberInput.switchMap { number ->
            cartRepository.validateBankAccount(number).toObservable()
                .doOnError { errors.postValue(it) }
                .onErrorReturn { ValidationResult.invalid(it.message.orEmpty()) }
        }

    /**
     * Same handling as creditEvents for one-card numbers: a newer number drops the older check and
     * a failure becomes an invalid result.
     */
    @JvmField val oneCardState: Observable<ValidationResult<PaymentMethod.TokenPayment>> =
        oneCardNumberInput.switchMap { number ->
            cartRepository.validateOneCard(number).toObservable()
                .doOnError { errors.postValue(it) }
                .onErrorReturn { ValidationResult.invalid(it.message.orEmpty()) }
        }

    val isFormValid: LiveData<Boolean>

    val resultEvents: Observable<ValidationResult<PaymentMethod>>

    /**
     * Set at the end of init and passed to CreditCard.validate: month 1 to 12, year minus 2000.
     */
    val currentMonth: Int
    val currentYear: Int

    init {
        // Each stream reduced to its isValid flag.
        val creditValid = formState.map { it.isValid }
        val accountValid = creditEvents.map { it.isValid }
        val oneCardValid = oneCardState.map { it.isValid }

        // startWith(false) gives false until the selected stream first emits; the card form emits
        // nothing until all its inputs have values.
        isFormValid = liveDataFrom {
            // Idle selects the card form, Loading the account check, and any other state the
            // one-card check. switchMap drops the earlier state's stream.
            paymentState.switchMap { state ->
                when (state) {
                    PaymentViewState.Idle -> creditValid
                    PaymentViewState.Loading -> accountValid
                    else -> oneCardValid
                }
            }.startWith(false)
        }

        // Same selection as isFormValid with full results; the explicit type argument lets three
        // results for different PaymentMethod types share one type.
        resultEvents = paymentState.switchMap<ValidationResult<PaymentMethod>> { state ->
            when (state) {
                PaymentViewState.Idle -> formState
                PaymentViewState.Loading -> creditEvents
                else -> oneCardState
            }
        }

        val today = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        currentMonth = today.get(Calendar.MONTH) + 1
        // Two-digit year
        currentYear = today.get(Calendar.YEAR) - 2000
    }

}
