/*
 * Builds a side navigation panel whose entries each open a screen or an external page. Entries are
 * hidden by AppConfig feature flags, by one fixed rule and by FacebookHelper.isInstalled.
 * onCreateView wires every entry to this fragment's onClick, takes the host activity as an
 * ActionDispatcher and sets the photo badge from a stored preference. onClick does not act
 * directly: it wraps each entry's work in a MainActivity.DrawerCallback and hands it to the
 * dispatcher, so the host decides when that work runs. Most branches log an analytics event next
 * to starting an Activity.
 */
package memory.fastclean.booster.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolor.AppConfig;
import com.cyvolor.EventStats;
import com.cyvolor.EventTracker;
import com.cyvolor.FacebookHelper;
import com.cyvolor.PrefsHelper;
import com.cyvolor.TrackedFragment;

import net.MainActivity;
import net.BigFileCleanActivity;
import net.BoostActivity;
import net.CleanRubbishActivity;
import net.SettingsActivity;
import net.UserAgreementActivity;
import net.ad.PhotoCleanActivity;
import net.prirotix.HardwareInfoActivity;
import net.power.PowerOptimizeActivity;
import net.whitelist.WhitePageActivity;

import phonespeedup.fast.cleanphone.pro.R;

public class NavigationFragment extends TrackedFragment implements View.OnClickListener {

    /**
     * Host activity seen as the dispatcher; it stays null until onCreateView assigns it, and
     * onClick returns early while it is null.
     */
    private ActionDispatcher dispatcher;

    /**
     * Badge on the photo-clean entry, visible while preference first_open_photo_clean is true;
     * openPhotoClean clears the preference and hides it.
     */
    private ImageView photoBadge;

