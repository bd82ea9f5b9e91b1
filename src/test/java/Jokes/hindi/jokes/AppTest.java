package Jokes.hindi.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tarike.hindi.bhabhikopatana.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Read-only source data, resolved against the working directory; tests edit only the copy
     * under data.
     */
    static final Path shipped = Path.of("stubs/store/data");
    /**
     * Filled by Start.startServer so that stopServer can destroy every process it started.
     */
    static final List<Process> servers = new ArrayList<>();
    static Path data;
    static String server;
    Application app;
    AdPrefs prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("store");
        // Returns only after the server has printed its first line, so the tests can connect at
        // once.
        server = Start.startServer(data.toString(), servers);
    }

    @AfterClass
    public static void stopServer() {
        servers.forEach(Process::destroy);
    }

    @Before
    public void setUp() throws Exception {
        // Recopying before every test undoes edits from earlier tests, such as the rewrite in
        // otherAdsStatus... or the delete in splashServerError...; REPLACE_EXISTING overwrites
        // edited files and a deleted file is written again. Files.walk lists a directory before
        // its contents, so each folder exists before files are copied into it.
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(shipped.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Reset every test because splashWithoutConnection... points the property at an address
        // with no store server behind it.
        System.setProperty("store.server", server);
        // Clears each manager's static instance field by reflection, so no manager or loaded ad
        // from an earlier test is found.
        for (Class<?> manager : Arrays.asList(AdmobInterstitialManager.class, FbInterstitialManager.class)) {
            java.lang.reflect.Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        prefs = new AdPrefs(app);
    }

    /**
     * Stores the values the splash would otherwise save. Status 0 selects AdMob, and the ids come
     * back in the stub views' texts, e.g. "AdMob banner banner"; "12" is the more-apps id that
     * names the file more_app_by_id/12.
     */
    void saveConfig(int adsStatus) {
        prefs.setAdsStatus(adsStatus);
        prefs.saveAppConfig("app", "banner", "interstitial", "g-native", "fb-banner", "fb-interstitial", "fb-native", "12");
    }

    <T extends Activity> T launch(Class<T> activity) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void idle() {
        // Stub ads and loaders post their callbacks to the main looper, so nothing loads or closes
        // until this runs the queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static List<String> itemTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the children currently attached are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    @Test
    public void splashSavesTheConfigStartsAdMobAndOpensHome() throws Exception {
        Splash splash = launch(Splash.class);
        assertEquals(MainActivity.class.getName(), Start.nextStarted(app).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, prefs.getAdsStatus());
        assertEquals("12", prefs.getString(AdPrefs.moreAppIdKey));
        // This value comes from the server's config file, which the splash saved.
        assertEquals("ca-app-pub-694/native", prefs.getString(AdPrefs.glNativeKey));
        idle();
        // The AdMob stub's load is posted, so the ad counts as loaded only after idle().
        assertTrue(AdmobInterstitialManager.getInstance().isAdLoaded());
    }

    @Test
    public void splashWithoutConnectionShowsDialogAndRetryFetchesAgain() throws Exception {
        System.setProperty("store.server", "http://127.0.0.1:1");
        launch(Splash.class);
        // null because a dialog showed and no activity was started.
        assertEquals(null, Start.nextStarted(app));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("No Intenet Connection !", text(dialog, R.id.txt_title));
        System.setProperty("store.server", server);
        // The retry fetches again, now from the working server, and leads on to the home screen.
        dialog.findViewById(R.id.btn_retry).performClick();
        assertEquals(MainActivity.class.getName(), Start.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void homeShowsTheAdMobNativeAdAndStartsOneSignal() throws Exception {
        saveConfig(0);
        MainActivity home = launch(MainActivity.class);
        // runUntil gives up after 10 s without failing, so the assertion below reports a timeout.
        Start.runUntil(() -> home.templateView.isShown());
        assertEquals("AdMob native ad g-native", home.templateView.getText().toString());
        assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());
    }

    @Test
    public void homeMoreAppsShowScrollAndOpenTheirLink() throws Exception {
        saveConfig(0);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        RecyclerView strip = home.findViewById(R.id.recycle_ad);
        Start.runUntil(() -> strip.getChildCount() > 0);
        assertEquals(Arrays.asList("Hindi Shayari", "Hindi Quotes", "Hindi Riddles"), itemTexts(strip, R.id.name));
        ImageView icon = strip.getChildAt(0).findViewById(R.id.icon);
        // A drawable made from a resource id reports that id; -1 means the placeholder was
        // replaced by the icon downloaded from the server.
        Start.runUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == -1);
        assertEquals("the icon from the server in place of the placeholder", -1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        View second = strip.getChildAt(1);
        // getLeft and getTop are relative to the strip, so (x, y) is the centre of the second item
        // in the strip's own coordinates.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap that the item's click handling sees, as a
        // real user's touch would.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("https://play.google.com/store/apps/details?id=hindi.quotes", Start.nextStarted(app).getDataString());

        // After one second the adapter reports 6 items, against the three shown, while the strip
        // scrolls on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(6, strip.getAdapter().getItemCount());
        screen.destroy();
        // After destroy, five more seconds leave the count at 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("scrolling stops with the screen", 6, strip.getAdapter().getItemCount());
    }

    @Test
    public void startShowsTheInterstitialThenTheList() throws Exception {
        saveConfig(0);
        // Preloads the interstitial so that the start button's click shows it rather than going
        // straight on.
        AdmobInterstitialManager.getInstance().init(app);
        idle();
        launch(MainActivity.class).startButton.performClick();
        idle();
        assertEquals(Main2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs.getInterstitialCount());
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutOne() {
        saveConfig(0);
        MainActivity home = launch(MainActivity.class);
        home.rateButton.performClick();
        assertEquals("market://details?id=tarike.hindi.bhabhikopatana", shadowOf(app).getNextStartedActivity().getDataString());
        // From here on, starting an intent that no activity resolves throws, so the second click
        // takes the toast path.
        shadowOf(app).checkActivities(true);
        home.rateButton.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheAppNameAndStoreLink() {
        saveConfig(0);
        launch(MainActivity.class).shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is carried inside the chooser intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=tarike.hindi.bhabhikopatana"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        saveConfig(0);
        MainActivity home = launch(MainActivity.class);
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Waiting 2000 ms expires the first press, so the next press only warns again and the
        // third, within the window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void listShowsTheAdMobBannerAndTheJokes() {
        saveConfig(0);
        Main2Activity list = launch(Main2Activity.class);
        assertEquals("AdMob banner banner", ((PublisherAdView) list.bannerContainer.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.list)), itemTexts(list.recyclerView, R.id.Name));
    }

    @Test
    public void tapOnAJokeOpensItsPageAfterTheInterstitial() {
        saveConfig(0);
        AdmobInterstitialManager.getInstance().init(app);
        idle();
        // Clicking child 1 should carry position 1 to the page.
        launch(Main2Activity.class).recyclerView.getChildAt(1).performClick();
        idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebView.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("position", -1));
    }

    @Test
    public void pageLoadsTheAssetOfItsPosition() throws Exception {
        Intent intent = new Intent(app, WebView.class).putExtra("position", 2);
        WebView page = Robolectric.buildActivity(WebView.class, intent).setup().get();
        // Position 2 loads "fast (3)": asset numbers are one above the position.
        assertEquals("file:///android_asset/www/fast (3).html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // open throws if any asset from 1 to the list's length is missing, failing the test.
        for (int n = 1; n <= app.getResources().getStringArray(R.array.list).length; n++)
            app.getAssets().open("www/fast (" + n + ").html").close();
    }

    @Test
    public void interstitialEveryFifthCallCountedInPrefsThenLeadsOn() {
        AdmobInterstitialManager.getInstance().init(app);
        checkCadence(next -> AdmobInterstitialManager.getInstance().showAd(next::run));
        // The interstitial count lives in the "Count" preferences; clearing it lets the Audience
        // Network run start again from 0.
        app.getSharedPreferences("Count", 0).edit().clear().commit();
        FbInterstitialManager.getInstance().init(app);
        checkCadence(next -> FbInterstitialManager.getInstance().showAd(next::run));
    }

    /**
     * Calls showAd seven times. The first call, made before any idle, finds no ad loaded, so the
     * continuation runs at once and nothing is counted. In the loop each call is counted; calls 0
     * and 5 (call % 5 == 0) show an ad and hold back the continuation until the stub posts the
     * close, while calls 1 to 4 go straight on. The count ends at 6, and ledOn is an array because
     * lambdas capture only effectively final locals.
     */
    void checkCadence(Consumer<Runnable> showAd) {
        int[] ledOn = {0};
        showAd.accept(() -> ledOn[0]++);
        assertEquals("no ad loaded yet: straight on, nothing counted", 1, ledOn[0]);
        assertEquals(0, prefs.getInterstitialCount());
        for (int call = 0; call < 6; call++) {
            // Lets the load posted by init or by the previous show complete.
            idle();
            int before = ledOn[0];
            showAd.accept(() -> ledOn[0]++);
            assertEquals("ad shown at call " + call, call % 5 == 0, ledOn[0] == before);
            idle();
            // Shown or not, exactly one continuation has run once the looper is idle.
            assertEquals(before + 1, ledOn[0]);
        }
        assertEquals(6, prefs.getInterstitialCount());
    }

    @Test
    public void otherAdsStatusUsesAudienceNetworkOnEveryScreen() throws Exception {
        Path config = data.resolve("game_store/service/ads/694");
        // Turns ads_status to 1 in the copied config only; setUp restores the file for the next
        // test.
        Files.writeString(config, Files.readString(config).replace("\"ads_status\": \"0\"", "\"ads_status\": \"1\""));
        launch(Splash.class);
        Intent home = Start.nextStarted(app);
        assertEquals(1, prefs.getAdsStatus());
        idle();
        assertFalse(AdmobInterstitialManager.getInstance().isAdLoaded());
        int[] done = {0};
        FbInterstitialManager.getInstance().showAd(() -> done[0]++);
        // done is still 0 because the stub posts the dismissal and the looper has not run since.
        assertEquals("the loaded Audience Network ad is showing", 0, done[0]);

        // Built from the intent the splash started, as the app would open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        NativeAdLayout nativeAd = main.findViewById(R.id.native_ad_container);
        Start.runUntil(() -> nativeAd.getChildCount() > 0);
        assertEquals("Audience Network native ad 694_fb_native", ((TextView) nativeAd.getChildAt(0)).getText().toString());
        assertFalse(main.templateView.isShown());

        Main2Activity list = launch(Main2Activity.class);
        assertEquals("Audience Network banner 694_fb_banner", ((TextView) list.bannerContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void splashServerErrorShowsItsDialogAndNotNowCloses() throws Exception {
        // With the config file gone the server answers 404, which the splash shows as a server
        // error.
        Files.delete(data.resolve("game_store/service/ads/694"));
        Splash splash = launch(Splash.class);
        assertEquals(null, Start.nextStarted(app));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Server Error !", text(dialog, R.id.txt_title));
        dialog.findViewById(R.id.btn_notnow).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void moreAppsKeepTheGoodItemsAroundABrokenOne() throws Exception {
        Path apps = data.resolve("static_store/service/more_app_by_id/12");
        // Renames the "icon" key of the item whose preceding value ends in "quotes", so only that
        // item lacks its icon.
        Files.writeString(apps, Files.readString(apps).replace("quotes\", \"icon\"", "quotes\", \"logo\""));
        saveConfig(0);
        RecyclerView strip = launch(MainActivity.class).findViewById(R.id.recycle_ad);
        Start.runUntil(() -> strip.getChildCount() > 0);
        assertEquals(Arrays.asList("Hindi Shayari", "Hindi Riddles"), itemTexts(strip, R.id.name));
    }
}
