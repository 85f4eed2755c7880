package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.launch_fragment}.
 */
public final class LaunchFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView versionText;

    public LaunchFragmentBinding(FrameLayout rootView, TextView versionText) {
        this.rootView = rootView;
        this.versionText = versionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LaunchFragmentBinding bind(View view) {
        return new LaunchFragmentBinding((FrameLayout) view, view.findViewById(R.id.versionText));
    }
}
