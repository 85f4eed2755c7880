// stand-in for SectionedRecyclerViewAdapter's SectionParameters (io.github.luizgrp, not served):
// only the builder the app calls, for sections that provide their own item views.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    final boolean itemViewWillBeProvided;

    private SectionParameters(Builder builder) {
        itemViewWillBeProvided = builder.itemViewWillBeProvided;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean itemViewWillBeProvided;

        public Builder itemViewWillBeProvided() {
            itemViewWillBeProvided = true;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
