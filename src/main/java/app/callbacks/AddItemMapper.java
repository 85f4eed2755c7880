/*
 * Adds a cart item on the server and folds the reply into the repository's cart, as two steps
 * chosen by the field i. Mode 0 takes a Unit trigger, builds the form map from the item, and
 * returns the addItem Single mapped through AddItemCallback. Mode 1 takes the ApiResponse and
 * rewrites the cart's total and item count.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.CartApi;


import errors.AppException;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.AddItemResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartItemOption;

public final class AddItemMapper implements Function<Object, Object> {
    /**
     * The constructor used fixes this value: (repository, item) gives 0 and (item, repository)
     * gives 1. Any non-zero value takes the response branch.
     */
    public final int i;
    public final CartRepository owner;
    public final LegacyCartItem cartItem;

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
                CartApi cartService = cartRepository.getCartService();
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<>("mode", "ajaxAdd");
                pairs[1] = new Pair<>("itemId", cartItem.getId());
                pairs[2] = new Pair<>("qty", String.valueOf(cartItem.getQuantity()));
                // These three keys are always sent. Quantity goes as a decimal string, so 3
                // becomes "3".
                Map options = kotlin.collections.MapsKt.mutableMapOf(pairs);
                String whofor = cartItem.getWhofor();
                // Blank values such as "  " count as absent, so the key is left out of the
                // request.
                if (whofor != null && !kotlin.text.StringsKt.isBlank(whofor)) {
                    options.put("whofor", whofor);
                }
                String comments = cartItem.getComments();
                if (comments != null && !kotlin.text.StringsKt.isBlank(comments)) {
                    options.put("comments", comments);
                }
                List<LegacyCartItemOption> options2 = cartItem.getOptions();
                if (options2 != null && !options2.isEmpty()) {
                    ArrayList collection = new ArrayList<>(options2.size());
                    Iterator<LegacyCartItemOption> it = options2.iterator();
                    while (it.hasNext()) {
                        collection.add(it.next().getId());
                    }
                    // Option ids are sent joined with underscores
                    String joined = kotlin.collections.CollectionsKt.joinToString(collection, "_", "", "", -1, "...", null);
                    options.put("optns", joined);
                }
                Single single = cartService.addItem(options);
                AddItemCallback callbackAdapter = new AddItemCallback(cartRepository, cartItem, 5);
                return single.map(callbackAdapter);
            }

            default: {
                LegacyCartItem cartItem = this.cartItem;
                CartRepository cartRepository = this.owner;
                ApiResponse response = (ApiResponse) value;
                Object success = response.getSuccess();
                // A missing success payload or any error payload fails the stream. The exception
                // gets null instead of the returned errors.
                if (success == null || response.getErrors() != null) {
                    throw new AppException.ServerException(null);
                }
                // A server quantity of 5 for an item of 3, on a cart of 4 items, gives 4 + (5 - 3)
                // = 6. Equal quantities leave the count unchanged.
                int difference = ((AddItemResponse) success).getQuantity() - cartItem.getQuantity();
                Cart cart = cartRepository.getCart();
                int total = cartRepository.getCart().getTotalItems() + difference;
                // Coupon, gift card, utensils flag and delivery time are carried over from the
                // cart read before the update.
                cartRepository.setCart(new Cart(((AddItemResponse) response.getSuccess()).getCartTotal(), total, cart.getCoupon(), cart.getGiftCard(), cart.getUtensilsApplied(), cart.getDeliveryTime()));
                return Unit.INSTANCE;
            }
        }
    }
}
