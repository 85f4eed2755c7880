/*
 * Lets a listener see content that an input method commits before the wrapped connection gets it.
 * commitContent wraps the platform info in an InputContent on API 25 and later, offers it to the
 * listener, and forwards it to the wrapped connection only when the listener declines.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper for InputConnection that offers committed content to a listener
 * before passing it on.
 */
public class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentListener listener;

    public ContentInputConnection(InputConnection inputConnection, boolean mutable, CommitContentListener listener) {
        super(inputConnection, mutable);
        this.listener = listener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        CommitContentListener listener = this.listener;
        InputContent inputContent = null;
        if (inputContentInfo != null) {
            // Below API 25, or when the info is null, the listener receives null, but the original
            // info still reaches the wrapped connection if the listener returns false.
            inputContent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                    ? new InputContent(new InputContent.ContentInfoApi25(inputContentInfo))
                    : null;
        }
        // Short-circuit: when the listener returns true, the wrapped connection never sees the
        // content. The listener must be non-null because it is called unconditionally.
        return listener.onCommitContent(inputContent, flags, bundle) || super.commitContent(
                inputContentInfo, flags, bundle);
    }
}
