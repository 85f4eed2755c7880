/*
 * Registers a DestinationTracker on this injecting fragment's navController during onCreate, so
 * that destination changes are followed from creation onward.
 */
package alvotor.mobile.android.di

import android.os.Bundle
import app.navigation.BaseInjectingFragment
import app.navigation.DestinationTracker

class InjectingNavHostFragment : BaseInjectingFragment() {

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navController.addOnDestinationChangedListener(DestinationTracker(this))
    }
}
