/*
 * Shows a payment screen with a single pay-now button. Tapping the button starts
 * ActivityPayUwebView with the extra "Term" set to "one", which that activity reads to decide
 * which page to load. The toolbar's navigation icon goes straight to the superclass's back
 * handling.
 */
package com.alsania.view.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

public class ActivityPayUmoneyWeb extends AppCompatActivity implements View.OnClickListener {

    public static final String MODULE = "PAYMENT_WEB_ACTIVITY";
    public static String TAG = "";

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney_web);
        mContext = this;
        // APIs 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clear the translucent status flag and make the status bar transparent
            ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The activity itself is the click listener, and onClick filters by view id, so other
        // views can share it.
        findViewById(R.id.btn_paynow).setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar_payment_term);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Calls AppCompatActivity's own back handling directly rather than this class's
                // dispatch.
                ActivityPayUmoneyWeb.super.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_paynow) {
            Intent intent = new Intent(mContext, ActivityPayUwebView.class);
            // ActivityPayUwebView loads its page for this key only when the value is exactly
            // "one"; for that build type, any other value leaves its web view blank.
            intent.putExtra("Term","one");
            startActivity(intent);
        }
    }
}
