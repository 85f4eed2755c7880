package app.featureentry

/**
 * A source of feature flags held by FeatureCache. FeatureCache keeps its entries ordered by key,
 * and entries with equal keys in the order they were added.
 */
abstract class CacheEntry(val key: Int)
