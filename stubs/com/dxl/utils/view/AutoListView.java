package com.dxl.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the private com.dxl.utils library: a ListView with pull-down refresh and
 * load-more. It always has one header row (the refresh tip) and one footer row (the load-more
 * tip), so item positions given to listeners are one more than the data index.
 * Footer states: 0 hidden, 1 没有更多了, 2 more to load (scrolling to the end or a click on it
 * calls the OnLoadListener).
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final TextView headerTip;
    private final TextView footerTip;
    private final int tipHeight;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean loadEnable = true;
    private boolean isLoading;
    private int footerState;
    private int refreshState = STATE_NONE;
    private int scrollState = SCROLL_STATE_IDLE;
    private float startY = -1;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        LinearLayout header = new LinearLayout(context);
        headerTip = newTip(context);
        headerTip.setVisibility(GONE);
        header.addView(headerTip);
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerTip = newTip(context);
        footerTip.setVisibility(GONE);
        footerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
        footer.addView(footerTip);
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    private TextView newTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setTextColor(0xFF888888);
        tip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tipHeight));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /** Ends a refresh: the header tip goes away. */
    public void onRefreshComplete() {
        refreshState = STATE_NONE;
        setHeaderHeight(0);
    }

    /** Ends a load-more; the footer shows the state set by setFooterState. */
    public void onLoadComplete() {
        isLoading = false;
        showFooter();
    }

    /** 0 hidden, 1 没有更多了, 2 more to load. */
    public void setFooterState(int state) {
        footerState = state;
        showFooter();
    }

    /** false: never loads more and shows no footer tip. */
    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
        showFooter();
    }

    /** True while the list is flung. */
    boolean isFlinging() {
        return scrollState == SCROLL_STATE_FLING;
    }

    private void showFooter() {
        if (!loadEnable || footerState == 0) {
            footerTip.setVisibility(GONE);
            return;
        }
        footerTip.setVisibility(VISIBLE);
        if (isLoading) {
            footerTip.setText("正在加载...");
        } else if (footerState == 1) {
            footerTip.setText("没有更多了");
        } else {
            footerTip.setText("点击或上拉加载更多");
        }
    }

    private void startLoad() {
        if (!loadEnable || isLoading || footerState != 2 || refreshState == STATE_REFRESHING || onLoadListener == null) {
            return;
        }
        isLoading = true;
        showFooter();
        onLoadListener.onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshState == STATE_REFRESHING || onRefreshListener == null) {
                    break;
                }
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                float pulled = (ev.getY() - startY) / 2;
                if (startY >= 0 && pulled > 0 && getFirstVisiblePosition() == 0) {
                    refreshState = pulled >= tipHeight ? STATE_RELEASE : STATE_PULL;
                    headerTip.setText(refreshState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
                    setHeaderHeight((int) pulled);
                } else if (refreshState != STATE_NONE) {
                    refreshState = STATE_NONE;
                    setHeaderHeight(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (refreshState == STATE_RELEASE) {
                    refreshState = STATE_REFRESHING;
                    headerTip.setText("正在刷新...");
                    setHeaderHeight(tipHeight);
                    onRefreshListener.onRefresh();
                } else if (refreshState == STATE_PULL) {
                    refreshState = STATE_NONE;
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        if (height <= 0) {
            headerTip.setVisibility(GONE);
            return;
        }
        headerTip.getLayoutParams().height = height;
        headerTip.setVisibility(VISIBLE);
        headerTip.requestLayout();
    }
}
