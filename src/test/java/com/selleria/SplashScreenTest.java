/*
 * Robolectric tests of Splash_screen's startup. Each network test serves a JSON list of ad
 * settings from a local HTTP server, points SettingsAlien.URL_DATA at it, launches the splash, and
 * checks the loaded fields and that ActivityMenu starts exactly once. Entries are built by
 * reflection over KEYS, so each field receives a value tied to its entry's tag. tearDown stops the
 * server and restores only the two switches the tests change.
 */
package com.selleria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    // Each SettingsAlien field and the JSON key that loadUrlData reads into it, in its order
    private static final String[] KEYS = ("STATUS_APP status_app LINK_REDIRECT link_redirect"
            + " SELECT_MAIN_ADS select_main_ads SELECT_BACKUP_ADS select_backup_ads"
            + " MAIN_ADS_BANNER main_ads_banner ADMOB_BANNER_COLLAPSE admob_banner_collapse"
            + " ENABLE_BANNER_MAINACTIVITY enable_banner_mainactivity"
            + " NATIVE_BANNER_MAINACTIVITY native_banner_mainactivity RINGTONE_SETTING ringtone_setting"
            + " MAIN_ADS_INTERTITIAL main_ads_intertitial"
            + " MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN main_native_ads_Admob_or_applovin"
            + " BACKUP_ADS_BANNER backup_ads_banner BACKUP_ADS_INTERTITIAL backup_ads_intertitial"
            + " BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN backup_native_ads_Admob_or_applovin"
            + " INITIALIZE_MAIN_SDK initialize_sdk INITIALIZE_SDK_BACKUP_ADS initialize_sdk_backup_ads"
            + " INTERVAL interval_intertitial HIGH_PAYING_KEYWORD1 high_paying_keyword_1"
            + " HIGH_PAYING_KEYWORD2 high_paying_keyword_2 HIGH_PAYING_KEYWORD3 high_paying_keyword_3"
            + " HIGH_PAYING_KEYWORD4 high_paying_keyword_4 HIGH_PAYING_KEYWORD5 high_paying_keyword_5").split(" ");

    /**
     * Stays null in tests that never call serve, which tearDown checks before stopping it.
     */
    private HttpServer server;
    /**
     * Incremented on the server's own thread, hence atomic; the offline test expects it to stay at
     * zero.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /**
     * Loaded fields are not reset here, so a later test may start with values from an earlier one.
     */
    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        SettingsAlien.ON_OFF_ADS = "1";
        SettingsAlien.URL_DATA = "#";
    }

    /**
     * Builds the body once as {"Ads":[...]}, and every request to /ads gets the given status and
     * that body, even for an error code.
     */
    private void serve(int status, JSONObject... entries) throws Exception {
        byte[] body = new JSONObject().put("Ads", new JSONArray(entries)).toString().getBytes();
        // Port 0 lets the system pick a free port, which is read back below to form URL_DATA.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SettingsAlien.URL_DATA = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    // What an entry so tagged gives a field: true, the tag's length, or the field's name and the tag
    private static Object value(String field, String tag) throws Exception {
        Class<?> type = SettingsAlien.class.getField(field).getType();
        // For example, with the tag "-first", INTERVAL gets 6, a boolean gets true, and STATUS_APP
        // gets "STATUS_APP-first".
        return type == boolean.class ? (Object) true : type == int.class ? (Object) tag.length() : field + tag;
    }

    // The interval goes as a numeric string
    private static JSONObject entry(String tag) throws Exception {
        JSONObject object = new JSONObject();
        // Walks KEYS in pairs: the even index holds the field name and the odd index holds the
        // JSON key.
        for (int i = 0; i < KEYS.length; i += 2) {
            Object value = value(KEYS[i], tag);
            // Only INTERVAL yields an Integer, so only it becomes a string such as "6", while
            // booleans stay JSON true.
            object.put(KEYS[i + 1], value instanceof Integer ? value.toString() : value);
        }
        return object;
    }

    private static List<Object> settings() throws Exception {
        List<Object> values = new ArrayList<>();
        // Static fields are read with get(null); two snapshots taken in the same run are compared
        // element by element with equals.
        for (Field field : SettingsAlien.class.getFields()) values.add(field.get(null));
        return values;
    }

    // Volley answers on the main looper: idle it until the splash has finished
    private static void startUntilMenu() throws Exception {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // Capped at 1000 rounds of 10 ms, about ten seconds, so a splash that never finishes falls
        // through to a failing assertion rather than hanging.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The request runs off the main looper, so the pause gives it time to post its
            // response before the next idle.
            Thread.sleep(10);
        }
        assertMenuOpenedOnce(splash);
    }

    private static void assertMenuOpenedOnce(Splash_screen splash) {
        // getNextStartedActivity removes the intent it returns, so a second call returning null
        // proves exactly one start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        assertNull("menu started twice", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartsShowingItsNameAndInitialisesAds() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();

        assertEquals("Mouse and Rat Sounds", ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        // MobileAds.initialize logs a line beginning "initialize", so the first entry under that
        // tag shows the SDK call happened during setup.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").get(0).msg.startsWith("initialize"));
    }

    @Test
    public void remoteSettingsLoadIntoEveryField() throws Exception {
        // The tag "-loaded-remotely" is 16 characters long, so INTERVAL should become 16.
        serve(200, entry("-loaded-remotely"));

        startUntilMenu();

        for (int i = 0; i < KEYS.length; i += 2) {
            assertEquals(KEYS[i], value(KEYS[i], "-loaded-remotely"), SettingsAlien.class.getField(KEYS[i]).get(null));
        }
    }

    @Test
    public void twoEntriesOpenTheMenuOnceAndTheLastWins() throws Exception {
        // Entries are applied in array order, each overwriting every field, so only the second
        // entry's values remain.
        serve(200, entry("-first"), entry("-second"));

        startUntilMenu();

        assertEquals("STATUS_APP-second", SettingsAlien.STATUS_APP);
        assertEquals("HIGH_PAYING_KEYWORD5-second", SettingsAlien.HIGH_PAYING_KEYWORD5);
    }

    @Test
    public void anEmptyListOpensTheMenu() throws Exception {
        // Sends {"Ads":[]}, and the menu must still open with no entry to read.
        serve(200);

        startUntilMenu();
    }

    @Test
    public void anEntryLackingAKeyKeepsWhatWasReadBeforeIt() throws Exception {
        SettingsAlien.MAIN_ADS_INTERTITIAL = "before";
        JSONObject bad = entry("-bad");
        // Per KEYS order, ADMOB_BANNER_COLLAPSE is read before ringtone_setting and
        // MAIN_ADS_INTERTITIAL after it. The missing key therefore stops the reading partway, and
        // the preset "before" survives.
        bad.remove("ringtone_setting");
        serve(200, bad);

        startUntilMenu();

        assertEquals("ADMOB_BANNER_COLLAPSE-bad", SettingsAlien.ADMOB_BANNER_COLLAPSE);
        assertEquals("before", SettingsAlien.MAIN_ADS_INTERTITIAL);
    }

    @Test
    public void aServerErrorOpensTheMenuWithAToastAndChangesNoField() throws Exception {
        // The body still carries a full entry, so an unchanged snapshot shows that a 500 response
        // is not parsed into fields.
        serve(500, entry("-error"));
        List<Object> before = settings();

        startUntilMenu();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(before, settings());
    }

    @Test
    public void offlineStartOpensTheMenuAtOnceWithoutARequest() throws Exception {
        // The server is up with a valid entry, so a zero request count means the splash skipped
        // the network rather than failed to reach it.
        serve(200, entry("-offline"));
        // A null active network is the condition the splash treats as being offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Checked right after setup, without the polling loop that the network tests need.
        assertMenuOpenedOnce(Robolectric.buildActivity(Splash_screen.class).setup().get());
        // Gives any stray request time to reach the server before the count is read.
        Thread.sleep(200);
        assertEquals(0, requests.get());
    }

    @Test
    public void withAdsOffTheMenuOpensAfterThreeSeconds() {
        SettingsAlien.ON_OFF_ADS = "0";

        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // The menu is posted with a delay: at 2900 ms nothing has started, and the further 100 ms
        // reaches the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertMenuOpenedOnce(splash);
    }
}
