/*
 * Shows the power-button codes for one brand and device type as pages of a tabbed pager, read from
 * the local SQLite remote table. It hands over to FragmentMyActivity, which reads from Firebase,
 * when no rows match or loading throws. Rows are matched on brand and device, then kept only for
 * the Power, PowerOn and PowerOff buttons. Each kept row's fragment, frequency and main_frame
 * columns fill three parallel lists, which go to LocalPagerAdapter with both keys. onStop empties
 * the power table, and Back clears the Activity preferences before starting MainActivity.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.sollaria.videocontvremote.R;
import com.sollaria.videocontvremote.database.DatabaseHelper;

import java.util.ArrayList;

public class LocalPowerActivity extends AppCompatActivity {

    LocalPagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * need is matched against the brand column and devicesNeed against the device column; both
     * start as empty strings.
     */
    String need = "";

    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;

    String devicesNeed = "";
    int currentPosition;

    /**
     * Parallel lists: index i of all three comes from the same cursor row.
     */
    ArrayList<String> fragments = new ArrayList<String>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFrames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras both keys are empty strings. With extras present, a missing key gives
            // null, and SQLite rejects a null selection argument, so that case reaches the catch
            // below.
            if (extras == null) {
                need = "";
                devicesNeed = "";
            } else {
                need = extras.getString("STRING_I_NEED");
                devicesNeed = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            need = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            devicesNeed = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }

        // Any exception while querying or building the pager starts FragmentMyActivity with the
        // same keys; this activity is not finished in that case.
        try{
            loadData();
        }
        catch (Exception e){

            Intent intent = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
            intent.putExtra("STRING_I_NEED", need);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", devicesNeed);
            startActivity(intent);

        }

    }

    /**
     * Advances exactly one page; viewPager is assigned at the end of loadData, so this needs a
     * completed loadData.
     */
    public void moveToNextPage(boolean smoothscroll) {

        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, smoothscroll);
    }

    public void clearPreferences() {
        SharedPreferences clearSharedPref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPref.edit();
        editor.clear();
        editor.apply();
    }

    private void loadData() {

        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "fragment",
                "button_fragment",
                "device",
                "brand",
                "frequency",
                "main_frame"
        };

        // LIKE without wildcards matches the whole value, and SQLite compares ASCII letters
        // case-insensitively, so "sony" matches a brand stored as "Sony".
        String selection = "brand Like ?  AND device Like ?";
        String[] selectionArgs = {need, devicesNeed};
        cursor = database.query("remote", projection, selection, selectionArgs, null, null, null);

        // With no matching rows, the Firebase screen is launched and this activity finishes, but
        // the method goes on to bind an empty pager.
        if (cursor.getCount() == 0) {
            Intent intent = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
            intent.putExtra("STRING_I_NEED", need);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", devicesNeed);
            startActivity(intent);
            finish();

        }

        if (cursor.getCount() > 0) {

            // Only the power buttons of the stored remote are collected
            if (cursor.moveToFirst()) {
                // moveToFirst has already placed the cursor on row one, so that row is tested here
                // and the while loop covers the rest. A null button_fragment throws from equals
                // and ends up in onCreate's catch.
                if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power")
                        || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn")
                        || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {

                    fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                    frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                    mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));


                }
                while (cursor.moveToNext()) {

                    if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power")
                            || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn")
                            || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {
                        fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                        frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));
                    }
                }
            }
        }
        // Cursor and database are closed before the pager is built, since the lists already hold
        // the values.
        cursor.close();
        database.close();

            viewPager = (ViewPager)findViewById(R.id.vpPager);
            tabLayout = (TabLayout)findViewById(R.id.pager_header);

            currentPosition = viewPager.getCurrentItem();
            pagerAdapter = new LocalPagerAdapter(getSupportFragmentManager(), fragments,frequencies,mainFrames,need,devicesNeed);
            int current = viewPager.getCurrentItem();

            // Keeps up to ten pages on each side of the current one alive instead of destroying
            // them when swiped away.
            viewPager.setOffscreenPageLimit(10);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", need);
        outState.putString("STRING_I_NEED_FOR_DEVICES", devicesNeed);
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Each stop deletes every row of the power table, just as FragmentMyActivity does.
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

        Intent intent = new Intent(LocalPowerActivity.this, MainActivity.class);

        clearPreferences();

        startActivity(intent);

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
