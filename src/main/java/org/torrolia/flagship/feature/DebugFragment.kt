package org.torrolia.flagship.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.navigation.NavDirections
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.util.navigate

/**
 * Opened from the version text in Settings: one button per route of DebugFragmentDirections. The
 * view is built in code, so the screen needs no layout.
 */
class DebugFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val articleId = EditText(context).apply { hint = "Article id" }
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A button whose route gives null (no article id typed) does nothing.
        fun addButton(label: String, route: () -> NavDirections?) {
            buttons.addView(Button(context).apply {
                text = label
                setOnClickListener { route()?.let { navigate(it) } }
            })
        }
        addButton("Sign in") { DebugFragmentDirections.globalSignIn("debug") }
        buttons.addView(articleId)
        addButton("Read article") {
            articleId.text.toString().trim().takeIf { it.isNotEmpty() }
                ?.let { DebugFragmentDirections.globalReadArticle(siteArticleId = it) }
        }
        addButton("Member gate") { DebugFragmentDirections.globalMemberGate(null, "debug") }
        addButton("News") { DebugFragmentDirections.globalToNews() }
        addButton("Splash") { DebugFragmentDirections.globalToSplash() }
        addButton("Search") { DebugFragmentDirections.globalToSearch() }
        return ScrollView(context).apply { addView(buttons) }
    }
}
