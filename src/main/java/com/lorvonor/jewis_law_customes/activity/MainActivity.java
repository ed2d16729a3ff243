/*
 * Home screen: onCreate inflates the layout and makes this activity the click listener for its
 * three buttons, and onClick maps the tapped view's id to the screen it starts. Each tap opens the
 * new screen on top of home, so home stays alive underneath.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvonor.jewis_law_customes.R;

/**
 * The home screen that the launcher opens, with a button to each screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_laws).setOnClickListener(this);
        findViewById(R.id.btn_bookmarks).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A view id outside the three cases starts nothing; the listener is set only on those
        // three buttons.
        switch (view.getId()) {

            case R.id.btn_laws:
                startActivity(new Intent(this, CategoryItemActivity.class));
                break;

            case R.id.btn_bookmarks:
                startActivity(new Intent(this, BookMarkActivity.class));
                break;

            case R.id.btn_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }
}
