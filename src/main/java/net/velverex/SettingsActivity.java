/*
 * Shows the app's settings screen as a fixed list of seventeen SettingItemView rows, each bound by
 * array index to an icon, a title and a tap handler. onCreate sets up the toolbar and then
 * initItems. initItems wires the rows, and refreshSettings paints each toggle from stored
 * preferences, AppConfig feature defaults or the static MainApplication.swipeOpen flag. Each
 * toggle handler flips its stored value, repaints its own row and may post a NoticeEvent on the
 * default EventBus, start BackgroundService or track an event. Tapping a hidden entry five times
 * switches a debug mode on or off and announces it with a DebugModeEvent.
 */
package net.velverex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.AppConfig;
import com.cyvolor.AppContext;
import com.cyvolor.DebugModeEvent;
import com.cyvolor.EventStats;
import com.cyvolor.EventTracker;
import com.cyvolor.FloatingBallManager;
import com.cyvolor.Logger;
import com.cyvolor.NoticeEvent;
import com.cyvolor.PermissionHelper;
import com.cyvolor.PreferenceHelper;
import com.cyvolor.PrefsHelper;
import com.cyvolor.TrackedActivity;
import com.cyvolor.UserManager;

import java.util.Locale;

import net.BackgroundService;
import net.UserAgreementActivity;
import net.lorvono.MainApplication;
import net.prirotix.HardwareInfoActivity;
import net.whitelist.WhitePageActivity;
import net.zalrefen.SettingItemView;

import org.greenrobot.eventbus.EventBus;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Description: 设置页面
 */
public class SettingsActivity extends TrackedActivity implements View.OnClickListener {
    /**
     * Title resources by row index; entry i labels items[i], so the order must match iconIds, the
     * items array and the index cases in initItems.
     */
    private static int[] titleIds = {R.string.setting_temperature, R.string.ib, R.string.ik, R.string.g7, R.string.g3, R.string.ij,
            R.string.g2, R.string.ic, R.string.id, R.string.dw, R.string.g1, R.string.g1,
            R.string.fv, R.string.fv, R.string.g4, R.string.li, R.string.lf};

    /**
     * Icon resources by row index, read alongside titleIds in the same initItems loop; both arrays
     * need at least 17 entries or that loop throws.
     */
    private static int[] iconIds = {R.drawable.mc, R.drawable.m4, R.drawable.md, R.drawable.m3, R.drawable.m0,
            R.drawable.me, R.drawable.m9, R.drawable.lx, R.drawable.m6, R.drawable.m_, R.drawable.lw,
            R.drawable.ma, R.drawable.m5, R.drawable.m5, R.drawable.m_, R.drawable.mb, R.drawable.m2};
    /**
     * Taps counted on the debug entry; it only resets after reaching clickLimit, so taps below the
     * limit carry over for the life of this activity.
     */
    private int clickCount = 0;
    private final int clickLimit = 5;

    private SettingItemView temperatureItem, languageItem, userAgreementItem, whitePageItem, deviceItem, versionItem, shortcutItem, noticeItem, notificationItem;
    private SettingItemView quickSwipeItem, garbageCleanItem, smartBoostItem, snapItem, moreFeaturesItem, swipeItem, placeholderItem;
    private SettingItemView floatingBallItem;
    private RelativeLayout debugEntry;
    private TextView debugText;
    private LinearLayout debugLayout;
    private CheckBox debugCheckBox;
    private Toolbar toolbar;
    private UserManager userManager;
    private String deviceModel;
    private String[] languageNames;
    /**
     * Rows in handler order: the index stored here is the value the toggle listener switches on,
     * not the order of the view ids in the layout.
     */
    private SettingItemView[] items = new SettingItemView[17];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        // userManager and languageNames must be set before initItems, because initItems calls
        // refreshSettings, which reads both.
        userManager = UserManager.getInstance();

        languageNames = getResources().getStringArray(R.array.a);

