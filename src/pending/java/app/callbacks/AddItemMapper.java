package app.callbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.CartApi;

import apierror.ApiError;

import app.dispatch.CallbackAdapter;

import errors.AppException;

import kotlin.Pair;
import kotlin.Unit;

import na.q_2;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.AddItemResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartItemOption;

public final class AddItemMapper implements ra.e_2 {
    public final int i;
    public final CartRepository owner;
    public final LegacyCartItem cartItem;

    /**
     * The argument order picks the mode: repository first builds the add request (kind 0), item
     * first applies the add response (kind 1).
     */
    public AddItemMapper(CartRepository cartRepository, LegacyCartItem cartItem) {
        this.i = 0;
        this.owner = cartRepository;
        this.cartItem = cartItem;
    }

    public AddItemMapper(LegacyCartItem cartItem, CartRepository cartRepository) {
        this.i = 1;
        this.cartItem = cartItem;
        this.owner = cartRepository;
    }

    @Override
    public final Object apply(Object value) throws AppException.ServerException {
        switch (i) {
            case 0: {
                CartRepository cartRepository = this.owner;
                LegacyCartItem cartItem = this.cartItem;
                Unit unit = (Unit) value;

                // Build the request parameters for adding the item
                CartApi cartService = cartRepository.cartService;
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<>("mode", "ajaxAdd");
                pairs[1] = new Pair<>("itemId", cartItem.id);
                pairs[2] = new Pair<>("qty", String.valueOf(cartItem.quantity));
                // Three keys are always sent; the optional keys below are added only when they
                // have content.
                Map options = ob.f.D0(pairs);
                String whofor = cartItem.whofor;
                // whofor goes in only when it is non-null and gc.i_2.Y0 returns false for it;
                // comments follow the same rule.
                if (whofor != null && !gc.i_2.Y0(whofor)) {
                    options.put("whofor", whofor);
                }
                String comments = cartItem.comments;
                if (comments != null && !gc.i_2.Y0(comments)) {
                    options.put("comments", comments);
                }
                List<LegacyCartItemOption> options2 = cartItem.options;
                // A null or empty option list adds no optns key at all.
                if (options2 != null && !options2.isEmpty()) {
                    ArrayList collection = new ArrayList<>(ob.f.u0(options2, 10));
                    Iterator<LegacyCartItemOption> it = options2.iterator();
                    while (it.hasNext()) {
                        collection.add(Integer.valueOf(it.next().id));
                    }
                    // Option ids are sent joined with underscores
                    String joined = ob.l_2.N0(collection, "_", null, null, 0, null, null, 62);
                    options.put("optns", joined);
                }
                q_2 single = cartService.addItem(options).u();
                CallbackAdapter callbackAdapter = new CallbackAdapter(cartRepository, cartItem, 5);
                return new ab.h_2<>(single, callbackAdapter);
            }

            default: {
                LegacyCartItem cartItem = this.cartItem;
                CartRepository cartRepository = this.owner;
                ApiResponse response = (ApiResponse) value;
                Object success = response.success;
                // Any error, or a missing success body, aborts before the cart is touched.
                if (success == null || response.errors != null) {
                    throw new AppException.ServerException((ApiError) response.errors, null, 2);
                }
                // The cart count is adjusted by the server quantity minus the requested one:
                // itemCount 4, requested 2, server 5 gives 4 + 3 = 7.
                int difference = ((AddItemResponse) success).quantity - cartItem.quantity;
                Cart cart = cartRepository.getCart();
                int total = cartRepository.getCart().itemCount + difference;
                cartRepository.setCart(Cart.copy(cart, ((AddItemResponse) response.success).cartTotal, total, null, null, false, null, 60));
                return Unit.INSTANCE;
            }
        }
    }
}
