package app.callbacks;

import apierror.ApiError;

import errors.AppException;

import kotlin.Unit;

import l7.w0_2;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.RemoveCouponResponse;
import alvotor.mobile.android.data.model.RemoveGiftCardResopnse;
import alvotor.mobile.android.utils.Currency;

/**
 * Kind 0 handles gift card removal and any other kind handles coupon removal; both wrap a failure
 * as a value instead of throwing.
 */
public final class CouponRemovalMapper implements ra.e_2 {
    public final int i;
    public final CartRepository owner;

    public CouponRemovalMapper(CartRepository owner, int i) {
        this.i = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        switch (i) {
            case 0: {
                // Gift card removal
                CartRepository cartRepository = owner;
                ApiResponse response = (ApiResponse) value;
                Object result;
                // The cart changes only when there are no errors and a success body exists;
                // otherwise it is left as is.
                if (response.errors == null && response.success != null) {
                    // The gift card response gives orderTot as a raw value, so it is wrapped in
                    // Currency here.
                    cartRepository.setCart(Cart.copy(cartRepository.getCart(), new Currency(((RemoveGiftCardResopnse) response.success).orderTot), 0, null, null, false, null, 54));
                    result = Unit.INSTANCE;
                } else {
                    AppException.GiftCardException error = new AppException.GiftCardException((ApiError) response.errors);
                    result = w0_2.s(error);
                }
                return new nb.h_2<>(result);
            }
            default: {
                // Coupon removal
                CartRepository cartRepository2 = owner;
                ApiResponse response2 = (ApiResponse) value;
                Object result;
                if (response2.errors == null && response2.success != null) {
                    // The coupon response's cartTotal is passed to Cart.copy directly, without a
                    // new Currency wrapper.
                    cartRepository2.setCart(Cart.copy(cartRepository2.getCart(), ((RemoveCouponResponse) response2.success).cartTotal, 0, null, null, false, null, 58));
                    result = Unit.INSTANCE;
                } else {
                    AppException.PaymentException error2 = new AppException.PaymentException((ApiError) response2.errors);
                    result = w0_2.s(error2);
                }
                return new nb.h_2<>(result);
            }
        }
    }
}
