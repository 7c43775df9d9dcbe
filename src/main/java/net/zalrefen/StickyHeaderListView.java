/*
 * An ExpandableListView that draws a pinned header for the group at the top of the list. The
 * adapter must also implement PinnedHeaderAdapter. It decides the header state for each position
 * (0 hidden, 1 shown, 2 pushed up), paints the header with an alpha, and keeps each group's state
 * (1 expanded, 0 collapsed). Group clicks and header taps flip that state. onLayout and onScroll
 * both feed the first visible position to updateHeader, which places the header view and sets
 * headerShown; dispatchDraw then draws it over the rows. A tap inside the header's rectangle is
 * consumed: left of R.id.lx it toggles the group, right of it the tap goes to onHeaderClick.
 */
package net.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cyvolor.Logger;

import phonespeedup.fast.cleanphone.pro.R;

public class StickyHeaderListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    public interface PinnedHeaderAdapter {
        void setHeaderAppearance(View header, int groupPos, int childPos, int alpha);

        int getHeaderState(int groupPosition, int childPosition);

        int getGroupState(int groupPosition);

        void setGroupState(int groupPos, int state);

        void onHeaderClick(View header, int groupPos);
    }

    /**
     * Starts at -1, which no header state equals, so the first layout with an adapter always lays
     * out the header.
     */
    private int lastHeaderState = -1;
    /**
     * True only while the finger is dragging the list, so letting go after a drag over the header
     * is not taken as a tap.
     */
    boolean touchScrolling = false;
    private View headerView;
    private boolean headerShown;
    private PinnedHeaderAdapter pinnedAdapter;

    /**
     * Measured in onMeasure. Together with headerHeight it forms the tap rectangle anchored at
     * (0,0), even when state 2 has shifted the drawn header upward.
     */
    private int headerWidth;

    private int headerHeight;

    /**
     * Recorded on ACTION_DOWN by both onInterceptTouchEvent and onTouchEvent and compared on
     * ACTION_UP.
     */
    private float downX, downY;

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerListeners();
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerListeners();
    }

    public StickyHeaderListView(Context context) {
        super(context);
        this.registerListeners();
    }

    /**
     * The header is never added as a child: it is measured in onMeasure, placed by layout calls
     * here and drawn in dispatchDraw. The fading edge is set to 0 so it does not fade the pinned
     * header, and requestLayout gets it measured.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (this.headerView != null) {
            this.setFadingEdgeLength(0);
        }
        requestLayout();
    }

    private void registerListeners() {
        // The list listens to itself; a later setOnScrollListener or setOnGroupClickListener from
        // a caller would replace this, and then scrolling would stop updating the header or group
        // clicks would stop using the adapter's state.
        super.setOnScrollListener(this);
        super.setOnGroupClickListener(this);
    }

    /**
     * onCheckBox true passes the tap to the adapter, as for the part right of the R.id.lx view;
     * false toggles the first visible group and scrolls it to the top.
     */
    private void onHeaderClicked(View v, boolean onCheckBox) {
        // The group comes from the first visible row, which is the group whose header is pinned;
        // pinnedAdapter must already be set.
        int group = getPackedPositionGroup(this.getExpandableListPosition(getFirstVisiblePosition()));
        Logger.info("headerView clicked");
        if (onCheckBox) {
            pinnedAdapter.onHeaderClick(v, group);
        } else {
            if (pinnedAdapter.getGroupState(group) == 1) {
                this.collapseGroup(group);
                pinnedAdapter.setGroupState(group, 0);
            } else {
                this.expandGroup(group);
                pinnedAdapter.setGroupState(group, 1);
            }
            // Scrolls the toggled group to the top, so its header stays pinned after it expands or
            // collapses.
            this.setSelectedGroup(group);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerShown) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // A press outside the header rectangle falls through to normal list handling;
                    // one inside is consumed so the rows beneath do not react.
                    if (downX > headerWidth || downY > headerHeight)
                        break;
                    return true;

                case MotionEvent.ACTION_UP:
                    float x = ev.getX();
                    float y = ev.getY();
                    float dX = Math.abs(x - downX);
                    float dY = Math.abs(y - downY);
                    // A tap must end inside the rectangle, must not move more than the header's
                    // size, and must not happen during a touch scroll. With a 720x96 header, a
                    // press at (100,40) and a release at (110,50) give dX=10 and dY=10, so the
                    // release counts as a tap.
                    if (x <= headerWidth && y <= headerHeight
                            && dX <= headerWidth && dY <= headerHeight && !touchScrolling) {
                        if (headerView != null) {
                            // getLeft is measured in lx's parent, so it matches header coordinates
                            // only when lx is a direct child of the header. Both the press and the
                            // release must be right of it to reach the adapter.
                            int checkBoxLeft = headerView.findViewById(R.id.lx).getLeft();
                            if (downX > checkBoxLeft && x > checkBoxLeft) {
                                onHeaderClicked(headerView, true);
                                return true;
                            } else {
                                onHeaderClicked(headerView, false);
                            }
                        }
                        // The tap is consumed even when no header view is set.
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerShown) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    if (downX > headerWidth || downY > headerHeight)
                        break;
                    return true;

                // After a press was intercepted, later events skip this method, so this branch
                // only handles gestures whose press started outside the header.
                case MotionEvent.ACTION_UP:
                    float x = ev.getX();
                    float y = ev.getY();
                    float dX = Math.abs(x - downX);
                    float dY = Math.abs(y - downY);
                    if (x <= headerWidth && y <= headerHeight
                            && dX <= headerWidth && dY <= headerHeight
                            && headerView != null) {
                        int checkBoxLeft = headerView.findViewById(R.id.lx).getLeft();
                        Logger.info("mHeaderView left==" + checkBoxLeft);
                        // if meet the condition,we should not intercept the touch
                        // event
                        if (downX > checkBoxLeft && x > checkBoxLeft) {
                            return false;
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException if the adapter does not implement
        // PinnedHeaderAdapter. Until this runs, pinnedAdapter is null, and onGroupClick or a
        // header tap would fail.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
        Logger.info("ExpandableListAdapter");
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Expanding follows the adapter's stored state, not the list's own. A state other than 0
        // or 1 changes nothing, and returning true keeps the list's default toggle from running as
        // well.
        if (pinnedAdapter.getGroupState(groupPosition) == 0) {
            pinnedAdapter.setGroupState(groupPosition, 1);
            parent.expandGroup(groupPosition);
        } else if (pinnedAdapter.getGroupState(groupPosition) == 1) {
            pinnedAdapter.setGroupState(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }
        Logger.debug("Group clicked " + groupPosition);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // measureChild works on the header although it is not a child; it uses the list's own
            // specs, so the header gets at most the list's size.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        long pos = this.getExpandableListPosition(this.getFirstVisiblePosition()); // this is the first visible position.
        int group = getPackedPositionGroup(pos);
        int child = getPackedPositionChild(pos);
        if (pinnedAdapter != null) {
            int state = pinnedAdapter.getHeaderState(group, child);
            // The header is moved back to the top only when its state differs from the last
            // layout.
            if (headerView != null && pinnedAdapter != null && state != lastHeaderState) {
                lastHeaderState = state;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        updateHeader(group, child);
    }

    public void updateHeader(int group, int child) {
        // With no groups nothing changes, and headerShown keeps its previous value.
        if (headerView != null && pinnedAdapter != null && ((ExpandableListAdapter) pinnedAdapter).getGroupCount() != 0) {
            int headerState = pinnedAdapter.getHeaderState(group, child);
            // 0: header hidden, 1: header fully visible, 2: header pushed up by the next group
            switch (headerState) {
                case 0: {
                    headerShown = false;
                    break;
                }
                case 1: {
                    pinnedAdapter.setHeaderAppearance(headerView, group, child, 255);
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerShown = true;
                    break;
                }
                case 2: {
                    // In state 2 the first visible row's bottom decides how far the header is
                    // pushed. With a 100px header and a bottom of 40, y=-60 and
                    // alpha=255*40/100=102 (integer division). A bottom of 100 or more keeps y=0
                    // and full alpha.
                    View firstView = getChildAt(0);
                    int bottom = firstView.getBottom();
                    // This local, the laid-out height, hides the measured field for the rest of
                    // this case, including the layout call below.
                    int headerHeight = headerView.getHeight();
                    int y;
                    int alpha;
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = 255;
                    }
                    pinnedAdapter.setHeaderAppearance(headerView, group, child, alpha);
                    if (headerView.getTop() != y) {
                        headerView.layout(0, y, headerWidth, headerHeight + y);
                    }
                    headerShown = true;
                    break;
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerShown) {
            // Drawn after the rows so the header covers them, using the list's drawing time for
            // any running animations.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Keeps the header in step while scrolling, with the same group and child lookup that onLayout
     * uses.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long pos = this.getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(pos);
        int child = getPackedPositionChild(pos);
        updateHeader(group, child);
    }

    public void onScrollStateChanged(AbsListView view, int state) {
        // Only finger dragging counts; flinging and idle both clear the flag, so header taps work
        // again once the drag ends.
        touchScrolling = state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    }

}
