/*
 * Shows one entry taken from a list passed in the Intent, and keeps its bookmark in shared
 * preferences as a Gson JSON array under "BOOKMARK". onCreate fills in the title and description,
 * then sets the button from whether the stored array already holds an entry with the same id. Each
 * bookmark tap reads the array again, adds or removes the entry, writes the whole array back and
 * flips the button. The copy button passes only the description on.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonor.jewis_law_customes.R;
import com.lorvonor.jewis_law_customes.utils.CategoryItemModel;

import java.util.ArrayList;

/**
 * Shows the entry at "index" of the "cat_data_list" that the list screens pass, bookmarks it or
 * takes its bookmark out, and opens it in the copy screen.
 */
public class StoryDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private CategoryItemModel item;
    private Button btnBookmark;
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_details_activity);
        // The same file and key that BookMarkActivity reads.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // Unchecked cast: the caller must put an ArrayList of CategoryItemModel under
        // "cat_data_list"; without that extra, list is null and the get below throws.
        ArrayList<CategoryItemModel> list =
                (ArrayList<CategoryItemModel>) getIntent().getSerializableExtra("cat_data_list");
        // A missing "index" defaults to 0, the first entry; an index outside the list throws.
        item = list.get(getIntent().getIntExtra("index", 0));

        TextView tvTitle = findViewById(R.id.detail_title);
        TextView tvDescription = findViewById(R.id.detail_description);
        tvTitle.setText(item.getCategoryTitle());
        tvDescription.setText(item.getCategoryDesc());

        btnBookmark = findViewById(R.id.btn_bookmark);
        btnBookmark.setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        // The state is found by matching the id, so an entry that arrives as a deserialized copy
        // from the bookmarks screen still shows as bookmarked.
        showBookmarkState(bookmarkIndex(getFavoritesList()) >= 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_bookmark:
                ArrayList<CategoryItemModel> bookmarks = getFavoritesList();
                int index = bookmarkIndex(bookmarks);
                if (index >= 0) {
                    bookmarks.remove(index);
                } else {
                    bookmarks.add(item);
                }
                // Rewrites the whole array; apply() saves in the background, but later reads
                // through the same preferences object see the new value at once.
                pref.edit().putString("BOOKMARK", new Gson().toJson(bookmarks)).apply();
                // index < 0 means the entry was absent and has just been added, so the button
                // turns to bookmarked; an index of 2 means the third stored entry was removed, so
                // it turns back.
                showBookmarkState(index < 0);
                break;

            case R.id.btn_copy:
                Intent intent = new Intent(this, CopyActivity.class);
                intent.putExtra("DESC", item.getCategoryDesc());
                startActivity(intent);
                break;
        }
    }

    private void showBookmarkState(boolean bookmarked) {
        btnBookmark.setSelected(bookmarked);
        btnBookmark.setText(bookmarked ? R.string.remove_bookmark : R.string.add_bookmark);
    }

    /**
     * An entry is bookmarked when an entry with its id is in the list; -1 when none is.
     */
    private int bookmarkIndex(ArrayList<CategoryItemModel> bookmarks) {
        // Returns the first match only; the add above runs only when no match exists, so an id is
        // stored once.
        for (int i = 0; i < bookmarks.size(); i++) {
            if (bookmarks.get(i).getCategoryId() == item.getCategoryId()) {
                return i;
            }
        }
        return -1;
    }

    private ArrayList<CategoryItemModel> getFavoritesList() {
        // With no key yet there are no bookmarks, so an empty list is returned instead of null,
        // which bookmarkIndex and add depend on.
        String json = pref.getString("BOOKMARK", null);
        if (json == null) {
            return new ArrayList<CategoryItemModel>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CategoryItemModel objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CategoryItemModel>>() {
        }.getType());
    }
}
