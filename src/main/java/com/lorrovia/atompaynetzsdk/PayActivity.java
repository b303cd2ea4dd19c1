/*
 * Runs a payment checkout inside a WebView and returns its outcome to the calling activity.
 * onCreate takes the order, customer and merchant values from the launching intent, or from the
 * saved state after recreation. It adds a signature built from some of those values and puts all
 * of them into the query string of a gateway URL, picking live or test hosts by isLive. The
 * WebViewClient passes upi: links to an external app and loads every other link in place. When the
 * return page (the ru address) finishes loading, it reads the result text, parses it into a map
 * and finishes with a numeric result code.
 */
package com.lorrovia.atompaynetzsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONTokener;

import java.util.HashMap;

public class PayActivity extends AppCompatActivity {
    /**
     * Log tag shared by the WebViewClient callbacks.
     */
    private static final String TAG = "Main";

    /**
     * The empty-string defaults matter: when the intent has no extras at all, mdd, bankid and
     * mprod stay "" rather than null, so the URL branches below treat them as present.
     */
    private String merchantId, signature_request = "", signature_response = "", ttype = "", bankid = "", mdd = "", mprod = "";
    private String txnscamt = "";
    private String password = "";
    private String txncurr = "";
    private String txnid = "";
    private String prodid = "";
    private String clientcode = "";
    private String custacc = "";
    private String channelid = "";
    private String amt = "";
    private String date = "";
    private String discriminator = "";
    private String customerName = "";
    private String customerEmailID = "";
    private String customerMobileNo = "";
    private String optionalUdf9 = "";
    private String enc_request = "";
    private String salt_request = "";
    private String salt_response = "";
    private String enc_response = "";
    /**
     * Shown as soon as onCreate runs; dismissed on the first finished page load or in onDestroy,
     * whichever comes first.
     */
    private ProgressDialog progressBar;
    /**
     * Selects the live or test hosts for both the gateway URL and the ru return address, so both
     * always point at the same environment.
     */
    private Boolean isLive = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so these two calls cannot swap order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay);

        WebView webView = findViewById(R.id.webview_id);
        // Script must be on for the evaluateJavascript call that reads the result from the
        // response page.
        webView.getSettings().setJavaScriptEnabled(true);
        // One dialog instance is shared by the UPI failure path and onReceivedError; each path
        // replaces its title, message and button before showing it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = ProgressDialog.show(PayActivity.this, "Please Wait",
                "Loading...");

        // A null bundle means a fresh launch, so the values come from the intent; otherwise the
        // activity is being recreated and onSaveInstanceState supplied them.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // Only merchantId is cleared here; every other field keeps its "" default, which
                // still counts as non-null in the URL branches below.
                merchantId = null;
            } else {
                merchantId = extras.getString("merchantId");
                txnscamt = extras.getString("txnscamt");
                password = extras.getString("password");
                prodid = extras.getString("prodid");
                txncurr = extras.getString("txncurr");
                clientcode = extras.getString("clientcode");
                custacc = extras.getString("custacc");
                channelid = extras.getString("channelid");
                amt = extras.getString("amt");
                txnid = extras.getString("txnid");
                date = extras.getString("date");
                signature_request = extras.getString("signature_request");
                signature_response = extras.getString("signature_response");
                discriminator = extras.getString("discriminator");
                // getBoolean yields false when the key is absent, so a caller that omits isLive
                // always reaches the test hosts.
                isLive = extras.getBoolean("isLive");
                customerName = extras.getString("customerName");
                customerEmailID = extras.getString("customerEmailID");
                customerMobileNo = extras.getString("customerMobileNo");
                optionalUdf9 = extras.getString("optionalUdf9");
                bankid = extras.getString("bankid");
                mdd = extras.getString("mdd");
                mprod = extras.getString("mprod");
                ttype = extras.getString("ttype");
            }
        } else {

            // Keys and types here must match onSaveInstanceState exactly; a renamed key there
            // would leave the field null after recreation.
            merchantId = (String)savedInstanceState.getSerializable("merchantId");
            txnscamt = (String) savedInstanceState.getSerializable("txnscamt");
            password = (String) savedInstanceState.getSerializable("password");
            prodid = (String) savedInstanceState.getSerializable("prodid");
            txncurr = (String) savedInstanceState.getSerializable("txncurr");
            clientcode = (String) savedInstanceState.getSerializable("clientcode");
            custacc = (String) savedInstanceState.getSerializable("custacc");
            channelid = (String) savedInstanceState.getSerializable("channelid");
            ttype = (String) savedInstanceState.getSerializable("ttype");
            amt = (String) savedInstanceState.getSerializable("amt");
            txnid = (String) savedInstanceState.getSerializable("txnid");
            date = (String) savedInstanceState.getSerializable("date");
            signature_request = (String) savedInstanceState.getSerializable("signature_request");
            signature_response = (String) savedInstanceState.getSerializable("signature_response");
            discriminator = (String) savedInstanceState.getSerializable("discriminator");
            // isLive was stored as a Boolean object, so it is read back by cast and later unboxed
            // in the host ternaries.
            isLive = (Boolean) savedInstanceState.getSerializable("isLive");
            customerName = (String) savedInstanceState.getSerializable("customerName");
            customerEmailID = (String) savedInstanceState.getSerializable("customerEmailID");
            customerMobileNo = (String) savedInstanceState.getSerializable("customerMobileNo");
            optionalUdf9 = (String) savedInstanceState.getSerializable("optionalUdf9");
            bankid = (String) savedInstanceState.getSerializable("bankid");
            mdd = (String) savedInstanceState.getSerializable("mdd");
            mprod = (String) savedInstanceState.getSerializable("mprod");
        }

        // The signature covers only these eight values, in this argument order, and is computed
        // before optionalUdf9 gets its default, which does not feed into it.
        String signature = SignatureGenerate.getEncodedValueWithSha2(signature_request,merchantId, password, ttype, prodid, txnid,amt, txncurr);
        if(optionalUdf9==null||optionalUdf9.isEmpty()){
            optionalUdf9 = "none";
        }


        // This is the ru return address sent to the gateway; onPageFinished spots the result page
        // by the "mobilesdk/param" path, which both hosts share.
        String urlResponse = isLive ? "https://payment.atomtech.in/mobilesdk/param"
                : "https://pgtest.atomtech.in/mobilesdk/param";
        // The three checks below each rebuild the whole query, so the last one that applies wins:
        // mprod non-null gives bankid plus mprod, otherwise bankid non-null gives bankid,
        // otherwise mdd decides whether mdd is included. For example mdd="x", bankid=null,
        // mprod=null yields the mdd form, while mdd="x", bankid="5", mprod=null drops mdd and adds
        // bankid=5.
        String url ="";
        if(mdd!=null){
            url = "?" + "login=" + merchantId + "&pass=" + password
                    + "&ttype="+ttype+ "&prodid=" + prodid
                    + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt
                    + "&clientcode=" + clientcode + "&txnid=" + txnid + "&date="
                    + date + "&custacc=" + custacc + "&udf1=" + Uri.encode(customerName)
                    +"&udf9=" + optionalUdf9
                    + "&mdd=" + mdd + "&ru=" + urlResponse + "&udf3="
                    + customerMobileNo + "&udf2=" + Uri.encode(customerEmailID) + "&signature="
                    + signature;
        }
        else {
            // Same query as above without the mdd pair, used when the caller passed no mdd.
            url = "?" + "login=" + merchantId + "&pass=" + password
                    + "&ttype="+ttype+ "&prodid=" + prodid
                    + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt
                    + "&clientcode=" + clientcode + "&txnid=" + txnid + "&date="
                    + date + "&custacc=" + custacc + "&udf1=" + Uri.encode(customerName)
                    +"&udf9=" + optionalUdf9
                    + "&ru=" + urlResponse + "&udf3="
                    + customerMobileNo + "&udf2=" + Uri.encode(customerEmailID) + "&signature="
                    + signature;
        }
        // Replaces the mdd-based query entirely, so mdd never reaches the gateway once bankid is
        // set.
        if(bankid!=null){
            url = "?" + "login=" + merchantId + "&pass=" + password
                    + "&ttype="+ttype+ "&prodid=" + prodid
                    + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt
                    + "&clientcode=" + clientcode + "&txnid=" + txnid + "&date="
                    + date + "&custacc=" + custacc + "&udf1=" + Uri.encode(customerName) + "&bankid="+bankid
                    +"&udf9=" + optionalUdf9
                    + "&ru=" + urlResponse + "&udf3="
                    + customerMobileNo + "&udf2=" + Uri.encode(customerEmailID) + "&signature="
                    + signature;
        }
        // Also carries bankid, so with mprod set but bankid null the query holds the literal text
        // bankid=null.
        if(mprod!=null){
            url = "?" + "login=" + merchantId + "&pass=" + password
                    + "&ttype="+ttype+ "&prodid=" + prodid
                    + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt
                    + "&clientcode=" + clientcode + "&txnid=" + txnid + "&date="
                    + date + "&custacc=" + custacc + "&udf1=" + Uri.encode(customerName) +"&bankid="+bankid
                    +"&udf9=" + optionalUdf9
                    + "&ru=" + urlResponse + "&udf3="
                    + customerMobileNo + "&udf2=" + Uri.encode(customerEmailID) + "&signature="
                    + signature+"&mprod="+mprod;
        }

        // The gateway entry point; its query string already begins with "?", so plain
        // concatenation forms the full address.
        String payNetzLive = isLive ? "https://payment.atomtech.in/paynetz/epi/fts" : "https://paynetzuat.atomtech.in/paynetz/epi/fts";
        String payUrl = payNetzLive + url  ;
        // Prints only the base address, not the query with its credentials and customer values.
        System.out.println("created payment url = "+ payNetzLive);
        System.out.println("Atom Non AES SDK - updated on 18-02-2022 for Intent UPI");

        // A plain WebChromeClient handles page script features such as alerts.
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            // Both branches return true, so the WebView never navigates on its own: UPI links go
            // to an external app and every other link is loaded again through loadUrl.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("upi:")) {
                    // hand UPI links over to an installed UPI app
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no installed app handles the upi: URI, startActivity throws
                        // ActivityNotFoundException, which the catch below turns into the error
                        // dialog.
                        PayActivity.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        alertDialog.setTitle("Error");
                        alertDialog.setMessage("Check if you have UPI apps installed or not !");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                                // Returning does nothing extra; the dialog closes itself on the
                                // button press and the payment page stays as it was.
                                return;
                            }
                        });
                        alertDialog.show();
                        return true;
                    }
                } else {
                    Log.i(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    return true;
                }
            }

            // Runs after every page load, including gateway redirects, so the progress dialog is
            // dismissed after the first one and the result check runs each time.
            public void onPageFinished(WebView view, String url) {

                Log.i(TAG, "Finished loading URL: " + url);
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }

                // Only the page at the ru address carries the result; all other pages are left to
                // the user.
                if (url.contains("mobilesdk/param")) {
                    System.out.println("Response Page");
                    // the response page carries the result as key=value pairs in its first h5 element
                    webView.evaluateJavascript(
                            "(function() { let htmlH5 = document.getElementsByTagName('h5')[0].innerHTML; return htmlH5 })();",

                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    Log.d("HTML", html);
                                    // evaluateJavascript hands back the script's value
                                    // JSON-encoded, so a null or undefined h5 value arrives as the
                                    // text "null", which is ignored and leaves the activity open.
                                    if(html != null && !html.trim().equals("null") && html.trim().length()>0 ){
                                        //returning to previous screen
                                        System.out.println("html result"+html);
                                        // Example: the h5 text "f_code=success_00|mer_txn=42"
                                        // becomes the map {f_code=success_00, mer_txn=42} and
                                        // result code 1.
                                        try {
                                            // the WebView hands the h5 text over as a JSON string literal
                                            String[] responseData = new JSONTokener(html).nextValue().toString().split("\\|");
                                            //parsing
                                            HashMap<String, String> map = new HashMap<>();
                                            String f_code="";
                                            int finalResult=0;
                                            // Each pipe-separated segment is split on "="; a
                                            // segment whose value itself holds "=" yields more
                                            // than two parts and is left out of the map.
                                            for (int i = 0; i < responseData.length; i++) {
                                                String[] rsponse = responseData[i].split("=");
                                                // A bare "f_code" with no "=" has no element 1, so
                                                // this read throws and the catch below swallows it.
                                                if(rsponse[0].equals("f_code")){
                                                    f_code = rsponse[1];
                                                    System.out.println("html result for desc"+rsponse[1]);
                                                }
                                                // Segments without exactly one "=" are dropped, so
                                                // the map holds only clean key=value pairs.
                                                if (rsponse.length == 2)
                                                    map.put(rsponse[0], rsponse[1]);
                                            }

                                            // The whole parsed map goes back under the "response"
                                            // extra, whatever the code.
                                            Intent intent = new Intent();
                                            intent.putExtra("response",map);
                                            // Result codes: 1 for success_00, 2 for C_06, and 0
                                            // for any other or missing f_code. 0 is also the value
                                            // of Activity.RESULT_CANCELED, which is what the
                                            // back-button path returns too.
                                            if(f_code.equals("success_00")){
                                                finalResult = 1;
                                            }
                                            else if(f_code.equals("C_06")){
                                                finalResult = 2;
                                            }
                                            System.out.println("code result for desc"+finalResult);
                                            // setResult has to come before finish so the caller's
                                            // onActivityResult receives this code and the map.
                                            setResult(finalResult,intent);
                                            // Closing here returns control to the launching
                                            // activity at once, so the response page is never left
                                            // on screen after a good parse.
                                            finish();
                                        }
                                        catch (Exception ex){
                                            // On a parse failure nothing is set and the activity
                                            // stays open on the response page until the user
                                            // leaves.
                                            ex.printStackTrace();
                                        }
                                    }
                                    else {
                                        System.out.println("html result does not exist");
                                    }
                                }
                            });
                }
            }

            // Shows the failure twice, as a brief toast and as the shared dialog, but the WebView
            // and the transaction stay as they are.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(PayActivity.this, "Oh no! " + description,
                        Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the page as it is; the dialog dismisses itself.
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webView.loadUrl(payUrl);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same keys onCreate reads back, so both lists must change together.
        super.onSaveInstanceState(outState);
        outState.putSerializable("merchantId", merchantId);
        outState.putSerializable("txnscamt", txnscamt);
        outState.putSerializable("password", password);
        outState.putSerializable("prodid", prodid);
        outState.putSerializable("txncurr", txncurr);
        outState.putSerializable("clientcode", clientcode);
        outState.putSerializable("custacc", custacc);
        outState.putSerializable("channelid", channelid);
        outState.putSerializable("ttype", ttype);
        outState.putSerializable("amt", amt);
        outState.putSerializable("txnid", txnid);
        outState.putSerializable("date", date);
        outState.putSerializable("signature_request", signature_request);
        outState.putSerializable("signature_response", signature_response);
        outState.putSerializable("discriminator", discriminator);
        // Stored as a Boolean object to match the cast used when restoring it.
        outState.putSerializable("isLive", isLive);
        outState.putSerializable("customerName", customerName);
        outState.putSerializable("customerEmailID", customerEmailID);
        outState.putSerializable("customerMobileNo", customerMobileNo);
        outState.putSerializable("optionalUdf9", optionalUdf9);
        outState.putSerializable("bankid", bankid);
        outState.putSerializable("mdd", mdd);
        outState.putSerializable("mprod", mprod);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed first; progressBar is always set in onCreate, so it is never null here.
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. Confirming finishes without setResult, so the caller receives
        // RESULT_CANCELED (0) and no response map, while the negative button only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Cancel Transaction")
                .setMessage("Do you want to cancel the transaction?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("Cancel", null).show();
    }

}
