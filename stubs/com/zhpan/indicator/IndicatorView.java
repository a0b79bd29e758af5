// Stand-in for com.zhpan.indicator.IndicatorView (viewpagerindicator, not served): the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** A row of page marks under a ViewPager2; the current page's mark is drawn in the checked colour. */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0x66000000;
    private int checkedColor = 0xFFFF0000;
    private float sliderWidth = 20f;
    private float sliderHeight = 4f;
    private float sliderGap = 8f;
    private int slideMode;
    private int indicatorStyle;
    private int pageCount;
    private int currentPosition;
    @Nullable
    private ViewPager2 viewPager;

    /**
     * Only page selection is followed, so the checked mark jumps straight to the new page; the
     * library also follows onPageScrolled to move its slider during a swipe.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePageCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updatePageCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updatePageCount();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
        return this;
    }

    public IndicatorView setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        sliderGap = sliderWidth / 2f;
        requestLayout();
        return this;
    }

    public IndicatorView setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
        return this;
    }

    /**
     * The mode is stored but never read, so every mode draws alike; in the library it picks how
     * the slider moves between pages, such as smooth or worm.
     */
    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    /**
     * Also unused here: marks are always rounded bars, whereas the library draws circles, dashes
     * or round rectangles by this style.
     */
    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerAdapterDataObserver(dataObserver);
        }
        currentPosition = pager.getCurrentItem();
        updatePageCount();
    }

    public int getPageSize() {
        return pageCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void updatePageCount() {
        RecyclerView.Adapter<?> adapter = viewPager == null ? null : viewPager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageCount * sliderWidth + Math.max(0, pageCount - 1) * sliderGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = pageCount * sliderWidth + Math.max(0, pageCount - 1) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            rect.set(left, top, left + sliderWidth, top + sliderHeight);
            canvas.drawRoundRect(rect, sliderHeight / 2f, sliderHeight / 2f, paint);
            left += sliderWidth + sliderGap;
        }
    }
}
