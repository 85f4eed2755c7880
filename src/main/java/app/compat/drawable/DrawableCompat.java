package app.compat.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Helper for accessing features in {@link Drawable}.
 */
public final class DrawableCompat {
    /**
     * Sets the tint color of the drawable.
     */
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    /**
     * Sets the tint color state list of the drawable.
     */
    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    /**
     * Specifies a tint blending mode for a drawable.
     */
    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    /**
     * Obtain the underlying Drawable for an instance of WrappedDrawable.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        // Only one level of wrapping is removed. A drawable that is not a WrappedDrawable comes
        // back unchanged.
        if (drawable instanceof WrappedDrawable) {
            // The cast to T is unchecked. A wrong type argument fails with ClassCastException
            // where the caller assigns the result, not here.
            return (T) ((WrappedDrawable) drawable).getWrappedDrawable();
        }
        return (T) drawable;
    }
}
