/*
 * Checks that each screen with a banner sizes it by screen height. For each height band the test
 * sets the device qualifiers, starts three screens and compares the minimum height of
 * banner_layout.
 */
package com.lorvonor.jewis_law_customes;

import static com.lorvonor.jewis_law_customes.Screens.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lorvonor.jewis_law_customes.activity.BookMarkActivity;
import com.lorvonor.jewis_law_customes.activity.CategoryItemActivity;
import com.lorvonor.jewis_law_customes.activity.CopyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerSpaceFollowsScreenHeightBandsOnEachScreen() throws Exception {
        // Screen height in dp, and the banner height that it gets: up to 400, 32; over 720, 90.
        int[][] bands = {{400, 32}, {401, 50}, {720, 50}, {721, 90}};
        Class<?>[] screens = {CategoryItemActivity.class, BookMarkActivity.class, CopyActivity.class};
        for (int[] band : bands) {
            // Width and density stay at 360dp and mdpi so that only the height changes; at mdpi
            // one dp is one pixel, so the expected pixel heights equal the dp values in the table,
            // and the pairs sit on each side of 400 and 720.
            RuntimeEnvironment.setQualifiers("w360dp-h" + band[0] + "dp-mdpi");
            for (Class<?> screen : screens) {
                Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), screen));
                assertEquals(screen.getSimpleName() + " at " + band[0] + "dp", band[1],
                        activity.findViewById(R.id.banner_layout).getMinimumHeight());
            }
        }
    }
}
