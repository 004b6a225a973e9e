package com.belmevan.gasdeliveryapp.custom.loopingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages wrap around forwards: with n pages (n > 1), position n shows page 0
 * again, and once the pager comes to rest there it jumps back to position 0 without animation.
 * Listeners therefore see positions 0..n, where n means "the first page again".
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state == SCROLL_STATE_IDLE && adapter instanceof LoopAdapter
                        && getCurrentItem() == ((LoopAdapter) adapter).realCount()) {
                    setCurrentItem(0, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
    }

    /**
     * Adds one page after the last that shows the first page again.
     */
    private static class LoopAdapter extends PagerAdapter {

        private final PagerAdapter realAdapter;

        LoopAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
        }

        int realCount() {
            return realAdapter.getCount();
        }

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            return count > 1 ? count + 1 : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, position % realAdapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, position % realAdapter.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return realAdapter.getItemPosition(object);
        }
    }
}
