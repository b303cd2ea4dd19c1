package com.lorrovia.atompaynetzsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    // HMAC-SHA512 keyed with KEY123456789ABC over 9132Test@123NBFundTransferNSE9132TXN0001100.00INR,
    // worked out once outside this code
    private static final String SIGNATURE = "f2713c2b2a8c9d4ffacca6ac4c6ac1588fb0d94eb3615007d4f1d1ed455e8cf0"
            + "abda73f9b40ff8b0a8f8b5762b4a66b0aa159f92e3166156b58f76385cbd1622";

    @Test
    public void loadsTheSignedTestGatewayUrl() {
        PayActivity activity = start();

        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://paynetzuat.atomtech.in/paynetz/epi/fts?login=9132&pass=Test@123&"));
        assertTrue(url, url.contains("&amt=100.00&"));
        assertTrue(url, url.contains("&txnid=9132TXN0001&"));
        assertTrue(url, url.contains("&ru=https://pgtest.atomtech.in/mobilesdk/param&"));
        assertTrue(url, url.endsWith("&signature=" + SIGNATURE));
    }

    @Test
    public void responsePageGivesResultCodeAndMap() {
        // the WebView hands the h5 text over JSON-quoted; f_code first, in the middle and last
        String[] answers = {"f_code=success_00|mmp_txn=100001|amt=100.00", "mmp_txn=100001|f_code=C_06|amt=100.00",
                "mmp_txn=100001|amt=100.00|f_code=F_99"};
        String[] codes = {"success_00", "C_06", "F_99"};
        int[] results = {1, 2, 0};
        for (int i = 0; i < codes.length; i++) {
            PayActivity activity = start();
            ShadowWebView webView = shadowOf(webView(activity));
            webView.getWebViewClient().onPageFinished(webView(activity), "https://pgtest.atomtech.in/mobilesdk/param");
            webView.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + answers[i] + "\"");

            assertTrue(activity.isFinishing());
            assertEquals(results[i], shadowOf(activity).getResultCode());
            Map<?, ?> response = (Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("response");
            assertEquals(codes[i], response.get("f_code"));
            assertEquals("100.00", response.get("amt"));
            assertEquals("100001", response.get("mmp_txn"));
        }
    }

    @Test
    public void recreatedScreenLoadsTheSameSignedUrl() {
        PayActivity activity = controller().setup().recreate().get();

        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://paynetzuat.atomtech.in/paynetz/epi/fts?login=9132&pass=Test@123&"));
        assertTrue(url, url.endsWith("&signature=" + SIGNATURE));
    }

    @Test
    public void upiLinkGoesToUpiApp() {
        PayActivity activity = start();
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "upi://pay?pa=school@bank&am=100.00"));
        Intent upi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        assertEquals(Uri.parse("upi://pay?pa=school@bank&am=100.00"), upi.getData());
    }

    @Test
    public void backAsksToCancel() {
        PayActivity activity = start();
        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to cancel the transaction?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private static PayActivity start() {
        return controller().setup().get();
    }

    private static ActivityController<PayActivity> controller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("merchantId", "9132")
                .putExtra("password", "Test@123")
                .putExtra("ttype", "NBFundTransfer")
                .putExtra("prodid", "NSE")
                .putExtra("txnid", "9132TXN0001")
                .putExtra("amt", "100.00")
                .putExtra("txncurr", "INR")
                .putExtra("txnscamt", "0")
                .putExtra("clientcode", "007")
                .putExtra("custacc", "100000036600")
                .putExtra("date", "17/12/2026 10:00:00")
                .putExtra("customerName", "Anita")
                .putExtra("customerEmailID", "anita@example.com")
                .putExtra("customerMobileNo", "9000000000")
                .putExtra("signature_request", "KEY123456789ABC")
                .putExtra("signature_response", "KEYRESP")
                .putExtra("isLive", false);
        return Robolectric.buildActivity(PayActivity.class, intent);
    }

    private static WebView webView(PayActivity activity) {
        return activity.findViewById(R.id.webview_id);
    }
}
