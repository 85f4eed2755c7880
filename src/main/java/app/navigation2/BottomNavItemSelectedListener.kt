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
 * attached and made primary, the others detached; leaving the first tab puts it on the back stack
 * under its tag, so back returns to it. [selectedFragmentName], [isOnFirstFragment] and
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
                .apply {
                    for (index in 0 until graphIdToTagMap.size()) {
                        val tag = graphIdToTagMap.valueAt(index)
                        if (tag != newlySelectedItemTag) {
                            fragmentManager.findFragmentByTag(tag)?.let { detach(it) }
                        }
                    }
                }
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
