/*
 * Robolectric tests of the two power screens. LocalPowerActivity reads the SQLite remote table.
 * FragmentMyActivity reads a remote database, here the JSON file that the firebase.database system
 * property names. Before each test, addRows puts six rows into both tables and points the property
 * at a file with two Acme TV codes. launch starts a screen with brand and device extras and idles
 * the main looper, so posted work such as the remote read has finished. IR sends are checked
 * through the last frequency and pattern that ShadowConsumerIrManager keeps.
 */
package com.sollaria.videocontvremote.remotecontrol;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.sollaria.videocontvremote.R;
import com.sollaria.videocontvremote.database.DatabaseHelper;
import com.sollaria.videocontvremote.ir.ShadowConsumerIrManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PowerScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SQLiteDatabase database;

    @Before
    public void addRows() throws Exception {
        database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Each row is button, device, brand, frequency. For Acme TV the expected tabs leave out
        // Volume, the Other brand row and the Radio row.
        String[][] rows = {{"Power", "TV", "Acme", "38000"}, {"Volume", "TV", "Acme", "38001"},
                {"PowerOn", "TV", "Acme", "38002"}, {"PowerOff", "TV", "Acme", "38003"},
                {"Power", "TV", "Other", "38004"}, {"Power", "Radio", "Acme", "38005"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            // The tab title joins button and frequency, e.g. "Power 38000", which assertTabs
            // compares.
            values.put("fragment", row[0] + " " + row[3]);
            values.put("button_fragment", row[0]);
            values.put("device", row[1]);
            values.put("brand", row[2]);
            values.put("frequency", row[3]);
            // Every row gets the same pattern; the trim in PowerFragment removes the space after
            // the first comma, giving {9000, 4500, 560}.
            values.put("main_frame", "9000, 4500,560");
            database.insert("remote", null, values);
            database.insert("power", null, values);
        }
        // Keys b and a are listed out of order, but children come back in key order, so a (Power,
        // 40000, 3,4) becomes the first tab and b (PowerOn) the second.
        useFirebaseFile("{'TV': {'Acme': {'Power': {'b': {'fragment': 'PowerOn', 'frequency': '36000', 'main_frame': '1,2'},"
                + " 'a': {'fragment': 'Power', 'frequency': '40000', 'main_frame': '3,4'}}}}}");
    }

    private void useFirebaseFile(String json) throws Exception {
        File file = folder.newFile();
        // Single quotes are swapped for double quotes to make valid JSON, and the file is written
        // as UTF-8, the charset the reader decodes with.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
        // The property is global and stays set after a test; each @Before sets it again to a new
        // file.
        System.setProperty("firebase.database", file.getPath());
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> type, String brand, String device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("STRING_I_NEED", brand).putExtra("STRING_I_NEED_FOR_DEVICES", device);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling runs the work posted to the main thread before the test looks at the screen.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static Intent assertStarted(Activity activity, Class<?> type, String brand, String device) {
        // getNextStartedActivity removes the intent it returns, so each call checks the following
        // start. If nothing started, the intent is null and this fails with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(brand, intent.getStringExtra("STRING_I_NEED"));
        assertEquals(device, intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        return intent;
    }

    static void disconnect() {
        // With getActiveNetworkInfo returning null, the ad load reports error code 2 and the
        // remote screen shows its Network error dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void assertTabs(TabLayout tabs, String... titles) {
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    private static void pressOnFirstPage(ViewPager pager, int button) {
        // Child 0 is taken as the first page; both callers press it while page 0 is current.
        pager.getChildAt(0).findViewById(button).performClick();
    }

    @Test
    public void localScreenShowsThePowerRowsOfItsBrandAndDeviceSendsThemAndMovesOn() {
        LocalPowerActivity activity = launch(LocalPowerActivity.class, "Acme", "TV").get();
        // Three of the six rows match, and they appear in the order they were inserted.
        assertTabs(activity.tabLayout, "Power 38000", "PowerOn 38002", "PowerOff 38003");
        pressOnFirstPage(activity.viewPager, R.id.power);
        // 38000 and the pattern come from the Power row, which is page 0.
        assertEquals(38000, ShadowConsumerIrManager.lastFrequency);
        assertArrayEquals(new int[]{9000, 4500, 560}, ShadowConsumerIrManager.lastPattern);
        pressOnFirstPage(activity.viewPager, R.id.next);
        // Next moves the local pager to page 1 and starts no activity.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recreatedLocalScreenKeepsItsRows() {
        LocalPowerActivity activity = launch(LocalPowerActivity.class, "Acme", "TV").recreate().get();
        assertTabs(activity.tabLayout, "Power 38000", "PowerOn 38002", "PowerOff 38003");
    }

    @Test
    public void localScreenWithNoRowsOpensRemoteScreenWithTheSameExtras() {
        // With no remote rows for Nobody TV, the local screen hands the same brand and device on
        // to FragmentMyActivity.
        assertStarted(launch(LocalPowerActivity.class, "Nobody", "TV").get(), FragmentMyActivity.class, "Nobody", "TV");
    }

    @Test
    public void backOpensMainAndStopEmptiesPower() {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(LocalPowerActivity.class, FragmentMyActivity.class)) {
            ActivityController<? extends AppCompatActivity> controller = launch(type, "Acme", "TV");
            controller.get().onBackPressed();
            assertTrue(controller.get().isFinishing());
            assertStarted(controller.get(), MainActivity.class, null, null);
            controller.pause().stop();
            // Stopping either screen empties the power table.
            assertEquals(0, DatabaseUtils.queryNumEntries(database, "power"));
            // Refills power from remote so that the next screen's stop has rows to delete; this
            // works only because the two tables share one column list.
            database.execSQL("insert into power select * from remote");
        }
    }

    @Test
    public void remoteScreenShowsTheCodesInKeyOrderAndSendsThem() {
        FragmentMyActivity activity = launch(FragmentMyActivity.class, "Acme", "TV").get();
        assertTabs(activity.tabLayout, "Power", "PowerOn");
        pressOnFirstPage(activity.viewPager, R.id.power);
        assertEquals(40000, ShadowConsumerIrManager.lastFrequency);
        assertArrayEquals(new int[]{3, 4}, ShadowConsumerIrManager.lastPattern);
        pressOnFirstPage(activity.viewPager, R.id.next);
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void remoteScreenWithNoCodesOpensSendDeviceModelName() {
        FragmentMyActivity activity = launch(FragmentMyActivity.class, "Nobody", "TV").get();
        // There is no Nobody node, so it reads as empty, and the screen opens SendDeviceModelName
        // with no extras.
        assertStarted(activity, SendDeviceModelName.class, null, null);
    }

    @Test
    public void remoteScreenWithoutNetworkOffersWifiSettingsOrMain() {
        disconnect();
        FragmentMyActivity activity = launch(FragmentMyActivity.class, "Acme", "TV").get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network error", shadowOf(dialog).getTitle().toString());
        // Negative leads back to MainActivity; the idle runs the handling that the dialog click
        // posts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertStarted(activity, MainActivity.class, null, null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void unreadableRemoteDatabaseClosesTheLoadingDialogSaysSoAndStartsNothing() throws Exception {
        // Unparsable JSON makes the read call onCancelled with the parse exception instead of
        // onDataChange.
        useFirebaseFile("{not json");
        FragmentMyActivity activity = launch(FragmentMyActivity.class, "Acme", "TV").get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed to read value.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