        initToolbar();

        initItems();
    }

    /**
     * Looks up every row, gives each its icon, title and tap handler, then fills in the version
     * name and current states and sets up the debug controls.
     */
    private void initItems() {
        temperatureItem = (SettingItemView) findViewById(R.id.ih);
        items[0] = temperatureItem;
        languageItem = (SettingItemView) findViewById(R.id.ii);
        items[1] = languageItem;
        userAgreementItem = (SettingItemView) findViewById(R.id.ij);
        items[2] = userAgreementItem;
        whitePageItem = (SettingItemView) findViewById(R.id.ik);
        items[3] = whitePageItem;
        deviceItem = (SettingItemView) findViewById(R.id.il);
        items[4] = deviceItem;
        versionItem = (SettingItemView) findViewById(R.id.im);
        items[5] = versionItem;
        shortcutItem = (SettingItemView) findViewById(R.id.in);
        items[6] = shortcutItem;
        noticeItem = (SettingItemView) findViewById(R.id.iq);
        items[7] = noticeItem;
        notificationItem = (SettingItemView) findViewById(R.id.ir);
        items[8] = notificationItem;
        quickSwipeItem = (SettingItemView) findViewById(R.id.is);
        items[9] = quickSwipeItem;
        garbageCleanItem = (SettingItemView) findViewById(R.id.iu);
        items[10] = garbageCleanItem;
        smartBoostItem = (SettingItemView) findViewById(R.id.iv);
        items[11] = smartBoostItem;
        snapItem = (SettingItemView) findViewById(R.id.iw);
        items[12] = snapItem;
        placeholderItem = (SettingItemView) findViewById(R.id.ix);
        items[13] = placeholderItem;
        moreFeaturesItem = (SettingItemView) findViewById(R.id.it);
        items[14] = moreFeaturesItem;
        swipeItem = (SettingItemView) findViewById(R.id.ip);
        items[15] = swipeItem;
        floatingBallItem = (SettingItemView) findViewById(R.id.io);
        items[16] = floatingBallItem;

        // The bound 17 is fixed, so adding a row means growing items, titleIds and iconIds and
        // adding a case below together.
        for (int i = 0; i < 17; i++) {
            final int index = i;
            items[i].setLeftIcon(iconIds[i]);
            items[i].setMainTitle(titleIds[i]);
            // Row 0 starts with its own toggle image and rows 7 through 16 start with a shared
            // one; rows 1 to 6 get none here, and refreshSettings then overwrites the images of
            // the rows it reads state for.
            if (i == 0) {
                items[0].setToggleImage(R.drawable.ly);
            } else if (i>6&&i<17) {
                items[i].setToggleImage(R.drawable.m7);
            }

            // index is captured per row, so one anonymous listener class serves every row and
            // routes by position; rows with no case, such as 1 and 13, do nothing on tap.
            items[i].setOnToggleChangeListener(new SettingItemView.OnToggleChangeListener() {
                @Override
                public void onToggleChanged() {
                    switch (index) {
                        case 0:
                            toggleTemperatureUnit();
                            break;
                        case 2:
                            openUserAgreement();
                            break;
                        case 3:
                            openWhitePage();
                            break;
                        case 4:
                            openEquipmentInfo();
                            break;
                        case 5:
                            onVersionClick();
                            break;
                        case 6:
                            onShortcutClick(true);
                            break;
                        case 7:
                            toggleNotice();
                            break;
                        case 9:
                            onQuickSwipeClick();
                            break;
                        case 10:
                            onGarbageCleanClick();
                            break;
                        case 11:
                            onSmartBoostClick();
                            break;
                        case 12:
                            onSnapClick();
                            break;
                        case 8:
                            toggleNotificationBar();
                            break;
                        case 14:
                            onMoreFeaturesClick();
                            break;
                        case 15:
                            toggleSwipe();
                            break;
                        case 16:
                            toggleFloatingBall();
                            break;
                    }
                }
            });
        }
        // This runs before refreshItemVisibility, which sets only rows 9 to 12, so row 13 keeps
        // this visibility.
        placeholderItem.setItemVisible(true);

        // The version row shows this package's versionName; if the lookup throws, the trace is
        // printed and the row keeps whatever content it had.
        try {
            versionItem.setContent(AppContext.getApp().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        refreshSettings();
        refreshItemVisibility();

        debugEntry = (RelativeLayout) this.findViewById(R.id.iy);
        debugEntry.setOnClickListener(this);

        debugText = (TextView) this.findViewById(R.id.iz);
        debugLayout = (LinearLayout) this.findViewById(R.id.j0);
        debugCheckBox = (CheckBox) this.findViewById(R.id.j1);

        // The debug label and panel start from the stored flag, so an earlier five-tap toggle
        // survives reopening the screen.
        boolean debugModeEnabled = PreferenceHelper.getBoolean("debug_mode_enabled", false);
        debugText.setText(debugModeEnabled ? getString(R.string.kw) : "");
        debugLayout.setVisibility(debugModeEnabled ? View.VISIBLE : View.GONE);

        // Any change to the box, checked or unchecked, calls BackgroundService.start with this
        // activity.
        debugCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BackgroundService.start(SettingsActivity.this);
            }
        });

    }

    /**
     * Repaints every row from current state: fixed content strings first, then each toggle's image
     * and text from its stored value, and last the device name.
     */
    private void refreshSettings() {
        userAgreementItem.setContent(R.string.ig);
        whitePageItem.setContent(R.string.ia);
        deviceItem.setContent(R.string.ia);
        shortcutItem.setContent(R.string.ie);
        swipeItem.showToggle();
        quickSwipeItem.showToggle();
        garbageCleanItem.showToggle();
        smartBoostItem.showToggle();
        snapItem.showToggle();
        moreFeaturesItem.showToggle();
        floatingBallItem.showToggle();

        // Only unit values 0 and 1 are handled; any other stored value leaves row 0 with the image
        // set in initItems and no content.
        if (PreferenceHelper.getInt("temperature_unit", 0) == 0) {
            temperatureItem.setToggleImage(R.drawable.ly);
            temperatureItem.setContent(R.string.i9);
        } else if (PreferenceHelper.getInt("temperature_unit", 0) == 1) {
            temperatureItem.setToggleImage(R.drawable.m1);
            temperatureItem.setContent(R.string.i_);
        }

        // The stored language is shown as is unless it is empty or equals the R.string.fu text, in
        // which case that text is shown; the default is the first entry of the language array.
        String language = PreferenceHelper.getString("language", languageNames[0]);
        if (!TextUtils.isEmpty(language) && !getResources().getString(R.string.fu).equals(language)) {
            languageItem.setContent(language);
        } else {
            languageItem.setContent(getResources().getString(R.string.fu));
        }
        // Stored 0 shows the m7 image and stored 1 the lz image; toggleNotice writes only these
        // two values.
        if (PreferenceHelper.getInt("isNoticeOpen", 0) == 0) {
            noticeItem.setToggleImage(R.drawable.m7);
            noticeItem.setContent(R.string.ii);
        } else if (PreferenceHelper.getInt("isNoticeOpen", 0) == 1) {
            noticeItem.setToggleImage(R.drawable.lz);
            noticeItem.setContent(R.string.ih);
        }
        if (userManager.hasNewVersion()) {
            versionItem.showRedDot(true);
        } else {
            versionItem.showRedDot(false);
        }
        // The stored flag wins; AppConfig's notificationBarEnabled feature is used only when
        // nothing has been stored, and true shows the same m7 image as other enabled rows.
        if (PrefsHelper.getBoolean(this, "SHOW_NOTIFICATION_BAR", AppConfig.getInstance().getFeatures().isNotificationBarEnabled())) {
            notificationItem.setToggleImage(R.drawable.m7);
            notificationItem.setContent(R.string.ii);
        } else {
            notificationItem.setToggleImage(R.drawable.lz);
            notificationItem.setContent(R.string.ih);
        }

        // The swipe state comes from the static MainApplication.swipeOpen rather than preferences,
        // and painting it also logs it under Open_State_iSwipe.
        boolean isOpenSwipe = MainApplication.swipeOpen == 1;
        if (isOpenSwipe) {
            swipeItem.setToggleImage(R.drawable.m7);
            swipeItem.setContent(R.string.ii);
            EventStats.logEventOncePerDay(this, "Open_State_iSwipe", "1");
        } else {
            swipeItem.setToggleImage(R.drawable.lz);
            swipeItem.setContent(R.string.ih);
            EventStats.logEventOncePerDay(this, "Open_State_iSwipe", "0");
        }
        // The row reads as on when either the stored flag is true or FloatingBallManager reports
        // the ball is showing.
        if (PrefsHelper.getBoolean(this, "floating_ball_enabled", AppConfig.getInstance().getFeatures().isFloatingBallEnabled()) ||
                FloatingBallManager.getInstance().isShowing()) {
            floatingBallItem.setToggleImage(R.drawable.m7);
            floatingBallItem.setContent(R.string.ii);
        } else {
            floatingBallItem.setToggleImage(R.drawable.lz);
            floatingBallItem.setContent(R.string.ih);
        }
        // Builds the device label from the build constants, for example manufacturer Acme and
        // model X1 give "Acme X1".
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        deviceItem.setContent(deviceModel);
    }

    /**
     * Sets the toolbar as the support action bar with an up arrow; setSupportActionBar must run
     * before getSupportActionBar, which would otherwise return null here.
     */
    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.e8);
        toolbar.setTitle(getString(R.string.mn));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * The quick swipe, garbage clean, smart boost and snap items are shown only when AppConfig
     * reports the matching feature as supported.
     */
    private void refreshItemVisibility() {
        boolean supportSwipe = AppConfig.getInstance().getFeatures().isSwipeSupported();
        boolean supportGarbageClean = AppConfig.getInstance().getFeatures().isGarbageCleanSupported();
        boolean supportSmartBoost = AppConfig.getInstance().getFeatures().isSmartBoostSupported();
        boolean supportSnap = AppConfig.getInstance().getFeatures().isSnapSupported();

        quickSwipeItem.setItemVisible(supportSwipe);
        garbageCleanItem.setItemVisible(supportGarbageClean);
        smartBoostItem.setItemVisible(supportSmartBoost);
        snapItem.setItemVisible(supportSnap);
    }

    @Override
    public void onClick(View v) {
        // Only the debug entry registers this activity as click listener, so every other id falls
        // to the empty default.
        switch (v.getId()) {
            case R.id.iy:
                // tapping the entry five times switches debug mode on or off
                this.clickCount++;
                // With clickLimit 5, the fifth tap flips the flag and sets clickCount back to 0,
                // so ten taps flip it twice and return to the first state.
                if (clickCount >= clickLimit) {
                    boolean debugModeEnabled = PreferenceHelper.getBoolean("debug_mode_enabled", false);
                    PreferenceHelper.putBoolean("debug_mode_enabled", !debugModeEnabled);
                    clickCount = 0;

                    // The event carries the new state, which is the negation of the value read
                    // before the write.
                    DebugModeEvent.Changed event = new DebugModeEvent.Changed(!debugModeEnabled);
                    EventBus.getDefault().post(event);

                    debugText.setText(!debugModeEnabled ? getString(R.string.kw) : "");
                    debugLayout.setVisibility(!debugModeEnabled ? View.VISIBLE : View.GONE);

                    // debugModeEnabled still holds the old state, so the kv hint shows when debug
                    // mode was just turned off and kw when it was just turned on, the same kw text
                    // put in debugText.
                    int hintResId = debugModeEnabled ? R.string.kv : R.string.kw;
                    Toast.makeText(this, hintResId, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void onShortcutClick(boolean open) {
        Toast.makeText(AppContext.getApp(), R.string.ec, Toast.LENGTH_SHORT).show();
    }

    /**
     * With a newer version reported by UserManager this calls PermissionHelper.request with this
     * activity; otherwise it shows the n4 toast.
     */
    private void onVersionClick() {
        if (UserManager.getInstance().hasNewVersion()) {
            PermissionHelper.request(this);
        } else {
            Toast.makeText(this, R.string.n4, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Flips the stored unit between 0 and 1 and repaints row 0 to match refreshSettings; any other
     * stored value changes nothing, but the click is still logged.
     */
    private void toggleTemperatureUnit() {
        int currentTemperatureUnit = PreferenceHelper.getInt("temperature_unit", 0);
        if (currentTemperatureUnit == 0) {
            temperatureItem.setToggleImage(R.drawable.m1);
            temperatureItem.setContent(R.string.i_);
            PreferenceHelper.putInt("temperature_unit", 1);
        } else if (currentTemperatureUnit == 1) {
            temperatureItem.setToggleImage(R.drawable.ly);
            temperatureItem.setContent(R.string.i9);
            PreferenceHelper.putInt("temperature_unit", 0);
        }
        EventStats.logEvent("Click_Setting_TemperatureUnit", null, null);
    }

    /**
     * Opens UserAgreementActivity with the privacy URL and the R.string.ik title as extras, then
     * logs the click.
     */
    private void openUserAgreement() {
        Locale locale = Locale.getDefault();

        Intent intent = new Intent();
        intent.setClass(SettingsActivity.this, UserAgreementActivity.class);
        // Appends the default locale as query parameters; for English in the US this adds
        // "?language=en&country=US&channel=examplechannel", and a locale without a country gives
        // "&country=".
        String privacyPolicy = AppConfig.getInstance().getUrlConfig().getPrivacyUrl()
                + "?language=" + locale.getLanguage() + "&country=" + locale.getCountry()
                + "&channel=examplechannel";
        intent.putExtra("url", privacyPolicy);
        Logger.debug("privacy", privacyPolicy);
        intent.putExtra("title", getString(R.string.ik));
        startActivity(intent);
        EventStats.logEvent("Click_Setting_UserAgreement", null, null);
    }

    /**
     * Opens WhitePageActivity and tracks the click under Click_WhitePage.
     */
    private void openWhitePage() {
        startActivity(new Intent().setClass(this, WhitePageActivity.class));
        EventTracker.track("Click_WhitePage");
    }

    /**
     * Opens HardwareInfoActivity and tracks the click under Click_EquipmentInformation.
     */
    private void openEquipmentInfo() {
        startActivity(new Intent().setClass(this, HardwareInfoActivity.class));
        EventTracker.track("Click_EquipmentInformation");
    }

    private void onSnapClick() {

    }

    private void onSmartBoostClick() {

    }

    private void onQuickSwipeClick() {
    }

    private void onGarbageCleanClick() {
    }

    /**
     * Reads the flag with the same key and AppConfig default as refreshSettings, writes the
     * opposite, repaints row 8 and posts the new state so other parts of the app can show or
     * remove the bar.
     */
    private void toggleNotificationBar() {
        if (PrefsHelper.getBoolean(this, "SHOW_NOTIFICATION_BAR", AppConfig.getInstance().getFeatures().isNotificationBarEnabled())) {
            notificationItem.setToggleImage(R.drawable.lz);
            notificationItem.setContent(R.string.ih);
            PrefsHelper.putBoolean(this, "SHOW_NOTIFICATION_BAR", false);
            // The second argument is 2 for the notification bar and 1 for the notice toggle.
            // Subscribers to EventBus.getDefault() receive both kinds.
            NoticeEvent event = new NoticeEvent(false, 2);
            EventBus.getDefault().post(event);
            EventTracker.track("Close_Resident_Notice");
        } else {
            notificationItem.setToggleImage(R.drawable.m7);
            notificationItem.setContent(R.string.ii);
            PrefsHelper.putBoolean(this, "SHOW_NOTIFICATION_BAR", true);
            NoticeEvent event = new NoticeEvent(true, 2);
            EventBus.getDefault().post(event);
            EventTracker.track("Open_Resident_Notice");
        }
    }

    /**
     * Flips the stored isNoticeOpen between 0 and 1 and posts a NoticeEvent whose first argument
     * is true when the new value is 0.
     */
    private void toggleNotice() {
        // Any value other than 0 or 1 matches neither branch, so nothing is written, repainted or
        // posted.
        int isOpenNotice = PreferenceHelper.getInt("isNoticeOpen", 0);//0打开
        if (isOpenNotice == 0) {
            noticeItem.setToggleImage(R.drawable.lz);
            noticeItem.setContent(R.string.ih);
            PreferenceHelper.putInt("isNoticeOpen", 1);
            NoticeEvent event = new NoticeEvent(false, 1);
            EventBus.getDefault().post(event);
        } else if (isOpenNotice == 1) {
            noticeItem.setToggleImage(R.drawable.m7);
            noticeItem.setContent(R.string.ii);
            PreferenceHelper.putInt("isNoticeOpen", 0);
            NoticeEvent event = new NoticeEvent(true, 1);
            EventBus.getDefault().post(event);
        }
    }

    private void onMoreFeaturesClick() {
    }

    /**
     * Reads with the same key and default as refreshSettings.
     */
    private void toggleFloatingBall() {
        Logger.debug("gxd", "toggleFloatBall");
        // Turning off writes false and hides the ball through FloatingBallManager directly;
        // turning on writes true and leaves showing the ball to BackgroundService.
        boolean isOpenFloatingBall = PrefsHelper.getBoolean(this, "floating_ball_enabled", AppConfig.getInstance().getFeatures().isFloatingBallEnabled());
        if (isOpenFloatingBall) {
            EventTracker.track("Open_State_Floating Widget", "0");
            floatingBallItem.setToggleImage(R.drawable.lz);
            floatingBallItem.setContent(R.string.ih);
            PrefsHelper.putBoolean(this, "floating_ball_enabled", false);
            FloatingBallManager.getInstance().hide();
        } else {
            EventTracker.track("Open_State_Floating Widget", "1");
            floatingBallItem.setToggleImage(R.drawable.m7);
            floatingBallItem.setContent(R.string.ii);
            PrefsHelper.putBoolean(this, "floating_ball_enabled", true);
            // The ACTION_OPEN_FLOATING_BALL action is what tells BackgroundService to open the
            // ball rather than take its other start path.
            Intent service = new Intent(this, BackgroundService.class);
            service.setAction(BackgroundService.ACTION_OPEN_FLOATING_BALL);
            startService(service);
        }
    }

    /**
     * Only the static MainApplication.swipeOpen changes here. Each change is logged through
     * logEventOncePerDay, the same call refreshSettings makes.
     */
    private void toggleSwipe() {
        // The new state is not saved to preferences, so it lasts only as long as the static field
        // does.
        boolean isOpenSwipe = MainApplication.swipeOpen == 1;
        if (isOpenSwipe) {
            swipeItem.setToggleImage(R.drawable.lz);
            swipeItem.setContent(R.string.ih);
            MainApplication.swipeOpen = 0;
            EventStats.logEventOncePerDay(this, "Open_State_iSwipe", "0");
        } else {
            swipeItem.setToggleImage(R.drawable.m7);
            swipeItem.setContent(R.string.ii);
            MainApplication.swipeOpen = 1;
            EventStats.logEventOncePerDay(this, "Open_State_iSwipe", "1");
        }
    }
}
