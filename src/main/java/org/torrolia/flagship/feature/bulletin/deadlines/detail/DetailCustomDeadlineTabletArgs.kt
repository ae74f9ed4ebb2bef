/*
 * Holds the one required argument of the tablet custom-deadline detail screen and converts it to
 * and from a Bundle or a SavedStateHandle. The writers store the DeadlineItem under
 * "deadlineItem", trying Parcelable before Serializable. The readers take it back from the same
 * key and reject a missing key or a null value with IllegalArgumentException. Every method throws
 * UnsupportedOperationException when DeadlineItem is neither Parcelable nor Serializable, so the
 * key string and this type rule must stay the same across all four methods.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.torrolia.flagship.feature.DeadlineItem

/**
 * Being a data class, two instances are equal exactly when their deadlineItem values are equal.
 */
public data class DetailCustomDeadlineTabletArgs(
  public val deadlineItem: DeadlineItem,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The else branch makes a bad argument type fail here, when the bundle is written, rather than
    // later when it is read back.
    if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
      result.putParcelable("deadlineItem", this.deadlineItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
      result.putSerializable("deadlineItem", this.deadlineItem as Serializable)
    } else {
      throw UnsupportedOperationException(DeadlineItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
      result.set("deadlineItem", this.deadlineItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
      result.set("deadlineItem", this.deadlineItem as Serializable)
    } else {
      throw UnsupportedOperationException(DeadlineItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DetailCustomDeadlineTabletArgs {
      // The class loader is set before reading so that Parcelable values of app classes can be
      // unmarshalled from the bundle.
      bundle.setClassLoader(DetailCustomDeadlineTabletArgs::class.java.classLoader)
      val __deadlineItem : DeadlineItem?
      if (bundle.containsKey("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          // bundle.get returns Any?, so the cast throws ClassCastException if a value of another
          // type was stored under the key.
          __deadlineItem = bundle.get("deadlineItem") as DeadlineItem?
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here. A key that is absent fails at the outer
        // else, with a different message.
        if (__deadlineItem == null) {
          throw IllegalArgumentException("Argument \"deadlineItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deadlineItem\" is missing and does not have an android:defaultValue")
      }
      return DetailCustomDeadlineTabletArgs(__deadlineItem)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DetailCustomDeadlineTabletArgs {
      val __deadlineItem : DeadlineItem?
      if (savedStateHandle.contains("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          // No class loader step is needed here, because the handle returns the stored object
          // directly.
          __deadlineItem = savedStateHandle.get<DeadlineItem?>("deadlineItem")
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__deadlineItem == null) {
          throw IllegalArgumentException("Argument \"deadlineItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deadlineItem\" is missing and does not have an android:defaultValue")
      }
      return DetailCustomDeadlineTabletArgs(__deadlineItem)
    }
  }
}
