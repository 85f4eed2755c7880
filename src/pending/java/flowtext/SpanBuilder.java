/*
 * Turns Android spans found in a `Spannable` into the text view's own span elements. Each element
 * gets a paint: link spans use the view's link paint, style spans get a paint taken from the
 * fragment's pool or newly created, and other spans share the view's text paint. Link spans are
 * also collected for hit-testing by the touch listener. `text` and `textLength` must be set before
 * `textBetween` is called.
 */
package flowtext;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import base.InjectableFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import spanmodel.LinkSpan;
import spanmodel.TextSpan;

import alvotor.mobile.android.core.ui.flowTextView.FlowTextView;

public class SpanBuilder {
    public final FlowTextView view;
    public final InjectableFragment pool;
    public final List<LinkSpan> spans = new ArrayList<>();
    public int textLength = 0;
    public Spannable text;
    public final HashMap<Integer, TextSpan> spanCache = new HashMap<Integer, TextSpan>();

    public SpanBuilder(FlowTextView view, InjectableFragment pool) {
        this.view = view;
        this.pool = pool;
    }

    public final String textBetween(int start, int end){
        if(start<0){
            start=0;
        }
        // Indices are clamped to the range 0 to `textLength`-1, and `subSequence` excludes its
        // end; with `textLength` 5 and end 5, end becomes 4 and characters 0 to 3 are returned.
        if(end>textLength-1){
            end=textLength-1;
        }
        return text.subSequence(start,end).toString();
    }

    // Link spans are also kept in spans so touches can be matched against them
    public final TextSpan createSpanElement(Object span, String text, int start, int end){
        TextSpan spanElement = null;
        if (span instanceof URLSpan) {
            URLSpan urlSpan = (URLSpan) span;
            // Takes its paint from the view's link paint and keeps the span's URL for the click
            // callback.
            spanElement = new LinkSpan(text, start, end, 0, view.getLinkPaint(), urlSpan.getURL());
            spans.add((LinkSpan) spanElement);
        } else if (span instanceof StyleSpan) {
            StyleSpan styleSpan = (StyleSpan) span;
            TextPaint paint;
            // A pooled paint is removed from the pool list so that no two spans share it; when the
            // pool is empty, a new anti-aliased paint is made.
            if(((ArrayList<Object>)pool.paints).size() > 0){
                paint = (TextPaint) ((ArrayList<Object>)pool.paints).remove(0);
            }else{
                paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            }
            // The typeface, size and colour are set first, and then the `StyleSpan` applies its
            // own draw and measure changes on top of them.
            paint.setTypeface(Typeface.defaultFromStyle(styleSpan.getStyle()));
            paint.setTextSize(view.getMTextSize());
            paint.setColor(view.getColor());
            styleSpan.updateDrawState(paint);
            styleSpan.updateMeasureState(paint);
            spanElement = new TextSpan(text,start, end,0, paint);
            // The element is marked `pooledPaint` whether its paint came from the pool or was just
            // created.
            spanElement.pooledPaint=true;
        } else {
            // Any other span type shares the view's common text paint, so its style is not
            // applied.
            spanElement = new TextSpan(text, start, end, 0, view.getTextPaint());
        }
        return spanElement;
    }


}
