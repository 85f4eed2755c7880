/*
 * Applies the server's reply to a gift card or coupon removal to the repository's cart; i equal to
 * 0 handles a gift card and any other value a coupon. A successful reply replaces the total and
 * clears the removed item while keeping the rest of the cart. An error reply is returned as a
 * boxed Kotlin Result failure rather than thrown, using GiftCardException or PaymentException.
 */
package app.callbacks;

import io.reactivex.functions.Function;

import app.cart.Results;
import app.json.JsonElement;

import errors.AppException;

import kotlin.Unit;

import kotlin.ResultKt;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.RemoveCouponResponse;
import alvotor.mobile.android.data.model.RemoveGiftCardResopnse;
import alvotor.mobile.android.utils.Currency;

public final class CouponRemovalMapper implements Function<Object, Object> {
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
                // Success requires both no errors and a success payload. The order total is
                // wrapped in a new Currency and the gift card is set to null.
                if (response.getErrors() == null && response.getSuccess() != null) {
                    cartRepository.setCart(cartRepository.getCart().copy(new Currency(((RemoveGiftCardResopnse) response.getSuccess()).getOrderTot()), cartRepository.getCart().getTotalItems(), cartRepository.getCart().getCoupon(), null, cartRepository.getCart().getUtensilsApplied(), cartRepository.getCart().getDeliveryTime()));
                    result = Unit.INSTANCE;
                } else {
                    AppException.GiftCardException error = new AppException.GiftCardException((JsonElement) response.getErrors());
                    result = ResultKt.createFailure(error);
                }
                return Results.box(result);
            }
            default: {
                // Coupon removal
                CartRepository cartRepository2 = owner;
                ApiResponse response2 = (ApiResponse) value;
                Object result;
                if (response2.getErrors() == null && response2.getSuccess() != null) {
                    // Here getCartTotal() is used as it comes, without a Currency wrapper. Only
                    // the coupon is cleared and the gift card is kept.
                    cartRepository2.setCart(cartRepository2.getCart().copy(((RemoveCouponResponse) response2.getSuccess()).getCartTotal(), cartRepository2.getCart().getTotalItems(), null, cartRepository2.getCart().getGiftCard(), cartRepository2.getCart().getUtensilsApplied(), cartRepository2.getCart().getDeliveryTime()));
                    result = Unit.INSTANCE;
                } else {
                    // Coupon failures are reported as PaymentException, not as a coupon-specific
                    // type.
                    AppException.PaymentException error2 = new AppException.PaymentException((JsonElement) response2.getErrors());
                    result = ResultKt.createFailure(error2);
                }
                return Results.box(result);
            }
        }
    }
}
