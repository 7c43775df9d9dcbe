/*
 * Shows the outcome screen after a clean, boost or power optimization, built from the resultType,
 * resultSize and source extras of the launching Intent. onCreate fixes the order: views are bound,
 * extras are read, then setupToolbar and setupResultContent switch on resultType, and the entrance
 * animation is posted last. Types 1, 2, 3 and 10 get their own banner, text, menu, analytics and
 * ad pages. onBackPressed closes the matching page timing for types 2 to 8 before finishing. The
 * had_cleaned preference is set on every entry.
 */
package net.elrilin;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.AdListener;
import com.cyvolor.AdManager;
import com.cyvolor.CleanType;
import com.cyvolor.EventTracker;
import com.cyvolor.ShortcutHelper;
import com.cyvolor.AppContext;
import com.cyvolor.Logger;
import com.cyvolor.EventStats;
import com.cyvolor.TrackedActivity;
import com.cyvolor.ViewAnimHelper;
import com.cyvolor.DisplayUtils;
import com.cyvolor.PrefsHelper;

import java.lang.ref.WeakReference;

import net.superboost.AppDetailActivity;
import net.power.PowerOptimizeActivity;
import net.BoostActivity;
import net.velverex.SettingsActivity;

import phonespeedup.fast.cleanphone.pro.R;

