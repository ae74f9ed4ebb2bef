/*
 * Runs the screen where users reorder and follow news topics, then save that choice. A
 * fragment-scoped view model supplies the topics state, and each state update switches between a
 * progress view, an error view and the list. Each time a topic list arrives, a new adapter and a
 * new ItemTouchHelper are built. Drag and follow events come back through the two listener
 * interfaces and reveal the save item, and saving hands the selected topics to the activity-scoped
 * AppViewModel before navigating up. Topics are fetched only after the slide animation delay, and
 * a one-time drag hint is shown over the first drag handle.
 */
package org.torrolia.flagship.feature.news.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.databinding.FragmentManageTopicsBinding
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.lifecycleActivity

class ManageTopicsFragment : BaseFragment(), OnTopicsDragListener {

    private lateinit var binding: FragmentManageTopicsBinding
    /**
     * Resolved from the Koin scope on first use, which is when the adapter reports its first drag
     * handle.
     */
    private val prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Prefs>()
    }
    private val model: ManageTopicsViewModel by viewModels(
        factoryProducer = { ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>()) }
    )
    /**
     * Scoped to the activity, so it outlives this fragment and can still sync after navigateUp
     * removes the fragment.
     */
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Assigned only when a topic list arrives, so onStartDrag relies on that having happened
     * first.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Kept so that onDestroyView can dismiss a hint that is still showing.
     */
    private var targetView: TapTargetView? = null
    private var doneMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Raises the root view's Z so it draws above sibling views with a lower Z.
        ViewCompat.setTranslationZ(view, 100f)

        // The toolbar
        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp() // Go back to the previous screen
        }
        binding.toolBar.inflateMenu(R.menu.manage_topics_menu)
        // Save the order after topic(s) have been re-ordered
        doneMenuItem = binding.toolBar.menu.findItem(R.id.save_topic_order).apply {
            // Only visible once the followed topics have been modified
            isVisible = model.followedItemsModified()
            setOnMenuItemClickListener {
                // Save the selected topics and sync
                appModel.saveTopicsAndSync(requireContext(), model.getSelectedTopics(), false)
                findNavController().navigateUp()
            }
        }

        // ===== Bind topics to recyclerView =====
        model.topics.observe(viewLifecycleOwner) {

            // The three checks are independent and the topics branch runs last. For example, a
            // state with isLoadingTopics true and a non-null topics list ends with the progress
            // view hidden.
            if (it.isLoadingTopics) {
                binding.progressLayout.root.visibility = View.VISIBLE
                binding.errorLayout.root.visibility = View.GONE
            }

            if (it.onError != null) {
                // Show error
                binding.progressLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.VISIBLE
            }

            if (it.topics != null) {
                val adapter = ManageTopicsAdapter(it.topics, getTopicFollowListener())
                with(binding.topicsRecyclerView){
                    this.adapter = adapter
                    setHasFixedSize(true)
                }

                // Built around the new adapter so that drags move items in the list that is
                // currently shown.
                itemTouchHelper = ItemTouchHelper(TopicDragHelper(adapter, this@ManageTopicsFragment))
                itemTouchHelper.attachToRecyclerView(binding.topicsRecyclerView)

                binding.progressLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE
            }
        }

        // Let's wait for fragment transition to complete before fetching topics
        lifecycleScope.launchWhenStarted {
            // The delay is the slide animation duration. launchWhenStarted keeps the fetch from
            // starting until the fragment is started, so loading does not compete with the enter
            // transition.
            delay(
                resources.getInteger(R.integer.slide_anim_duration)
                    .toLong()
            )
            // and then fetch the topics
            model.getTopics(requireContext())
        }


        // Retry button
        binding.root.findViewById<View>(R.id.retryButton).setOnClickListener {
            // Get topics again
            model.getTopics(requireContext())
        }
    }

    /**
     * Has the same effect as TopicFollowListener.orderChanged, but is called by TopicDragHelper
     * after a drag reorders the list.
     */
    override fun topicOrderChanged() {
        // notify the view model
        model.onFollowedTopicsChanged()
        doneMenuItem?.isVisible = true
    }

    override fun onlyFollowedTopicDragged() {
        // Uses the safe call on view so that a callback arriving after the view is destroyed shows
        // nothing instead of crashing.
        view?.let { Snackbar.make(it, R.string.you_must_follow_atleast_one_topic, Snackbar.LENGTH_LONG).show() }
    }

    private fun getTopicFollowListener(): TopicFollowListener {
        return object : TopicFollowListener {
            override fun orderChanged() {
                model.onFollowedTopicsChanged()
                doneMenuItem?.isVisible = true
            }

            override fun onFirstHandleShown(view: View) {
                // The flag is cleared only after the delay and the hint have run. If the coroutine
                // is cancelled during the 700 ms wait, the flag stays set and the hint appears on
                // a later visit.
                if (prefs.getHasUserNotSeenDragHint()) {
                    lifecycleScope.launch {
                        delay(700L)
                        showDragTopicsHint(view)
                        prefs.setHasUserNotSeenDragHint(false)
                    }
                }
            }

            // User is attempting to un-follow only followed topic
            override fun onUnfollowOnlyTopic() {
                onlyFollowedTopicDragged()
            }

            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // Starts the drag by hand through the helper built for the current adapter.
                itemTouchHelper.startDrag(viewHolder)
            }
        }
    }

    // Illustrate how dragging works
    private fun showDragTopicsHint(view: View) {
        // Passing cancelable(true) lets a tap outside the target dismiss the hint. The target
        // radius is given in dp.
        val tapTarget = TapTarget.forView(
            view,
            getString(R.string.drag_to_prioritize),
            getString(R.string.drag_instructions)
        )
            .outerCircleColor(R.color.colorPrimary)
            .outerCircleAlpha(0.96f)
            .targetCircleColor(android.R.color.white)
            .titleTextSize(20)
            .titleTextColor(android.R.color.white)
            .descriptionTextSize(16)
            .descriptionTextColor(android.R.color.white)
            .textColor(android.R.color.white)
            .cancelable(true)
            .tintTarget(true)
            .transparentTarget(false)
            .targetRadius(25) // dp

        // The reference is stored so that onDestroyView can dismiss the overlay.
        targetView = TapTargetView.showFor(lifecycleActivity, tapTarget)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlay is shown for the activity rather than inside the fragment's view, so it has
        // to be dismissed here or it would stay on screen after the view is gone.
        targetView?.dismiss(true) // Dismiss animated
    }
}
