/*
 * Fragment base class that logs each instance through Timber once it attaches to a context.
 */
package org.torrolia.flagship

import android.content.Context

import androidx.fragment.app.Fragment

import timber.log.Timber

abstract class BaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("Attaching fragment: $this")
    }
}
