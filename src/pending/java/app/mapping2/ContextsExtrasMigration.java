/*
 * Adds an extras BLOB column to transport_contexts and swaps the backend/priority index for a
 * unique index that also covers extras, as one schema migration step shared through INSTANCE.
 */
package app.mapping2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ContextsExtrasMigration implements DatabaseSchema.Migration {
    public static final ContextsExtrasMigration INSTANCE = new ContextsExtrasMigration();

    @Override
    public final void upgrade(SQLiteDatabase database) {
        List<DatabaseSchema.Migration> migrations = DatabaseSchema.MIGRATIONS;
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // The old index is dropped only after the new unique index is created, so if that creation
        // throws, the old index is still in place.
        database.execSQL("DROP INDEX contexts_backend_priority");
    }

}
