/*
 * Inflates the who_for_comment layout without a parent and binds its single text view, throwing
 * when that view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alvotor.mobile.android.R;

public final class WhoForCommentBinding implements ViewBinding {
    public final int layoutId;
    public final Object root;
    public final TextView whoForComment;

    public static WhoForCommentBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and false, the root's layout parameters from the XML are not applied
        // until a caller adds the view to a parent.
        View root = layoutInflater.inflate(R.layout.who_for_comment, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.who_for_comment);
        if (textView != null) {
            return new WhoForCommentBinding((RelativeLayout) root, textView, 1);
        }
        // The message carries the resource name of the missing id, so it names the view rather
        // than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.who_for_comment)));
    }

    public WhoForCommentBinding(View view, TextView textView, int i) {
        this.layoutId = i;
        this.root = view;
        this.whoForComment = textView;
    }

    public RelativeLayout getRoot() {
        switch (layoutId) {
            default:
            case 1:
                return (RelativeLayout) root;
            case 0:
                return (RelativeLayout) root;
        }
    }
}
