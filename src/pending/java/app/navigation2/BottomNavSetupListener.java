package app.navigation2;

import androidx.fragment.app.x;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import yb.t_2;
import yb.u_2;

import z6.e_2;

public final class BottomNavSetupListener implements x.n_2 {
    public final t_2 isOnFirstFragment;
    public final x fragmentManager;
    public final String firstFragmentTag;
    public final BottomNavigationView bottomNavigationView;
    public final u_2 firstFragmentGraphId;
    public final androidx.lifecycle.x selectedNavController;

    public BottomNavSetupListener(t_2 isOnFirstFragment, x fragmentManager, String firstFragmentTag, BottomNavigationView bottomNavigationView, u_2 firstFragmentGraphId, androidx.lifecycle.x selectedNavController) {
        this.isOnFirstFragment = isOnFirstFragment;
        this.fragmentManager = fragmentManager;
        this.firstFragmentTag = firstFragmentTag;
        this.bottomNavigationView = bottomNavigationView;
        this.firstFragmentGraphId = firstFragmentGraphId;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public final void a() {
        t_2 isOnFirstFragment = this.isOnFirstFragment;
        x fragmentManager = this.fragmentManager;
        String firstFragmentTag = this.firstFragmentTag;
        e_2 bottomNavigationView = this.bottomNavigationView;
        u_2 firstFragmentGraphId = this.firstFragmentGraphId;
        LiveData selectedNavController = this.selectedNavController;
        t3.b_2.i(isOnFirstFragment, "$isOnFirstFragment");
        t3.b_2.i(fragmentManager, "$fragmentManager");
        t3.b_2.i(bottomNavigationView, "$this_setupWithNavController");
        t3.b_2.i(firstFragmentGraphId, "$firstFragmentGraphId");
        t3.b_2.i(selectedNavController, "$selectedNavController");
        // Reselect the first tab once its fragment is no longer on the back stack
        if (!isOnFirstFragment.element) {
            t3.b_2.h(firstFragmentTag, "firstFragmentTag");
            // Stays false when the back stack is null or empty, so the first tab is selected in
            // that case.
            boolean found = false;
            ArrayList<androidx.fragment.app.a_2> backStack = fragmentManager.d;
            // The back stack may be null before any entry is added; it is then treated as size 0.
            int size = backStack != null ? backStack.size() : 0;
            if (size > 0) {
                int index = 0;
                // Linear scan by entry name that stops at the first match; the bound check comes
                // after the match test, so a single entry is still checked.
                while (true) {
                    int next = index + 1;
                    if (t3.b_2.c(((x.j) fragmentManager.d.get(index)).getName(), firstFragmentTag)) {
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
                // Skipped whenever isOnFirstFragment is set, even if the tag is missing from the
                // back stack.
                bottomNavigationView.setSelectedItemId(firstFragmentGraphId.element);
            }
        }
        NavController navController = (NavController) selectedNavController.d();
        // Skipped while the selected controller is not yet available.
        if (navController != null && navController.f() == null) {
            navController.i(navController.g().r, null, null);
        }
    }
}
