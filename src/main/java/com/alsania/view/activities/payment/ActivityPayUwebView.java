/*
 * Hosts a WebView that opens a login page, passing the school code, user name and password from
 * AppUtils as query parameters, and keeps every followed link inside the view. onCreate builds the
 * toolbar and web settings, then picks the page from Constants.type and, for one type, from the
 * "Term" extra. showLoadingDialog opens a progress dialog, and MyBrowser.onPageFinished closes it.
 * Back presses from the toolbar, the key listener or the system first step back through WebView
 * history, and leave the screen only when there is none.
 */
package com.alsania.view.activities.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.view.activities.ActivityHome;

import java.util.Objects;

public class ActivityPayUwebView extends AppCompatActivity implements View.OnClickListener {

    public static final String MODULE = "ActivityPayment";
    public static String TAG = "";

    /**
     * Null until onCreate finds it, which onBackPressed checks for.
     */
    private WebView mWebView;
    /**
     * Created lazily by showLoadingDialog and reused on later calls; it stays null if no page load
     * was started.
     */
    private Dialog mDialog;

    Context mContext;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_uweb_view);

        mContext = this;
        mActivity = this;

        PreferenceManager.getDefaultSharedPreferences(this);
        // Clears the translucent status flag so the transparent status bar colour set next takes
        // effect.
        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        //Sets the toolbar to act as the ActionBar for this Activity window.
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from a TextView inside the toolbar; the built-in title is hidden below
        // so the two don't both show.
        TextView pageTitle = toolbar.findViewById(R.id.toolbar_title);
        pageTitle.setText("Payment");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if the toolbar did not become the action bar, instead of
        // failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the arrow steps back through web
                // history before leaving.
                onBackPressed();
            }
        });

        actionBar.setDisplayHomeAsUpEnabled(true);

        mWebView = findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);
        // Keep page navigation inside the WebView
        mWebView.setWebViewClient(new MyBrowser());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Serves cached content when present and goes to the network only otherwise; clearCache
        // below empties that cache before the first load, so each launch starts without cached
        // pages.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        // Clear History
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Only these two build types load anything; for any other Constants.type the web view
        // stays empty and no loading dialog is shown.
        if (Constants.type == Constants.Type.HolyAngelSalem) {
            showLoadingDialog();
            // Uri.encode escapes each value so characters such as & or spaces cannot break the
            // query string.
            mWebView.loadUrl("https://portal.school-portal.example/Module/StudentPortal/MobileAppLogin/Default.aspx?LId=1" + "&PortalSchoolcode=" + Uri.encode(AppUtils.G_SCHOOLCODE) + "&UserName=" + Uri.encode(AppUtils.G_USERNAME) + "&Password=" + Uri.encode(AppUtils.G_PASSWORD));
        } else if (Constants.type == Constants.Type.DBBandlaguda) {
            // A launch with no extras at all throws here; a missing "Term" key falls back to the
            // empty string and loads nothing.
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            String Term = extras.getString("Term", "");
            if (!Term.equals("")){
                // Only "one", as sent by ActivityPayUmoneyWeb, loads the page; other values leave
                // the view blank.
                if (Term.equals("one")) {
                    showLoadingDialog();
                    mWebView.loadUrl("https://portal.school-portal.example/Module/StudentPortal/MobileAppLogin/Default.aspx?LId=1" + "&PortalSchoolcode=" + Uri.encode(AppUtils.G_SCHOOLCODE) + "&UserName=" + Uri.encode(AppUtils.G_USERNAME) + "&Password=" + Uri.encode(AppUtils.G_PASSWORD));
                }
            }
        }

        // Handles the hardware back key while the WebView has focus, mirroring onBackPressed.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on ACTION_DOWN only, so the down and up events of one press don't step back
                // twice.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //Go to previous page...
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        // Calls the superclass directly, since this class's onBackPressed would
                        // only repeat the canGoBack check.
                        ActivityPayUwebView.super.onBackPressed();
                    }
                }
                // Reports every back event as consumed, including ACTION_UP, so the activity
                // doesn't handle the same press again.
                return keyCode == KeyEvent.KEYCODE_BACK;

            }
        });


    }


    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If mWebView is not yet set, the press goes straight to the superclass.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing for an unfinished page before the activity's window
        // goes away.
        cancelLoadingDialog();
        super.onDestroy();
    }

    private void showLoadingDialog() {
        // Keeping one dialog means repeated calls cannot stack several on screen.
        if (mDialog == null) {
            mDialog = AppUtils.progressDialog(mContext);
        }

        if (!mDialog.isShowing()) {
            // Dismiss the dialog when the back button is pressed
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back closes only the dialog; the page keeps loading behind it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            mDialog.show();
        }
    }

    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView and returns true, so the URL is not
            // handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires for each finished page, including later ones; cancelLoadingDialog checks
            // isShowing, so an already closed dialog is left alone.
            cancelLoadingDialog();
        }
    }
}
