/*
 * Binds the member-gate row: the sign-in button shows only when the listener says sign-in is
 * required, and the become-member button takes its text and click action from the listener.
 */
package org.torrolia.flagship.feature.news.feed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R

class MemberGateViewHolder(
    view: View,
    private val listener: ArticleClickListener
) : RecyclerView.ViewHolder(view) {
    private val signInButton = view.findViewById<View>(R.id.signInButton)
    private val becomeMemBerButton = view.findViewById<TextView>(R.id.becomeMemBerButton)
    fun bind() {
        signInButton.isVisible = listener.isSignInRequired()
        signInButton.setOnClickListener { listener.onSignInClick() }
        becomeMemBerButton.setOnClickListener { listener.onOpenBecomeMemberLink() }
        becomeMemBerButton.setText(listener.getBecomeMemberText())
        if (!signInButton.isVisible) {
            // add a top margin to the become-member button when sign-in is hidden
            val margin = itemView.context.resources.getDimension(R.dimen.margin3x).toInt()
            // The safe cast leaves the margin unchanged when the parent is not a ConstraintLayout;
            // getDimension gives pixels, truncated to Int.
            val layoutParams = becomeMemBerButton.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.topMargin = margin
        }
    }
}
