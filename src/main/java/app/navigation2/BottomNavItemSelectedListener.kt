package app.navigation2

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Switches the dashboard's tab hosts when a bottom-navigation item is selected: the selected host is
 * attached and made primary and the first tab's host detached, in a transaction on the back stack
 * under the first tab's tag; popping that stack on the next switch (or on back) detaches the other
 * host again and re-attaches the first, so only the selected tab's host shows. [selectedFragmentName], [isOnFirstFragment] and
 * [selectedNavController] are shared with the dashboard's other listeners.
 */
class BottomNavItemSelectedListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val bottomNavigationView: BottomNavigationView,
    private val firstFragmentTag: String,
    private val selectedFragmentName: Ref.ObjectRef<String>,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ignore item selection once the state is saved; a transaction would fail then.
        if (fragmentManager.isStateSaved) return false
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        if (selectedFragmentName.element == newlySelectedItemTag) return false

        // Pop everything above the first fragment (the "fixed start destination").
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        // The first tab is already under the popped stack; only the others need a transaction.
        if (firstFragmentTag != newlySelectedItemTag) {
            fragmentManager.beginTransaction()
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                .addToBackStack(firstFragmentTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedFragmentName.element = newlySelectedItemTag
        isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
        selectedNavController.value = selectedFragment.navController
        return true
    }
}
