/*
 * An EditText that keeps its own list of the text watchers added to it, so appendSilent and
 * clearSilent can change the text without notifying them. doWithoutTriggering sets isModifying,
 * detaches every tracked watcher, runs the edit and then re-attaches them. The flag stops those
 * detach and re-attach calls from altering the tracked list itself.
 */
package org.torrolia.flagship.ui

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {

    // Nullable because the super constructor may add watchers before this field is initialized
    private val listeners: MutableList<TextWatcher>? = ArrayList()
    private var isModifying = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun addTextChangedListener(watcher: TextWatcher) {
        super.addTextChangedListener(watcher)
        if (!isModifying) listeners?.add(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        super.removeTextChangedListener(watcher)
        if (!isModifying) listeners?.remove(watcher)
    }

    fun appendSilent(text: CharSequence) = doWithoutTriggering { append(text) }

    fun clearSilent() = doWithoutTriggering { text?.clear() }

    private fun doWithoutTriggering(block: () -> Unit) {
        isModifying = true

        // While isModifying is true the override leaves listeners untouched, so this loop never
        // changes the list it is iterating.
        listeners?.let {
            for (listener in it) {
                removeTextChangedListener(listener)
            }
        }

        block()

        listeners?.let {
            for (listener in it) {
                addTextChangedListener(listener)
            }
        }
        isModifying = false
    }
}