    public NavigationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.c5, container, false);
        // Every clickable entry routes to onClick, which switches on the view id; an id wired here
        // without a matching case there does nothing when clicked.
        rootView.findViewById(R.id.oq).setOnClickListener(this);
        rootView.findViewById(R.id.or).setOnClickListener(this);
        rootView.findViewById(R.id.p0).setOnClickListener(this);
        rootView.findViewById(R.id.on).setOnClickListener(this);
        rootView.findViewById(R.id.oo).setOnClickListener(this);
        rootView.findViewById(R.id.oz).setOnClickListener(this);
        rootView.findViewById(R.id.op).setOnClickListener(this);
        rootView.findViewById(R.id.ot).setOnClickListener(this);
        rootView.findViewById(R.id.os).setOnClickListener(this);
        rootView.findViewById(R.id.ov).setOnClickListener(this);
        rootView.findViewById(R.id.ow).setOnClickListener(this);
        rootView.findViewById(R.id.oy).setOnClickListener(this);
        rootView.findViewById(R.id.ox).setOnClickListener(this);
        photoBadge = (ImageView) rootView.findViewById(R.id.ou);
        // A missing preference counts as true, so on a fresh install the badge shows until
        // openPhotoClean first runs.
        photoBadge.setVisibility(PrefsHelper.getBoolean(getActivity(), "first_open_photo_clean", true) ? View.VISIBLE : View.GONE);

        // Throws ClassCastException unless the host activity implements ActionDispatcher.
        dispatcher = (ActionDispatcher) getActivity();

        // This entry is hidden regardless of any flag.
        rootView.findViewById(R.id.op).setVisibility(View.GONE); //hide 'mute notification'
        if (!AppConfig.getInstance().getFeatures().isFastChangerEnabled()) {
            rootView.findViewById(R.id.on).setVisibility(View.GONE);
        }
        if (!AppConfig.getInstance().getFeatures().isAutoCleanEnabled()) {
            rootView.findViewById(R.id.oo).setVisibility(View.GONE);
        }

        // Hidden whenever FacebookHelper.isInstalled returns false, so likeOnFacebook can only be
        // reached from the panel when it returns true.
        if (!FacebookHelper.isInstalled(getActivity())) {
            rootView.findViewById(R.id.oz).setVisibility(View.GONE);
        }

        // Unlike the other flag checks, this one sets both visibilities explicitly and logs a show
        // event each time the view is created with the flag on.
        if (AppConfig.getInstance().getFeatures().isBigFileCleanEnabled()) {
            rootView.findViewById(R.id.ox).setVisibility(View.VISIBLE);
            EventTracker.logEvent("Show_Leftside_BigFileClean");

        } else {
            rootView.findViewById(R.id.ox).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onClick(final View view) {
        if (dispatcher == null) {
            return;
        }

        // The work is deferred: the clicked view is captured as final and its id is read only when
        // the host invokes run().
        dispatcher.dispatch(new MainActivity.DrawerCallback() {
            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.oq:    //whitelist
                        openWhitePage(view);
                        EventStats.logEvent("Click_WhitePage", null, null);
                        break;
                    case R.id.or: //equipment info
                        EventStats.logEvent("Click_EquipmentInformation", null, null);
                        openEquipmentInfo(view);
                        break;
                    case R.id.oo: //auto clean
                        openAutoClean();
                        EventStats.logEvent("Click_AutoClean", null, null);
                        break;
                    case R.id.oz: //like in facebook
                        likeOnFacebook();
                        EventStats.logEvent("Click_FaceBook_Like", null, null);
                        break;
                    case R.id.op: //mute notification
                        muteNotification();
                        EventStats.logEvent("Click_Muting_Notification", null, null);
                        break;
                    case R.id.on: //fast charger
                        openFastCharger(view);
                        EventStats.logEvent("Click_FastChanger", null, null);
                        break;
                    case R.id.p0:
                        EventTracker.logEvent("Click_Settings_Leftside");
                        openSettings(view);
                        break;
                    case R.id.ot:
                        openPhotoClean();
                        EventTracker.logEvent("Click_PhotoManager_Leftside");
                        break;
                    case R.id.os:
                        // These three entries put an extra named source with value Leftside on the
                        // intent; the big-file entry below passes no extra.
                        startActivity(new Intent().setClass(getActivity(), CleanRubbishActivity.class).putExtra("source", "Leftside"));
                        EventTracker.logEvent("Click_CleanRubbish_Leftside");
                        break;
                    case R.id.ov:
                        startActivity(new Intent().setClass(getActivity(), BoostActivity.class).putExtra("source", "Leftside"));
                        EventTracker.logEvent("Click_PhoneBoost_Leftside");
                        break;
                    case R.id.ow:
                        startActivity(new Intent().setClass(getActivity(), PowerOptimizeActivity.class).putExtra("source", "Leftside"));
                        EventTracker.logEvent("Click_PowerOptimization_Leftside");
                        break;
                    case R.id.ox:
                        startActivity(new Intent().setClass(getActivity(), BigFileCleanActivity.class));
                        EventTracker.logEvent("Click_Leftside_BigFileClean");
                        break;
                    // Opens UserAgreementActivity with a url extra and a title from a string
                    // resource; unlike the other branches it logs no event.
                    case R.id.oy:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserAgreementActivity.class);
                        intent.putExtra("url", "https://privacy.example/policy");
                        intent.putExtra("title", getString(R.string.ik));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Starts net.SettingsActivity, a different class from the net.velverex.SettingsActivity that
     * openSettings opens.
     */
    private void openFastCharger(View view) {
        startActivity(new Intent().setClass(getActivity(), SettingsActivity.class));
    }

    public void openWhitePage(View view) {
        startActivity(new Intent().setClass(getActivity(), WhitePageActivity.class));
    }

    public void openEquipmentInfo(View view) {
        startActivity(new Intent().setClass(getActivity(), HardwareInfoActivity.class));
    }

    public void openSettings(View view) {
        startActivity(new Intent().setClass(getActivity(), net.velverex.SettingsActivity.class));
    }

    public void openAutoClean() {
    }

    /**
     * Implemented by the host activity; it receives each click's work as a callback and is
     * responsible for running it.
     */
    public interface ActionDispatcher {
        void dispatch(MainActivity.DrawerCallback callback);
    }

    public void likeOnFacebook() {
        FacebookHelper.openPage(getActivity());
    }

    public void muteNotification() {
    }

    /**
     * photoBadge must already be bound by onCreateView, or the last line throws
     * NullPointerException; the preference is cleared only after the activity start is requested.
     */
    public void openPhotoClean() {
        startActivity(new Intent(getActivity(), PhotoCleanActivity.class).putExtra("source", "Leftside"));
        PrefsHelper.putBoolean(getActivity(), "first_open_photo_clean", false);
        photoBadge.setVisibility(View.GONE);
    }
}
