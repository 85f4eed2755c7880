/*
 * Groups an event-store writer, an event-cursor reader, a cart item-removal handler and an
 * observable subscription, each reading three captured objects. apply case 0 checks the database
 * size, finds or creates the context row, then inserts the event, any payload chunks and its
 * metadata, returning the event id or -1. Case 1 turns rows of the events query built in
 * EventQueryAdapter into PersistedEventValue entries, reassembling chunked payloads from
 * event_payloads. The default case applies a remove-item API response to the cart and logs the
 * removal to Firebase Analytics and AppsFlyer.
 */
package app.mapping2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appcontext.AppContext;
import callbacks.ErrorForwarder;
import app.callbacks.ActionDispatcher;
import app.callbacks.CartRepository;
import collections.MapFactory;
import defaults.DefaultCallbacks;
import app.dispatch.CallbackDispatcher;
import disposables.ResourceHandle;
import disposal.HandleSlots;
import encodings.PayloadEncoding;
import errors.AppException;
import functions.CompletionAction;
import app.functional.ThrowingFunction;
import app.rx.BaseObservable;
import operators.CreateObservable;
import operators.LifecycleObservable;
import priorities.PriorityCodes;
import refs.ValueHolder;
import responses.ApiError;
import rxcore.EventSink;
import rxcore.SubscribeHandler;
import app.core.AnalyticsBootstrap;
import transport.EncodedPayload;
import transport.EventBatch;
import transport.EventRecord;
import transport.EventRecordImpl;
import values.UnitValue;
import values.ValuePair;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.RemoveItemResponse;
import alvotor.mobile.android.notifications.FirstElementObserver;

public final class EventStoreAdapter implements EventStoreFactory.Operation, ThrowingFunction, SubscribeHandler {
    /**
     * 0 writes an event, 1 reads an events cursor, and any other value handles a cart item
     * removal.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Holds the event to store, the output list, or the restaurant id, depending on kind.
     */
    public final Object third;

    public EventStoreAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void subscribe(EventSink sink) {
        // Subscribes the source through a LifecycleObservable whose callbacks forward to sink,
        // then stores the resulting handle in the sink's slot; this requires the sink to be a
        // CreateObservable.SourceEmitter.
        BaseObservable baseObservable = (BaseObservable) this.first;
        ResourceHandle disposable = (ResourceHandle) this.second;
        ValueHolder firstElement = (ValueHolder) this.third;
        FirstElementObserver firstElementObserver = new FirstElementObserver(disposable, firstElement, sink);
        CompletionAction emptyAction = DefaultCallbacks.EMPTY_ACTION;
        ResourceHandle handle = new LifecycleObservable<>(baseObservable, firstElementObserver, emptyAction).subscribe(new CallbackDispatcher(sink, 0), new ErrorForwarder(sink, 1), new ActionDispatcher(sink, 0), DefaultCallbacks.EMPTY_CONSUMER);
        HandleSlots.set((CreateObservable.SourceEmitter) sink, handle);
    }

