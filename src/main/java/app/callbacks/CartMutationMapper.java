/*
 * Turns cart-related server replies into cart updates, with the kind field choosing the step. Kind
 * 0 applies a utensils reply to the repository's cart and yields either a boxed Unit or a boxed
 * UtensilsException failure. Any other kind replaces its input with a fresh loadCart request,
 * whose success is handed to ActionDispatcher.
 */
package app.callbacks;

import io.reactivex.functions.Function;

import app.cart.Results;
import app.json.JsonElement;

import errors.AppException;

import kotlin.Unit;

import io.reactivex.Single;

import kotlin.ResultKt;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.UtensilsResponse;
import alvotor.mobile.android.utils.Currency;

public final class CartMutationMapper implements Function<Object, Object> {

    public final int kind;
    public final CartRepository owner;

    public CartMutationMapper(CartRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                ApiResponse response = (ApiResponse) value;
                Object result;
                // Success needs both no errors and a payload. The new total is wrapped in Currency
                // and utensilsApplied is forced to true, while item count, coupon, gift card and
                // delivery time are kept.
                if (response.getErrors() == null && response.getSuccess() != null) {
                    UtensilsResponse utensilsResponse = (UtensilsResponse) response.getSuccess();
                    result = Unit.INSTANCE;
                    owner.setCart(owner.getCart().copy(new Currency(utensilsResponse.getTotal()), owner.getCart().getTotalItems(), owner.getCart().getCoupon(), owner.getCart().getGiftCard(), true, owner.getCart().getDeliveryTime()));
                } else {
                    AppException.UtensilsException error = new AppException.UtensilsException((JsonElement) response.getErrors());
                    // The failure is returned as a Kotlin Result value rather than thrown, so the
                    // stream itself does not error here.
                    result = ResultKt.createFailure(error);
                }
                return Results.box(result);
            }
            default: {
                // The incoming value (the cart) is ignored; its only role is to trigger the cart reload.
                Single single = owner.getCartService().loadCart("loadCart");
                ActionDispatcher action = new ActionDispatcher(owner, 0);
                return single.doOnSuccess(action);
            }
        }
    }
}
