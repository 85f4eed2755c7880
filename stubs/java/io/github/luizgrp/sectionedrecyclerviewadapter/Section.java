// stand-in for SectionedRecyclerViewAdapter's Section (io.github.luizgrp, not served): a run of
// rows without header or footer, whose item views the section provides.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    public Section(SectionParameters sectionParameters) {
    }

    public abstract int getContentItemsTotal();

    /** The view of a new row. */
    public View getItemView(ViewGroup parent) {
        throw new UnsupportedOperationException("The section provides no item view");
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
