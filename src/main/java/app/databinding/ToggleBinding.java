/*
 * Adds the radio section layout's children into an existing parent and then finds the title,
 * required marker and RadioGroup from that parent, which serves as the root. Only inflate can
 * build the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.layout_radio_section}, merged into the radio section view.
 */
public final class ToggleBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView title;
    public final TextView requiredView;
    public final RadioGroup radioGroup;

    private ToggleBinding(ViewGroup root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        requiredView = root.findViewById(R.id.requiredView);
        radioGroup = root.findViewById(R.id.radioGroup);
    }

    public static ToggleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attaches the inflated children to parent; a repeat call adds a duplicate set, and the
        // lookups return the first match.
        inflater.inflate(R.layout.layout_radio_section, parent);
        return new ToggleBinding(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
