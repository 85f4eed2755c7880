package app.toolbar

import androidx.appcompat.widget.Toolbar
import java.lang.reflect.Field

// "D" is the name of Toolbar's private max button height field in this build.
fun MaxButtonHeightFieldLookup(): Field =
        Toolbar::class.java.getDeclaredField("D").apply { isAccessible = true }
