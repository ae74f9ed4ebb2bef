/*
 * Holds the two optional arguments of the read-article screen, an article item and a site article
 * id. It moves them in and out of a Bundle or a SavedStateHandle under the keys "article" and
 * "siteArticleId". toBundle pairs with fromBundle and toSavedStateHandle pairs with
 * fromSavedStateHandle, so each writer and its reader must share these keys. The article is
 * written as Parcelable when ReadArticleItem implements it, otherwise as Serializable. A missing
 * key reads back as null.
 */
package org.torrolia.flagship.feature.news.reader

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both values default to null, so either one can be absent.
 */
data class ReadArticleFragmentArgs(
    val article: ReadArticleItem? = null,
    val siteArticleId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the ReadArticleItem class, not on the value, and Parcelable wins when
        // both interfaces apply. If neither applies, no "article" key is written, so the reader
        // returns null.
        if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
            // A null article is still stored under the key, and fromBundle reads it back as null.
            result.putParcelable("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
            result.putSerializable("article", this.article as Serializable?)
        }
        // putString stores the key even when the id is null.
        result.putString("siteArticleId", this.siteArticleId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
            result.set("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
            result.set("article", this.article as Serializable?)
        }
        result.set("siteArticleId", this.siteArticleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadArticleFragmentArgs {
            // Points the bundle at this class's loader so that a parcelled ReadArticleItem can be
            // rebuilt from app classes.
            bundle.classLoader = ReadArticleFragmentArgs::class.java.classLoader
            val __siteArticleId : String?
            val __article : ReadArticleItem?
            if (bundle.containsKey("article")) {
                if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
                    // A value of another type under "article" fails this cast with a
                    // ClassCastException.
                    __article = bundle.get("article") as ReadArticleItem?
                } else {
                    // Thrown only when the key is present and ReadArticleItem is neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(ReadArticleItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __article = null
            }
            if (bundle.containsKey("siteArticleId")) {
                __siteArticleId = bundle.getString("siteArticleId")
            } else {
                __siteArticleId = null
            }
            // Arguments are passed in declaration order, article first and then siteArticleId.
            return ReadArticleFragmentArgs(__article, __siteArticleId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReadArticleFragmentArgs {
            val __siteArticleId : String?
            val __article : ReadArticleItem?
            if (savedStateHandle.contains("article")) {
                if (Parcelable::class.java.isAssignableFrom(ReadArticleItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReadArticleItem::class.java)) {
                    __article = savedStateHandle["article"]
                } else {
                    throw UnsupportedOperationException(ReadArticleItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __article = null
            }
            if (savedStateHandle.contains("siteArticleId")) {
                __siteArticleId = savedStateHandle["siteArticleId"]
            } else {
                __siteArticleId = null
            }
            return ReadArticleFragmentArgs(__article, __siteArticleId)
        }
    }
}
