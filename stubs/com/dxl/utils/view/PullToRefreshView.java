package com.dxl.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the private com.dxl.utils library: a vertical layout around one list or scroll
 * view (given in the layout file) that refreshes when pulled down at the top and loads more
 * when pulled up at the bottom. The tips above and below the content are plain text rows.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(PullToRefreshView view);
    }

    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private final TextView headerTip;
    private final TextView footerTip;
    private final int tipHeight;
    private final int touchSlop;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterLoadListener onFooterLoadListener;
    private boolean headerRefreshing;
    private boolean footerLoading;
    private int pulling = NONE;
    private float lastY;
    private float startY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tipHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerTip = newTip(context);
        footerTip = newTip(context);
    }

    private TextView newTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setTextColor(0xFF888888);
        tip.setVisibility(GONE);
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(headerTip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, tipHeight));
        addView(footerTip, new LayoutParams(LayoutParams.MATCH_PARENT, tipHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        this.onFooterLoadListener = listener;
    }

    /** Ends a refresh: the header tip goes away. */
    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        headerTip.setVisibility(GONE);
    }

    /** Ends a load-more: the footer tip goes away. */
    public void onFooterLoadComplete() {
        footerLoading = false;
        footerTip.setVisibility(GONE);
    }

    /** The list or scroll view inside, if any. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerTip && child != footerTip) {
                return child;
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop()));
        }
        return content == null || content.getScrollY() <= 0;
    }

    private boolean contentAtBottom() {
        View content = content();
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            if (list.getCount() == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        if (content instanceof ScrollView && ((ScrollView) content).getChildCount() > 0) {
            View inner = ((ScrollView) content).getChildAt(0);
            return inner.getHeight() <= content.getScrollY() + content.getHeight();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                pulling = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerRefreshing || footerLoading) {
                    break;
                }
                float dy = ev.getY() - startY;
                if (dy > touchSlop && onHeaderRefreshListener != null && contentAtTop()) {
                    pulling = HEADER;
                    return true;
                }
                if (dy < -touchSlop && onFooterLoadListener != null && contentAtBottom()) {
                    pulling = FOOTER;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                int pulled = (int) Math.abs((lastY - startY) / 2);
                if (pulling == HEADER) {
                    headerTip.setText(pulled >= tipHeight ? "松开刷新" : "下拉刷新");
                    headerTip.setVisibility(VISIBLE);
                } else if (pulling == FOOTER) {
                    footerTip.setText(pulled >= tipHeight ? "松开加载" : "上拉加载更多");
                    footerTip.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getAction() == MotionEvent.ACTION_UP
                        && Math.abs((ev.getY() - startY) / 2) >= tipHeight;
                if (pulling == HEADER) {
                    if (released) {
                        headerRefreshing = true;
                        headerTip.setText("正在刷新...");
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else {
                        headerTip.setVisibility(GONE);
                    }
                } else if (pulling == FOOTER) {
                    if (released) {
                        footerLoading = true;
                        footerTip.setText("正在加载...");
                        onFooterLoadListener.onFooterLoad(this);
                    } else {
                        footerTip.setVisibility(GONE);
                    }
                }
                pulling = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