public class CleanResultActivity extends TrackedActivity {
    private ImageView resultIcon;
    private TextView messageView;
    private LinearLayout animatedContainer;
    private NestedScrollView scrollView;
    private TextView titleView;
    /**
     * Value of the resultType extra, 0 when absent; 1 super boost, 2 junk, 3 phone boost and 10
     * power optimization select content, menu and shortcut, while 4 to 9 only change what
     * onBackPressed logs.
     */
    private int resultType;
    private ImageView bannerImage;
    /**
     * Raw size text from the Intent; null or empty picks the fallback message and the "B" page
     * names, otherwise the "A" names.
     */
    private String resultSize;
    private String source;
    private ImageView backButton;
    private RelativeLayout topLayout;
    private TextView summaryView;
    /**
     * Parsed from resultCurrentTemp in readIntentExtras; stays 0 unless both that extra and
     * resultSize are non-empty.
     */
    private int currentTemp;
    private LinearLayout contentLayout;
    private ActionMenuView menuView;
    /**
     * Header height minus the theme's action bar height; the scroll distance over which the
     * overlay fades.
     */
    private int toolbarScrollRange;
    private View toolbar;
    private View overlayView;
    /**
     * Same g2 dimension the header animation ends at; divisor for the toolbar's scroll alpha.
     */
    private int headerHeight;
    private CardView card;
    /**
     * Type 10 sets BATTERY; a resultType outside 1, 2, 3 and 10 keeps this JUNK default.
     */
    private CleanType cleanType = CleanType.JUNK;
    private int sizeValue;
    private ViewGroup adContainer;
    private ImageView hiddenIcon;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b6);

        // Written before any view work, so it is recorded even if later setup throws.
        PrefsHelper.putBoolean(this, "had_cleaned", true);

        EventStats.logEvent("ACT_RESULT_START", "");

        bindViews();
        // Extras must be read before setupToolbar and setupResultContent, since both branch on
        // resultType and resultSize.
        readIntentExtras();
        setupToolbar();
        setupResultContent();
        animateContentIn();

        EventTracker.logEventWithSource("Enter_Result_Page", source);
    }

    private void animateContentIn() {
        // Posted so it runs after the first layout pass, when the decor view has a real height to
        // offset by.
        animatedContainer.post(new Runnable() {
            @Override
            public void run() {
                // Moves the content down by one whole window height, so it starts out of sight
                // below the screen.
                contentLayout.setTranslationY(getWindow().getDecorView().getHeight());

                // When the skip flag is set, the header keeps its layout height and only the
                // content slide below runs.
                if (!EventTracker.shouldSkipAnimation()) {

                    ViewGroup.LayoutParams lp = animatedContainer.getLayoutParams();
                    // Enlarges the header to the screen's y size passed through DisplayUtils.dp2px
                    // before shrinking it back.
                    lp.height = DisplayUtils.dp2px(CleanResultActivity.this, DisplayUtils.getScreenSize().y);
                    animatedContainer.setLayoutParams(lp);

                    // Animates from that enlarged height down to g2, the same height setupToolbar
                    // uses as headerHeight.
                    ValueAnimator va = ValueAnimator.ofInt(animatedContainer.getLayoutParams().height, getResources().getDimensionPixelSize(R.dimen.g2));
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();

                            ViewGroup.LayoutParams lp = animatedContainer.getLayoutParams();
                            lp.height = value;
                            animatedContainer.setLayoutParams(lp);
                        }
                    });
                    // Tension 1.2 makes the height pass below g2 briefly and settle back.
                    va.setInterpolator(new OvershootInterpolator(1.2f));
                    // 500 ms, matching the slide below, so both finish together.
                    va.setDuration(500).start();
                }
                // The content then slides up from below the screen into place.
                ViewAnimHelper.animate(contentLayout).translationY(0).duration(500).start();
            }

        });
    }


    private void bindViews() {
        resultIcon = (ImageView) findViewById(R.id.kz);
        messageView = (TextView) findViewById(R.id.hz);
        animatedContainer = (LinearLayout) findViewById(R.id.kw);
        scrollView = (NestedScrollView) findViewById(R.id.cj);
        titleView = (TextView) findViewById(R.id.title);
        bannerImage = (ImageView) findViewById(R.id.lc);
        backButton = (ImageView) findViewById(R.id.ld);
        topLayout = (RelativeLayout) findViewById(R.id.l0);
        summaryView = (TextView) findViewById(R.id.l1);
        contentLayout = (LinearLayout) findViewById(R.id.l6);
        menuView = (ActionMenuView) findViewById(R.id.le);
        overlayView = findViewById(R.id.kx);
        card = (CardView) findViewById(R.id.l9);
        adContainer = (ViewGroup) findViewById(R.id.l5);
        hiddenIcon = (ImageView) findViewById(R.id.l4);

        // INVISIBLE rather than GONE, so the icon still takes up its space in the layout.
        hiddenIcon.setVisibility(View.INVISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the back button logs the same page events as the
                // system back key.
                onBackPressed();
            }
        });
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);

        int startAlphaOffset = getResources().getDimensionPixelSize(R.dimen.g2);
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme defines no actionBarSize, making the range equal the full
        // header height.
        int actionBarSize = styledAttributes.getDimensionPixelSize(0, 0);
        // Example: g2 of 200 px and a 56 px action bar give a range of 144 px.
        toolbarScrollRange = startAlphaOffset - actionBarSize;
        headerHeight = startAlphaOffset;
        styledAttributes.recycle();

        // Type 10 gets no scroll listener, so its toolbar stays fully opaque; other types start
        // opaque until the first scroll recomputes alpha.
        if (resultType == 10) {
            toolbar.setAlpha(1f);
        } else {
            toolbar.setAlpha(1f);

            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Alpha grows with scroll: 100 px scrolled over a 200 px header gives 0.5.
                    toolbar.setAlpha(scrollView.getScrollY() * 1f / headerHeight);
                    // The 1.2 factor fades the overlay faster: with a 144 px range, 60 px scrolled
                    // gives 1 - 60/144*1.2 = 0.5, and it reaches 0 at 120 px.
                    overlayView.setAlpha(1.0f - scrollView.getScrollY() * 1f / toolbarScrollRange * 1.2f);
                }
            });
        }

        Menu menu = menuView.getMenu();
        // Sends menu taps through onOptionsItemSelected so the shortcut and settings items are
        // handled in one place.
        menuView.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });

        // -1 marks no menu: types 1 and 3 use menu b, type 10 menu c, and every other type hides
        // the menu view.
        int menuId = -1;
        switch (resultType) {
            case 1:
            case 3:
                menuId = R.menu.b;
                break;

            case 10:
                menuId = R.menu.c;
                break;
        }

        if (menuId != -1) {
            getMenuInflater().inflate(menuId, menu);
        } else {
            menuView.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The default 0 matches no case in setupResultContent, so only the default phone ad pages
        // apply.
        resultType = intent.getIntExtra("resultType", 0);
        resultSize = intent.getStringExtra("resultSize");
        Logger.info("mSizeToClean " + resultSize);
        source = intent.getStringExtra("source");
        // The source extra must be present, since equals is called on it directly.
        if (source.equals("Ball")) {
            EventStats.logEvent("ACT_RAM_BOOST_RESULT_START", "");
        }

        Logger.debug(new Object[]{tag, source});
        String temp = intent.getStringExtra("resultCurrentTemp");
        // Both strings must be non-empty before either is parsed.
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(resultSize)) {
            try {
                // currentTemp is assigned before resultSize is parsed, so temp "45" with size "12
                // MB" leaves currentTemp 45 and sizeValue 0 after the exception.
                currentTemp = Integer.valueOf(temp);
                sizeValue = Integer.valueOf(resultSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupResultContent() {
        // One timestamp, stored under the time key of whichever case has a size to report.
        long now = System.currentTimeMillis();

        // Defaults serve types 1, 3, 10 and unknown types; only type 2 switches to the junk ad
        // pages.
        AdManager.AdPage adPage = AdManager.AdPage.RESULT_PHONE_PAGE;
        AdManager.AdPage interPage = AdManager.AdPage.RESULT_PHONE_INTER_PAGE;

        switch (resultType) {
            case 1:// super boost
                bannerImage.setImageResource(R.drawable.jm);
                titleView.setText(getString(R.string.fr));

                resultIcon.setImageResource(R.drawable.l7);

                // An empty size shows the fallback text with its line breaks removed and stores no
                // timestamp.
                if (TextUtils.isEmpty(resultSize)) {
                    messageView.setText(getString(R.string.ds).replace("\n", ""));
                } else {
                    PrefsHelper.putLong(this, "super_boost_time", now);

                    // <br/> is swapped for a space before HTML parsing so the formatted message
                    // stays on one line.
                    SpannableString ss = new SpannableString(Html.fromHtml(getString(R.string.gb, resultSize).replace("<br/>", " ")));
                    // Finds the size inside the rendered text to enlarge it; size "1.2GB" found at
                    // index 10 gets a 1.2x span over 10 to 15, and a size not found in the text
                    // gets no span.
                    int index = ss.toString().indexOf(resultSize);
                    if (index >= 0 && index < ss.length()) {
                        ss.setSpan(new RelativeSizeSpan(1.2f), index, index + resultSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    messageView.setText(ss);
                }

                cleanType = CleanType.POWER_BOOST;

                EventStats.logEvent("Enter_ResultPage_Super", null, null);
                // The size string is sent as the event label with a value of 0.
                EventStats.logEvent("Enter_ResultPage_Super_Number", resultSize, 0L);

                EventTracker.logEventWithSource("Enter_SuperBoost_Result_Page", source);
                break;

            case 2:// junk cleaning
                bannerImage.setImageResource(R.drawable.jn);
                titleView.setText(getString(R.string.fq));

                resultIcon.setImageResource(R.drawable.l5);
                if (TextUtils.isEmpty(resultSize)) {
                    // Replaces the icon set just above, so the empty-size case shows the n3 icon
                    // instead of l5.
                    resultIcon.setImageResource(R.drawable.n3);
                    messageView.setText(R.string.e3);

                    EventTracker.logEvent("Enter_CleanRubbish_Result_B");

                    EventStats.pageStart("CleanRubbish_Result_B");
                } else {
                    PrefsHelper.putLong(this, "junk_time", now);
                    // The label and the size are joined with two spaces.
                    messageView.setText(getResources().getString(R.string.hp) + "  " + resultSize);

                    EventTracker.logEvent("Enter_CleanRubbish_Result_A");

                    EventStats.pageStart("CleanRubbish_Result_A");

                    EventStats.logEvent("Enter_ResultPage_Clean_Number", resultSize, 0L);
                }

                cleanType = CleanType.JUNK;
                adPage = AdManager.AdPage.RESULT_JUNK_PAGE;
                interPage = AdManager.AdPage.RESULT_JUNK_INTER_PAGE;

                EventStats.logEvent("Enter_ResultPage_Clean", null, null);

                EventTracker.logEventWithSource("Enter_CleanRubbish_Result_Page", source);
                break;

            case 3:// phone boost
                bannerImage.setImageResource(R.drawable.jm);
                titleView.setText(getString(R.string.gm));

                resultIcon.setImageResource(R.drawable.l6);
                if (TextUtils.isEmpty(resultSize)) {
                    resultIcon.setImageResource(R.drawable.n3);
                    messageView.setText(R.string.dr);

                    EventTracker.logEvent("Enter_PhoneBoost_Result_B");

                    EventStats.pageStart("PhoneBoost_Result_B");
                } else {
                    PrefsHelper.putLong(this, "phone_boost_time", now);
                    // The size string is shown as received, with no label or span.
                    messageView.setText(resultSize);

                    EventTracker.logEvent("Enter_PhoneBoost_Result_A");

                    EventStats.pageStart("PhoneBoost_Result_A");

                    EventStats.logEvent("Enter_ResultPage_Phone_Number", resultSize, 0L);
                }

                cleanType = CleanType.PHONE_BOOST;
                interPage = AdManager.AdPage.RESULT_PHONE_INTER_PAGE;
                adPage = AdManager.AdPage.RESULT_PHONE_PAGE;

                EventTracker.logEventWithSource("Enter_PhoneBoost_Result_Page", source);
                break;

            case 10:// power optimization
                // Type 10 hides the animated header, so content is pushed below the toolbar
                // instead.
                animatedContainer.setVisibility(View.GONE);
                // Posted so the toolbar has been measured; the top margin is its height plus 10
                // dp.
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, toolbar.getHeight() + DisplayUtils.dp2px(AppContext.getApp(), 10), 0, 0);
                        contentLayout.setLayoutParams(lp);
                    }
                });

                EventTracker.logEventWithSource("Enter_PowerOptimization_Result_Page", source);

                cleanType = CleanType.BATTERY;
                break;
        }

        // Banner goes into adContainer using layout dt; the WeakReference by itself does not keep
        // the activity from being collected after it finishes.
        AdManager.showAd(new WeakReference<Activity>(this), adPage, adContainer, R.layout.dt, new AdListener() {
            @Override
            public <T> void onAdOpened(T ad) {
                super.onAdOpened(ad);
            }
        });

        // The interstitial uses the page chosen by the switch above, independent of the banner.
        AdManager.showInterstitial(new WeakReference<>(this), interPage);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Shortcut item; the shortcut's bundle carries this app's package name, a
            // from_shortcut flag and the target class name.
            case R.id.x7:
                try {
                    // getApplicationInfo throws a checked NameNotFoundException; if it does, no
                    // shortcut is made and no toast is shown.
                    ApplicationInfo app = AppContext.getApp().getPackageManager().getApplicationInfo(AppContext.getApp().getPackageName(), 0);
                    Bundle b = new Bundle();
                    b.putString("packageName", app.packageName);
                    b.putBoolean("from_shortcut", true);

                    // Type 3 targets BoostActivity, 10 PowerOptimizeActivity and 1
                    // AppDetailActivity, each with its own label and icon.
                    switch (resultType) {
                        case 3:// phone boost
                            String name = AppContext.getApp().getString(R.string.e_);
                            Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getApp().getResources(), R.drawable.nb);
                            b.putString("className", BoostActivity.class.getName());
                            ShortcutHelper.createShortcut(AppContext.getApp(), name, bitmap, BoostActivity.class, b);

                            EventTracker.logEvent("Create_Boost");
                            break;
                        case 10:// power optimization
                            String titleName = AppContext.getApp().getString(R.string.eb);
                            Bitmap iconBitmap = BitmapFactory.decodeResource(AppContext.getApp().getResources(), R.drawable.nd);
                            b.putString("className", PowerOptimizeActivity.class.getName());
                            ShortcutHelper.createShortcut(AppContext.getApp(), titleName, iconBitmap, PowerOptimizeActivity.class, b);

                            EventTracker.logEvent("Click_Optimize");
                            break;

                        case 1:
                            String title = AppContext.getApp().getString(R.string.ea);
                            bitmap = BitmapFactory.decodeResource(AppContext.getApp().getResources(), R.drawable.nc);
                            b.putString("className", AppDetailActivity.class.getName());
                            ShortcutHelper.createShortcut(AppContext.getApp(), title, bitmap, AppDetailActivity.class, b);

                            EventTracker.logEvent("Create_Hibernate");
                            break;
                    }

                    // Shown after the switch, so it appears for any type that reaches this item.
                    Toast.makeText(AppContext.getApp(), R.string.ec, Toast.LENGTH_SHORT).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.x9:
                Intent it = new Intent(this, SettingsActivity.class);
                startActivity(it);
                break;
        }
        // Every item except home falls through to the superclass result, even after being handled
        // above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        EventTracker.onBack(this);

        // Logged for every result type before the type-specific events.
        EventStats.logEvent("Back_ResultPage", null, null);

        switch (resultType) {
            case 3:
                // Chooses the same A or B page name as on entry, so pageEnd matches the pageStart
                // from setupResultContent; type 2 does the same below.
                if (TextUtils.isEmpty(resultSize)) {
                    EventTracker.logEvent("Back_PhoneBoost_Result_B");
                    EventStats.pageEnd("PhoneBoost_Result_B");
                } else {
                    EventTracker.logEvent("Back_PhoneBoost_Result_A");
                    EventStats.pageEnd("PhoneBoost_Result_A");
                }
                break;

            case 2:
                // Type 2 only closes its page timing, with no separate back event.
                EventStats.pageEnd(TextUtils.isEmpty(resultSize) ? "CleanRubbish_Result_B" : "CleanRubbish_Result_A");
                break;

            // Types 4 to 8 close CPU cooling pages whose letters do not follow numeric order: 4 A,
            // 5 D, 6 C, 7 E, 8 B.
            case 4:
                EventTracker.logEvent("Back_CPUCool_Result_A");
                EventStats.pageEnd("CPUCool_Result_A");
                break;

            case 5:
                EventTracker.logEvent("Back_CPUCool_Result_D");
                EventStats.pageEnd("CPUCool_Result_D");
                break;
            case 6:
                EventTracker.logEvent("Back_CPUCool_Result_C");
                EventStats.pageEnd("CPUCool_Result_C");
                break;
            case 7:
                EventTracker.logEvent("Back_CPUCool_Result_E");
                EventStats.pageEnd("CPUCool_Result_E");
                break;
            case 8:
                EventTracker.logEvent("Back_CPUCool_Result_B");
                EventStats.pageEnd("CPUCool_Result_B");
                break;

            // Types 9 and 10 log a back event but close no page timing.
            case 9:
                EventTracker.logEvent("Back_Security_Result_Page");
                break;

            case 10:
                EventTracker.logEvent("Back_PowerOptimization_Result_Page");
                break;
        }

        // Runs last, so every event above is logged before the activity goes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
