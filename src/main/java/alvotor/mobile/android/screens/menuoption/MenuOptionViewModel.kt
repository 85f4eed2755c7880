/*
 * Backs a screen that picks options and a quantity for one cart item and then saves it.
 * buildCartItemOptions, setMenuItem and saveCartItem read the lateinit cartItem, so setCartItem or
 * addItem must run before them. setCartItem stores the item, then loads its menu item, and
 * setMenuItem marks the options the cart item already holds, sums the price and checks the
 * option-group limits. The screen reads uiStateLive, quantityText, totalPriceText and
 * optionsValidLive, and changes the quantity through adjustQuantity. saveCartItem sends either an
 * edit request or, for a new item, the collected options after a time check, with all Rx work held
 * in compositeDisposable.
 */
package alvotor.mobile.android.screens.menuoption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.BaseViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.callbacks.CartRepository
import app.menuoption.UiState
import alvotor.mobile.android.data.model.LegacyCartItem
import alvotor.mobile.android.data.model.LegacyCartItemOption
import alvotor.mobile.android.data.model.MenuItem
import timber.log.Timber

class MenuOptionViewModel(private val cartRepository: CartRepository) : BaseViewModel() {

    /**
     * Written with postValue by the load and save paths, and with value only by the error setter.
     */
    private val uiState = MutableLiveData<UiState>()
    val uiStateLive: LiveData<UiState>
        get() = uiState

    private val quantity = MutableLiveData<Int>()
    /**
     * Mirrors quantity as text, e.g. 3 becomes "3".
     */
    val quantityText = MediatorLiveData<String>().apply {
        addSource(quantity, Observer{
            value = it.toString()
        })
    }

    val totalPrice = MutableLiveData<Double>()
    val totalPriceText = MediatorLiveData<String>().apply {
        addSource(totalPrice, Observer {
            // Uses the default locale, so 12.5 shows as "12.50", or as "12,50" where the decimal
            // separator is a comma. The item's price (with its options) times the quantity.
            value = "%.2f".format(it * (quantity.value ?: 1))
        })
        // Recomputes when the quantity changes, e.g. price 9.5 with quantity 2 gives 19.00; before
        // any price is posted it multiplies 0.0.
        addSource(quantity, Observer {
            value = "%.2f".format((totalPrice.value ?: 0.0) * it)
        })
    }

    /**
     * Set by validateOptions; it is also true when no menu item is loaded.
     */
    private val optionsValid = MutableLiveData<Boolean>()
    val optionsValidLive: LiveData<Boolean>
        get() = optionsValid

    private val compositeDisposable = CompositeDisposable()

    /**
     * Only setMenuItem assigns it: null from setCartItem until the loaded item arrives, and it
     * stays null if loading fails.
     */
    var menuItem: MenuItem? = null
        private set

    /**
     * Reading it before setCartItem or addItem throws; adjustQuantity and buildCartItemOptions
     * change this same object.
     */
    lateinit var cartItem: LegacyCartItem

    /**
     * Set by setCartItem; addItem passes 0.
     */
    var position: Int = 0

    /** A selection the option groups refuse; shown by the screen as an error state. */
    var error: String? = null
        set(value) {
            field = value
            // setValue delivers at once and must run on the main thread; a null message gives a
            // Throwable without a message.
            uiState.value = UiState.Error(Throwable(value))
        }

    /**
     * Keeps the quantity at 1 or more: from 1, delta -1 gives 0 and is ignored; from 2, delta +1
     * gives 3 and updates both quantity and cartItem.quantity.
     */
    fun adjustQuantity(delta: Int) {
        quantity.value?.let {
            val newQty = it + delta
            if (newQty >= 1) {
                quantity.value = newQty
                cartItem.quantity = newQty
            }
        } ?: run {
            // With no quantity yet it starts at 1 whatever the delta, and cartItem.quantity is
            // left as it was.
            quantity.value = 1
        }
    }

    /**
     * Replaces cartItem.options with the options now marked selected and returns the same cartItem
     * object; each entry takes only its id from the option, with name, price and quantity fixed.
     */
    fun buildCartItemOptions(): LegacyCartItem {
        var foodItemOptions: MutableList<LegacyCartItemOption>? = null

        // With no menu item or no option groups the list stays null, so cartItem.options becomes
        // null rather than empty.
        menuItem?.optionGroups?.let { groups ->
            foodItemOptions = ArrayList()
            groups.forEach { group ->
                group.options.mapNotNull {
                    if (it.selected) LegacyCartItemOption(
                        it.id,
                        "",
                        0.0,
                        1
                    ) else null
                }.let {
                    foodItemOptions?.addAll(it)
                }
            }
        }

        cartItem.options = foodItemOptions

        return cartItem
    }

    fun addItem(itemId: String) {
        // Quantity 1 and isInCart false, so saveCartItem takes the add path for it.
        val newCartItem = LegacyCartItem(itemId, "", 0.0, 1, isInCart = false)
        setCartItem(newCartItem, 0)
    }