    @Override
    public Object apply(Object input) {
        try {
            int type = kind;
            // zero fills next_request_ms and num_attempts on new rows; sequenceNum starts at 1
            // because payload chunks are numbered from 1.
            Integer zero = 0;
            int sequenceNum = 1;
            switch (type) {
                case 0:
                    {
                        EventStoreFactory factory = (EventStoreFactory) this.first;
                        EventBatch batch = (EventBatch) this.second;
                        EventRecord storedEvent = (EventRecord) this.third;
                        SQLiteDatabase database = (SQLiteDatabase) input;
                        long pageCount = factory.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                        Long result;
                        // No event is stored once the database has reached its size limit
                        if ((factory.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= factory.config.getMaxStorageSize() ? 1 : 0) != 0) {
                            result = -1L;
                        } else {
                            // An existing context row is reused; otherwise one is inserted, with
                            // extras Base64-encoded using flag 0 (Base64.DEFAULT) and left out
                            // when absent.
                            Long existingId = factory.getContextId(database, batch);
                            long contextId;
                            if (existingId != null) {
                                contextId = existingId;
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("backend_name", batch.getBackendName());
                                values.put("priority", Integer.valueOf(PriorityCodes.toInt(batch.getPriority())));
                                values.put("next_request_ms", zero);
                                if (batch.getExtras() != null) {
                                    values.put("extras", Base64.encodeToString(batch.getExtras(), 0));
                                }
                                contextId = database.insert("transport_contexts", null, values);
                            }
                            int maxInlineSize = factory.config.getMaxBlobSize();
                            byte[] payload = storedEvent.getEncodedPayload().bytes;
                            boolean inline;
                            // With a 80,000-byte limit, an 80,000-byte payload is stored inline
                            // and an 80,001-byte one is chunked.
                            if (payload.length <= maxInlineSize) {
                                inline = true;
                            } else {
                                inline = false;
                            }
                            ContentValues values = new ContentValues();
                            values.put("context_id", Long.valueOf(contextId));
                            values.put("transport_name", storedEvent.getTransportName());
                            values.put("timestamp_ms", Long.valueOf(storedEvent.getEventMillis()));
                            values.put("uptime_ms", Long.valueOf(storedEvent.getUptimeMillis()));
                            values.put("payload_encoding", storedEvent.getEncodedPayload().encoding.name);
                            values.put("code", storedEvent.getCode());
                            values.put("num_attempts", zero);
                            values.put("inline", Boolean.valueOf(inline));
                            // Chunked events keep an empty payload in this row; their bytes live
                            // only in event_payloads.
                            values.put("payload", inline ? payload : new byte[0]);
                            long eventId = database.insert("events", null, values);
                            // Payloads too large to inline are split into numbered chunks
                            if (!inline) {
                                // For 200,000 bytes with an 80,000 limit, ceil(2.5) = 3 chunks
                                // cover [0,80000), [80000,160000) and [160000,200000), with the
                                // last chunk cut short by Math.min.
                                int chunkCount = (int) Math.ceil((double) payload.length / maxInlineSize);
                                for(; sequenceNum <= chunkCount; sequenceNum++) {
                                    byte[] chunk = Arrays.copyOfRange(payload, (sequenceNum - 1) * maxInlineSize, Math.min(sequenceNum * maxInlineSize, payload.length));
                                    ContentValues chunkValues = new ContentValues();
                                    chunkValues.put("event_id", Long.valueOf(eventId));
                                    chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                                    chunkValues.put("bytes", chunk);
                                    database.insert("event_payloads", null, chunkValues);
                                }
                            }
                            // Writes one event_metadata row per entry, all keyed by the new event
                            // id.
                            for (Map.Entry entry : Collections.unmodifiableMap(storedEvent.getMetadata()).entrySet()) {
                                ContentValues metadataValues = new ContentValues();
                                metadataValues.put("event_id", Long.valueOf(eventId));
                                metadataValues.put("name", (String) entry.getKey());
                                metadataValues.put("value", (String) entry.getValue());
                                database.insert("event_metadata", null, metadataValues);
                            }
                            result = eventId;
                        }
                        return result;
                    }
                case 1:
                    {
                        EventStoreFactory factory = (EventStoreFactory) this.first;
                        List events = (List) this.third;
                        EventBatch batch = (EventBatch) this.second;
                        Cursor cursor = (Cursor) input;
                        // Column indexes follow the projection built in EventQueryAdapter: 0 _id,
                        // 1 transport_name, 2 timestamp_ms, 3 uptime_ms, 4 payload_encoding, 5
                        // payload, 6 code, 7 inline.
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            int inline = cursor.getInt(7) != 0 ? 1 : 0;
                            EventRecordImpl.Builder builder = new EventRecordImpl.Builder();
                            builder.metadata = new HashMap<>();
                            builder.setTransportName(cursor.getString(1));
                            builder.setEventMillis(cursor.getLong(2));
                            builder.setUptimeMillis(cursor.getLong(3));
                            if (inline != 0) {
                                String string;
                                // A NULL payload_encoding falls back to
                                // EventStoreFactory.DEFAULT_ENCODING.
                                builder.setEncodedPayload(new EncodedPayload((string = cursor.getString(4)) == null ? EventStoreFactory.DEFAULT_ENCODING : new PayloadEncoding(string), cursor.getBlob(5)));
                            } else {
                                String string;
                                // Chunks are fetched ordered by sequence_num so they are combined
                                // in the order they were written.
                                builder.setEncodedPayload(new EncodedPayload((string = cursor.getString(4)) == null ? EventStoreFactory.DEFAULT_ENCODING : new PayloadEncoding(string), (byte[]) EventStoreFactory.withCursor(factory.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), FunctionDispatcher.BLOB_CONCATENATOR)));
                            }
                            // code is left unset when the column is NULL.
                            if (!cursor.isNull(6)) {
                                builder.code = cursor.getInt(6);
                            }
                            EventRecord event = builder.build();
                            events.add(new PersistedEventValue(eventId, batch, event));
                        }
                        // Results are delivered through the captured events list, so the return
                        // value is null.
                        return null;
                    }
                default:
                    {
                        CartRepository cartRepository = (CartRepository) this.first;
                        LegacyCartItem cartItem = (LegacyCartItem) this.second;
                        String restId = (String) this.third;
                        ApiResponse response = (ApiResponse) input;
                        RemoveItemResponse removeResponse = (RemoveItemResponse) response.success;
                        // A missing success body or any errors raises ServerException before the
                        // cart is touched.
                        if (removeResponse == null || response.errors != null) {
                            throw new AppException.ServerException((ApiError) response.errors, null, 2);
                        }
                        Cart cart = cartRepository.getCart();
                        // The count is reduced by the removed line's quantity; for example 5 items
                        // minus a quantity of 2 gives 3.
                        int newQuantity = cartRepository.getCart().itemCount - cartItem.quantity;
                        cartRepository.setCart(Cart.copyOf(cart, removeResponse.cartTotal, newQuantity, null, null, false, null, 60));
                        String id = cartItem.id;
                        String name = cartItem.name;
                        long quantity = cartItem.quantity;
                        double price = cartItem.price;
                        // The Firebase remove_from_cart event nests a single item bundle under
                        // items, using the restaurant id as item_category and a fixed USD
                        // currency.
                        Bundle bundle = new Bundle();
                        Bundle itemBundle = new Bundle();
                        itemBundle.putString("item_id", id);
                        itemBundle.putString("item_name", name);
                        itemBundle.putString("item_category", restId);
                        itemBundle.putLong("quantity", quantity);
                        itemBundle.putDouble("price", price);
                        itemBundle.putString("currency", "USD");
                        bundle.putBundle("items", itemBundle);
                        FirebaseAnalytics analytics = AnalyticsBootstrap.analytics;
                        analytics.a.c(null, "remove_from_cart", bundle, false, true, null);
                        Map map = MapFactory.mapOf(new ValuePair<>("af_content_id", id), new ValuePair<>("af_content_type", restId));
                        // The same removal is sent to AppsFlyer with the item id as content id and
                        // the restaurant id as content type.
                        AppsFlyerLib.getInstance().logEvent(AppContext.getContext(), "remove_from_cart", map);
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable undeclaredThrowable) {
            // Rethrows the original throwable unchanged, so checked exceptions from any branch
            // leave apply without being wrapped.
            throw rethrow(undeclaredThrowable);
        }
    }

    /**
     * Used for the cursor-reading case; kind is fixed to 1, and the batch goes into second even
     * though it is passed last.
     */
    public EventStoreAdapter(EventStoreFactory factory, List events, EventBatch batch) {
        this.kind = 1;
        this.first = factory;
        this.third = events;
        this.second = batch;
    }

    /**
     * The cast to T is erased at runtime, so x is thrown as-is whether or not it is checked; the
     * RuntimeException return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

}
