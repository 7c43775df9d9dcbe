/*
 * Shows a battery-scan screen. On creation it picks a battery icon and an estimated-time label
 * from MainApplication.getBatteryInfo(), then reacts to ScanCallback events. setScanResult must
 * come first, because onProgress counts down only once scanResult and scanDuration are set, and
 * onScanFinished later reads the result's estimate. A finished scan chains its steps: stop the
 * sliding animation, play ScanProgressView's scan, show its result, and only then start the
 * cycling icon animation and set the final time. onPause halts the progress view, the timer and
 * the icon animator.
 */
package memory.fastclean.booster.views;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cyvolor.BatteryInfo;
import com.cyvolor.ContextInitializer;
import com.cyvolor.DisplayUtils;
import com.cyvolor.Logger;
import com.cyvolor.ScanCallback;
import com.cyvolor.JunkItem;
import com.cyvolor.TrackedFragment;

import java.util.List;

import net.lorvono.MainApplication;
import net.progress.ScanProgressView;
import net.dratevik.SlidingImageView;
import net.timer.TimeView;

import phonespeedup.fast.cleanphone.pro.R;

public class PowerScanningFragment extends TrackedFragment implements ScanCallback {

    private ImageView iconView;

    private ScanProgressView progressView;
    private ValueAnimator iconAnimator;
    /**
     * Five battery icons, indexed by level band in updateEstimate and by step % 5 in
     * startIconAnimation, so the array must keep exactly five entries.
     */
    private int[] iconIds = new int[]{
            R.drawable.j3,
            R.drawable.j4,
            R.drawable.j5,
            R.drawable.j6,
            R.drawable.j7};
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by setScanResult; null until then, which makes onProgress skip its update.
     */
    private BatteryInfo scanResult;

    private SlidingImageView scanAnimView;
    private TimeView timeView;
    /**
     * Copied from scanResult.getScanDuration(); onProgress scales it by the fraction of work left
     * and splits the result by 60.
     */
    private int scanDuration;

