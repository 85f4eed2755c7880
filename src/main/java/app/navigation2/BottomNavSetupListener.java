/*
 * Keeps a bottom navigation bar in sync with fragment back-stack changes. When the bar is not on
 * its first tab and no back-stack entry carries the first tab's tag, it selects the first tab's
 * item again. It then reads the currently selected NavController from the shared live data. If
 * that controller has no current destination, it navigates to the controller's own graph id to
 * reset it. The Ref holders are shared with the code that built this listener, so their values are
 * read fresh on each change.
 */
package app.navigation2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.google.android.material.navigation.NavigationBarView;

public final class BottomNavSetupListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * Shared mutable flag; when it is true, the first-tab search is skipped entirely.
     */
    public final Ref.BooleanRef isOnFirstFragment;
    public final FragmentManager fragmentManager;
    public final String firstFragmentTag;
    public final BottomNavigationView bottomNavigationView;
    /**
     * Menu item id passed to setSelectedItemId when the first tab is reselected.
     */
    public final Ref.IntRef firstFragmentGraphId;
    public final androidx.lifecycle.MutableLiveData selectedNavController;

    public BottomNavSetupListener(Ref.BooleanRef isOnFirstFragment, FragmentManager fragmentManager, String firstFragmentTag, BottomNavigationView bottomNavigationView, Ref.IntRef firstFragmentGraphId, androidx.lifecycle.MutableLiveData selectedNavController) {
        this.isOnFirstFragment = isOnFirstFragment;
        this.fragmentManager = fragmentManager;
        this.firstFragmentTag = firstFragmentTag;
        this.bottomNavigationView = bottomNavigationView;
        this.firstFragmentGraphId = firstFragmentGraphId;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public final void onBackStackChanged() {
        Ref.BooleanRef isOnFirstFragment = this.isOnFirstFragment;
        FragmentManager fragmentManager = this.fragmentManager;
        String firstFragmentTag = this.firstFragmentTag;
        NavigationBarView bottomNavigationView = this.bottomNavigationView;
        Ref.IntRef firstFragmentGraphId = this.firstFragmentGraphId;
        LiveData selectedNavController = this.selectedNavController;
        Intrinsics.checkNotNullParameter(isOnFirstFragment, "$isOnFirstFragment");
        Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
        Intrinsics.checkNotNullParameter(bottomNavigationView, "$this_setupWithNavController");
        Intrinsics.checkNotNullParameter(firstFragmentGraphId, "$firstFragmentGraphId");
        Intrinsics.checkNotNullParameter(selectedNavController, "$selectedNavController");
        // Reselect the first tab once its fragment is no longer on the back stack
        if (!isOnFirstFragment.element) {
            Intrinsics.checkNotNullExpressionValue(firstFragmentTag, "firstFragmentTag");
            // Stays false when the back stack is empty, so the first tab is selected in
            // that case.
            boolean found = false;
            int size = fragmentManager.getBackStackEntryCount();
            if (size > 0) {
                int index = 0;
                while (true) {
                    // Linear scan that stops at the first entry whose name equals the tag. For
                    // example, with 3 entries and the tag at index 1, it checks only indices 0 and
                    // 1.
                    int next = index + 1;
                    if (Intrinsics.areEqual(fragmentManager.getBackStackEntryAt(index).getName(), firstFragmentTag)) {
                        found = true;
                        break;
                    } else if (next >= size) {
                        break;
                    } else {
                        index = next;
                    }
                }
            }
            if (!found) {
                bottomNavigationView.setSelectedItemId(firstFragmentGraphId.element);
            }
        }
        NavController navController = (NavController) selectedNavController.getValue();
        // A controller with no current destination shows nothing, so navigating to its graph id
        // sends it to that graph's start destination.
        if (navController != null && navController.getCurrentDestination() == null) {
            navController.navigate(navController.getGraph().getId(), null, null);
        }
    }
}
