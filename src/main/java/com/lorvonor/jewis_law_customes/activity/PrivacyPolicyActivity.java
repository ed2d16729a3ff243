/*
 * Displays the privacy policy from a string resource rendered as HTML, with its links made
 * tappable, and closes when the back image is tapped.
 */
package com.lorvonor.jewis_law_customes.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvonor.jewis_law_customes.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private TextView textPrivacy;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_layout);

        textPrivacy = findViewById(R.id.privacy_text);
        backImg = findViewById(R.id.back_img);
        textPrivacy.setText(Html.fromHtml(getString(R.string.privacy)));
        // Without LinkMovementMethod the rendered links would appear but not respond to taps.
        textPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrivacyPolicyActivity.this.finish();

            }
        });

    }
}
