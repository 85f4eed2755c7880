package app.callbacks;

import apierror.ApiError;

import errors.AppException;

import kotlin.Unit;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.Coupon;

/**
 * keepCoupon decides whether the current coupon survives the reset.
 */
public final class CartResetMapper implements ra.e_2 {
    public final boolean keepCoupon;
    public final CartRepository owner;

    public CartResetMapper(boolean keepCoupon, CartRepository cartRepository) {
        this.keepCoupon = keepCoupon;
        this.owner = cartRepository;
    }

    @Override
    public final Object apply(Object value) throws AppException.ServerException {
        boolean bl = this.keepCoupon;
        CartRepository cartRepository = this.owner;
        ApiResponse response = (ApiResponse) value;
        // Empty the cart, carrying over the current coupon if requested
        Coupon coupon = bl ? cartRepository.getCart().coupon : null;
        // The cart is emptied before the error check, so a failed response still leaves the cart
        // empty.
        cartRepository.setCart(Cart.copy(Cart.EMPTY, null, 0, coupon, null, false, null, 59));
        if (response.errors != null) {
            throw new AppException.ServerException((ApiError) response.errors, null, 2);
        }
        return Unit.INSTANCE;
    }
}
