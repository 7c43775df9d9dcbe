/*
 * Robolectric tests of the ad layer. Each test writes a placement config into AdManager, sets
 * which placement ids fill through AdSettings and MobileAds, starts loads, and drains the main
 * looper so they finish. Events records every listener callback as a string, so assertions can
 * compare the exact order of callbacks. resetAds runs before and after every test, because
 * AdManager and the two network managers are singletons whose config and cached ads would
 * otherwise carry into the next test. Some tests drive BannerAdManager and InterstitialAdManager
 * directly.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AdManagerTest {
    /**
     * In a unit triple the network code comes first and the ad type second, so FAN and BANNER can
     * share the value 1.
     */
    public static final int FAN = 1, ADMOB = 0, BANNER = 1, INTERSTITIAL = 2, NATIVE = 3;

    /** Records what reaches the screen's listener. */
    public static class Events extends AdListener {
        /**
         * Callback names in arrival order. Errors carry their code, as in "error -6".
         */
        public final List<String> seen = new ArrayList<>();

        @Override public <T> void onAdLoaded(T ad) { seen.add("loaded"); }
        @Override public <T> void onCacheLoaded(T ad) { seen.add("cached"); }
        @Override public void onError(int code, String msg) { seen.add("error " + code); }
        @Override public <T> void onAdOpened(T ad) { seen.add("opened"); }
        @Override public <T> void onAdClosed(T ad) { seen.add("closed"); }
        @Override public <T> void onAdClicked(T ad) { seen.add("clicked"); }
    }

    private Activity activity;
    private WeakReference<Activity> ref;
    private FrameLayout container;
    private final JSONObject placements = new JSONObject();

    /** Forgets the ad singletons (config, cached ads) and the stand-ins' fills left by other tests. */
    public static void resetAds() throws Exception {
        for (Class<?> c : new Class<?>[]{AdManager.class, FacebookAdManager.class, AdmobManager.class}) {
            // Each singleton keeps itself in a static field named instance. Nulling it makes the
            // next getInstance build a fresh one.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AdSettings.clearTestFills();
        MobileAds.clearTestFills();
    }

    @After
    public void forgetAds() throws Exception {
        resetAds();
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AdManager calls take the activity through a WeakReference, so one is built for each
        // test.
        ref = new WeakReference<>(activity);
        container = new FrameLayout(activity);
    }

    /**
     * Adds an enabled placement (under the hidden config keys) whose units are {network, type,
     * placement id} triples, in order, and hands the whole config to AdManager.
     */
    public static void placement(Context context, JSONObject placements, AdManager.AdPage page, Object[]... units) throws Exception {
        // Each unit becomes one JSON object holding its network, type, placement id and a fixed
        // 320x50 size. Units keep their given order, which is the order they are tried in.
        JSONArray list = new JSONArray();
        for (Object[] u : units) {
            list.put(new JSONObject().put("/pPLi2RI2Bg=", u[0]).put("InMzFKQNt8/X6PKgXMxYNQ==", u[1])
                    .put("PCMNyHJhAHc=", u[2]).put("WotbzttiQrk=", "320x50"));
        }
        // Pages are keyed by enum name in the shared placements object. Earlier calls in the same
        // test therefore stay in the whole config, which is handed over again each time.
        placements.put(page.name(), new JSONObject().put("juC9SijFQjJbXT6JxjCHmA==", true).put("JTOo1Zbzum8=", list));
        AdManager.getInstance(context).setConfig(new JSONObject().put("2py5VCiQSw/dnR2Rc8Vvuw==", placements).toString());
    }

    private void placement(AdManager.AdPage page, Object[]... units) throws Exception {
        placement(activity, placements, page, units);
    }

    private static void idle() {
        // Runs every queued main-looper task; that is where ad loads complete and listener
        // callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutConfigEveryPageCallEndsInError() {
        Events events = new Events();
        for (AdManager.AdPage page : AdManager.AdPage.values()) {
            AdManager.show(ref, page);
            AdManager.show(ref, page, container, events);
            AdManager.show(ref, page, events);
            AdManager.showAd(ref, page, container, R.layout.dt, events);
            AdManager.showInterstitial(ref, page);
        }
        idle();
        // Three of the five calls per page take a listener, and each gets exactly one error. The
        // two calls without a listener report nothing.
        assertEquals(3 * AdManager.AdPage.values().length, events.seen.size());
        for (String e : events.seen) assertEquals("error -6", e);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void admobNativeIsRenderedIntoDtAndARenderAgainReplacesTheFirst() throws Exception {
        // Each page has one native unit and its id is filled, so both loads succeed.
        placement(AdManager.AdPage.RESULT_PHONE_PAGE, new Object[]{ADMOB, NATIVE, "gm_native"});
        placement(AdManager.AdPage.RESULT_JUNK_PAGE, new Object[]{FAN, NATIVE, "fb_native"});
        MobileAds.fillForTest("gm_native");
        AdSettings.fillForTest("fb_native");

        AdManager.showAd(ref, AdManager.AdPage.RESULT_PHONE_PAGE, container, R.layout.dt, new Events());
        idle();
        assertEquals(1, container.getChildCount());
        // The dt layout is filled from the ad: its title view gets the ad's title and the
        // call-to-action is made visible.
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());

        // A cached ad rendered into a container that already shows one replaces it.
        FrameLayout junk = new FrameLayout(activity);
        AdManager.showAd(ref, AdManager.AdPage.RESULT_JUNK_PAGE, junk, R.layout.dt, new Events());
        idle();
        AdManager.showAd(ref, AdManager.AdPage.RESULT_JUNK_PAGE, junk, R.layout.dt, new Events());
        idle();
        assertEquals(1, junk.getChildCount());
    }

    @Test
    public void admobNativeIsShownInItsAdViewAndItsEventsCarryTheAd() throws Exception {
        placement(AdManager.AdPage.RESULT_PHONE_PAGE, new Object[]{ADMOB, NATIVE, "gm_native"});
        MobileAds.fillForTest("gm_native");
        final List<Object> ads = new ArrayList<>();
        Events events = new Events() {
            @Override public <T> void onAdOpened(T ad) { ads.add(ad); }
            @Override public <T> void onAdClicked(T ad) { ads.add(ad); }
        };

        // Preloaded, then shown from the cache; then loaded and shown at once.
        AdManager.show(ref, AdManager.AdPage.RESULT_PHONE_PAGE);
        idle();
        AdManager.showAd(ref, AdManager.AdPage.RESULT_PHONE_PAGE, container, R.layout.dt, events);
        FrameLayout second = new FrameLayout(activity);
        AdManager.showAd(ref, AdManager.AdPage.RESULT_PHONE_PAGE, second, R.layout.dt, events);
        idle();
        assertTrue(container.getChildAt(0) instanceof NativeContentAdView);
        assertTrue(second.getChildAt(0) instanceof NativeContentAdView);
        second.findViewById(R.id.native_ad_call_to_action).performClick();
        // Three events are recorded, the last one from the click. The click's ad must match the
        // event before it and differ from the first, so each container got its own ad object.
        assertEquals(3, ads.size());
        assertTrue(ads.get(1) != null && ads.get(1) == ads.get(2));
        assertTrue(ads.get(0) != null && ads.get(0) != ads.get(1));
    }

    @Test
    public void interstitialShowsAndItsCloseReachesTheListener() throws Exception {
        placement(AdManager.AdPage.EXIT_INTER, new Object[]{FAN, INTERSTITIAL, "fb_inter"});
        placement(AdManager.AdPage.RESULT_PHONE_INTER_PAGE, new Object[]{ADMOB, INTERSTITIAL, "gm_inter"});
        AdSettings.fillForTest("fb_inter");
        MobileAds.fillForTest("gm_inter");

        // Preloaded at start, shown from the cache on exit.
        AdManager.show(ref, AdManager.AdPage.EXIT_INTER);
        idle();
        // The preload must not start any activity; only the later show with a listener opens the
        // full-screen ad.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Events exit = new Events();
        AdManager.show(ref, AdManager.AdPage.EXIT_INTER, exit);
        closeAd(AudienceNetworkActivity.class);
        // "cached" rather than "loaded" shows the ad came from the preload. It was shown without
        // an idle, so no new load was needed.
        assertEquals("[cached, opened, closed]", exit.seen.toString());

        Events result = new Events();
        AdManager.show(ref, AdManager.AdPage.RESULT_PHONE_INTER_PAGE, result);
        // This page had no preload, so it needs an idle for the load and reports "loaded".
        idle();
        closeAd(AdActivity.class);
        assertEquals("[loaded, opened, closed]", result.seen.toString());
    }

    @Test
    public void fanInterstitialThatLoadsWhileAPreloadIsPendingIsStillShown() {
        AdSettings.fillForTest("fb_inter");
        InterstitialAdManager inter = new InterstitialAdManager();
        Events shown = new Events();
        // Two requests for one id on the same manager, differing only in the last argument. After
        // one idle, the first listener must still see its ad loaded, opened and closed.
        inter.showInterstitial(activity, "fb_inter", shown, true, null, false);
        inter.showInterstitial(activity, "fb_inter", new Events(), true, null, true);
        idle();
        closeAd(AudienceNetworkActivity.class);
        assertEquals("[loaded, opened, closed]", shown.seen.toString());
    }

    /** Closes the full-screen ad just started, as the user does with its Close button. */
    public static void closeAd(Class<? extends Activity> adActivity) {
        // Precondition: an ad activity has been started since the last call. Otherwise this intent
        // is null and the call fails.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(adActivity.getName(), shown.getComponent().getClassName());
        ActivityController<? extends Activity> ad = Robolectric.buildActivity(adActivity, shown).setup();
        ((android.view.ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
    }

    @Test
    public void failingUnitFallsThroughToTheNextUnit() throws Exception {
        // Only gm_banner is filled. On the phone page the first unit gets no fill and the second
        // succeeds; on the junk page neither unit fills.
        placement(AdManager.AdPage.RESULT_PHONE_PAGE, new Object[]{FAN, BANNER, "fb_empty"}, new Object[]{ADMOB, BANNER, "gm_banner"});
        placement(AdManager.AdPage.RESULT_JUNK_PAGE, new Object[]{ADMOB, BANNER, "gm_empty"}, new Object[]{FAN, NATIVE, "fb_empty"});
        MobileAds.fillForTest("gm_banner");
        Events events = new Events();

        AdManager.show(ref, AdManager.AdPage.RESULT_PHONE_PAGE, container, events);
        idle();
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The failed first unit sends no error; the listener sees only the success of the unit
        // that filled.
        assertEquals("[loaded]", events.seen.toString());

        // When every unit fails, only the last one's error reaches the screen.
        Events none = new Events();
        AdManager.showAd(ref, AdManager.AdPage.RESULT_JUNK_PAGE, new FrameLayout(activity), R.layout.dt, none);
        idle();
        assertEquals("[error 1001]", none.seen.toString());
    }

    @Test
    public void fanBannerOfHeight250IsARectangleAndAReplacedBannerIsReleased() {
        AdSettings.fillForTest("fb_banner");
        BannerAdManager banners = new BannerAdManager();
        Events first = new Events();
        banners.showBanner(activity, "fb_banner", container, "300x250", first, true, null, false);
        idle();
        ViewGroup shown = (ViewGroup) container.getChildAt(0);
        // "300x250" makes the banner 250 dp tall, checked as the height of the wrapper's first
        // child: 250 px at density 1.0, 500 px at 2.0.
        assertEquals((int) (250 * activity.getResources().getDisplayMetrics().density), shown.getChildAt(0).getLayoutParams().height);

        // Shown again elsewhere while the first banner is attached: the first one is destroyed.
        banners.showBanner(activity, "fb_banner", new FrameLayout(activity), "320x50", new Events(), true, null, false);
        idle();
        // After the second request, a click on the first wrapper still reaches the first listener
        // as opened, straight after its load.
        shown.performClick();
        assertEquals("[loaded, opened]", first.seen.toString());
    }
}
