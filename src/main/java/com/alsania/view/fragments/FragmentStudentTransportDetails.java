/*
 * Lists the current student's transport records fetched from the server. onStart, a swipe refresh
 * and the sync menu item each check connectivity and call loadStudentDetails. That method shows a
 * progress dialog, enqueues a Retrofit call with the school code and admission number from
 * AppUtils, and parses the JSON reply into StudentTransportDetails objects. showStudentDetails
 * then either binds the list to a new StudentDetailsAdapter or shows the no-details message. The
 * pending call is kept in a field so onStop and the dialog's back key can cancel it, and while
 * shown the fragment takes over ActivityHome's static header and toolbar.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.models.StudentTransportDetails;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStudentTransportDetails extends Fragment {

    public static final String MODULE = "FragmentTransDetails";
    /**
     * Static and overwritten by each method before it logs, so it holds whichever method set it
     * last, shared by all instances.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    private RecyclerView mRecyclerView;
    private TextView mTvNoDetails;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    private Activity mActivity;
    private FragmentManager mManager;
    private Dialog mDialog;

    /**
     * Holds only the latest request; each load replaces it, so onStop and the dialog's back key
     * cancel that one alone.
     */
    private Call<JsonElement> mCallTransportDetails;
    private APIPlaceHolder mAPIPlaceHolder;


    /**
     * Replaced by a new empty list at the start of every load and filled by the callback; the
     * adapter receives this same list object.
     */
    private ArrayList<StudentTransportDetails> mStudentDetailsList;

    /**
     * Defines the code to execute when the a Swipe refresh Action is performed.
     */
    private SwipeRefreshLayout.OnRefreshListener _OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        /**
         * Called when a swipe gesture triggers a refresh.
         */
        @Override
        public void onRefresh() {
            // Stops the swipe spinner at once; the loading dialog shows progress instead.
            mSwipeRefreshLayout.setRefreshing(false);
            if (AppUtils.isOnline(mContext)) {
                loadStudentDetails();
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        }
    };

    public FragmentStudentTransportDetails() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";

        Log.d(MODULE, "onCreate");

        try {
            mContext = getActivity();
            mActivity = getActivity();
            mManager = getChildFragmentManager();

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);

        View view = inflater.inflate(R.layout.fragment_student_transport_details, container, false);

        try {
            // Lets onCreateOptionsMenu add the sync item to the host activity's menu.
            setHasOptionsMenu(true);
            if (view != null) {

                // Created here, before onStart runs the first load that needs it.
                mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);
                initUI(view);
                // ActivityHome's header and toolbar are static and shared, so the title and
                // navigation listener set here stay until another screen replaces them.
                ActivityHome.mHeader.setText(getResources().getString(R.string.lbl_trasDetails));
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mManager.popBackStack();
                    }
                });
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mRecyclerView =  view.findViewById(R.id.lst_remarks);
            mTvNoDetails = view.findViewById(R.id.txtNoMessage);
            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
            mSwipeRefreshLayout.setOnRefreshListener(this._OnRefreshListener);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        // Replaces the child manager set in onCreate, so the toolbar's back arrow pops the back
        // stack of the manager that holds this fragment.
        mManager = getFragmentManager();

        // Runs on every onStart, so returning to this screen fetches the data again.
        if (AppUtils.isOnline(mContext)) {
            loadStudentDetails();
        } else {
            AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCallTransportDetails != null) {
            // A cancelled call reaches onFailure, where the isCanceled check shows the list
            // instead of an error alert.
            mCallTransportDetails.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.sync_info) {
            if (AppUtils.isOnline(mContext)) {
                loadStudentDetails();
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        }
        // Returns true for every item, so items other than sync are also reported as handled.
        return true;
    }

    private void loadStudentDetails() {
        // The dialog's back key reads mCallTransportDetails when pressed, so it sees the call
        // assigned on the next line.
        showLoadingDialog(mContext);
        mCallTransportDetails = mAPIPlaceHolder.getTransportDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_ADMISSION_NO);
        // A fresh list per load means a failed or empty reply shows the no-details message, not
        // the previous results.
        mStudentDetailsList = new ArrayList<>();
        mCallTransportDetails.enqueue(new Callback<JsonElement>() {

            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // An HTTP error status skips parsing and never calls showStudentDetails, so
                    // whatever was on screen stays there.
                    if (!response.isSuccessful()) {
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "couldn't get Details, please try again.");
                        return;
                    }

                    // The Gson tree is turned back into text and reparsed with org.json;
                    // requireNonNull throws if the body is empty.
                    String responseString = Objects.requireNonNull(response.body()).toString();
                    JSONObject jsonResponse = new JSONObject(responseString);
                    // Only "01" counts as success; any other status, or a missing key that
                    // optString turns into "", falls through with an empty list and shows the
                    // no-details message.
                    String status = jsonResponse.optString("Status Code");

                    if (status.equals("01")) {
                        JSONArray jArray = jsonResponse.optJSONArray("TransportDetails");
                        // A missing or non-array TransportDetails value is treated as no records.
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject =  jArray.optJSONObject(i);

                                // optString turns an absent key into an empty string rather than
                                // an exception; keys must match the server's exactly, spaces and
                                // case included.
                                String admissionNo = jObject.optString("Admission No");
                                String name = jObject.optString("Name");
                                String classs = jObject.optString("Class");
                                String dateFrom = jObject.optString("Date From");
                                String dateTo = jObject.optString("Date To");
                                String boardingPlace= jObject.optString("BOARDINGPLACE");
                                String travelType = jObject.optString("TRAVELTYPE");
                                String vehicleNo = jObject.optString("VEHICLENO");
                                String photoPath = jObject.optString("PHOTO_PATH");



                                // One entry per array element, in server order; for example, an
                                // array of two objects yields a two-item list.
                                StudentTransportDetails studentTransportDetails = new StudentTransportDetails(admissionNo, name, classs, dateFrom, dateTo, boardingPlace, travelType, vehicleNo, photoPath);
                                mStudentDetailsList.add(studentTransportDetails);
                            }
                        }


                    }
                    cancelLoadingDialog();
                    showStudentDetails(mStudentDetailsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    // On malformed JSON, rows parsed before the error are still shown, followed by
                    // an alert.
                    showStudentDetails(mStudentDetailsList);
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "couldn't get details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                // A cancel from onStop or the dialog's back key lands here; it shows the list as
                // it stands, normally still empty, instead of an alert.
                if (mCallTransportDetails.isCanceled()) {
                    showStudentDetails(mStudentDetailsList);
                } else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Connection time out please try " + "again.");
                } else {
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Failed to load Details");
                }
            }
        });
    }

    private void showStudentDetails(@NonNull ArrayList<StudentTransportDetails> mStudentDetailsList) {
        TAG= "showStudentDetails";
        Log.d(MODULE, TAG);

        // Each non-empty result builds a new adapter and layout manager, so the slide-in layout
        // animation replays on every refresh.
        if (mStudentDetailsList.size() > 0) {
            mTvNoDetails.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            StudentDetailsAdapter adapter = new StudentDetailsAdapter(mStudentDetailsList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoDetails.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog(Context context) {
        // A new dialog is built on every load and replaces the stored reference, so
        // cancelLoadingDialog acts on the latest one only.
        mDialog = AppUtils.progressDialog(context);

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            // Cancel the request and dismiss the dialog when the back button is pressed
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back first cancels the request, which then arrives in onFailure as
                    // cancelled, and then closes the dialog.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mCallTransportDetails.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private class StudentDetailsAdapter extends RecyclerView.Adapter<StudentDetailsAdapter.ViewHolder> {

        /**
         * Holds the fragment's list by reference; a later load builds a new adapter rather than
         * changing this one.
         */
        List<StudentTransportDetails> studentDetailsList;

        StudentDetailsAdapter(List<StudentTransportDetails> studentDetailsList) {
            this.studentDetailsList = studentDetailsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_transport_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            try {
                StudentTransportDetails studentTransportDetails = studentDetailsList.get(position);
                holder.mAdmissionNo.setText(studentTransportDetails.getAdmissionNo());
                holder.mName.setText(studentTransportDetails.getName());
                holder.mClass.setText(studentTransportDetails.getClasss());
                holder.mDateFrom.setText(studentTransportDetails.getDateFrom());
                holder.mDateTo.setText(studentTransportDetails.getDateTo());
                holder.mBoardingPlace.setText(studentTransportDetails.getBoardingPlace());
                holder.mTravelType.setText(studentTransportDetails.getTravelType());
                holder.mVehicleNo.setText(studentTransportDetails.getVehicleNo());
                // The action-taken row is hidden for this one school code and shown for every
                // other.
                if (AppUtils.G_SCHOOLCODE.equals("DBEMREXC")) {
                    holder.layoutActionTaken.setVisibility(View.GONE);
                } else {
                    holder.layoutActionTaken.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // An error on one row is printed and does not stop other rows from binding.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return studentDetailsList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up each row's views once when the holder is created, so binding only sets text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layoutActionTaken;
            ImageView mStudentPhoto;
            TextView mAdmissionNo, mName, mClass, mDateFrom, mDateTo, mBoardingPlace, mTravelType, mVehicleNo;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mAdmissionNo = itemView.findViewById(R.id.tv_AdmissionNo);
                mName = itemView.findViewById(R.id.tv_Name);
                mClass = itemView.findViewById(R.id.tv_Class);
                mDateFrom = itemView.findViewById(R.id.tv_DateFrom);
                mDateTo = itemView.findViewById(R.id.tv_DateTo);
                mBoardingPlace = itemView.findViewById(R.id.tv_Place);
                mTravelType = itemView.findViewById(R.id.tv_wayType);
                mVehicleNo = itemView.findViewById(R.id.tv_VehicleNo);
            }
        }
    }
}
