/*
 * Carries the two nullable string arguments of the become-member screen and converts them to and
 * from a Bundle or a SavedStateHandle. The to- methods always write both keys, even when the
 * values are null, and the from- methods require both keys to be present. So a value written by
 * toBundle reads back equal through fromBundle. Null values are accepted; only an absent key is an
 * error.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BecomeMemberFragmentArgs(
  val customMessage: String?,
  val origin: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Null is stored under the key rather than left out, so containsKey in fromBundle still finds
    // it.
    __result.putString("customMessage", this.customMessage)
    __result.putString("origin", this.origin)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["customMessage"] = this.customMessage
    __result["origin"] = this.origin
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BecomeMemberFragmentArgs {
      bundle.setClassLoader(BecomeMemberFragmentArgs::class.java.classLoader)
      val __customMessage : String?
      if (bundle.containsKey("customMessage")) {
        __customMessage = bundle.getString("customMessage")
      } else {
        throw IllegalArgumentException("Required argument \"customMessage\" is missing and does not have an android:defaultValue")
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      return BecomeMemberFragmentArgs(__customMessage, __origin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BecomeMemberFragmentArgs {
      val __customMessage : String?
      if (savedStateHandle.contains("customMessage")) {
        __customMessage = savedStateHandle["customMessage"]
      } else {
        throw IllegalArgumentException("Required argument \"customMessage\" is missing and does not have an android:defaultValue")
      }
      val __origin : String?
      if (savedStateHandle.contains("origin")) {
        __origin = savedStateHandle["origin"]
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      return BecomeMemberFragmentArgs(__customMessage, __origin)
    }
  }
}
