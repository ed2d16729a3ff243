/*
 * Drives the detail, bookmark and copy screens end to end from the launcher, using the Screens
 * helpers and reading the bundled list by row position. The bookmark tests build their state
 * through the details screen and then read it back on the bookmarks screen, so the two screens
 * must agree on the stored JSON.
 */
package com.lorvonor.jewis_law_customes;

import static com.lorvonor.jewis_law_customes.Screens.launch;
import static com.lorvonor.jewis_law_customes.Screens.loaded;
import static com.lorvonor.jewis_law_customes.Screens.next;
import static com.lorvonor.jewis_law_customes.Screens.start;
import static com.lorvonor.jewis_law_customes.Screens.tap;
import static com.lorvonor.jewis_law_customes.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.jewis_law_customes.activity.CopyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** Opens the entry at the list's row from the home screen's list. */
    private static Activity openEntry(Activity home, int row) throws Exception {
        Activity screen = tap(home, R.id.btn_laws);
        // Rows count on the unfiltered list in the order ItemListTest checks, so row 0 is
        // "Shabbat", 2 "Mezuzah", 3 "Tzedakah" and 6 "Mourning"; next starts the details screen
        // that the row tap queued.
        loaded(screen).getChildAt(row).performClick();
        return next(screen);
    }

    @Test
    public void bookmarkIsAddedOnTheDetailScreenAndTakenOutAgain() throws Exception {
        Activity home = launch();
        Activity details = openEntry(home, 2);
        Button bookmark = details.findViewById(R.id.btn_bookmark);
        // The entry starts out unbookmarked because this test has stored nothing yet.
        assertFalse(bookmark.isSelected());

        bookmark.performClick();
        assertTrue(bookmark.isSelected());
        assertEquals("Remove bookmark", bookmark.getText().toString());

        // Home is still alive, so it can start the bookmarks screen again, which then loads the
        // stored list.
        Activity bookmarks = tap(home, R.id.btn_bookmarks);
        RecyclerView list = loaded(bookmarks);
        assertEquals(Arrays.asList("Mezuzah"), titles(list));

        // Opened from the bookmarks screen, the entry is the stored copy, known by its id.
        list.getChildAt(0).performClick();
        Activity again = next(bookmarks);
        Button remove = again.findViewById(R.id.btn_bookmark);
        assertTrue(remove.isSelected());
        // Removing the only bookmark stores an empty array rather than no key, and the next
        // bookmarks screen shows it as empty.
        remove.performClick();
        assertEquals("Bookmark", remove.getText().toString());

        Activity empty = tap(home, R.id.btn_bookmarks);
        loaded(empty);
        // With no bookmarks, the empty-state button shows while both the list and the banner are
        // hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.btnNoBookmark).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.category_recyclerview).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.bannerad).getVisibility());
    }

    @Test
    public void bookmarksScreenListsTogglesOpensAndGoesBack() throws Exception {
        Activity home = launch();
        ((Button) openEntry(home, 0).findViewById(R.id.btn_bookmark)).performClick();
        ((Button) openEntry(home, 6).findViewById(R.id.btn_bookmark)).performClick();

        Activity bookmarks = tap(home, R.id.btn_bookmarks);
        RecyclerView list = loaded(bookmarks);
        assertEquals(View.GONE, bookmarks.findViewById(R.id.searchview).getVisibility());
        // Bookmarks come back in the order they were added, and the bookmarks screen hides the
        // search icon.
        assertEquals(Arrays.asList("Shabbat", "Mourning"), titles(list));

        // Grid mode shows two columns and keeps both rows.
        bookmarks.findViewById(R.id.grid_list_view).performClick();
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, titles(list).size());
        // Row 1 is the second bookmark, so the details screen must show "Mourning".
        list.getChildAt(1).performClick();
        Activity details = next(bookmarks);
        assertEquals("Mourning", ((TextView) details.findViewById(R.id.detail_title)).getText().toString());

        // Back finishes the bookmarks screen, and the shared full-screen ad still reports nothing
        // loaded.
        bookmarks.onBackPressed();
        assertTrue(bookmarks.isFinishing());
        assertFalse(MyApplication.full_Ads.isLoaded());
    }

    @Test
    public void copyScreenCopiesTheEditedEntryText() throws Exception {
        Activity details = openEntry(launch(), 3);
        // The copy screen receives only the description, so its text box starts with the entry
        // text and its title bar shows the app name.
        Activity copy = tap(details, R.id.btn_copy);
        TextView text = copy.findViewById(R.id.editText_copyActivity);
        assertTrue(text.getText().toString().startsWith("Giving to those in need"));
        assertEquals(copy.getString(R.string.app_name), ((TextView) copy.findViewById(R.id.copyTitle)).getText().toString());

        // The copy button reads the box as it is now, so the edit, not the original description,
        // must reach the clipboard.
        text.setText("Edited by the reader");
        copy.findViewById(R.id.copy_image).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("Edited by the reader", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied To Clipboard", ShadowToast.getTextOfLatestToast());

        // The back image finishes the copy screen.
        copy.findViewById(R.id.back_img).performClick();
        assertTrue(copy.isFinishing());
    }

    @Test
    public void copyScreenOpenedWithoutTextSaysSo() throws Exception {
        // Started without a "DESC" extra, the copy screen shows a fixed message instead of empty
        // text.
        Activity copy = start(new Intent(RuntimeEnvironment.getApplication(), CopyActivity.class));
        assertEquals("No Text Found.", ((TextView) copy.findViewById(R.id.editText_copyActivity)).getText().toString());
    }
}
