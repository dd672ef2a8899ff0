/*
 * Builds one bold, centred TextView tab per adapter page inside a horizontal LinearLayout strip
 * that scrolls, and keeps an indicator line under the tab of the pager's current page.
 * setViewPager wires both directions. A tap on a tab sets the pager's current item, and the
 * pager's page-change listener calls the strip's select, which stores the index and redraws. The
 * strip draws the indicator after its children, so it lies on top of them at the strip's bottom
 * edge. setDistributeEvenly must be called before setViewPager, since each tab reads the flag only
 * when it is created.
 */
package module.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab shows its page; a line in the
 * colour the TabColorizer gives marks the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Called on every draw with the selected index, so the indicator colour can differ from page
     * to page.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mStrip;
    private boolean mDistributeEvenly;
    private TabColorizer mColorizer;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width when the tabs are narrower; evenly
        // distributed tabs need this to have a width to share.
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mColorizer = colorizer;
        mStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears tabs left from an earlier call, so the strip ends with exactly one tab per page
        // of this adapter.
        mStrip.removeAllViews();
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStrip.select(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // Converts 12 dp to whole pixels; at density 2.0 that is 24 px on each side of the tab.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(pad, pad, pad, pad);
            // The loop index is copied into a final variable because the click listener runs long
            // after the loop has moved on.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the strip's width;
            // otherwise each tab is as wide as its text and padding.
            if (mDistributeEvenly) {
                mStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            } else {
                mStrip.addView(tab);
            }
        }
        // Marks the pager's starting page, since onPageSelected fires only on later changes.
        mStrip.select(viewPager.getCurrentItem());
    }

    /** The tab row; draws the indicator under the selected tab. */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private final int mThickness;
        private int mSelected;

        TabStrip(Context context) {
            super(context);
            // The indicator's height, 3 dp converted to pixels.
            mThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void select(int position) {
            mSelected = position;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // getChildAt returns null for an index with no tab, such as before any tabs are added.
            // Together with a missing colorizer, that skips drawing the line.
            View tab = getChildAt(mSelected);
            if (tab == null || mColorizer == null) {
                return;
            }
            mPaint.setColor(mColorizer.getIndicatorColor(mSelected));
            // The rectangle spans the selected tab's left and right edges and the strip's bottom
            // mThickness pixels.
            canvas.drawRect(tab.getLeft(), getHeight() - mThickness, tab.getRight(), getHeight(), mPaint);
        }
    }
}
