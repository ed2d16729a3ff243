/*
 * Lists the category items read from the app's database, with a search box that filters by title
 * and a switch between a one-column list and a two-column grid. The load runs in a background task
 * behind a progress dialog, and the adapter is then bound on the main thread; until then, search
 * edits have no adapter to update. A banner ad sized to the screen height is requested at start
 * and follows the activity's pause, resume and destroy. Tapping a row opens the detail screen with
 * the full list, the row's index in it and the row's colour.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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
import com.lorvonor.jewis_law_customes.R;
import com.lorvonor.jewis_law_customes.adapter.CategoryItemAdapter;
import com.lorvonor.jewis_law_customes.utils.CategoryItemModel;
import com.lorvonor.jewis_law_customes.utils.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemActivity extends AppCompatActivity implements CategoryItemAdapter.Callback, View.OnClickListener {

    private RecyclerView recyclerView;
    private CategoryItemAdapter adapterCat;
    /**
     * Full list from the database. It is assigned by the background load and stays null until that
     * load runs.
     */
    private ArrayList<CategoryItemModel> categotyDataList;
    // The rows the adapter shows: the whole list, or the last search's hits.
    private List<CategoryItemModel> shownList;
    private DataBaseHandler dbHandler;

    private ImageView imBack, imGridList;
    private TextView tvTitle;

    private Button btn_cross;
    private LinearLayout searchview, gridlistView;
    private LinearLayout btnNoBookmark;


    private CardView cardview_search;
    private EditText editSearch;

    private LinearLayout banner_layout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_item_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initialized();
    }

    private void initialized() {
        recyclerView = findViewById(R.id.category_recyclerview);
        tvTitle = findViewById(R.id.cat_title_text);
        imBack = findViewById(R.id.back_img);
        imBack.setOnClickListener(this);
        imGridList = findViewById(R.id.grid_list_image);
        gridlistView = findViewById(R.id.grid_list_view);
        searchview = findViewById(R.id.searchview);
        btn_cross = findViewById(R.id.btn_cross);
        cardview_search = findViewById(R.id.cardview_search);
        gridlistView.setOnClickListener(this);
        searchview.setOnClickListener(this);
        btn_cross.setOnClickListener(this);
        btnNoBookmark = findViewById(R.id.btnNoBookmark);
        // The layout's empty-state view is hidden on this screen.
        btnNoBookmark.setVisibility(View.GONE);
        editSearch = findViewById(R.id.edit_search);
        // The search card starts hidden and is opened by tapping the search toggle.
        cardview_search.setVisibility(View.GONE);

        // Filtering re-runs on every change, including the clear done by the cross button, so
        // clearing the text brings back every item.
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




        // The load runs off the main thread, and setData creates adapterCat only after it
        // finishes.
        new GetdataDatabase().execute();

        //Admob banner here......
                banner_layout = findViewById(R.id.banner_layout);
                // The minimum height is fixed before the ad request so the banner area does not
                // change size while loading.
                setBannerMinSize();
                bannerAds();

    }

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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void setBannerMinSize() {
        this.banner_layout.setMinimumHeight((int) getSmartBannerHeightDp());
    }

    /**
     * Chooses a banner height from the screen height in dp. For example, 800 px at density 2.0 is
     * exactly 400 dp and gets the 32 value, 2560 px at 2.0 is 1280 dp and gets the 90 value, and
     * anything between gets the 50 value. The returned value is in pixels.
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
     * Case-insensitive substring match on the title. Source order is kept, and an empty query
     * matches every item. Results apply only once setData has created the adapter, and shownList
     * is swapped with them so taps resolve against what is on screen.
     */
    void textFilter(String search_data) {
        List<CategoryItemModel> filteredList = new ArrayList<>();

        for (CategoryItemModel item : categotyDataList) {
            if (item.getCategoryTitle().toLowerCase().contains(search_data.toLowerCase())) {
                filteredList.add(item);
            }
        }

        if (adapterCat != null) {
            shownList = filteredList;
            adapterCat.updateList(filteredList);
        }

    }

    /**
     * The colour is passed on with the full list. The position is in the possibly filtered
     * adapter, so the tapped row is looked up in the full list for the index.
     */
    @Override
    public void onItemClick(int position, int color) {
        Intent intent = new Intent(this, StoryDetailsActivity.class);
        intent.putExtra("index", categotyDataList.indexOf(shownList.get(position)));
        intent.putExtra("cat_data_list", categotyDataList);
        intent.putExtra("color", color);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_img:
                CategoryItemActivity.this.finish();
                break;


            case R.id.grid_list_view:
                // True from the toggle means single-column list with the grid icon; false means a
                // two-column grid with the list icon. Each switch needs a new layout manager, then
                // a full rebind.
                if (adapterCat.toggleItemViewType()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    imGridList.setImageResource(R.drawable.ic_baseline_grid_on_24);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    imGridList.setImageResource(R.drawable.ic_baseline_view_list_96);
                }
                adapterCat.notifyDataSetChanged();
                break;

            // Clearing the text fires the watcher with an empty query, restoring the full list
            // before the card is hidden.
            case R.id.btn_cross:
                editSearch.getText().clear();
                cardview_search.setVisibility(View.GONE);
                break;

            // Toggles between VISIBLE and GONE only; any other visibility leaves the card as it
            // is.
            case R.id.searchview:
                if (cardview_search.getVisibility() == View.VISIBLE) {
                    cardview_search.setVisibility(View.GONE);
                } else if (cardview_search.getVisibility() == View.GONE) {
                    cardview_search.setVisibility(View.VISIBLE);
                }
                break;


        }
    }

    /**
     * Runs on the background thread. The list it assigns is read by setData on the main thread
     * once the task ends.
     */
    public void dataRetrive() {
        categotyDataList = new ArrayList<>();
        dbHandler = new DataBaseHandler(this);
        dbHandler.openDataBase();

        categotyDataList = dbHandler.getDetails();
    }

    /**
     * Runs on the main thread after loading. shownList starts as the full list so taps work before
     * any search is typed.
     */
    private void setData() {
        adapterCat = new CategoryItemAdapter(categotyDataList, this);
        shownList = categotyDataList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCat);
    }

    /**
     * Progress dialog on the main thread, database read in the background, then dismiss and bind
     * on the main thread.
     */
    private class GetdataDatabase extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CategoryItemActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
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
}
