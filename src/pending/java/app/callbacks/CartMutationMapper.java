package app.callbacks;

import apierror.ApiError;

import errors.AppException;

import kotlin.Unit;

import l7.w0_2;

import na.q_2;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.UtensilsResponse;
import alvotor.mobile.android.utils.Currency;

/**
 * Kind 0 maps a utensils response to a result wrapped in nb.h_2; any other kind reloads the cart
 * after a Unit.
 */
public final class CartMutationMapper implements ra.e_2 {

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
                // A failure is wrapped in the returned result instead of thrown, so the stream
                // carries it as a value.
                if (response.errors == null && response.success != null) {
                    UtensilsResponse utensilsResponse = (UtensilsResponse) response.success;
                    result = Unit.INSTANCE;
                    // Only a success response replaces the cart, taking the new total from the
                    // utensils response.
                    owner.setCart(Cart.copy(owner.getCart(), new Currency(utensilsResponse.total), 0, null, null, true, null, 46));
                } else {
                    AppException.UtensilsException error = new AppException.UtensilsException((ApiError) response.errors);
                    result = w0_2.s(error);
                }
                return new nb.h_2<>(result);
            }
            default: {
                Unit unit = (Unit) value;
                // The incoming Unit is ignored; its only role is to trigger the cart reload.
                q_2 single = owner.cartService.loadCart().u();
                ActionDispatcher action = new ActionDispatcher(owner, 0);
                return new ab.d_2<>(single, action);
            }
        }
    }
}
