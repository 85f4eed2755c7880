/*
 * Abstract item exposing a cached data entry and a display title.
 */
package app.model;

import app.featureentry.CacheEntry;

public abstract class ItemDescriptor {
    public abstract CacheEntry getData();

    public abstract String getTitle();
}
