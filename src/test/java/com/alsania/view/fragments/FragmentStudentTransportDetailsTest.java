package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentStudentTransportDetailsTest {

    private static final String TWO_ROWS = "{\"Status Code\":\"01\",\"TransportDetails\":["
            + "{\"Admission No\":\"A1002\",\"Name\":\"Rahul Menon\",\"Class\":\"II PUC B\",\"Date From\":\"01/06/2026\","
            + "\"Date To\":\"31/10/2026\",\"BOARDINGPLACE\":\"Koramangala\",\"TRAVELTYPE\":\"Pick Up\","
            + "\"VEHICLENO\":\"KA-01-F-5678\",\"PHOTO_PATH\":\"\"},"
            + "{\"Admission No\":\"A1002\",\"Name\":\"Rahul Menon\",\"Class\":\"II PUC B\",\"Date From\":\"01/11/2026\","
            + "\"Date To\":\"31/03/2027\",\"BOARDINGPLACE\":\"Indiranagar\",\"TRAVELTYPE\":\"Drop\","
            + "\"VEHICLENO\":\"KA-05-G-4321\",\"PHOTO_PATH\":\"\"}]}";

    private MockWebServer mServer;
    private ActivityHome mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SchoolCode", "CPUC")
                .putString("AdmissionNo", "A1002")
                .putString("ServiceURL", mServer.url("/").toString())
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    @Test
    public void listsTheStudentsRows() throws Exception {
        mServer.enqueue(new MockResponse().setBody(TWO_ROWS));
        openTransportDetails();
        final RecyclerView list = mActivity.findViewById(R.id.lst_remarks);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });

        assertEquals("/getTransportDetails?SchoolCode=CPUC&Admissno=A1002", mServer.takeRequest().getPath());
        assertEquals("Transport Details", ActivityHome.mHeader.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals("Koramangala", text(list, 0, R.id.tv_Place));
        assertEquals("Pick Up", text(list, 0, R.id.tv_wayType));
        assertEquals("Indiranagar", text(list, 1, R.id.tv_Place));
        assertEquals("KA-05-G-4321", text(list, 1, R.id.tv_VehicleNo));
        assertEquals("31/03/2027", text(list, 1, R.id.tv_DateTo));
        assertEquals("Rahul Menon", text(list, 1, R.id.tv_Name));
        assertEquals(View.GONE, mActivity.findViewById(R.id.txtNoMessage).getVisibility());
    }

    @Test
    public void syncLoadsAgainAndBackArrowReturnsHome() throws Exception {
        mServer.enqueue(new MockResponse().setBody(TWO_ROWS));
        mServer.enqueue(new MockResponse().setBody(TWO_ROWS));
        openTransportDetails();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mServer.getRequestCount() == 1;
            }
        });

        shadowOf(mActivity).clickMenuItem(R.id.sync_info);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mServer.getRequestCount() == 2;
            }
        });

        for (int i = 0; i < ActivityHome.mToolbar.getChildCount(); i++) {
            if (ActivityHome.mToolbar.getChildAt(i) instanceof ImageButton) {
                ActivityHome.mToolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, mActivity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Christ PU College", ActivityHome.mHeader.getText().toString());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.btn_transport_details).getVisibility());
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        mServer.enqueue(new MockResponse().setBody("{\"Status Code\":\"00\",\"TransportDetails\":[]}"));
        openTransportDetails();
        final View noData = mActivity.findViewById(R.id.txtNoMessage);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });

        assertEquals(View.GONE, mActivity.findViewById(R.id.lst_remarks).getVisibility());
    }

    @Test
    public void failedCallShowsAlert() throws Exception {
        mServer.enqueue(new MockResponse().setResponseCode(500));
        openTransportDetails();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals("couldn't get Details, please try again.", message.getText().toString());
    }

    @Test
    public void leavingBeforeTheAnswerComesDoesNotCrash() throws Exception {
        mServer.enqueue(new MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        openTransportDetails();
        mServer.takeRequest();
        mActivity.getSupportFragmentManager().popBackStackImmediate();

        Thread.sleep(800);
        ShadowLooper.idleMainLooper();
        assertEquals("Christ PU College", ActivityHome.mHeader.getText().toString());
    }

    @Test
    public void offlineShowsSnackbar() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        openTransportDetails();

        TextView snackbar = mActivity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No internet connection", snackbar.getText().toString());
        assertEquals(0, mServer.getRequestCount());
    }

    private void openTransportDetails() {
        mActivity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        mActivity.findViewById(R.id.btn_transport_details).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getText().toString();
    }
}
