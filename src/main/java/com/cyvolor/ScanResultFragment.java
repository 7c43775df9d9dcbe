/*
 * Shows the results of a boost scan and runs its closing animation. Before the view is created,
 * the caller passes the JunkItem list and a ScanCallback. setupViews then fills the selected-size
 * summary and the used/total RAM text, waits for the first layout and grows the list container.
 * Only when that growth ends are the items added to the adapter, one by one. A tap on the clean
 * button, or a timer in auto mode, runs collapseList, which slides the visible rows away,
 * stretches the container and calls onFinished 800 ms later.
 */
package com.cyvolor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.BoostActivity;
import net.zalrefen.MemoryTextView;
import phonespeedup.fast.cleanphone.pro.R;

public class ScanResultFragment extends TrackedFragment {

    /**
     * Its height is animated twice: up to dimension u when the screen opens, and to the whole
     * fragment height when the list collapses.
     */
    private ViewGroup listContainer;
    private ViewGroup resultLayout;
    private ViewGroup emptyLayout;
    /**
     * All belong to the result layout except emptyCountText, which belongs to the empty layout.
     */
    private TextView sizeValue, unitText, labelText, emptyCountText;
    private MemoryTextView memoryText;
    private TextView countText;
    private RecyclerView scanList;
    private TextView cleanButton;

    /**
     * Starts empty so the size calls work if setScanItems is never called. setScanItems swaps in
     * the caller's list, which getScanItems hands back with any selection changes.
     */
    private List<JunkItem> scanItems = new ArrayList<JunkItem>();
    private BoostActivity.ScanCallback scanCallback;
    /**
     * Holds its own list, which fills only after the opening animation, so until then the
     * RecyclerView shows no rows.
     */
    private ScanItemAdapter itemAdapter;

    private void bindViews(View view) {
        listContainer = (ViewGroup) view.findViewById(R.id.mr);
        resultLayout = (ViewGroup) view.findViewById(R.id.p_);
        emptyLayout = (ViewGroup) view.findViewById(R.id.pa);
        sizeValue = (TextView) view.findViewById(R.id.ev);
        unitText = (TextView) view.findViewById(R.id.ew);
        labelText = (TextView) view.findViewById(R.id.ex);
        emptyCountText = (TextView) view.findViewById(R.id.pb);
        memoryText = (MemoryTextView) view.findViewById(R.id.p1);
        countText = (TextView) view.findViewById(R.id.pc);
        scanList = (RecyclerView) view.findViewById(R.id.pd);
        cleanButton = (TextView) view.findViewById(R.id.pe);

        // In auto mode there is nothing to tap; a timer starts the collapse after the rows appear.
        if (isAutoMode()) {
            cleanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c8, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupViews();
        EventTracker.logEvent("Enter_PhoneBoost_Scan_ResultA");
        EventStats.pageStart("PhoneBoost_Scan_ResultA");
    }

    // Launched from the floating ball or the notification: clean without waiting for a tap
    private boolean isAutoMode() {
        // Returns false when detached or when hosted by any activity other than BoostActivity. In
        // BoostActivity, getMode must be non-null, since it is compared with equals.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return false;
        }
        if (activity instanceof BoostActivity) {
            String mode = ((BoostActivity)activity).getMode();
            return mode.equals("Ball") || mode.equals("Noti");
        }
        return false;
    }

    public void setScanCallback(BoostActivity.ScanCallback callback) {
        this.scanCallback = callback;
    }

