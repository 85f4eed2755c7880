/*
 * Shared click listener that ignores every click, for views needing a listener but no action.
 */
package app.dashboard;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
