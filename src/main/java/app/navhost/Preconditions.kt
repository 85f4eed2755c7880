package app.navhost

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/** The dashboard's tab hosts: one NavHostFragment per tab graph, found again by its tag. */
object Preconditions {

    /** The tag of the host of tab [index]. */
    fun fragmentTag(index: Int) = "bottomNavigation#$index"

    /**
     * The host tagged [tag], or a new host of [navGraphId] added to [containerId] under that tag
     * when there is none yet.
     */
    fun getNavHostFragment(
        fragmentManager: FragmentManager,
        tag: String,
        navGraphId: Int,
        containerId: Int
    ): NavHostFragment {
        val existing = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        existing?.let { return it }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, tag)
            .commitNow()
        return navHostFragment
    }
}
