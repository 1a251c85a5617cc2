/*
 * Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout), which no registry here serves:
 * the members the app calls only. It holds the scrolling child with id swipe_target; pulling
 * down while that child is at its top, further than the refresh distance, starts a refresh and
 * calls the listener; setRefreshing(false) ends it.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    /**
     * A fixed 64 dp pull starts a refresh in this stub and no header or child moves while pulling;
     * the library moves its header and target as the finger drags and takes the trigger distance
     * from the header height unless an offset is set.
     */
    private static final int REFRESH_DISTANCE_DP = 64;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (the listener is called once), false ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh && !refreshing && refreshEnabled) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (!refresh) {
            refreshing = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnabled && !refreshing && ev.getY() > downY && !targetCanScrollUp()) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulling = refreshEnabled && !refreshing && ev.getY() > downY && !targetCanScrollUp();
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (pulling && distance > REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                }
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean targetCanScrollUp() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target != null && target.canScrollVertically(-1);
    }
}