    private void setupViews() {
        View view = getView();
        if (view == null) {
            return;
        }
        sizeValue.setTypeface(FontLoader.getBoldFont());
        labelText.setTypeface(FontLoader.getRegularFont());
        countText.setTypeface(FontLoader.getRegularFont());

        updateSummary();

        // Counts every scanned item, selected or not.
        countText.setText(String.valueOf(scanItems.size()));

        cleanButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only recolors the text on press and release. Returning false leaves the event to
                // the click listener below.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    cleanButton.setTextColor(getResources().getColor(R.color.ao));
                } else if(action == MotionEvent.ACTION_UP) {
                    cleanButton.setTextColor(getResources().getColor(R.color.ga));
                }
                return false;
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button keeps a second tap from starting another collapse and
                // another onFinished.
                cleanButton.setEnabled(false);
                collapseList();
                EventTracker.logEvent("Click_PhoneBoost_Scan_ResultA");
            }
        });

        // RAM figures are read once here and are not refreshed while the screen is shown.
        long totalRam = MemoryUtils.getTotalMemory();
        long availRam = MemoryUtils.getAvailableMemory(AppContext.getApp());
        Log.d(tag, "totalRam : " + totalRam + ", availRam : " + availRam);
        // Shows used over total, e.g. 3 GB total with 1 GB available reads "2 GB/3 GB" in
        // FileSizeFormatter format.
        String memoryFormat = FileSizeFormatter.format(totalRam - availRam) + "/" + FileSizeFormatter.format(totalRam);
        memoryText.setText(memoryFormat);

        // setHasFixedSize tells RecyclerView that inserting rows does not change its own size.
        scanList.setLayoutManager(new LinearLayoutManager(getContext()));
        scanList.setHasFixedSize(true);
        scanList.setItemAnimator(new ScanItemAnimator());
        itemAdapter = new ScanItemAdapter();
        scanList.setAdapter(itemAdapter);

        // Runs after the first layout so listContainer has a measured height to start from. The
        // listener removes itself so the expansion happens only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = getView();

                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int targetExpandHeight = getResources().getDimensionPixelSize(R.dimen.u);
                // Animates the container from its laid-out height to dimension u over 600 ms by
                // rewriting its layout height on each frame.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(listContainer.getHeight(), targetExpandHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                        ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                        layoutParams.height = height;
                        listContainer.setLayoutParams(layoutParams);
                        listContainer.invalidate();
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Rows are added one at a time, each with its own insert notification, so
                        // the item animator can animate every row. The adapter receives the same
                        // JunkItem objects that scanItems holds.
                        int itemCount = scanItems.size();
                        for (int i = 0; i < itemCount; i++) {
                            final JunkItem item = scanItems.get(i);
                            itemAdapter.addItem(item);
                        }
                        // For example, five rows give a 600 ms delay, 120 ms per row.
                        if (isAutoMode()) {
                            // Wait until every inserted row has been animated in
                            scanList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    collapseList();
                                    EventTracker.logEvent("Auto_PhoneBoost_Scan_ResultA");
                                }
                            }, itemAdapter.getItemCount() * 120);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.setDuration(600);
                valueAnimator.start();
            }
        });
    }

    public void setScanItems(List<JunkItem> items) {
        this.scanItems = items;
    }

    private void collapseList() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) scanList.getLayoutManager();
        // Only rows currently on screen are animated; off-screen rows are left alone.
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        for (int i = firstIndex; i <= lastIndex; i++) {
            // A position in the visible range can still have no view; such positions are skipped.
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                // Each row starts 100 ms after the one above it; for example, visible positions 3
                // to 6 start at 0, 100, 200 and 300 ms. Each slides four of its own widths to the
                // left and fades out over 900 ms.
                int startDelay = 100 * (i - firstIndex);
                ViewAnimHelper.animate(view)
                        .translationX(-view.getWidth() * 4)
                        .alpha(0)
                        .duration(900)
                        .startDelay(startDelay)
                        .start();
            }
        }

        // Fallback pixel heights are used when the views are already gone
        int startHeight = listContainer != null ? listContainer.getHeight() : 512;
        int endHeight = getView() != null ? getView().getHeight() : 1886;
        // After a 400 ms delay, the container grows to the fragment's full height over 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (listContainer == null) {
                    return;
                }
                int height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams listParams = listContainer.getLayoutParams();
                listParams.height = height;
                listContainer.setLayoutParams(listParams);
                listContainer.invalidate();
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.setStartDelay(400);
        valueAnimator.start();

        // onFinished fires at 800 ms, when the height animation ends, while the 900 ms row slides
        // may still be moving.
        listContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanCallback.onFinished();
            }
        }, 800);
    }

    /**
     * Called from setupViews and after every row toggle. It reads scanItems, not the adapter's
     * list, and still sees the toggles because both lists hold the same JunkItem objects.
     */
    private void updateSummary() {
        // Only selected items count. For example, selected items of 120 MB and 30 MB plus an
        // unselected 50 MB give 150 MB.
        long totalSelectSize = 0;
        int itemCount = scanItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (scanItems.get(i).isSelected()) {
                totalSelectSize = totalSelectSize + scanItems.get(i).getSize();
            }
        }

        // A positive total shows the result layout and puts the number and unit into the button
        // text. Zero shows the empty layout with the item count and the dq button text.
        if (totalSelectSize > 0) {
            String[] result = FileSizeFormatter.formatSize(totalSelectSize);
            // formatSize yields the number and unit as two strings, used both in the button text
            // and the large size display.
            cleanButton.setText(getString(R.string.ke, result[0], result[1]));
            sizeValue.setText(result[0]);
            unitText.setText(result[1]);
            labelText.setText(R.string.f5);
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            cleanButton.setText(getString(R.string.dq));
            emptyCountText.setText(String.valueOf(scanItems.size()));
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public List<JunkItem> getScanItems() {
        return scanItems;
    }

    /**
     * Rows are only ever added, through addItem, starting from an empty list.
     */
    class ScanItemAdapter extends RecyclerView.Adapter<ScanItemHolder> {

        private List<JunkItem> items = new ArrayList<JunkItem>();

        /**
         * Private, so only the enclosing fragment creates it.
         */
        private ScanItemAdapter() {
        }

        @Override
        public void onBindViewHolder(ScanItemHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public ScanItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ScanItemHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.b8, parent, false);
            return new ScanItemHolder(itemView);
        }

        public void bindHolder(ScanItemHolder holder, int position) {
            final JunkItem item = items.get(position);
            long fileSize = item.getSize();
            holder.thumbView.setImageBitmap(item.getIconBitmap());
            holder.titleText.setText(item.getLabel());

            // The badge is hidden on every row.
            holder.badgeText.setVisibility(View.GONE);

            // Rows with a size of zero or less show no size text.
            if (fileSize > 0) {
                holder.sizeText.setVisibility(View.VISIBLE);
                holder.sizeText.setText(FileSizeFormatter.format(item.getSize()));
            } else {
                holder.sizeText.setVisibility(View.GONE);
            }
            Log.d(tag, "file : " + item.getLabel() + ", fileSize : " + item.getSize());

            holder.selectIcon.setImageResource(item.isSelected() ? R.drawable.i7 : R.drawable.i8);
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the shared item's flag, rebinds every row so its icon updates, and
                    // recomputes the totals and button text.
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                    updateSummary();
                }
            });
        }

        public void addItem(JunkItem item) {
            // The size before adding is the new row's position, so the insert is reported at the
            // end.
            int insertIndex = items.size();
            items.add(item);
            notifyItemInserted(insertIndex);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the row's views once, in the constructor, so binding only has to set values.
     */
    class ScanItemHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;

        private ImageView selectIcon;

        private TextView sizeText;

        private TextView titleText;

        private TextView badgeText;

        private void bindViews(View view) {
            thumbView = (ImageView) view.findViewById(R.id.lw);
            selectIcon = (ImageView) view.findViewById(R.id.lx);
            sizeText = (TextView) view.findViewById(R.id.ly);
            titleText = (TextView) view.findViewById(R.id.m0);
            badgeText = (TextView) view.findViewById(R.id.m1);
        }

        public ScanItemHolder(View view) {
            super(view);
            bindViews(view);
        }
    }
}
