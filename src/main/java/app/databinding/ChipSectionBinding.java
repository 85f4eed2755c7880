/*
 * Adds the chip section layout's children straight into an existing parent and then looks them up
 * from that parent. The parent itself becomes the root, because the layout brings no root of its
 * own. The private constructor forces callers through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.ChipGroup;

/**
 * View binding of {@code R.layout.layout_chip_section}, merged into the chip section view.
 */
public final class ChipSectionBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView requiredView;
    public final ChipGroup chipGroup;

    /**
     * Each lookup searches the parent's whole tree and yields null when an id is absent.
     */
    private ChipSectionBinding(ViewGroup root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        requiredView = root.findViewById(R.id.requiredView);
        chipGroup = root.findViewById(R.id.chipGroup);
    }

    public static ChipSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the views to parent. Calling it twice on one parent
        // adds a second set, and the lookups then find the first match.
        inflater.inflate(R.layout.layout_chip_section, parent);
        return new ChipSectionBinding(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
