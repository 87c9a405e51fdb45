/*
 * Robolectric tests that drive the app end to end. Each test builds activities, answers their HTTP
 * calls from a local ConfigServer that serves JSON files from a folder, and runs the main looper
 * until the expected state appears. AdSettings and BaseAdActivity keep their ad state in statics
 * shared across tests, so resetAds restores them before each test. Activities that were started
 * are read back from the shadow application through next.
 */
package com.velmeria.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.velmeria.course.activty.LauncherActivity;
import com.velmeria.course.activty.PrivacyActivity;
import com.velmeria.course.activty.SimplePlayer;
import com.velmeria.course.activty.SplistActivity;
import com.velmeria.course.activty.StartActivity;
import com.velmeria.course.ad.AdSettings;
import com.velmeria.course.ad.BaseAdActivity;
import com.velmeria.course.entity.Spmodel;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import free.rqeyyy.cad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private HttpServer server;

    /**
     * Port 0 picks a free port. RxHttp is then pointed at that port, so every later request in the
     * test reaches this folder's data.
     */
    void serve(Path dir) throws Exception {
        stopServer();
        server = ConfigServer.start(0, dir);
        RxHttp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // one reply, written with ' for "
    static Path data(String api, String key, String json) throws Exception {
        // Lays out <api>/<key>.json in a new temp folder, the layout the tests give ConfigServer.
        // For example, data("getPolicy", "free.rqeyyy.cad", ...) writes
        // getPolicy/free.rqeyyy.cad.json. Because every ' becomes ", a reply cannot contain an
        // apostrophe.
        Path dir = Files.createTempDirectory("data");
        Files.createDirectories(dir.resolve(api));
        Files.write(dir.resolve(api).resolve(key + ".json"), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /**
     * Polls up to 300 times. Each pass moves the main looper's clock on 50 ms and sleeps 10 ms of
     * real time, so HTTP threads can post their results. That allows 15 s of looper time and at
     * least 3 s of wall time before the final assert fails.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs queued main-thread work first, so a start posted from a click is seen. Each call takes
     * one started intent off the queue and gives null once none is left.
     */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextClass() {
        // If nothing was started, this throws a NullPointerException and the test fails.
        return next().getComponent().getClassName();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Start and consent, the privacy policy, the user agreement
    private static Activity startApp() {
        // Uses the package's launch intent, so this also checks that the manifest makes
        // StartActivity the entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("free.rqeyyy.cad");
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so the consent
        // dialog is already up when it returns.
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void consentLinksThenAgreeAndLaterStartsSkipTheDialog() {
        Activity start = startApp();
        // By now StartActivity has placed maomi.db at its database path.
        assertTrue(start.getDatabasePath("maomi.db").exists());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The spans come back in text order: the user agreement link first, then the privacy
        // policy link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        // The default given is the other value, so a missing extra fails this check; the next
        // check does the same with 1.
        assertEquals(1, next().getIntExtra("type", 0));
        links[1].onClick(message);
        assertEquals(0, next().getIntExtra("type", 1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Agreeing starts LauncherActivity and finishes StartActivity.
        assertEquals(LauncherActivity.class.getName(), nextClass());
        assertTrue(start.isFinishing());
        // A second start finds the stored consent, shows no dialog and goes straight to
        // LauncherActivity. Robolectric keeps SharedPreferences only within one test, so other
        // tests still see the dialog.
        assertTrue(startApp().isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextClass());
    }

    @Test
    public void disagreeCloses() {
        // Disagreeing starts nothing and only finishes StartActivity.
        Activity start = startApp();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(next());
        assertTrue(start.isFinishing());
    }

    private static ShadowWebView page(Intent intent) throws InterruptedException {
        // The policy may arrive by HTTP on another thread, so this waits until the WebView has
        // either loaded a URL or been given HTML data.
        ShadowWebView web = shadowOf((WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView));
        until(() -> web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null);
        return web;
    }

    @Test
    public void policyFromTheServerElseTheBundledPage() throws Exception {
        serve(Paths.get("stubs/server/data"));
        // An intent with no type extra still shows the privacy policy, here the server's text
        // given as data.
        assertTrue(page(new Intent()).getLastLoadDataWithBaseURL().data.startsWith("<p>隐私政策（服务器版）"));
        // Every reply must fall back to the bundled asset: a non-200 code, no obj, an empty
        // privContent, and null, which means no server because port 1 refuses the connection.
        for (String reply : new String[]{"{'code':500,'obj':{'privContent':'x'}}", "{'code':200}", "{'code':200,'obj':{'privContent':''}}", null}) {
            if (reply == null) {
                RxHttp.baseUrl = "http://127.0.0.1:1/";
            } else {
                serve(data("getPolicy", "free.rqeyyy.cad", reply));
            }
            assertEquals("file:///android_asset/privacy_policy.html", page(new Intent().putExtra("type", 0)).getLastLoadedUrl());
        }
    }

    @Test
    public void userAgreementGetsTheNamesAndNoticeAndBackCloses() throws Exception {
        // Type 1 is the user agreement, which loads from the assets straight away.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", 1)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric does not run page loads, so the test calls onPageFinished itself. The
        // activity then passes the names and notice to the page through a setNotice(...) script.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("setNotice('"));
        ((ViewGroup) activity.findViewById(R.id.topbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    // Splash config, the splash ad, then home
    @Before
    public void resetAds() {
        // Runs before each test and again for each adConfigRules case. The tests fill only the
        // vivo entry, which the build's channel selects. An adInterval of 7 lets a case see
        // whether a launch left the value alone.
        AdSettings.setVivoConfig(null);
        AdSettings.adClosed = false;
        AdSettings.vacation = 0;
        BaseAdActivity.adInterval = 7;
    }

    private static ViewGroup launch() throws InterruptedException {
        // Waits until the splash ad is in its container or the activity finishes, for example
        // after going home on failure.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = activity.findViewById(R.id.splash_container);
        until(() -> splash.getChildCount() > 0 || activity.isFinishing());
        return splash;
    }

    @Test
    public void appConfigThenSplashAdWhoseCloseGoesHome() throws Exception {
        // The sample data fills the vivo config with splash id 887100000 and sets adInterval to
        // 300000 on the first launch.
        serve(Paths.get("stubs/server/data"));
        ViewGroup splash = launch();
        assertEquals("887100000", AdSettings.getSplashCodeId());
        assertEquals(300000, BaseAdActivity.adInterval);
        assertEquals(AdSettings.umengKey, UMConfigure.appKey);
        // Tapping the splash fires its click and close callbacks, which lead to MainActivity.
        splash.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), nextClass());
        // A second launch after the first must end with adInterval 600000 and vacation 1.
        launch();
        assertEquals(600000, BaseAdActivity.adInterval);
        assertEquals(1, AdSettings.vacation);
    }

    @Test
    public void adConfigRules() throws Exception {
        // Each reply is served from queryConfigByKey under key k, the configKey that each case
        // puts in the vivo config. For example, the fourth reply carries vacation 3 and obj
        // {baidu: 2}, and after it adClosed must stay false, vacation must be 3 and adInterval
        // 120000.
        String[][] cases = {
                // reply, then adClosed, vacation and adInterval after it
                {"{'code':200,'closeAd':0,'obj':{'vivo':'1.1'}}", "false 0 7"},
                {"{'code':200,'closeAd':-1,'obj':{'vivo':'1.1'}}", "true 0 7"},
                {"{'code':200,'closeAd':0,'obj':{'status':'0','vivo':'1.1'}}", "true 0 7"},
                {"{'code':200,'vacation':3,'obj':{'baidu':'2'}}", "false 3 120000"},
                {"{'code':200,'vacation':3,'obj':{'status':'0','baidu':'x'}}", "false 0 7"},
                {"{'code':200,'vacation':3,'obj':{'status':'0','meizu':'2'}}", "false 2 7"},
                {"{'code':500,'closeAd':1,'obj':{'vivo':'0'}}", "true 0 7"}};
        for (String[] c : cases) {
            resetAds();
            AdSettings.setVivoConfig("{\"appId\":\"1\",\"splashId\":\"2\",\"configKey\":\"k\"}");
            serve(data("queryConfigByKey", "k", c[0]));
            launch();
            // The reply is passed as the assertion message, so a failure shows which case broke.
            assertEquals(c[0], c[1], AdSettings.adClosed + " " + AdSettings.vacation + " " + BaseAdActivity.adInterval);
        }
    }

    @Test
    public void threeFailedTriesThenHome() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // This server answers every request with 500 and counts them. The launcher must try
        // exactly three times and then open MainActivity.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            tries.incrementAndGet();
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        RxHttp.baseUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        launch();
        // Stopped here by hand, because it is not held in the server field that stopServer closes.
        failing.stop(0);
        assertEquals(3, tries.get());
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void adSdkInitFailureClosesAdsAndGoesHome() throws Exception {
        // Sets TTAdSdk's private static initSuccess flag through reflection so that SDK start-up
        // fails. The launcher must then set adClosed and go home.
        ReflectionHelpers.setStaticField(TTAdSdk.class, "initSuccess", false);
        // No appId is given here, only splashId and configKey.
        AdSettings.setVivoConfig("{\"splashId\":\"2\",\"configKey\":\"k\"}");
        serve(data("queryConfigByKey", "k", "{'code':200,'obj':{}}"));
        launch();
        assertTrue(AdSettings.adClosed);
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void launchBroughtToFrontJustFinishes() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, LauncherActivity finishes during setup.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get().isFinishing());
    }

    // Home, the video lists, the player, the banners
    private static Activity list(int type) {
        return Robolectric.buildActivity(SplistActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void homeOpensBothListsAndBackCloses() {
        Activity home = Robolectric.setupActivity(MainActivity.class);
        // The entry_jj view must send type 0; the entry_jd view, clicked next, must send type 1.
        home.findViewById(R.id.entry_jj).performClick();
        assertEquals(0, next().getIntExtra("type", 1));
        home.findViewById(R.id.entry_jd).performClick();
        Intent intent = next();
        assertEquals(SplistActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachTypeListsItsVideosAndATapPlaysOne() {
        // Type 5 matches neither list and must show the same videos as type 0.
        for (int type : new int[]{0, 1, 5}) {
            List<Spmodel> videos = type == 1 ? Spmodel.getjdsp() : Spmodel.getjjsp();
            ViewGroup items = list(type).findViewById(R.id.recyclerView);
            // The RecyclerView under stubs adds one child per item, so the child count equals the
            // list size.
            assertEquals(3, items.getChildCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(videos.get(i).getTitle(), ((TextView) items.getChildAt(i)).getText().toString());
            }
            // Tapping the second item must start SimplePlayer with that item's title in "title"
            // and its android.resource path in "rawId".
            items.getChildAt(1).performClick();
            Intent play = next();
            assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
            assertEquals(videos.get(1).getTitle(), play.getStringExtra("title"));
            assertEquals(videos.get(1).getPath(), play.getStringExtra("rawId"));
        }
    }

    @Test
    public void playerPlaysLeavesFullScreenOnBackClosesAndReleases() {
        Spmodel video = Spmodel.getjdsp().get(1);
        // Registers the video URI with ShadowMediaPlayer: 1000 ms long with no preparation delay,
        // so the player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath()), null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent().putExtra("title", video.getTitle()).putExtra("rawId", video.getPath());
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer player = controller.get();
        NiceVideoPlayer videoPlayer = player.findViewById(R.id.video_player);
        // Reads NiceVideoPlayer's private mediaPlayer field to check playback state.
        MediaPlayer media = ReflectionHelpers.getField(videoPlayer, "mediaPlayer");
        // Used here only to idle the looper so preparation and start finish; the intent it returns
        // is ignored.
        next();
        assertTrue(media.isPlaying());
        assertEquals(video.getTitle(), ((TextView) ((ViewGroup) player.findViewById(R.id.topbar)).getChildAt(0)).getText());
        ArrayList<View> found = new ArrayList<>();
        // The full-screen control is found by its 全屏 label.
        player.getWindow().getDecorView().findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(videoPlayer.isFullScreen());
        // In full screen, Back only leaves full screen and does not finish the activity.
        player.onBackPressed();
        assertFalse(videoPlayer.isFullScreen());
        assertFalse(player.isFinishing());
        player.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(player.isFinishing());
        // Destroying the activity must release the media player, which moves its shadow to the END
        // state.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void bannersShowWhileAdsAreOpenAndHideWhenClosed() {
        // Only the vivo config needs a banner id for the requests in this test.
        AdSettings.setVivoConfig("{\"bannerId\":\"3\"}");
        for (boolean closed : new boolean[]{false, true}) {
            AdSettings.adClosed = closed;
            Activity list = list(0);
            for (int id : new int[]{R.id.bannerView, R.id.bannerView2}) {
                ViewGroup banner = list.findViewById(id);
                // With ads open, each container is visible and holds one banner; with ads closed,
                // both are GONE and empty.
                assertEquals(closed ? View.GONE : View.VISIBLE, banner.getVisibility());
                assertEquals(closed ? 0 : 1, banner.getChildCount());
            }
        }
    }
}
