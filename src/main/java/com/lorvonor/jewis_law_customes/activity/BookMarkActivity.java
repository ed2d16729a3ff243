/*
 * Shows the user's saved bookmarks as a list that can switch between one column and a two-column
 * grid. On create it wires the views, starts a background load that decodes the bookmarks from
 * shared preferences as JSON, and requests a banner ad sized to the screen height. When loading
 * ends, the adapter is built over the full list. Search filtering swaps in a sublist, and a tap
 * maps the shown row back to its place in the full list before opening the detail screen. Pressing
 * back closes the screen and shows the shared interstitial if one is ready.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonor.jewis_law_customes.MyApplication;
import com.lorvonor.jewis_law_customes.R;
import com.lorvonor.jewis_law_customes.adapter.BookmarkAdapter;
import com.lorvonor.jewis_law_customes.utils.CategoryItemModel;
import com.lorvonor.jewis_law_customes.utils.DataBaseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookMarkActivity extends AppCompatActivity implements BookmarkAdapter.Callback, View.OnClickListener {

    private RecyclerView recyclerView;
    private BookmarkAdapter adapterBookmark;
    /**
     * Full bookmark list decoded from preferences. It is assigned by the background load and read
     * by filtering and tap handling, so it stays null until that load has run.
     */
    private ArrayList<CategoryItemModel> categotyDataList;
    // The rows the adapter shows: the whole list, or the last search's hits.
    private List<CategoryItemModel> shownList;
    private DataBaseHandler dbHandler;

    private ImageView imBack, imGridList;
    private TextView tvTitle;

    private LinearLayout searchview, gridlistView;
    private CardView cardviewSearch;
    private EditText editSearch;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private LinearLayout banner_layout;
    private LinearLayout btnNoBookmark;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_item_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The same "MyPref" file and "BOOKMARK" key must be used wherever
        // bookmarks are written, or this screen shows none.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        initialized();
    }

    private void initialized() {
        recyclerView = findViewById(R.id.category_recyclerview);
        cardviewSearch = findViewById(R.id.cardview_search);
        tvTitle = findViewById(R.id.cat_title_text);
        imBack = findViewById(R.id.back_img);
        imBack.setOnClickListener(this);
        imGridList = findViewById(R.id.grid_list_image);
        gridlistView = findViewById(R.id.grid_list_view);
        gridlistView.setOnClickListener(this);
        editSearch = findViewById(R.id.edit_search);
        searchview = findViewById(R.id.searchview);
        btnNoBookmark = findViewById(R.id.btnNoBookmark);


        // Each edit re-runs the filter on the whole text. Deleting the query down to empty
        // restores every bookmark, because every title contains the empty string.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                textFilter(text);
            }
        });

        tvTitle.setText("My BookMarks");
        // Both the search card and its toggle are hidden here, so this screen offers only back and
        // the layout switch.
        cardviewSearch.setVisibility(View.GONE);
        searchview.setVisibility(View.GONE);
        // Loading runs off the main thread and setData follows on the main thread, so
        // adapterBookmark stays null until the load finishes.
        new GetdataDatabase().execute();

        //Admob banner here......
        banner_layout = findViewById(R.id.banner_layout);
        // The minimum height is set before the ad request, so the banner area keeps its size while
        // the request is pending.
        setBannerMinSize();
        bannerAds();
    }

    /**
     * Requests a banner into the layout's ad view. The listener callbacks add nothing beyond the
     * base behaviour, so a failed load just leaves the view empty.
     */
    public void bannerAds() {
        adView = findViewById(R.id.bannerad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the ad disappeared for the leaving application.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the ad is closed.
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity pauses and resumed after it resumes, the usual
        // order for an embedded ad view.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view's resources are released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void setBannerMinSize() {
        this.banner_layout.setMinimumHeight((int) getSmartBannerHeightDp());
    }

    /**
     * Picks one of three dimension resources by screen height in density-independent pixels. For
     * example, 1920 px at density 3.0 is 640 dp, which is in the middle band and returns the 50
     * value. Exactly 400 dp still returns the 32 value, and only heights above 720 dp take the 90
     * value. getDimension gives pixels, which is what setMinimumHeight takes.
     */
    private float getSmartBannerHeightDp() {
        float height32 = getResources().getDimension(R.dimen.banner_height_32);
        float height50 = getResources().getDimension(R.dimen.banner_height_50);
        float height90 = getResources().getDimension(R.dimen.banner_height_90);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        if (screenHeightDp <= 400.0f) {
            return height32;
        } else if (screenHeightDp > 720.0f) {
            return height90;
        } else {
            return height50;
        }
    }


    /**
     * Keeps bookmarks whose title contains the query, ignoring case, in their original order.
     * Typing "law" against titles "Family Law" and "Tax" leaves just "Family Law". The result
     * replaces the shown rows only once the adapter exists.
     */
    void textFilter(String search_data) {
        List<CategoryItemModel> filteredList = new ArrayList<>();

        for (CategoryItemModel item : categotyDataList) {
            if (item.getCategoryTitle().toLowerCase().contains(search_data.toLowerCase())) {
                filteredList.add(item);
            }
        }

        if (adapterBookmark != null) {
            // Kept in step with the adapter so that onItemClick reads the same rows the user sees.
            shownList = filteredList;
            adapterBookmark.updateList(filteredList);
        }

    }

    /**
     * position indexes the shown list, which may be filtered, so the tapped item is looked up in
     * the full list. With a filter showing only the third bookmark, position 0 sends index 2.
     * indexOf returns the first match under equals, and the full list is passed along with that
     * index.
     */
    @Override
    public void onItemClick(int position, int color) {
        Intent intent = new Intent(this, StoryDetailsActivity.class);
        intent.putExtra("index", categotyDataList.indexOf(shownList.get(position)));
        intent.putExtra("cat_data_list", categotyDataList);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_img:
                BookMarkActivity.this.finish();
                break;


            case R.id.grid_list_view:
                // toggleItemViewType reports the new mode. True gives a single-column list with
                // the grid icon offered next; false gives a two-column grid with the list icon.
                // Each switch needs a new layout manager, and notifyDataSetChanged rebinds the
                // rows in the new view type.
                if (adapterBookmark.toggleItemViewType()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    imGridList.setImageResource(R.drawable.ic_baseline_grid_on_24);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    imGridList.setImageResource(R.drawable.ic_baseline_view_list_96);
                }
                adapterBookmark.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Runs on the background thread from GetdataDatabase. The list it assigns is read by setData
     * on the main thread after the task finishes.
     */
    public void dataRetrive() {
        categotyDataList = new ArrayList<>();
        dbHandler = new DataBaseHandler(this);
        dbHandler.openDataBase();
        categotyDataList = getFavoritesList();
    }

    /**
     * Runs on the main thread after loading. shownList starts as the full list so taps work before
     * any search. An empty list shows the no-bookmark view and hides both the list and the banner
     * ad view.
     */
    private void setData() {
        adapterBookmark = new BookmarkAdapter(categotyDataList, this);
        shownList = categotyDataList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterBookmark);

        if (categotyDataList.size() <= 0) {
            btnNoBookmark.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.bannerad).setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            btnNoBookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog on the main thread, loads the bookmarks in the background, then
     * dismisses the dialog and binds the adapter.
     */
    private class GetdataDatabase extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BookMarkActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dataRetrive();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            setData();
        }
    }

    /**
     * Reads the JSON stored under BOOKMARK and decodes it as a list of CategoryItemModel. The
     * TypeToken carries the generic element type that erasure would otherwise lose. With nothing
     * stored, it returns a new empty list.
     */
    public ArrayList<CategoryItemModel> getFavoritesList() {
        Gson gson = new Gson();
        String json = pref.getString("BOOKMARK", null);
        if (json == null) {
            return new ArrayList<CategoryItemModel>();
        } else {
            Type type = new TypeToken<ArrayList<CategoryItemModel>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyApplication.full_Ads.isLoaded()) {
            MyApplication.full_Ads.show();
        }
    }
}
