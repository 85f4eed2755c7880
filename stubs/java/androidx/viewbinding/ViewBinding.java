// Stand-in for androidx.viewbinding:viewbinding, which the package registry does not serve:
// the interface that view-binding classes implement. A Java interface as in the library, so that
// Kotlin reads getRoot() as the property binding.root.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
