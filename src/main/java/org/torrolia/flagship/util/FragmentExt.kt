package org.torrolia.flagship.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * findNavController throws if this fragment is not inside a navigation host.
 */
fun Fragment.navigate(@IdRes destinationId: Int) = findNavController().navigate(destinationId)

fun Fragment.navigate(directions: NavDirections) = findNavController().navigate(directions)
