/*
 * Shows the power-button codes for one device type and brand as pages of a tabbed pager, read once
 * from the Firebase Realtime Database. onCreate gets the two keys from the launching intent or the
 * saved state. loadData then checks connectivity and either shows a network dialog or reads the
 * Power node under those keys. Each child record adds one entry to three parallel lists, which the
 * pager adapter receives together. If no children arrive, the user is sent to SendDeviceModelName.
 * onStop empties the local power table, and Back clears the "Activity" preferences and starts
 * MainActivity.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sollaria.videocontvremote.R;
import com.sollaria.videocontvremote.database.DatabaseHelper;

import java.util.ArrayList;

public class FragmentMyActivity extends AppCompatActivity {

    DevicePagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * need comes from the STRING_I_NEED extra and is the last key segment of the Firebase path,
     * just before Power.
     */
    String need;

    public DatabaseHelper dbHelper;
    SQLiteDatabase database;

    DatabaseReference dbReference;

    /**
     * devicesNeed comes from the STRING_I_NEED_FOR_DEVICES extra and is the first key segment of
     * the Firebase path.
     */
    String devicesNeed;
    int currentPosition;

    /**
     * Parallel lists: index i of fragments, frequencies and mainFrames all come from the same
     * Firebase child, so they must be added to and read together.
     */
    ArrayList<String> fragments = new ArrayList<String>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFrames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // Firebase is initialised here, before loadData calls FirebaseDatabase.getInstance().
        FirebaseApp.initializeApp(this);
        // A fresh launch takes the keys from the intent extras, and a recreated activity takes
        // them from the bundle written in onSaveInstanceState. With no extras both stay null, and
        // string concatenation in loadData renders null as "null" in the path.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                need = null;
            } else {
                need = extras.getString("STRING_I_NEED");
                devicesNeed = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            need = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            devicesNeed = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }

        loadData();

    }

    /**
     * Moves relative to the current page, and value may be negative to go back. viewPager is only
     * assigned in the Firebase callback, so this needs that read to have completed.
     */
    public void moveToPage(int value, boolean smoothscroll) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + value, smoothscroll);
    }

    /**
     * Removes every entry in the "Activity" preferences file; apply writes to disk asynchronously.
     */
    public void clearPreferences() {
        SharedPreferences clearSharedPref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPref.edit();
        editor.clear();
        editor.apply();
    }

    private void loadData() {
        if (!isNetworkAvailable()) {
            showNetworkError();

        } else {

            // Example: with devicesNeed "TV" and need "Sony", the read targets the database URL
            // followed by /TV/Sony/Power.
            String location = getString(R.string.firebase_database_url) + "/" + devicesNeed + "/" + need + "/Power";


            dbReference = FirebaseDatabase.getInstance().getReferenceFromUrl(location);
            // The dialog is final so that either callback can dismiss it when the single read
            // completes or fails.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Data...");
            progressDialog.show();

            // A single-value listener fires once with the whole Power node and is then removed, so
            // the lists are filled only once per loadData call.
            dbReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        FireBaseDataBaseInformation fireBaseDataBaseInformation = new FireBaseDataBaseInformation();
                        // Each child is mapped onto FireBaseDataBaseInformation, and this result
                        // replaces the object created on the line above.
                        fireBaseDataBaseInformation = postSnapshot.getValue(FireBaseDataBaseInformation.class);
                        assert fireBaseDataBaseInformation != null;
                        fragments.add(fireBaseDataBaseInformation.getFragment());
                        frequencies.add(fireBaseDataBaseInformation.getFrequency());
                        mainFrames.add(fireBaseDataBaseInformation.getMain_frame());
                    }

                    // The three lists always grow together, so this holds only when the Power node
                    // had no children.
                    if (fragments.size() == 0 && frequencies.size() == 0 && mainFrames.size() == 0) {
                        // With no codes, SendDeviceModelName is started and this activity
                        // finishes, but the lines after this block still run and bind an empty
                        // adapter.
                        Intent intent = new Intent(FragmentMyActivity.this, SendDeviceModelName.class);
                        startActivity(intent);
                        finish();
                        Log.v("not found>>>>>>>>>", "Data not found");
                    }

                    progressDialog.hide();
                    progressDialog.dismiss();

                    // The pager and tabs are looked up only here, after the data arrives, so both
                    // fields stay null until the read completes.
                    viewPager = (ViewPager) findViewById(R.id.vpPager);
                    tabLayout = (TabLayout) findViewById(R.id.pager_header);

                    currentPosition = viewPager.getCurrentItem();
                    // The adapter gets the three parallel lists plus both keys, and
                    // setupWithViewPager then builds the tabs from the adapter's pages.
                    pagerAdapter = new DevicePagerAdapter(getSupportFragmentManager(), fragments, frequencies, mainFrames, need, devicesNeed);
                    int current = viewPager.getCurrentItem();

                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.v("TAG>>>>>>>>>>", "Failed to read value.", databaseError.toException());
                    progressDialog.dismiss();
                    Toast.makeText(FragmentMyActivity.this, "Failed to read value.", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are read back in onCreate through getSerializable with a String cast.
        outState.putString("STRING_I_NEED", need);
        outState.putString("STRING_I_NEED_FOR_DEVICES", devicesNeed);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each stop opens a new helper, deletes every row of the power table and closes the
        // database, so that table is empty whenever this activity is not visible.
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        database.execSQL("delete from power");

        database.close();

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; then the Activity preferences are
        // cleared and MainActivity is started.
        super.onBackPressed();

        Intent intent = new Intent(FragmentMyActivity.this, MainActivity.class);

        clearPreferences();

        startActivity(intent);

    }


    //Network Connection
    private boolean isNetworkAvailable() {
        ConnectivityManager network = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        assert network != null;
        NetworkInfo activeNetwork = network.getActiveNetworkInfo();
        // Returns true only when a network exists and is connected, not merely connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void showNetworkError() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Network error");
        // Back and outside taps cannot dismiss the dialog, so one of the two buttons must be
        // chosen.
        builder.setCancelable(false);
        builder.setMessage("There seems to be a connection problem. Please check your network connection and try again");

        builder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system Wi-Fi settings; loadData is not run again from here.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel starts MainActivity without finishing this activity.
                Intent intent = new Intent(FragmentMyActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        builder.show();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
