/*
 * Several unrelated callbacks share one class that holds two captured objects and an integer
 * selector. apply branches on kind: branch 0 loads one page of stored events for a context and
 * attaches their metadata, branch 4 turns a gift-card API response into a result and updates the
 * cart, and every other value handles a delivery-time response. The remaining interface methods
 * ignore kind and read first and second as whatever pair their interface needs. A mismatched
 * pairing fails with ClassCastException when the method runs.
 */
package app.mapping2;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryTracer;

import j$.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import callbacks.HandlerCounter;
import app.callbacks.CartRepository;
import checks.Equality;
import deferred.ComponentProvider;
import deferred.Deferred;
import errors.AppException;
import app.functional.ThrowingFunction;
import reflection.PropertyRef;
import responses.ApiError;
import support.AndroidUtils;
import tasks.CancelSource;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import transport.EventBatch;
import transport.EventRecord;
import values.ResultBox;
import values.UnitValue;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.ApplyGiftCardResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.GiftCard;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;
import alvotor.mobile.android.utils.Currency;

public final class EventQueryAdapter implements EventStoreFactory.Operation, Deferred.Handler, SuccessListener, Scope.IWithTransaction, ThrowingFunction, BottomNavigationView.a_2, TaskContinuation {
    /**
     * Selects the branch of apply; only 0 and 4 are matched, so any other value, including ones
     * meant for other uses, falls to the delivery-time branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public EventQueryAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                {
                    EventStoreFactory factory = (EventStoreFactory) this.first;
                    EventBatch batch = (EventBatch) this.second;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    ArrayList events = new ArrayList<>();
                    // A null context id means no matching context row exists, so no events are
                    // queried and the list stays empty.
                    Long contextId = factory.getContextId(database, batch);
                    if (contextId != null) {
                        // The projection order is relied on by EventStoreAdapter's cursor branch,
                        // which reads columns by index, and the row count is capped at the
                        // configured load batch size.
                        EventStoreFactory.withCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(factory.config.getLoadBatchSize())), new EventStoreAdapter(factory, events, batch));
                    }
                    HashMap map = new HashMap<>();
                    // Builds the id filter; for events with ids 3, 7 and 9 it yields event_id IN
                    // (3,7,9), and with no events it yields event_id IN (), which SQLite accepts
                    // as matching nothing.
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for(int i = 0; i < events.size(); i++) {
                        builder.append(((PersistedEvent) events.get(i)).getId());
                        if (i < events.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder closedBuilder = builder.append(')');
                    // The map is read below as event id to a Set of EventStoreFactory.Metadata.
                    EventStoreFactory.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, closedBuilder.toString(), null, null, null, null), new ComponentHolder(map, 1));
                    // Attach the loaded metadata to each event that has any
                    ListIterator iterator = events.listIterator();
                    while (iterator.hasNext()) {
                        PersistedEvent storedEvent = (PersistedEvent) iterator.next();
                        // Events without metadata keep their original object.
                        if (!map.containsKey(storedEvent.getId())) {
                            continue;
                        }
                        EventRecord.Builder eventBuilder = storedEvent.getEvent().toBuilder();
                        for (EventStoreFactory.Metadata metadata : (Set<EventStoreFactory.Metadata>) map.get(storedEvent.getId())) {
                            eventBuilder.addMetadata(metadata.key, metadata.value);
                        }
                        long eventId = storedEvent.getId();
                        EventBatch storedBatch = storedEvent.getContext();
                        EventRecord event = eventBuilder.build();
                        // iterator.set replaces the element in place, so list order is kept and
                        // the list is not structurally modified during iteration.
                        iterator.set(new PersistedEventValue(eventId, storedBatch, event));
                    }
                    return events;
                }
            case 4:
                {
                    String giftCardCode = (String) this.first;
                    CartRepository cartRepository = (CartRepository) this.second;
                    ApiResponse response = (ApiResponse) input;
                    Object result;
                    if (response.errors == null && response.success != null) {
                        // A zero gift-card amount is reported as a GiftCardException even though
                        // errors is null, and the cart is left unchanged.
                        if (Equality.areEqual(new Currency(((ApplyGiftCardResponse) response.success).giftcardAmount), new Currency("0.00"))) {
                            result = AndroidUtils.createFailure(new AppException.GiftCardException((ApiError) response.errors));
                        } else {
                            GiftCard giftCard = new GiftCard(giftCardCode, new Currency(((ApplyGiftCardResponse) response.success).giftcardAmount), new Currency(((ApplyGiftCardResponse) response.success).balanceAfterOrder));
                            // The cart is updated only on a non-zero amount, before the gift card
                            // is returned as the result.
                            cartRepository.setCart(Cart.copyOf(cartRepository.getCart(), new Currency(((ApplyGiftCardResponse) response.success).orderTotal), 0, null, giftCard, false, null, 54));
                            result = giftCard;
                        }
                    } else {
                        result = AndroidUtils.createFailure(new AppException.GiftCardException((ApiError) response.errors));
                    }
                    // Both success and failure are returned wrapped in a ResultBox, so callers
                    // always receive the same wrapper type.
                    return new ResultBox<>(result);
                }
            default:
                {
                    CartRepository cartRepository = (CartRepository) this.first;
                    LocalDateTime time = (LocalDateTime) this.second;
                    ApiResponse response = (ApiResponse) input;
                    Object result;
                    // Only errors is checked, because the cart update uses the captured time
                    // rather than anything from the response body.
                    if (response.errors != null) {
                        result = AndroidUtils.createFailure(new AppException.DeliveryTimeException((ApiError) response.errors));
                    } else {
                        cartRepository.setCart(Cart.copyOf(cartRepository.getCart(), null, 0, null, null, false, time, 31));
                        result = UnitValue.INSTANCE;
                    }
                    return new ResultBox<>(result);
                }
        }
    }

    @Override
    public void onSuccess(Object value) {
        GetMyLocationFragment fragment = (GetMyLocationFragment) this.first;
        CancelSource cts = (CancelSource) this.second;
        Location location = (Location) value;
        PropertyRef<Object>[] properties = GetMyLocationFragment.bindingProperties;
        if (location != null) {
            fragment.latitude = String.valueOf(location.getLatitude());
            fragment.longitude = String.valueOf(location.getLongitude());
            fragment.getBinding().mapView.setMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            fragment.loadAddress(location.getLatitude(), location.getLongitude());
            cts.cancel();
        }
    }

    @Override
    public void handle(ComponentProvider provider) {
        Deferred.Handler left = (Deferred.Handler) this.first;
        Deferred.Handler right = (Deferred.Handler) this.second;
        int count = HandlerCounter.COUNT;
        // left runs before right, and both receive the same provider.
        left.handle(provider);
        right.handle(provider);
    }

    @Override
    public Object then(PendingTask task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date fetchTime = (Date) this.second;
        int[] statuses = com.google.firebase.remoteconfig.internal.a_2.j;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 storage = handler.g;
            synchronized (storage.b) {
                storage.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 storage = handler.g;
                    synchronized (storage.b) {
                        storage.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 storage = handler.g;
                    synchronized (storage.b) {
                        storage.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    @Override
    public void accept(ITransaction transaction) {
        // Forwards the captured tracer and scope together with the scope's transaction to
        // SentryTracer.a.
        SentryTracer.a((SentryTracer) this.first, (Scope) this.second, transaction);
    }
}