    public PowerScanningFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cb, container, false);

        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in onViewCreated because it needs iconView and progressView, which bindViews set
        // during onCreateView.
        updateEstimate();
    }

    @Override
    public void onPause() {
        super.onPause();

        progressView.stop();
        timeView.stop();
        // The animator is cancelled but the reference is kept, so startIconAnimation's null check
        // will not create a new one afterwards.
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
    }

    private void updateEstimate() {
        // Bands include their upper bound: 1–20 uses the first icon, 21–40 the second, and so on
        // through 61–80; anything else, including 0, negatives or above 80, gets the fifth icon.
        // For example, level 45 selects iconIds[2].
        int level = MainApplication.getBatteryInfo().getLevel();
        if (level > 0 && level <= 20) {
            iconView.setImageResource(iconIds[0]);
        } else if (level > 20 && level <= 40) {
            iconView.setImageResource(iconIds[1]);
        } else if (level > 40 && level <= 60) {
            iconView.setImageResource(iconIds[2]);
        } else if (level > 60 && level <= 80) {
            iconView.setImageResource(iconIds[3]);
        } else {
            iconView.setImageResource(iconIds[4]);
        }

        // Element 0 is paired with the H unit and element 1 with MIN; when element 0 is zero only
        // the second value is shown.
        List<Integer> remainParts = MainApplication.getBatteryInfo().getRemainingParts();
        if (remainParts.get(0) == 0) {
            SpannableString estimated;
            if (ContextInitializer.isRtl(getContext())) {
                // The unit text is appended after the number and then found with indexOf, so an
                // 8dp AbsoluteSizeSpan shrinks just that unit inside the formatted R.string.j4
                // text.
                String estimatedStr = getString(R.string.j4, remainParts.get(1) + (getString(R.string.cv)));
                int indexOf;

                indexOf = estimatedStr.indexOf(getString(R.string.cv));

                estimated = new SpannableString(
                        estimatedStr);
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOf, indexOf + getString(R.string.cv).length(), 0);
            } else {
                // Example: parts [0, 25] give 25MIN inside j4, with MIN spanned at 8dp; indexOf
                // finds the first MIN in the whole formatted string.
                String estimate = getString(R.string.j4, remainParts.get(1) + "MIN");
                estimated = new SpannableString(estimate);
                int indexOf = estimate.indexOf("MIN");
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOf, indexOf + "MIN".length(), 0);
            }
            progressView.setEstimated(estimated);
        } else {
            SpannableString estimated;
            if (ContextInitializer.isRtl(getContext())) {
                String s = getString(R.string.j4, remainParts.get(0) + "س" + remainParts.get(1) + "د");
                estimated = new SpannableString(s);
                int indexOfS = s.indexOf(getString(R.string.cv));
                int indexOfM = s.indexOf(getString(R.string.cu));
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOfS, indexOfS + getString(R.string.cv).length(), 0);
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOfM, indexOfM + getString(R.string.cu).length(), 0);
            } else {
                // Example: parts [2, 15] give 2H15MIN; H and MIN each get an 8dp span at their
                // first occurrence in the formatted text.
                String s = getString(R.string.j4, remainParts.get(0) + "H" + remainParts.get(1) + "MIN");
                estimated = new SpannableString(s);
                int indexOfH = s.indexOf("H");
                int indexOfM = s.indexOf("MIN");
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOfH, indexOfH + "H".length(), 0);
                estimated.setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 8)),
                        indexOfM, indexOfM + "MIN".length(), 0);
            }
            progressView.setEstimated(estimated);
        }
    }

    /**
     * Needs bindViews to have run, because it starts scanAnimView at once; setting scanResult and
     * scanDuration is what lets onProgress update the timer.
     */
    public void setScanResult(BatteryInfo scanResult) {
        this.scanResult = scanResult;
        scanAnimView.startAnimation();
        this.scanDuration = scanResult.getScanDuration();

    }

    private void bindViews(View rootView) {
        iconView = (ImageView) rootView.findViewById(R.id.pm);
        progressView = (ScanProgressView) rootView.findViewById(R.id.po);
        scanAnimView = (SlidingImageView) rootView.findViewById(R.id.pq);
        timeView = (TimeView) rootView.findViewById(R.id.pp);
    }

    @Override
    public void onProgress(int nowCount, int totalCount) {
        Logger.debug("nowCount" + nowCount);
        if (this.scanResult != null) {
            // Remaining time shrinks linearly with progress. Example: scanDuration 300, nowCount
            // 30 and totalCount 100 give 300 × 0.7 = 210.
            float remainingTime = scanDuration * (1 - (nowCount / ((float) totalCount)));
            // The int cast applies before / and %, so 210 becomes setTime(3, 30).
            timeView.setTime((int) remainingTime / 60, (int) remainingTime % 60);

            Logger.debug("increateTime==" + remainingTime);
            Logger.debug("increateHour==" + (int) remainingTime / 60);
            Logger.debug("increateMin==" + (int) remainingTime % 60);
        }

    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanFinished(final List<JunkItem> items) {
        scanAnimView.stop();
        // The nested listeners fix the order: the progress scan must finish before the result is
        // shown, and the icon animation and final time wait for the result callback.
        progressView.startScan(items, 1200, new ScanProgressView.OnFinishListener() {

            @Override
            public void onFinish() {
                progressView.showResult(new ScanProgressView.OnResultListener() {

                    @Override
                    public void onResult() {
                        startIconAnimation();
                        // Reads scanResult without a null check, so setScanResult must have been
                        // called before the scan finishes.
                        timeView.setFinalTime(scanResult.getEstimate().get(0), scanResult.getEstimate().get(1));
                    }
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startIconAnimation() {

        // Created at most once per fragment; later calls, including those after onPause cancelled
        // it, do nothing.
        if (iconAnimator == null) {
            iconAnimator = ValueAnimator.ofInt(0, 40);
            iconAnimator.setInterpolator(new LinearInterpolator());
            iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int step = (int) animation.getAnimatedValue();
                    // Values 0 to 40 over 10000 ms, reduced mod 5, cycle the five icons a little
                    // over eight times; for example, step 37 shows iconIds[2].
                    int realStep = step % 5;
                    iconView.setImageResource(iconIds[realStep]);
                }
            });
            iconAnimator.setDuration(10000);
            iconAnimator.start();
        }
    }
}
