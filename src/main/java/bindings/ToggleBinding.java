/*
 * Holds the views of the toggle layout: the switch, its start and end text labels, and the root
 * view that getRoot returns. The constructor only stores the references it is given, and every
 * field is final.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of {@code R.layout.layout_toggle}, merged into the toggle component.
 */
public final class ToggleBinding implements ViewBinding {
    public final View rootView;
    public final SwitchMaterial toggle;
    public final TextView toggleEndText;
    public final TextView toggleStartText;

    public ToggleBinding(View rootView, SwitchMaterial toggle, TextView toggleEndText, TextView toggleStartText) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.toggleEndText = toggleEndText;
        this.toggleStartText = toggleStartText;
    }

    /**
     * The stored root view is returned as is, so the binding's root is whatever view the caller
     * passed in.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
