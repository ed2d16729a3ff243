/*
 * Shows a passed-in text in an editable field and copies the field's current contents to the
 * clipboard on request. The text arrives in the DESC intent extra; without it, a placeholder
 * message is shown. The soft keyboard is hidden on start, on pause and resume, and before each
 * copy. A banner ad sized to the screen height loads at start and follows the activity lifecycle.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvonor.jewis_law_customes.R;

public class CopyActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    private LinearLayout copyImage;
    private TextView copyTitle;
    private ImageView backImg;
    private AdView adView;
    private LinearLayout banner_layout;
    /**
     * Fetched once in onCreate. Every hideSoftKeyBoard call relies on it being set first.
     */
    private InputMethodManager inputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        copyImage = findViewById(R.id.copy_image);
        copyImage.setOnClickListener(this);

        editText = findViewById(R.id.editText_copyActivity);

        copyTitle = findViewById(R.id.copyTitle);

        backImg = findViewById(R.id.back_img);
        backImg.setOnClickListener(this);

        //Admob banner here......
        banner_layout = findViewById(R.id.banner_layout);
        // The minimum height is set before the ad request so the banner area keeps its size while
        // loading.
        setBannerMinSize();


        String body = getIntent().getStringExtra("DESC");
        if (body != null) {
            editText.setText(body);
            // The cursor goes to the end of the text, so a 120-character body puts it at 120.
            editText.setSelection(body.length());
        } else {
            editText.setText("No Text Found.");
        }
        // The keyboard is hidden after the text is placed so it does not open over the field at
        // start.
        hideSoftKeyBoard(editText);

        copyTitle.setText(R.string.app_name);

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
        hideSoftKeyBoard(editText);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        hideSoftKeyBoard(editText);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //for banner ads variable height setup
    private void setBannerMinSize() {
        this.banner_layout.setMinimumHeight((int) getSmartBannerHeightDp());
    }

    /**
     * Picks a banner height by the screen height in dp. For example, 1280 px at density 2.0 is 640
     * dp, which returns the 50 value. At or below 400 dp the 32 value is used, and above 720 dp
     * the 90 value.
     */
    private float getSmartBannerHeightDp() {

        float height32 = getResources().getDimension(R.dimen.banner_height_32);
        float height50 = getResources().getDimension(R.dimen.banner_height_50);
        float height90 = getResources().getDimension(R.dimen.banner_height_90);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        if (screenHeightDp <= 400f) {
            return height32;
        } else if (screenHeightDp > 720f) {
            return height90;
        } else {
            return height50;
        }
    }

    @Override
    public void onClick(View view) {

        // Views are matched by reference against the fields set in onCreate, so only those two
        // views react.
        if (view == copyImage) {
            hideSoftKeyBoard(editText);
            copyAllToClipBoard();
        } else if (view == backImg) {
            finish();
        }
    }

    private void copyAllToClipBoard() {

        // Copies what the field holds now, including any edits the user made, under the label
        // "text".
        ClipData clip = ClipData.newPlainText("text", editText.getText());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getApplicationContext(), "Text Copied To Clipboard", Toast.LENGTH_SHORT).show();

    }

    /**
     * Uses the field's window token to name the window whose keyboard is hidden; flag 0 adds no
     * extra conditions.
     */
    private void hideSoftKeyBoard(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
