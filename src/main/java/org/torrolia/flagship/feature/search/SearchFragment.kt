/*
 * Drives a search screen: a text field sends queries to SearchViewModel, and the fragment renders
 * the LiveData searchState it emits into a SearchAdapter list. Typing, gaining focus, the keyboard
 * action and tapping a suggestion all end in search(), which reads the current text and calls
 * model.search. The model is switched into autosuggest mode or search mode just before these
 * calls. Scrolling calls model.search again for more items, gated by the model's isLoading and
 * isLastPage. Each state either replaces or extends the list, shows a retry snackbar, or navigates
 * to an article or URL after clear() resets the screen and the model.
 */
package org.torrolia.flagship.feature.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.MobileNavigationDirections
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentSearchBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.news.feed.PaginationScrollListener
import org.torrolia.flagship.util.ConditionalDivider
import org.torrolia.flagship.util.hideKeyboard
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.openUrlInApp
import org.torrolia.flagship.util.showKeyboard
import timber.log.Timber

class SearchFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchBinding

    /**
     * Resolved from the Koin scope on first use, not when the fragment is created.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Analytics>() }

    /**
     * The owner is this fragment, so the view model is kept only for this fragment, not shared
     * with the activity.
     */
    private val model: SearchViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>()) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.setNavigationOnClickListener {
            binding.textSearch.hideKeyboard()
            findNavController().navigateUp()
        }

        // A result tap shows the progress bar, which clear() hides again once the state brings an
        // articleId or urlToOpen. A suggestion tap puts its title in the field, tells the model,
        // and then runs search() on that title.
        binding.list.adapter = SearchAdapter { item ->
            if (item is SearchItem.Result) {
                model.onSearchResultTapped(item.url)
                binding.progress.visibility = View.VISIBLE
                analytics.onSearchButtonTapped()
            } else if (item is SearchItem.Autosuggestion) {
                binding.textSearch.apply {
                    clearSilent()
                    appendSilent(item.title)
                }
                model.onAutosuggestResultTapped()
                search()
                analytics.onSearchSuggestion()
            }
        }

        // The keyboard is requested 500 ms after the view is created, not at once.
        binding.textSearch.postDelayed({
            binding.textSearch.showKeyboard()
        }, 500)

        // Clearing the text also fires onTextChanged with empty text, which hides the list and
        // binds an empty list.
        binding.buttonClear.setOnClickListener {
            binding.buttonClear.animate().alpha(0f).withEndAction {
                binding.buttonClear.visibility = View.GONE
            }
            binding.textSearch.text?.clear()
            binding.textSearch.showKeyboard()
        }

        // A blank query is replaced with "acme". setText fires onTextChanged, which switches to
        // autosuggest mode and searches. searchMode() is called afterwards, so the following
        // search() runs as a full search. Returning true consumes the action.
        binding.textSearch.setOnEditorActionListener { _, _, _ ->
            if (binding.textSearch.text.isNullOrEmpty()) {
                binding.textSearch.setText("acme")
            }
            model.searchMode()
            search()
            binding.textSearch.hideKeyboard()
            analytics.onSearchButtonTapped()
            true
        }

        // Refocusing the field reruns suggestions for any non-blank text already present.
        binding.textSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                model.autosuggestMode()
                if (query().isNotBlank()) {
                    search()
                    analytics.onSearchSuggestion()
                }
            }
        }

        binding.textSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit returns the model to autosuggest mode. On empty text,
            // bindItems(emptyList()) shows the search_empty message. On other text, a search runs
            // on each change.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d("onTextChanged: $text")
                model.autosuggestMode()
                if (text.isNullOrEmpty()) {
                    binding.buttonClear.animate().alpha(0f).withEndAction {
                        binding.buttonClear.visibility = View.GONE
                    }
                    binding.list.visibility = View.GONE
                    bindItems(emptyList())
                } else {
                    binding.textEmpty.visibility = View.GONE
                    binding.buttonClear.visibility = View.VISIBLE
                    binding.list.visibility = View.VISIBLE
                    binding.buttonClear.animate().alpha(1f)
                    search()
                    analytics.onSearchSuggestion()
                }
            }
        })

        val layoutManager = LinearLayoutManager(binding.list.context)

        // no divider after the last item
        val dividerItemDecoration = ConditionalDivider(requireContext()) { position ->
            position != (binding.list.adapter as SearchAdapter).itemCount - 1
        }
        binding.list.addItemDecoration(dividerItemDecoration)

        binding.list.layoutManager = layoutManager

        // loadMoreItems repeats the current query. PaginationScrollListener decides when to call
        // it, using the model's isLastPage and isLoading. Any scroll-state change hides the
        // keyboard.
        binding.list.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                model.search(query())
            }

            override val isLastPage: Boolean get() = model.isLastPage
            override val isLoading: Boolean get() = model.isLoading

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.textSearch.hideKeyboard()
            }
        })

        bindStateObserver()
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed. isFirstLoad
     * replaces the list. additionalItems is appended on every emission. An error empties the list
     * and shows an indefinite snackbar whose action reruns search() with the current text.
     */
    private fun bindStateObserver() {
        model.searchState.observe(viewLifecycleOwner) { state ->
            if (state.isFirstLoad) {
                bindItems(state.items)
            }

            (binding.list.adapter as? SearchAdapter)?.addItems(state.additionalItems)

            state.hasError?.let {
                bindItems(emptyList())
                Snackbar.make(binding.root, it, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.try_again) {
                        search()
                    }.show()
            }

            // clear() runs before navigating, so the keyboard, progress bar and model state are
            // reset first.
            state.articleId?.let { articleId ->
                clear()
                navigate(MobileNavigationDirections.globalReadArticle(siteArticleId = articleId))
            }

            state.urlToOpen?.let { url ->
                clear()
                openUrlInApp(url, requireContext())
            }

            if (state.hideEmptyState) {
                binding.textEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * The empty message appears only when the given list is empty and the adapter also holds no
     * items after the update. A blank field gives search_empty. A query such as "xyz" with no
     * results gives search_empty_result.
     */
    private fun bindItems(items: List<SearchItem>) {
        (binding.list.adapter as? SearchAdapter)?.updateItems(items)
        binding.textEmpty.visibility = View.GONE
        if (items.isEmpty() && binding.list.adapter?.itemCount == 0) {
            val stringId = if (binding.textSearch.text?.isBlank() == true) {
                R.string.search_empty
            } else {
                R.string.search_empty_result
            }
            binding.textEmpty.setText(stringId)
            binding.textEmpty.visibility = View.VISIBLE
        }
    }

    private fun search() {
        val query = binding.textSearch.text.toString()
        model.search(query)
    }

    private fun query(): String = binding.textSearch.text.toString()

    /**
     * Undoes the progress bar shown by a result tap and hides the empty-state text.
     */
    private fun clear() {
        binding.textSearch.hideKeyboard()
        binding.progress.visibility = View.GONE
        binding.textEmpty.visibility = View.GONE
        model.clear()
    }
}