    fun setCartItem(item: LegacyCartItem, pos: Int) {

        // cartItem must be set before setMenuItem, which reads cartItem.options.
        cartItem = item
        position = pos

        // Clears the previous item: posts price 0.0 and valid options, and no Idle state.
        setMenuItem(null)

        uiState.postValue(UiState.Loading())

        // Uses value, so this must run on the main thread; it also refreshes quantityText and
        // totalPriceText.
        quantity.value = item.quantity

        // firstOrError keeps only the first emitted item; a stream that completes empty becomes an
        // error and ends in the Error state.
        cartRepository.api
            .getMenuItem(cartItem.id)
            .firstOrError()
            .subscribe(
                { loadedItem ->
                    setMenuItem(loadedItem)
                },
                {
                    uiState.postValue(UiState.Error(it))
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * May run on whichever thread getMenuItem emits on, so its LiveData writes use postValue.
     * Example: price 8.0 with a cart option id matching one option priced 1.5 gives 9.5; an option
     * with no price adds 0.0.
     */
    fun setMenuItem(item: MenuItem?) {
        var basePrice = item?.price ?: 0.0

        // When cartItem.options is null the options keep the selected flags they arrived with, and
        // only the base price is posted.
        if (cartItem.options != null) item?.let { mi ->
            mi.optionGroups?.forEach { group ->
                group.options.forEach { opt ->

                    var selected = false
                    cartItem.options?.let { options ->
                        if (options.isNotEmpty()) {
                            val isSelected = options.any { it.id == opt.id }
                            if (isSelected) {
                                selected = true
                                basePrice += opt.price ?: 0.0
                            }
                        }
                    }

                    // Overwrites the flag, so options whose id is not in the cart item become
                    // unselected.
                    opt.selected = selected

                }
            }
        }

        totalPrice.postValue(basePrice)

        this.menuItem = item
        // Idle is posted only for a loaded item, with the quantity taken from cartItem.
        item?.let { uiState.postValue(UiState.Idle(it.description, cartItem.quantity, it.optionGroups.orEmpty())) }

        // Checks the flags just set, so the option limits are known as soon as the item loads.
        validateOptions()
    }

    /**
     * Both paths post Loading first, then Success or Error when the request ends.
     */
    fun saveCartItem() {

        uiState.postValue(UiState.Loading())

        cartItem.let { item ->
            if (item.isInCart) {
                // whofor and comments are added only when they hold non-blank text.
                val params = mutableMapOf(
                    "mode" to "editItem",
                    "itemId" to item.id,
                    "qty" to item.quantity.toString()
                )
                // Takes item.options as they stand; this path does not call buildCartItemOptions.
                val options = item.options
                if (!options.isNullOrEmpty()) {
                    // Ids joined by underscores, e.g. 12 and 15 give "12_15"; null or empty
                    // options leave the key out.
                    params["optns"] = options.map { it.id }.joinToString("_")
                }
                val whoFor = item.whofor
                if (!whoFor.isNullOrBlank()) {
                    params["whofor"] = whoFor
                }
                val comments = item.comments
                if (!comments.isNullOrBlank()) {
                    params["comments"] = comments
                }
                // Only the first editItem response counts; updateCartItem then runs on the item
                // and its result is not used.
                cartRepository.api
                    .editItem(params)
                    .doOnNext { Timber.d("Item edited") }
                    .firstOrError()
                    .map { cartRepository.updateCartItem(item) }
                    .subscribeBy(
                        onError = {
                            Timber.e(it)
                            uiState.postValue(UiState.Error(it))
                        },
                        onSuccess = {
                            uiState.postValue(UiState.Success())
                        }
                    )
                    .addTo(compositeDisposable)
            } else {
                // Collects the on-screen selections into cartItem.options before adding.
                val newItem = buildCartItemOptions()
                // cartRepository.cart is read when the chain is built; if validateTime fails,
                // addItem never runs and the error is shown.
                Single.just(cartRepository.cart)
                    .flatMap { currentCart -> cartRepository.validateTime(currentCart) }
                    .flatMap { cartRepository.addItem(newItem) }
                    .subscribeBy(
                        onError = {
                            Timber.e(it)
                            uiState.postValue(UiState.Error(it))
                        },
                        onSuccess = {
                            uiState.postValue(UiState.Success())
                        }
                    )
                    .addTo(compositeDisposable)
            }
        }

    }

    fun validateOptions() {
        // Starts valid, so no menu item or no option groups gives true.
        var optionIsValid = true

        // If theres no menu optionGroups = no options to validate
        menuItem?.let { mi ->
            val optionGroups = mi.optionGroups
            if (!optionGroups.isNullOrEmpty()) {
                // Validate all non-null optionGroups
                for (optionGroup in optionGroups) {

                    // Checks run in order, at least, at most, then required, and a zero atLeast
                    // skips the first; e.g. atLeast 1, atMost 2 with 3 selected fails at the
                    // at-most check.
                    val selectedOptions = optionGroup.countSelected()

                    // Check if we selected at least the minimum amount of options for this option group
                    if (optionGroup.atLeast > 0 &&
                        selectedOptions < optionGroup.atLeast) {
                        // This group has fewer selected options than needed, so the options are not valid
                        Timber.d("Least options amount not met")
                        optionIsValid = false
                        // Stop processing
                        break
                    }

                    // Check if we have passed the maximum amount of selected options only if atMost > 0
                    if (optionGroup.atMost > 0 &&
                        selectedOptions > optionGroup.atMost) {
                        // This group has passed the selection limit, so the options are not valid
                        Timber.d("At most options amount not met")
                        optionIsValid = false
                        // Stop processing
                        break
                    }

                    // Finally, when we have required we should have selected some options
                    if (optionGroup.required == 1 &&
                        selectedOptions == 0) {
                        // This group has zero selected options, so the options are not valid
                        Timber.d("optionsRequired and selectedOptions are zero")
                        optionIsValid = false
                        // Stop processing, no need further processing
                        break
                    }
                }
            }
        }

        // postValue, so this can run from the load callback off the main thread.
        optionsValid.postValue(optionIsValid)
    }

    /**
     * Disposing pending load and save calls stops their callbacks from posting state to a cleared
     * model.
     */
    override fun onCleared() {
        // Ensure clear all disposables
        compositeDisposable.clear()
        super.onCleared()
    }

}
