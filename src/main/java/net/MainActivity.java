/*
 * Runs the home screen: a two-column grid of clean actions, a boost panel, a side drawer, a rating
 * prompt and several ad placements. onCreate sets up the views in a fixed order, fills the grid's
 * item list and posts a Handler message so the main-page ad is shown 15 s later, unless onStop
 * removes it first. While that ad is loaded or open, the boost panel is disabled; it is re-enabled
 * when the ad is clicked or closed. Drawer items hand over a callback that runs once the drawer
 * has closed, and a second back press within 2 s shows an exit ad before leaving.
 */
package net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.AdListener;
import com.cyvolor.AdManager;
import com.common.RatingHelper;
import com.cyvolor.CleanType;
import com.cyvolor.MainPagePresenter;
import com.cyvolor.EventTracker;
import com.cyvolor.RatingDialog;
import com.cyvolor.EventStats;
import com.cyvolor.TrackedActivity;
import android.support.v7.app.ActionBarDrawerToggle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import memory.fastclean.booster.views.NavigationFragment;

import net.superboost.AppDetailActivity;
import net.power.PowerOptimizeActivity;

import phonespeedup.fast.cleanphone.pro.R;

public class MainActivity extends TrackedActivity implements NavigationFragment.ActionDispatcher {
    private static final String TAG = MainActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private RatingDialog scoreDialog;
    private RecyclerView recyclerView;
    private MainPagePresenter presenter;
    /**
     * Time in ms of the last back press that showed the hint; it starts at 0, so the first press
     * always counts as a first press.
     */
    private long lastBackPressed;
    private RelativeLayout boostLayout;
    private ViewGroup adContainer;
    private ViewGroup adSlot;
    /**
     * Action queued by dispatch to run when the drawer finishes closing; it is cleared each time
     * the drawer opens.
     */
    private DrawerCallback drawerCallback;
    private View closeAdButton;
    /**
     * Backing list for ItemAdapter; its order is the order of the grid tiles.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    /**
     * The Handler is created with the activity on the main thread, so its delayed messages are
     * handled on that thread.
     */
    AdHandler adHandler = new AdHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are looked up before anything else uses them, and initToolbar must run before
        // initDrawer because the drawer toggle is built around the toolbar field.
        initBoostViews();
        initToolbar();
        initDrawer();
        presenter = new MainPagePresenter(this);
        items.add(new Item(CleanType.PHONE_BOOST, getString(R.string.phone_boost), R.mipmap.ic_phone_boost));
        items.add(new Item(CleanType.JUNK, getString(R.string.junk_clean), R.mipmap.ic_junk_clean));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ItemAdapter(this));
        // Each placement is requested with a weak reference, so the ad layer does not keep the
        // activity alive. These calls pass no container, unlike the delayed main ad, which is
        // shown into adSlot.
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.MAIN_PAGE);
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.RESULT_PHONE_PAGE);
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.RESULT_JUNK_PAGE);
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.RESULT_PHONE_INTER_PAGE);
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.RESULT_JUNK_INTER_PAGE);
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.EXIT_INTER);
        // what = 1 is the code onStop removes; AdHandler reads neither what nor arg1.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.what = 1;
        adHandler.sendMessageDelayed(msg, 15000); //show main ad in 15s

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending main-ad message so the ad is not shown after the activity stops. Nothing
        // in this class posts it again unless onCreate runs anew.
        adHandler.removeMessages(1);
    }

    /**
     * Every message it receives triggers showMainAd, whatever its fields hold.
     */
    class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            showMainAd();
        }
    }
    /**
     * Shows the main-page ad inside adSlot and keeps two views in step with it. When the ad is
     * loaded from cache, loaded or opened, adContainer is shown and boostLayout is disabled. A
     * click or close hides the container and enables the panel again. Errors are only logged, so
     * the views stay as they were.
     */
    private void showMainAd() {
        Log.d(TAG, "showMainAD: ");
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.MAIN_PAGE, adSlot, new AdListener() {
            @Override
            public void onMessage(String msg) {
                super.onMessage(msg);
                Log.d(TAG, "onAdPrepared");
            }

            @Override
            public <T> void onCacheLoaded(T data) {
                super.onCacheLoaded(data);
                Log.d(TAG, "onCacheLoaded");
                if (adContainer != null)                                    adContainer.setVisibility(View.VISIBLE);
                if (boostLayout != null)                        boostLayout.setEnabled(false);
            }

            @Override
            public <T> void onAdLoaded(T data) {
                super.onAdLoaded(data);
                Log.d(TAG, "onAdLoaded");
                if (adContainer != null)
                    adContainer.setVisibility(View.VISIBLE);
                if (boostLayout != null)
                    boostLayout.setEnabled(false);
            }

            @Override
            public void onError(int adType, String error) {
                super.onError(adType, error);
                Log.d(TAG, "onError : " + error);

            }

            @Override
            public <T> void onAdOpened(T data) {
                super.onAdOpened(data);
                Log.d(TAG, "onShown");
                if (adContainer != null)
                    adContainer.setVisibility(View.VISIBLE);
                if (boostLayout != null)
                    boostLayout.setEnabled(false);
            }

            @Override
            public <T> void onAdClicked(T data) {
                super.onAdClicked(data);
                if (adContainer != null)
                    adContainer.setVisibility(View.GONE);
                if (boostLayout != null)
                    boostLayout.setEnabled(true);
            }

            @Override
            public <T> void onAdClosed(T data) {
                super.onAdClosed(data);
                if (adContainer != null)
                    adContainer.setVisibility(View.GONE);
                if (boostLayout != null)
                    boostLayout.setEnabled(true);
            }
        });
    }

    private void initBoostViews() {
        boostLayout = (RelativeLayout) findViewById(R.id.boost_layout);
        boostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BoostActivity.class).putExtra("source", "Main"));
                EventStats.logEvent("Click_RamBoost", null, null);
            }
        });
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        closeAdButton = findViewById(R.id.close_ad);
        adSlot = (ViewGroup) findViewById(R.id.ad_slot);
        // A manual close does the same as onAdClosed: it hides the ad container and enables the
        // boost panel again.
        closeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.setVisibility(View.GONE);
                boostLayout.setEnabled(true);
            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setFocusableInTouchMode(false);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar
                , R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                EventStats.logEvent("Show_Sidebar", null, null);
                // Because the callback is cleared here, only a callback passed to dispatch after
                // the drawer has opened runs on the close that follows.
                drawerCallback = null;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
                // The callback is not cleared after it runs; it stays set until the drawer is next
                // opened.
                if (drawerCallback != null) drawerCallback.run();
            }
        };
        // syncState makes the toggle's indicator match the drawer's current state, and the
        // navigation icon is then replaced with ic_menu.
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
        toolbar.setNavigationIcon(R.mipmap.ic_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventStats.logEvent("Enter_App", null, null);
        // presenter.dismiss runs on every resume, before the rating check.
        presenter.dismiss();
        // The rating dialog is created on first use and reused on later resumes whenever
        // RatingHelper allows it.
        if (RatingHelper.shouldShow(this)) {
            showScoreDialog();
        }
    }

    private void showScoreDialog() {
        Log.d(TAG, "showScoreDlg");
        if (scoreDialog == null) {
            scoreDialog = new RatingDialog(this);
        }
        scoreDialog.show();
        EventTracker.track("show_gp_score");
    }

    class ItemAdapter extends RecyclerView.Adapter {
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        public ItemAdapter(Context context) {
            this.context = context;
        }

        public ItemHolder inflateItem(ViewGroup parent, int viewType) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_main_grid, null);
            return new ItemHolder(view);
        }

        public void bindItem(ItemHolder holder, int position) {
            // item is final so the click listener keeps this position's entry. If either the item
            // or the holder is null, binding is skipped.
            final Item item = getItem(position);
            if (item == null || holder == null) return;

            holder.title.setText(item.title);
            holder.icon.setImageResource(item.iconRes);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onCreate adds only PHONE_BOOST and JUNK items. The POWER_BOOST and BATTERY
                    // branches run only for items of those kinds, and any other kind does nothing
                    // on click.
                    switch (item.kind) {
                    case PHONE_BOOST:
                        context.startActivity(new Intent(context, BoostActivity.class)
                                .putExtra("source", "Main"));
                        EventStats.logEvent("Click_RamBoost", null, null);
                        break;
                    case JUNK:
                        context.startActivity(new Intent()
                                .setClass(context, CleanRubbishActivity.class)
                                .putExtra("source", "Main"));
                        EventStats.logEvent("Click_JunkClean", null, null);
                        break;
                    case POWER_BOOST:
                        context.startActivity(new Intent(context, AppDetailActivity.class)
                                .putExtra("source", "Main"));
                        EventStats.logEvent("Click_SuperBooster", null, null);
                        break;
                    case BATTERY:
                        context.startActivity(new Intent()
                                .setClass(context, PowerOptimizeActivity.class)
                                .putExtra("source", "Main"));
                        EventStats.logEvent("Click_PowerOptimization_Mainpage", null, null);
                        break;
                    }
                }
            });

        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so an item's id follows its place in the list.
            return position;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public Item getItem(int position) {
            return items.get(position);
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView title;

            public ItemHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.item_icon);
                title = (TextView) itemView.findViewById(R.id.item_title);
            }
        }

    }

    /**
     * One grid tile: kind chooses the screen opened on click, while title and iconRes are what the
     * tile shows.
     */
    public class Item {
        public CleanType kind;
        public String title;
        public int iconRes;

        public Item(CleanType kind, String title, int iconRes) {
            this.kind = kind;
            this.title = title;
            this.iconRes = iconRes;
        }

    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        // Example: with lastBackPressed at 0, a press at 10000 ms gives a gap of 10000 > 2000, so
        // the hint is shown (only when online) and 10000 is stored. A press at 11500 gives a gap
        // of 1500, so the exit ad runs instead. Any later press more than 2 s after the stored
        // time starts over.
        if (System.currentTimeMillis() - lastBackPressed > 2000) { // 时间超过2s,弹出提示
            if (EventTracker.isNetworkConnected(this)) {
                Toast.makeText(MainActivity.this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
            }
            lastBackPressed = System.currentTimeMillis();
            return;
        } else {
            showExitAd();
        }
    }

    /**
     * Close, error and the impression callback each call goToHome, which finishes the activity;
     * opening the ad only logs.
     */
    private void showExitAd() {
        Log.d(TAG, "showExitAd");
        AdManager.show(new WeakReference<Activity>(this), AdManager.AdPage.EXIT_INTER, new AdListener() {
            @Override
            public <T> void onAdOpened(T data) {
                super.onAdOpened(data);
                Log.d(TAG, "exit inter show");
            }

            @Override
            public <T> void onAdClosed(T data) {
                super.onAdClosed(data);
                goToHome();
                Log.d(TAG, "exit inter close");

            }

            @Override
            public void onError(int adType, String error) {
                super.onError(adType, error);
                goToHome();
                Log.d(TAG, "exit inter error");

            }

            @Override
            public <T> void onAdImpression(T data) {
                super.onAdImpression(data);
                goToHome();
                Log.d(TAG, "exit inter noCached");
            }
        });
    }

    private void goToHome() {
        // SplashActivity is started in a new task only when a network connection is reported, but
        // finish runs either way.
        if (EventTracker.isNetworkConnected(this)) {
            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Closes the drawer if it is open and stores the callback. When the drawer was open, the close
     * leads to onDrawerClosed, which runs the stored callback.
     */
    @Override
    public void dispatch(DrawerCallback callback) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        drawerCallback = callback;
    }

    /**
     * Deferred drawer-item action, run by onDrawerClosed.
     */
    public interface DrawerCallback {
        void run();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A true "language" extra rebuilds the screen in a new instance by launching the
            // received intent and finishing this one. Otherwise setIntent makes getIntent return
            // the newest intent.
            boolean isNeedChangeLanguage = intent.getBooleanExtra("language", false);
            if (isNeedChangeLanguage) {
                startActivity(intent);
                finish();
            } else {
                setIntent(intent);
            }
        }
    }
}
