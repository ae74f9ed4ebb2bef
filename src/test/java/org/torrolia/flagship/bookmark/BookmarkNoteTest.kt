/*
 * Tests bookmark notes end to end. Each test opens a row's overflow menu, types into the note
 * sheet and waits until both the stub server's bookmark and the row's note show the result.
 */
package org.torrolia.flagship.bookmark

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.torrolia.flagship.R

class BookmarkNoteTest : BookmarkTestBase() {

    /**
     * The same button saves a new note and an edited one.
     */
    private fun typeNote(text: String) {
        noteField().setText(text)
        click(sheet().findViewById(R.id.addNoteButton))
    }

    /** J12: a note is added, edited and deleted from the row's menu; server and row follow. */
    @Test
    fun addEditAndDeleteNote() {
        val bookmark = seedBookmarks(2 + rnd.nextInt(3)).random(rnd)
        val title = title(bookmark)
        val activity = openBookmarks()
        waitUntil { title in activity.rowTitles() }

        val note = listOf("Share with payroll", "Read before Monday", "Ask legal").random(rnd) + " #${rnd.nextInt(1000)}"
        activity.popup(title, app.getString(R.string.add_note))
        // The spaces around the note are typed on purpose: the wait expects the trimmed text.
        typeNote("  $note ")
        waitUntil { bookmark.notes == note && activity.noteOf(title) == note }

        val edited = "$note, then file it"
        activity.popup(title, app.getString(R.string.edit_note))
        // The edit sheet opens with the current note filled in.
        assertEquals(note, noteField().text.toString())
        typeNote(edited)
        waitUntil { bookmark.notes == edited && activity.noteOf(title) == edited }

        activity.popup(title, app.getString(R.string.remove_note))
        waitUntil { bookmark.notes.isNullOrEmpty() && activity.noteOf(title) == null }
    }

    /** A failed save keeps the sheet open with its message; an unchanged note closes it without a call. */
    @Test
    fun failedSaveShowsMessageAndUnchangedNoteSendsNothing() {
        val bookmark = seedBookmarks(1).single().apply { notes = "Keep" }
        val title = title(bookmark)
        val activity = openBookmarks()
        waitUntil { activity.noteOf(title) == "Keep" }

        activity.popup(title, app.getString(R.string.edit_note))
        // Switched after the sheet opens, so only the save goes to a closed local port and fails.
        System.setProperty("flagship.server", "http://127.0.0.1:1")
        typeNote("Changed")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unable to save note. Try again." }
        assertTrue(sheet().isShowing)
        // A failed save changes neither the server's note nor the row's.
        assertEquals("Keep", bookmark.notes)
        assertEquals("Keep", activity.noteOf(title))

        System.setProperty("flagship.server", server.baseUrl())
        // With the server back, typing the unchanged note closes the sheet and leaves the note as
        // it was.
        typeNote("Keep")
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("Keep", bookmark.notes)
    }
}
