package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.alsania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @Test
    public void startShowsHeaderAndEntries() {
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();

        assertEquals("Christ PU College", ActivityHome.mHeader.getText().toString());
        assertTrue(activity.getSupportActionBar() != null);
        Button transport = activity.findViewById(R.id.btn_transport_details);
        Button payFees = activity.findViewById(R.id.btn_pay_fees);
        assertEquals("Transport Details", transport.getText().toString());
        assertEquals("Pay Fees", payFees.getText().toString());
        assertEquals(View.VISIBLE, transport.getVisibility());
    }
}
