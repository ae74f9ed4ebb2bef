/*
 * Holds the one required navigation argument for the detail dialog and moves it to and from a
 * Bundle or a SavedStateHandle under the key "deadlineItem". Each direction checks at runtime
 * whether DeadlineItem is Parcelable or Serializable, and tries Parcelable first. A type that is
 * neither throws UnsupportedOperationException. Reading throws IllegalArgumentException when the
 * key is absent or holds null, since the argument has no default.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.torrolia.flagship.feature.DeadlineItem

data class DetailCustomDeadlineMobileArgs(
    val deadlineItem: DeadlineItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable.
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

    /**
     * Uses the same key and type checks as toBundle, so fromSavedStateHandle can read the value
     * back.
     */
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

    /**
     * The factories are marked JvmStatic so Java callers can reach them as static methods on the
     * class.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailCustomDeadlineMobileArgs {
            // Gives the bundle this class's loader, so it can find the app's DeadlineItem class
            // when it unparcels the value.
            bundle.classLoader = DetailCustomDeadlineMobileArgs::class.java.classLoader
            val __deadlineItem : DeadlineItem?
            if (bundle.containsKey("deadlineItem")) {
                if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
                    // The cast allows null, so a stored null reaches the check below; a stored
                    // value of another type throws ClassCastException here.
                    __deadlineItem = bundle.get("deadlineItem") as DeadlineItem?
                } else {
                    throw UnsupportedOperationException(DeadlineItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__deadlineItem == null) {
                    throw IllegalArgumentException("Argument \"deadlineItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deadlineItem\" is missing and does not have an android:defaultValue")
            }
            return DetailCustomDeadlineMobileArgs(__deadlineItem)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DetailCustomDeadlineMobileArgs {
            // Mirrors fromBundle, with the same key, checks and exceptions, but reads from the
            // handle and sets no class loader.
            val __deadlineItem : DeadlineItem?
            if (savedStateHandle.contains("deadlineItem")) {
                if (Parcelable::class.java.isAssignableFrom(DeadlineItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeadlineItem::class.java)) {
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
            return DetailCustomDeadlineMobileArgs(__deadlineItem)
        }
    }
}
