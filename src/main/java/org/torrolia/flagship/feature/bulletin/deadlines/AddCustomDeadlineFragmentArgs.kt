/*
 * Carries the optional deadline argument for the add-deadline screen under the single key
 * "deadlineItem". toBundle and toSavedStateHandle write it into a Bundle or SavedStateHandle.
 * fromBundle and fromSavedStateHandle read it back and give null when the key is absent, so a
 * round trip keeps the value.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddCustomDeadlineFragmentArgs(
  val deadlineItem: CustomDeadlineItem? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // CustomDeadlineItem is Parcelable, so this branch is the one taken; a null item is still
    // stored, leaving the key present with a null value.
    if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
      result.putParcelable("deadlineItem", this.deadlineItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
      result.putSerializable("deadlineItem", this.deadlineItem as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same type test as toBundle, and the handle also gets the key when the item is null.
    if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
      result.set("deadlineItem", this.deadlineItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
      result.set("deadlineItem", this.deadlineItem as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddCustomDeadlineFragmentArgs {
      // The class loader must be set before get so the Parcelable item can be rebuilt from the
      // bundle's parcel data.
      bundle.classLoader = AddCustomDeadlineFragmentArgs::class.java.classLoader
      val __deadlineItem : CustomDeadlineItem?
      if (bundle.containsKey("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          __deadlineItem = bundle.get("deadlineItem") as CustomDeadlineItem?
        } else {
          throw UnsupportedOperationException(CustomDeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deadlineItem = null
      }
      return AddCustomDeadlineFragmentArgs(__deadlineItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddCustomDeadlineFragmentArgs {
      val __deadlineItem : CustomDeadlineItem?
      if (savedStateHandle.contains("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(CustomDeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomDeadlineItem::class.java)) {
          __deadlineItem = savedStateHandle.get<CustomDeadlineItem?>("deadlineItem")
        } else {
          throw UnsupportedOperationException(CustomDeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deadlineItem = null
      }
      return AddCustomDeadlineFragmentArgs(__deadlineItem)
    }
  }
}
