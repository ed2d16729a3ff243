package com.lorvonor.jewis_law_customes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app as a user does: from the launcher activity, then into whatever screen a tap starts.
 */
final class Screens {

    private Screens() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, so a change of launcher activity shows up in the tests.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Taps the view and opens the screen that the tap started. */
    static Activity tap(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** Opens the screen that the activity started last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Robolectric removes the intent as it returns it, so each started screen can be opened
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent with none throws here.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of a list screen, once its background load has handed it an adapter. */
    static RecyclerView loaded(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.category_recyclerview);
        // Up to 500 rounds of 10 ms, about 5 seconds, for the background load. Idling the main
        // looper runs the results that the load posts.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the list never loaded", list.getAdapter());
        settle(list);
        return list;
    }

    /** Lays the screen out again, as the next frame would, so that the list's rows are there to read. */
    static void settle(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = list.getRootView();
        // Measured exactly at the current size, so the rows are laid out without waiting for a
        // frame.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
    }

    /** The titles of the rows on show, top to bottom. */
    static List<String> titles(RecyclerView list) {
        settle(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.cat_item_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
