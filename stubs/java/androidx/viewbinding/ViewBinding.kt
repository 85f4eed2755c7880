// Stand-in for androidx.viewbinding:viewbinding, which the package registry does not serve:
// the interface that view-binding classes implement.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}
