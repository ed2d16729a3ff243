/*
 * Checks the law list screen opened from home. It loads the seven bundled entries in order,
 * filters titles as text is typed, switches between a list and a two-column grid, and opens the
 * entry of the tapped row. Each test waits on loaded() because the list arrives from a background
 * load.
 */
package com.lorvonor.jewis_law_customes;

import static com.lorvonor.jewis_law_customes.Screens.launch;
import static com.lorvonor.jewis_law_customes.Screens.loaded;
import static com.lorvonor.jewis_law_customes.Screens.next;
import static com.lorvonor.jewis_law_customes.Screens.settle;
import static com.lorvonor.jewis_law_customes.Screens.tap;
import static com.lorvonor.jewis_law_customes.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemListTest {

    @Test
    public void listShowsEveryEntryOfTheBundledDatabase() throws Exception {
        Activity screen = tap(launch(), R.id.btn_laws);
        // loaded() polls until the background load sets an adapter, then lays out the rows so
        // titles() can read them.
        RecyclerView list = loaded(screen);

        // titles() reads only the rows laid out, so this also needs all seven rows to fit on the
        // test screen.
        assertEquals(Arrays.asList("Shabbat", "Kashrut", "Mezuzah", "Tzedakah", "Brit Milah",
                "Passover Seder", "Mourning"), titles(list));
        TextView description = list.getChildAt(0).findViewById(R.id.cat_item_description);
        assertTrue(description.getText().toString().startsWith("Shabbat begins at sunset"));
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndTheCrossBringsAllBack() throws Exception {
        Activity screen = tap(launch(), R.id.btn_laws);
        RecyclerView list = loaded(screen);
        View searchBox = screen.findViewById(R.id.cardview_search);
        // The search box stays hidden until the search icon is tapped.
        assertEquals(View.GONE, searchBox.getVisibility());

        screen.findViewById(R.id.searchview).performClick();
        assertEquals(View.VISIBLE, searchBox.getVisibility());
        ((EditText) screen.findViewById(R.id.edit_search)).setText("sH");
        // Matching ignores case and finds the text anywhere in the title: "sH" hits "Shabbat" at
        // its start and "Kashrut" in the middle, and no other title contains "sh".
        assertEquals(Arrays.asList("Shabbat", "Kashrut"), titles(list));

        // The cross clears the filter, so all seven come back, and it hides the box again.
        screen.findViewById(R.id.btn_cross).performClick();
        assertEquals(7, titles(list).size());
        assertEquals(View.GONE, searchBox.getVisibility());
    }

    @Test
    public void toggleSwitchesBetweenListAndTwoColumnGridAndBackLeaves() throws Exception {
        Activity screen = tap(launch(), R.id.btn_laws);
        RecyclerView list = loaded(screen);
        ImageView icon = screen.findViewById(R.id.grid_list_image);

        screen.findViewById(R.id.grid_list_view).performClick();
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // In grid mode the icon switches to the list drawable, which offers the way back.
        assertEquals(R.drawable.ic_baseline_view_list_96, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(7, titles(list).size());

        screen.findViewById(R.id.grid_list_view).performClick();
        // A second tap restores a layout manager that is not a grid.
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(R.drawable.ic_baseline_grid_on_24, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The back image finishes the list screen.
        screen.findViewById(R.id.back_img).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingARowAfterASearchOpensThatEntry() throws Exception {
        Activity screen = tap(launch(), R.id.btn_laws);
        RecyclerView list = loaded(screen);
        screen.findViewById(R.id.searchview).performClick();
        ((EditText) screen.findViewById(R.id.edit_search)).setText("passover");
        // settle lays out the filtered rows before the tap, since the filter changed what the list
        // shows.
        settle(list);

        // Row 0 of the filtered list must open "Passover Seder" and not "Shabbat", which is row 0
        // of the full list, so the details screen must get the entry that is on show.
        list.getChildAt(0).performClick();
        Activity details = next(screen);

        assertEquals("Passover Seder", ((TextView) details.findViewById(R.id.detail_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.detail_description)).getText().toString()
                .startsWith("On the first night of Passover"));
    }
}
