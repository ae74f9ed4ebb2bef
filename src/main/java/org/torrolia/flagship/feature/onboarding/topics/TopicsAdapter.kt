/*
 * Shows topics as toggle buttons and flips a topic's followed flag when its button is tapped.
 * onCreateViewHolder inflates one row per holder. onBindViewHolder binds the topic and installs a
 * click listener. The listener changes the TopicItem in place, rebinds the same holder, then hands
 * the topic to onClickTopic. No notify call is made, so the visible update comes only from that
 * direct rebind.
 */
package org.torrolia.flagship.feature.onboarding.topics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.topics.TopicItem

class TopicsAdapter(
  private var topics: List<TopicItem>,
  private val onClickTopic: (TopicItem) -> Unit
) : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
    val row = LayoutInflater.from(parent.context).inflate(R.layout.row_news_topic, parent, false)
    return TopicViewHolder(row)
  }

  override fun getItemCount() = topics.size

  override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
    val topic = topics[position]
    holder.bind(topic)
    // The listener is reinstalled on every bind, so a recycled holder toggles the topic it
    // currently shows.
    holder.button.setOnClickListener {
      // The TopicItem in the list is changed directly, so a later rebind of this position shows
      // the new state.
      topic.isFollowed = !topic.isFollowed
      holder.bind(topic)
      onClickTopic(topic)
    }
  }

  class TopicViewHolder(row: View) : RecyclerView.ViewHolder(row) {

    val button: MaterialButton = row.findViewById(R.id.topicButton)

    /**
     * Both branches set text color and tint, so a recycled button keeps no styling from its
     * previous topic. For example, a followed topic gets the accent tint, white text and checked
     * true.
     */
    fun bind(topic: TopicItem) {
      // the tag reflects the topic's name and current followed state
      button.tag = "${topic.name}-followed:${topic.isFollowed}"

      button.text = topic.name
      val context = button.context
      if (topic.isFollowed) {
        button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorAccent)
        button.setTextColor(ContextCompat.getColor(context, android.R.color.white))
      } else {
        button.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorTopic)
      }
      button.isChecked = topic.isFollowed
    }
  }
}
