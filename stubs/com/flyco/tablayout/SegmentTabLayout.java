// Stand-in for the project's fork of FlycoTabLayout's SegmentTabLayout: a rounded bar (setBackColor)
// holding a row of caller-built tab views of equal width, with a white segment behind the current
// tab. Tapping a tab selects it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private static final int INDICATOR_COLOR = Color.WHITE;
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBarColor = Color.TRANSPARENT;
    private int mCurrentTab;
    private boolean mTabEnabled = true;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Adds a tab; its click selects it, or reports a reselect when it is already current. */
    public void addTab(View tabView) {
        tabView.setOnClickListener(v -> {
            if (!mTabEnabled) {
                return;
            }
            int position = mTabsContainer.indexOfChild(v);
            if (position == mCurrentTab) {
                if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            } else {
                setCurrentTab(position);
            }
        });
        mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabView.setSelected(mTabsContainer.getChildCount() - 1 == mCurrentTab);
        invalidate();
    }

    /** The tab view as added, or null past the last tab. */
    public View getTabView(int position) {
        return mTabsContainer.getChildAt(position);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Moves the selection. The project colours tab texts only in onTabSelect and expects
     * `currentTab = i` to draw the selection, so a change is reported there too.
     */
    public void setCurrentTab(int currentTab) {
        if (currentTab == mCurrentTab) {
            return;
        }
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == currentTab);
        }
        invalidate();
        if (mListener != null && currentTab >= 0 && currentTab < mTabsContainer.getChildCount()) {
            mListener.onTabSelect(currentTab);
        }
    }

    /** Lets taps select tabs, or ignores them. */
    public void enableTab(boolean enable) {
        mTabEnabled = enable;
    }

    /** Removes every tab; the next tab added is the current one. */
    public void restView() {
        mTabsContainer.removeAllViews();
        mCurrentTab = 0;
        invalidate();
    }

    public void setBackColor(int color) {
        mBarColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mPaint.setColor(mBarColor);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        View current = getTabView(mCurrentTab);
        if (current != null) {
            mPaint.setColor(INDICATOR_COLOR);
            mRect.set(mTabsContainer.getLeft() + current.getLeft(), mTabsContainer.getTop() + current.getTop(),
                    mTabsContainer.getLeft() + current.getRight(), mTabsContainer.getTop() + current.getBottom());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
