// Stand-in for the Lift library (com.commit451.lift), which the package registry does not serve.
// Only the member the app calls. The real one records installs and upgrades for analytics; this
// one does nothing.
package com.commit451.lift

import android.content.Context

object Lift {

    fun track(context: Context) = Unit
}
