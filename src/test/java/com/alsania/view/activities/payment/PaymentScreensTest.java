package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

    @Test
    public void payFeesThenPayNowOpensPortalWithTermOne() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btn_pay_fees).performClick();
        Intent fees = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPayUmoneyWeb.class.getName(), fees.getComponent().getClassName());

        ActivityPayUmoneyWeb feePayment = Robolectric.buildActivity(ActivityPayUmoneyWeb.class, fees).setup().get();
        feePayment.findViewById(R.id.btn_paynow).performClick();
        Intent portal = shadowOf(feePayment).getNextStartedActivity();
        assertEquals(ActivityPayUwebView.class.getName(), portal.getComponent().getClassName());
        assertEquals("one", portal.getStringExtra("Term"));

        clickNavigation((Toolbar) feePayment.findViewById(R.id.toolbar_payment_term));
        assertTrue(feePayment.isFinishing());
    }

    @Test
    public void portalShowsPaymentToolbarAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayUwebView.class).putExtra("Term", "one");
        ActivityPayUwebView portal = Robolectric.buildActivity(ActivityPayUwebView.class, intent).setup().get();

        TextView title = portal.findViewById(R.id.toolbar_title);
        assertEquals("Payment", title.getText().toString());
        clickNavigation((Toolbar) portal.findViewById(R.id.toolbar));
        assertTrue(portal.isFinishing());
    }

    @Test
    public void backKeyInPortalGoesBackOnePageAndOtherKeysReachThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayUwebView.class).putExtra("Term", "one");
        ActivityPayUwebView portal = Robolectric.buildActivity(ActivityPayUwebView.class, intent).setup().get();
        WebView webView = portal.findViewById(R.id.webview);
        shadowOf(webView).pushEntryToHistory("https://portal.example/fees");
        shadowOf(webView).pushEntryToHistory("https://portal.example/pay");

        // a WebView hands its key events to its listener from inside the browser engine, which isn't here
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");

        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(portal.isFinishing());
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    private static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
