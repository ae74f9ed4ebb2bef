/*
 * Bottom sheet for editing the note on one bookmark, which comes from its arguments, and sending
 * it through the BookmarksViewModel shared across the bookmarks navigation graph. The text field
 * starts with the current note. Both the Done key and the add button run saveNote, which calls the
 * model only if the trimmed text changed. The model's bookmarksState observer then shows progress,
 * shows an error and re-enables input, or dismisses the sheet. Cancelling the sheet calls
 * onCancelNoteUpdate.
 */
package org.torrolia.flagship.feature.bookmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.delay
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.BottomsheetAddNoteBinding
import org.torrolia.flagship.util.FullExpandBottomSheet
import org.torrolia.flagship.util.hideImplicitKeyboard
import org.torrolia.flagship.util.hideKeyboard
import org.torrolia.flagship.util.showKeyboard

class AddNoteBottomSheet : FullExpandBottomSheet() {

    /**
     * The sheet must be built through with(), because if the argument is missing this cast throws
     * on first use.
     */
    private val bookmark: BookmarkItem by lazy {
        arguments?.getParcelable<BookmarkItem>(KEY_BOOKMARK) as BookmarkItem
    }
    /**
     * Scoped to the bookmarksGraph back stack entry, so the sheet shares this ViewModel instance
     * with the other destinations in that graph.
     */
    private val model: BookmarksViewModel by navGraphViewModels(R.id.bookmarksGraph)
    private lateinit var binding: BottomsheetAddNoteBinding
    private val fragmentTag = "AddNoteBottomSheet"

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the user cancels, such as with back or a tap outside, not when dismiss()
        // is called after a save.
        binding.noteTextInputLayout.editText?.hideImplicitKeyboard()
        model.onCancelNoteUpdate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetAddNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookmarkTitle.text = bookmark.title
        binding.noteTextInputLayout.editText?.setText(bookmark.notes)
        // positively add note when enter pressed
        binding.noteTextInputLayout.editText?.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                binding.bookmarkTitle.hideKeyboard()
                saveNote()
                true
            } else {
                false
            }
        }
        model.bookmarksState.observe(this) { state ->
            state.addNoteTask?.let { task ->
                when {
                    task.isAddingNote -> {
                        setAddingNoteUi()
                    }
                    task.error != null -> {
                        showError(task.error)
                    }
                    task.isNoteAdded -> {
                        dismiss()
                    }
                }

            }
        }
        // positively add note when button pressed
        binding.addNoteButton.setOnClickListener { saveNote() }
        // show keyboard and cursor at the end of the TextInputEditText after the slide up animation ends
        if (savedInstanceState == null) {
            // Only on first creation, so rotation does not reopen the keyboard. The delay lets the
            // slide-up animation finish, and the cursor is then put after the existing note text.
            lifecycleScope.launchWhenResumed {
                delay(resources.getInteger(R.integer.slide_anim_duration).toLong())
                binding.noteTextInputLayout.editText?.let {
                    it.showKeyboard()
                    it.setSelection(it.text.length)
                }
            }
        }
    }

    /**
     * Undoes setAddingNoteUi so the user can edit and retry.
     */
    private fun showError(error: String) {
        binding.progressBar.visibility = View.GONE
        binding.addNoteButton.isEnabled = true
        binding.addNoteButton.visibility = View.VISIBLE
        binding.noteTextInputLayout.isEnabled = true
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    private fun setAddingNoteUi() {
        binding.progressBar.visibility = View.VISIBLE
        binding.addNoteButton.isEnabled = false
        // INVISIBLE keeps the button's space in the layout while the progress bar shows.
        binding.addNoteButton.visibility = View.INVISIBLE
        binding.noteTextInputLayout.isEnabled = false
    }

    private fun saveNote() {
        val noteTrimmed = getNote()
        // only save when the note text changed
        if (noteTrimmed != bookmark.notes) {
            model.addNote(bookmark, noteTrimmed)
        } else {
            dismiss()
        }
    }

    private fun getNote() =  binding.noteTextInputLayout.editText?.text.toString().trim()

    /**
     * The tag lookup stops a second sheet from being shown while one is already attached.
     */
    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(fragmentTag) == null)
            show(fragmentManager, fragmentTag)
    }

    companion object {
        const val KEY_BOOKMARK = "Bookmark Parceable key"

        fun with(bookmark: BookmarkItem): AddNoteBottomSheet {
            val bottomSheet = AddNoteBottomSheet()
            bottomSheet.arguments = bundleOf(KEY_BOOKMARK to bookmark)
            return bottomSheet
        }
    }
}
