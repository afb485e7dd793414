package com.tb.touchybooksstandalone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.gi.adslibrary.AdsManager;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.homecollection.app.Launch;
import com.gi.homecollection.app.MainActivity;
import com.gi.playtales.standalone.BaseSplash;
import com.gi.playtales.standalone.PTStoreAppDelegate;
import com.gi.playtales.standalone.billing.PtBaseRestoreTransactions;
import com.gi.playtales.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.gi.touchyBooks.menu.MenuController;
import com.gi.touchybooksmotor.engine.MotorSettings;
import com.gi.touchybooksmotor.engine.SceneController;
import com.tb.touchybooksstandalone.config.StandaloneConfig;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;
import com.tb.touchybooksstandalone.push.PushRegistrar;
import com.tb.touchybooksstandalone.stores.config.StoreConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

/** One test a job, through the app's own activities; remote files come from a local server. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest
{
    /**
     * Path of the remote config that the launch fetches for this package with suffix g.
     */
    static final String CONFIG = "/TB/config_collection/config_com.gi.homecollection.app_g.json";
    /**
     * Same path as the ads URL that MainActivity builds for this package.
     */
    static final String ADS = "/TB/config_collection/ads_com.gi.homecollection.app.json";
    /**
     * Item id the Buy button requests; owning it makes the app the full version.
     */
    static final String ITEM = "hc.com.gi.homecollection.app";

    /**
     * Maps request path to body; each test fills it before the fetch.
     */
    final Map<String, String> served = new HashMap<>();
    HttpServer server;

    @Before
    public void serve() throws Exception
    {
        // Port 0 takes any free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange ->
        {
            // An unserved path gives an empty body and so a 404; getPath drops the host part of a
            // proxy-style request.
            byte[] body = served.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes("UTF-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // JVM-wide proxy for plain HTTP, so the app's remote hosts reach this server without DNS.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Makes AsyncTask run doInBackground on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void stop()
    {
        server.stop(0);
        // ownedItems is static, so without clearing, owned items would leak into later tests.
        BillingService.ownedItems.clear();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent)
    {
        // setup drives create, start, post-create, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs posted results such as onPostExecute, so the engine and menu exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static List<View> find(Activity activity, String text)
    {
        ArrayList<View> found = new ArrayList<>();
        // Matches text that contains the string, ignoring case, across the whole window.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    static void click(Activity activity, String text)
    {
        // Fails with an index error when no view shows the text.
        find(activity, text).get(0).performClick();
    }

    @Test
    public void launchBringsRemoteAppDataToMainScreen() throws Exception
    {
        served.put(CONFIG, "{\"appData\": {\"book\": \"one\"}}");
        // Index 2 is the main screen: on a first launch the order is splash, restore screen, then
        // main.
        List<Activity> screens = Launch.launch(false);
        assertEquals("one", ((PTBaseAppDelegate) screens.get(2)).remoteAppData.getString("book"));
    }

    @Test
    public void firstLaunchRestoresPurchasesOnceEvenWithNoServer() throws Exception
    {
        // With the server down, every remote fetch fails.
        server.stop(0);
        // The store will report this item on the restore screen.
        BillingService.ownedItems.add(ITEM);
        List<Activity> first = Launch.launch(false);
        assertEquals("RestoreTransactions", first.get(1).getClass().getSimpleName());
        assertTrue(first.get(0).isFinishing() && first.get(1).isFinishing());
        // Static instance fields are expected to be cleared once the screens finish.
        assertNull(BaseSplash.currentInstance);
        assertNull(PtBaseRestoreTransactions.instance);
        // With the item restored, main shows no ad view and no Buy button.
        assertNull(first.get(2).findViewById(69));
        assertTrue(find(first.get(2), "Buy").isEmpty());
        // No config was reached, so there is no app data.
        assertNull(((PTBaseAppDelegate) first.get(2)).remoteAppData);
        // The restore flag is kept, so the second launch is only splash then main.
        assertEquals(2, Launch.launch(false).size());
    }

    @Test
    public void unpaidMainScreenShowsBannerAndStopsAdsOnDestroy()
    {
        // With no ads config served, this main is not the ad manager's activity.
        assertNotSame(start(MainActivity.class, null).get(), AdsManager.getInstance().getActivity());
        served.put(ADS, "{}");
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity main = controller.get();
        assertSame(main, AdsManager.getInstance().getActivity());
        View placeholder = main.findViewById(68);
        // The ad placeholder sits directly in mainLayout with the delegate's ad gravity.
        assertSame(main.mainLayout, placeholder.getParent());
        assertEquals(main.getAdGravity(), ((FrameLayout.LayoutParams) placeholder.getLayoutParams()).gravity);
        assertTrue(AdsManager.adsRunning);
        // Destroying the screen stops the ads.
        controller.destroy();
        assertFalse(AdsManager.adsRunning);
    }

    @Test
    public void someStartsShowAnInterstitial()
    {
        // Thirty starts: a dialog must appear on some starts but not on all of them.
        for (int i = 0; i < 30; i++)
            start(MainActivity.class, null);
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(shown > 0 && shown < 30);
    }

    /**
     * Opens the agree screen with the purchase request, checks that the item name shows, presses
     * Agree and returns the result code it set.
     */
    private static int agree(Intent request)
    {
        Activity agree = start(PtStandaloneBillingAgreeActivity.class, request).get();
        assertFalse(find(agree, request.getStringExtra("extra_key_in_app_name")).isEmpty());
        click(agree, "Agree");
        assertTrue(agree.isFinishing());
        return shadowOf(agree).getResultCode();
    }

    @Test
    public void buyingTheFullVersionRemovesAds()
    {
        MainActivity main = start(MainActivity.class, null).get();
        click(main, "Buy");
        // Intent of the purchase request that Buy started, reused to deliver the result back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ITEM, request.getStringExtra("extra_key_in_app_id"));
        assertEquals(main.getPackageName(), request.getStringExtra("extra_key_in_app_name"));
        // Not owned yet, so the purchase fails and the answer is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, agree(request));
        assertTrue(((PTBaseAppDelegate) main).isLiteVersion());

        BillingService.ownedItems.add(ITEM);
        // Owned now, so agree answers RESULT_OK, which reaches main under the Buy request's code.
        shadowOf(main).receiveResult(request, agree(request), null);
        // The ad view is removed and the placeholder hidden on this screen.
        assertNull(main.findViewById(69));
        assertEquals(View.GONE, main.findViewById(68).getVisibility());
        assertTrue(main.isFullVersion() && !((PTBaseAppDelegate) main).isLiteVersion());

        // A fresh main sees the recorded purchase: no placeholder and no Buy button.
        MainActivity again = start(MainActivity.class, null).get();
        assertNull(again.findViewById(68));
        assertTrue(find(again, "Buy").isEmpty());
    }

    @Test
    public void optionsMenuStartsOverStaysOrResumesAds()
    {
        MainActivity main = start(MainActivity.class, null).get();
        // Moves the book to scene 3 before opening the menu.
        SceneController.getInstance().goToScene(3);
        click(main, "Menu");
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity menu = start(StandaloneOptionsMenu.class, request).get();
        assertFalse(find(menu, "Options").isEmpty());

        // RESULT_OK without goToSceneIndex leaves the scene unchanged.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertFalse(find(main, "Scene 3").isEmpty());
        click(menu, "Start over");
        // The menu's own Start over result carries scene index 0.
        shadowOf(main).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        assertFalse(find(main, "Scene 0").isEmpty());

        // Ads are marked stopped so the cancel result can be seen to resume them.
        AdsManager.adsRunning = false;
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(AdsManager.adsRunning);
    }

    @Test
    public void mainScreenRegistersForPushOnce()
    {
        List<List<Object>> registrations = PushRegistrar.getInstance().registrations;
        int before = registrations.size();
        MainActivity main = start(MainActivity.class, null).get();
        assertEquals(before + 1, registrations.size());
        // Package, server URL, key, icon name and the notification target, which is the main
        // activity's own class.
        assertEquals(Arrays.asList(main.getPackageName(), StandaloneConfig.serverUrl, StandaloneConfig.apiKey, "icono", MainActivity.class), registrations.get(before));
    }

    @Test
    public void pauseGivesUpAndResumeTakesBackAudioFocus()
    {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        ShadowAudioManager audio = shadowOf((AudioManager) controller.get().getSystemService(AudioManager.class));
        // Volume keys drive the music stream on this screen.
        assertEquals(AudioManager.STREAM_MUSIC, controller.get().getVolumeControlStream());
        // Kept to show that resume makes a new request rather than reusing this one.
        Object focus = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, audio.getLastAudioFocusRequest().streamType);

        controller.pause();
        // pause gave up the focus.
        assertNotNull(audio.getLastAbandonedAudioFocusListener());
        controller.resume();
        assertNotSame(focus, audio.getLastAudioFocusRequest());
    }

    /** A store app: records when its store is set up and when it exits. */
    public static class StoreApp extends PTStoreAppDelegate
    {
        /**
         * storeBeforeLayout records whether setupStore ran before mainLayout was created; exited
         * records a call to exitApp.
         */
        boolean storeBeforeLayout, exited;

        /**
         * mainLayout stays null until PTBaseAppDelegate.onCreate creates it, so true means the
         * store was set up first.
         */
        @Override protected void setupStore() { storeBeforeLayout = mainLayout == null; }
        @Override protected void exitApp() { exited = true; }
        @Override protected boolean areAdsEnabled() { return true; }
        /**
         * A path not in served, so this fetch gets a 404.
         */
        @Override protected String getAdsConfigUrl() { return "http://storage.example/ads.json"; }
        @Override protected MenuController createOptionsMenu(boolean showBuyBtn) { return null; }
        @Override protected MotorSettings.ResourceLocation getResourceLocation() { return MotorSettings.ResourceLocation.In_assets; }
        @Override public boolean isFullVersion() { return false; }
        @Override protected boolean isLiteVersion() { return true; }
        @Override protected String getMenuSubtitle() { return null; }
        @Override protected StoreConfig.StoreType getStoreType() { return StoreConfig.StoreType.GOOGLE; }
        @Override protected boolean isPushEnabled() { return false; }
        @Override protected String getLicenseKey() { return null; }
        @Override protected boolean usesLicenseCheck() { return false; }
        @Override protected void loadRemoteAppData() {}
        @Override protected String getExpansionProvider() { return null; }
        @Override protected int getAppIconResId() { return 0; }
        @Override protected String getIconName() { return null; }
        @Override protected String getMoreAppsUrl() { return null; }
        @Override protected String getPromoUrl() { return null; }
        @Override protected Class<?> getOptionsMenuClass() { return null; }
        @Override protected void setupExtras() {}
        @Override public void refresh() {}
        @Override public void onMotorEvent(int code, String message, MotorSettings.EventType type, boolean success) {}
    }

    @Test
    public void storeAppSetsUpStoreFirstDropsAdsOnPurchaseAndExits()
    {
        StoreApp app = start(StoreApp.class, null).get();
        assertTrue(app.storeBeforeLayout);

        Intent purchase = new Intent("purchase");
        // Request code 999 is the purchase request here.
        app.startActivityForResult(purchase, 999);
        // A successful purchase hides the ads.
        shadowOf(app).receiveResult(purchase, Activity.RESULT_OK, null);
        assertNull(app.findViewById(69));
        assertEquals(View.GONE, app.findViewById(68).getVisibility());

        Intent menu = new Intent("menu");
        // Code 99 is the menu request that MenuController uses; result 2 is the options menu's
        // exit.
        app.startActivityForResult(menu, 99);
        shadowOf(app).receiveResult(menu, 2, null);
        assertTrue(app.exited);
    }
}
