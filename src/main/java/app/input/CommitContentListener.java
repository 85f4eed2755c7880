package app.input;

import android.os.Bundle;

/**
 * What ContentInputConnection asks before passing committed content on: true when the content was
 * taken (InputConnectionCompat.OnCommitContentListener, over the tree's InputContent).
 */
public interface CommitContentListener {
    boolean onCommitContent(InputContent inputContent, int flags, Bundle opts);
}
