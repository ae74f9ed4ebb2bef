/*
 * Extension helpers for views: showing and hiding the soft keyboard on a TextView, restyling its
 * links, opening URLs in an external browser or a Custom Tab, and toggling a Checkable.
 */
package org.torrolia.flagship.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import org.torrolia.flagship.R
import timber.log.Timber

fun TextView.showKeyboard() {
    requestFocus()
    // Focus is taken first so the input method has a target; the call is skipped when no
    // InputMethodManager is available.
    getInputMethodManager(this)?.showSoftInput(this, 0)
}

fun TextView.hideKeyboard() {
    clearFocus()
    getInputMethodManager(this)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 *  Clears focus and hides the soft keyboard unless the user opened it explicitly.
 * */
fun TextView.hideImplicitKeyboard() {
    clearFocus()
    getInputMethodManager(this)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun TextView.stripUnderlines() {
    // Works on a spannable copy of the text. Each URLSpan is swapped for a subclass with the same
    // URL and range that draws without an underline and in fake bold, then the copy is set back.
    val spannable = SpannableString(text)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    spans.forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        val span = object : URLSpan(it.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
        spannable.removeSpan(it)
        spannable.setSpan(span, start, end, 0)
    }
    setText(spannable)
}

private fun getInputMethodManager(textView: TextView): InputMethodManager? {
    return ContextCompat.getSystemService(textView.context, InputMethodManager::class.java)
}

/**
 * Returns a click-listener lambda that ignores its view argument, so it can also be invoked
 * directly with null.
 */
fun launchUrlClickListener(fragment: Fragment, url: String): (View?) -> Unit {
    return {
        try {
            Timber.i("Opening url: $url")
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (t: Throwable) {
            // Any failure starting the activity, such as no app handling the link, shows a long
            // snackbar; requireView throws if the fragment has no view.
            Snackbar.make(fragment.requireView(), fragment.getString(R.string.no_web_browser_found), Snackbar.LENGTH_LONG).show()
        }
    }
}

fun openUrlInApp(url: String, context: Context) {
    // The Custom Tab's toolbar and navigation bar both take colorPrimaryDark.
    val colorInt = ContextCompat.getColor(context, R.color.colorPrimaryDark)
    val defaultColors: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
        .setNavigationBarColor(colorInt)
        .setToolbarColor(colorInt)
        .build()

    val customTabIntent: CustomTabsIntent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(defaultColors)
        .build()

    customTabIntent.launchUrl(context, Uri.parse(url))
}

fun Checkable.invert() {
    isChecked = !isChecked
}
