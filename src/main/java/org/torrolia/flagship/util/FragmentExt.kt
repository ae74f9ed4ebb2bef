package org.torrolia.flagship.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * findNavController throws if this fragment is not inside a navigation host.
 */
fun Fragment.navigate(@IdRes destinationId: Int) = findNavController().navigate(destinationId)

fun Fragment.navigate(directions: NavDirections) = findNavController().navigate(directions)

/**
 * The back stack entry of the graph this screen was opened from (remindersGraph from the deadlines
 * tab, alertsGraph from the alerts tab), so a view model scoped to it outlives the screen.
 */
val Fragment.openerGraphEntry: NavBackStackEntry
    get() = findNavController().run { getBackStackEntry(previousBackStackEntry!!.destination.parent!!.id) }

/**
 * The activity while this fragment has a view that is not destroyed (from onViewCreated on), else
 * null: callers use it to skip work once the screen is gone.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity?.takeIf {
        viewLifecycleOwnerLiveData.value?.lifecycle?.currentState
            ?.isAtLeast(Lifecycle.State.INITIALIZED) == true
    }
