package com.alsania.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.payment.ActivityPayUmoneyWeb;
import com.alsania.view.fragments.FragmentStudentTransportDetails;

public class ActivityHome extends AppCompatActivity {

    public static final String MODULE = "ActivityHome";
    public static String TAG = "";

    public static TextView mHeader;
    public static Toolbar mToolbar;

    private View mEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        setContentView(R.layout.activity_home);

        // The signed-in student and the school service's address, as the sign-in left them
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.G_SCHOOLCODE = preferences.getString("SchoolCode", "");
        AppUtils.G_USERNAME = preferences.getString("UserName", "");
        AppUtils.G_PASSWORD = preferences.getString("Password", "");
        AppUtils.G_ADMISSION_NO = preferences.getString("AdmissionNo", "");
        RetrofitApp.BASE_URL = preferences.getString("ServiceURL", getString(R.string.service_url));

        mToolbar = findViewById(R.id.toolbar);
        mHeader = findViewById(R.id.header);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mEntries = findViewById(R.id.layout_entries);

        findViewById(R.id.btn_transport_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new FragmentStudentTransportDetails())
                        .addToBackStack(FragmentStudentTransportDetails.MODULE)
                        .commit();
            }
        });
        findViewById(R.id.btn_pay_fees).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityHome.this, ActivityPayUmoneyWeb.class));
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showHome();
            }
        });
        showHome();
    }

    // The entries, the app's name and no back arrow while no screen stands on the back stack
    private void showHome() {
        TAG = "showHome";
        boolean atHome = getSupportFragmentManager().getBackStackEntryCount() == 0;
        Log.d(MODULE, TAG + " " + atHome);
        mEntries.setVisibility(atHome ? View.VISIBLE : View.GONE);
        if (atHome) {
            mHeader.setText(getString(R.string.app_name));
            mToolbar.setNavigationIcon(null);
        }
    }

    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        window.setAttributes(params);
    }
}
