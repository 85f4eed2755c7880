/*
 * Holds a ConstraintLayout with a title and a subtitle MaterialTextView, set only through the
 * constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    /**
     * Both texts share one type, so swapped arguments compile and swap the fields.
     */
    public TextPairBinding(ConstraintLayout rootView, MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
