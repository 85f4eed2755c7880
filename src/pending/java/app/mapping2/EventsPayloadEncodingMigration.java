/*
 * Adds a payload_encoding TEXT column to the events table as one schema migration step, shared
 * through INSTANCE.
 */
package app.mapping2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class EventsPayloadEncodingMigration implements DatabaseSchema.Migration {
    public static final EventsPayloadEncodingMigration INSTANCE = new EventsPayloadEncodingMigration();

    @Override
    public final void upgrade(SQLiteDatabase database) {
        List<DatabaseSchema.Migration> migrations = DatabaseSchema.MIGRATIONS;
        // Rows written before this step hold NULL here, which the event reader maps to
        // EventStoreFactory.DEFAULT_ENCODING.
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }

}
