// stand-in for the FlowTextView library view (text that flows around child views; not available):
// a plain text view with the members the new option dialog calls.
package alvotor.mobile.android.core.ui.flowTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class FlowTextView extends android.widget.TextView {

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text size in pixels. */
    public void setTextSize(int pixels) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }
}
