/*
 * Clears the repository's cart after a server reply, and turns a reply that carries errors into a
 * ServerException.
 */
package app.callbacks;

import io.reactivex.functions.Function;

import app.json.JsonElement;

import errors.AppException;

import kotlin.Unit;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.Coupon;

public final class CartResetMapper implements Function<Object, Unit> {
    public final boolean keepCoupon;
    public final CartRepository owner;

    public CartResetMapper(boolean keepCoupon, CartRepository cartRepository) {
        this.keepCoupon = keepCoupon;
        this.owner = cartRepository;
    }

    @Override
    public final Unit apply(Object value) throws AppException.ServerException {
        boolean bl = this.keepCoupon;
        CartRepository cartRepository = this.owner;
        ApiResponse response = (ApiResponse) value;
        // Empty the cart, carrying over the current coupon if requested
        Coupon coupon = bl ? cartRepository.getCart().getCoupon() : null;
        Cart empty = Cart.Companion.getEMPTY();
        // The cart is reset before the error check, so it is emptied even when the reply reports
        // errors. With keepCoupon set, the current coupon is the only field not taken from Cart
        // EMPTY.
        cartRepository.setCart(empty.copy(empty.getCartTotal(), empty.getTotalItems(), coupon, empty.getGiftCard(), empty.getUtensilsApplied(), empty.getDeliveryTime()));
        // Only the errors field is checked, so a reply without a success payload still returns
        // Unit.
        if (response.getErrors() != null) {
            throw new AppException.ServerException((JsonElement) response.getErrors());
        }
        return Unit.INSTANCE;
    }
}
