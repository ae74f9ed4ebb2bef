/*
 * Holds the one required DeadlineItem for the mobile deadline detail screen and moves it into and
 * out of a Bundle or SavedStateHandle under the key "deadlineItem". Writers and readers must use
 * the same key. Both sides check DeadlineItem's class at run time, trying Parcelable before
 * Serializable, and throw UnsupportedOperationException when it is neither. Readers reject a
 * missing key or a stored null with IllegalArgumentException, so a built instance holds a non-null
 * item.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.torrolia.flagship.feature.DeadlineItem

data class DetailShrmDeadlineMobileArgs(
    val deadlineItem: DeadlineItem
) : NavArgs {
  /**
   * The cast runs only after the reflection check on DeadlineItem has passed, so the warning that
   * such a cast can never succeed is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test looks at the declared class, not at the instance, so every call takes the same
    // branch. A type that implements both interfaces is stored as Parcelable.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailShrmDeadlineMobileArgs {
      // Setting the class loader lets the Bundle rebuild app-defined Parcelable classes such as
      // DeadlineItem when the value is read.
      bundle.classLoader = DetailShrmDeadlineMobileArgs::class.java.classLoader
      val __deadlineItem : DeadlineItem?
      if (bundle.containsKey("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          // The untyped get returns whichever form toBundle stored, Parcelable or Serializable,
          // and this cast accepts either.
          __deadlineItem = bundle.get("deadlineItem") as DeadlineItem?
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A key that is present but holds null gets its own error, separate from the missing-key
        // error below.
        if (__deadlineItem == null) {
          throw IllegalArgumentException("Argument \"deadlineItem\" is marked as non-null but was passed a null value.")
        }} else {
        throw IllegalArgumentException("Required argument \"deadlineItem\" is missing and does not have an android:defaultValue")
      }
      return DetailShrmDeadlineMobileArgs(__deadlineItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DetailShrmDeadlineMobileArgs {
      val __deadlineItem : DeadlineItem?
      if (savedStateHandle.contains("deadlineItem")) {
        if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
          __deadlineItem = savedStateHandle["deadlineItem"]
        } else {
          throw UnsupportedOperationException(DeadlineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (__deadlineItem == null) {
          throw IllegalArgumentException("Argument \"deadlineItem\" is marked as non-null but was passed a null value")
        }} else {
        throw IllegalArgumentException("Required argument \"deadlineItem\" is missing and does not have an android:defaultValue")
      }
      return DetailShrmDeadlineMobileArgs(__deadlineItem)
    }
  }
}
