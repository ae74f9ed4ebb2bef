/*
 * Navigation arguments for the sign-in screen, holding one optional origin string under the
 * "origin" key. They can be converted to and from either a Bundle or a SavedStateHandle. Writing
 * always stores the key, even when its value is null.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SignInFragmentArgs(
        val origin: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("origin", this.origin)
        return __result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("origin", this.origin)
        return __result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.classLoader = SignInFragmentArgs::class.java.classLoader
            // A missing key reads as null, so an empty bundle yields SignInFragmentArgs(null), the
            // same as the default.
            val __origin : String? = if (bundle.containsKey("origin")) {
                bundle.getString("origin")
            } else {
                null
            }
            return SignInFragmentArgs(__origin)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
            val __origin : String? = if (savedStateHandle.contains("origin")) {
                savedStateHandle["origin"]
            } else {
                null
            }
            return SignInFragmentArgs(__origin)
        }
    }
}
