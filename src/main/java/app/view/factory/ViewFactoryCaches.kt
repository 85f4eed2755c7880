/*
 * Creates View instances from a Class. Thirteen common widget classes are built directly with
 * their (Context) constructors. Any other class is built by reflection, using a public constructor
 * looked up once and then kept in a map. There are two maps, one for each constructor signature,
 * so the two lookups never share entries. Both maps are created lazily on first use.
 */
package app.view.factory

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import java.lang.reflect.Constructor
import kotlin.LazyThreadSafetyMode

/**
 * This maps each class to its public (Context) constructor, which instantiateView uses.
 */
private val constructorCache by lazy(LazyThreadSafetyMode.PUBLICATION) {
    LinkedHashMap<Class<*>, Constructor<*>>()
}

/**
 * This maps each class to its public (Context, AttributeSet, int) constructor, which
 * instantiateThemeAttrStyledView uses.
 */
private val viewCache by lazy(LazyThreadSafetyMode.PUBLICATION) {
    LinkedHashMap<Class<*>, Constructor<*>>()
}

internal fun instantiateView(c: Class<out View>, context: Context): View {
    // The check is exact class equality, so a subclass of TextView, for example, falls through to
    // the reflective path.
    if (c == TextView::class.java) return TextView(context)
    if (c == Button::class.java) return Button(context)
    if (c == ImageView::class.java) return ImageView(context)
    if (c == EditText::class.java) return EditText(context)
    if (c == Spinner::class.java) return Spinner(context)
    if (c == ImageButton::class.java) return ImageButton(context)
    if (c == CheckBox::class.java) return CheckBox(context)
    if (c == RadioButton::class.java) return RadioButton(context)
    if (c == CheckedTextView::class.java) return CheckedTextView(context)
    if (c == AutoCompleteTextView::class.java) return AutoCompleteTextView(context)
    if (c == MultiAutoCompleteTextView::class.java) return MultiAutoCompleteTextView(context)
    if (c == RatingBar::class.java) return RatingBar(context)
    if (c == SeekBar::class.java) return SeekBar(context)

    // Other view types are created by reflection; their (Context) constructor is cached per class.
    val constructor: Constructor<*> = constructorCache[c] ?: run {
        // getConstructor sees only public constructors and throws NoSuchMethodException if the
        // class has no public (Context) constructor. A failed lookup is not cached.
        val newConstructor: Constructor<*> = c.getConstructor(Context::class.java)
        constructorCache[c] = newConstructor
        newConstructor
    }
    // Exceptions thrown inside the view's constructor reach the caller wrapped in
    // InvocationTargetException.
    return constructor.newInstance(context) as View
}

/**
 * This always uses reflection. The AttributeSet is passed as null and styleAttr becomes the third,
 * default-style argument.
 */
internal fun instantiateThemeAttrStyledView(c: Class<out View>, context: Context, styleAttr: Int): View {
    val constructor: Constructor<*> = viewCache[c] ?: run {
        val newConstructor: Constructor<*> = c.getConstructor(
            Context::class.java,
            AttributeSet::class.java,
            Int::class.javaPrimitiveType
        )
        viewCache[c] = newConstructor
        newConstructor
    }
    return constructor.newInstance(context, null, styleAttr) as View
}
