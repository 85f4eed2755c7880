package app.featurecache

import app.featureentry.CacheEntry
import alvotor.mobile.featureflags.model.Feature
import java.util.ArrayList
import kotlin.properties.Delegates

object FeatureCache {

    // Switching the cache mode drops all cached features
    val useCacheProperty =
        Delegates.observable(true) { _, old, new ->
            if (old != new) {
                // Clears under the FeatureCache lock, and only when the value actually changes.
                synchronized(this) { featureMap.clear() }
            }
        }

    var useCache by useCacheProperty

    /**
     * Whether cached features are used while the sources fetch; the same switch as useCache, so
     * changing it also drops the cached features.
     */
    var useCacheWhileFetching: Boolean
        get() = useCache
        set(value) {
            useCache = value
        }

    val entries = ArrayList<CacheEntry>()

    internal var featureMap: MutableMap<String, Feature> = mutableMapOf()

    /**
     * Keeps entries sorted by key after every add; equal keys keep insertion order because the
     * sort is stable.
     */
    fun addEntry(entry: CacheEntry) {
        entries.plusAssign(entry)
        entries.sortWith(CacheEntryComparator())
    }

    private class CacheEntryComparator : Comparator<CacheEntry> {
        override fun compare(entry0: CacheEntry, entry1: CacheEntry): Int {
            return compareValues(entry0.key, entry1.key)
        }
    }
}
