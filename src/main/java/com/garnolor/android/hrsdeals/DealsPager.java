/*
 * Wraps a ViewPager built in code. Its pages are an optional MyHRS teaser, one page per deal and a
 * closing page that leads to the remaining deals. The data setters store their value and call
 * refresh, and because getItemPosition returns POSITION_NONE, every refresh destroys all pages and
 * builds them again from the current fields. When the teaser is shown the page index shifts by
 * one, so getCount and instantiateItem must agree through hasTeaserPage.
 */
package com.garnolor.android.hrsdeals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.hrsdeals.teaser.MyHrsTeaserView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListenerFactory;
import unnamed.DealSelectListener;
import unnamed.DealTeaserAdapter;
import unnamed.FurtherDealsListener;
import unnamed.MyHrsTeaserData;
import unnamed.ReservationClickListener;

/**
 * The deals teaser as pages (tablets): the MyHRS teaser first when it has something to show, then
 * one page a deal, then a page that leads to the remaining deals when there are any.
 */
public class DealsPager extends FrameLayout {
    private final ViewPager pager;
    private final DealTeaserAdapter dealViews;
    /**
     * The pager's own copy of the deals, shared with dealViews, which builds the deal pages from
     * it.
     */
    private final List<Deal> deals = new ArrayList<>();
    /**
     * A value above 0 adds the closing page; the number also goes into that page's text.
     */
    private int totalNumberOfDeals;
    private boolean christmas;
    private boolean touchEnabled = true;
    private int viewPagerViewType;
    private FurtherDealsListener furtherDealsListener;
    private FlyingView.OnFlyOutListener bellRotateAnimationListener;
    private MyHrsTeaserData myHrsTeaserData;
    private MyHrsTeaserListener myHrsTeaserListener;
    private ReservationClickListener reservationClickHandler;

    public DealsPager(Context context) {
        this(context, null);
    }

    public DealsPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A generated id gives the pager an id, needed to save its state, that does not clash with
        // resource ids.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dealViews = new DealTeaserAdapter(context, null);
        pager.setAdapter(new PagesAdapter());
    }

    public ViewPager getPager() {
        return pager;
    }

    /** While disabled, touches do not reach the pages. */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch for this layout, which handles none itself. The pager
        // is a child here, so swiping stops as well as taps on the pages.
        return !touchEnabled || super.onInterceptTouchEvent(ev);
    }

    public void setViewPagerViewType(int viewPagerViewType) {
        this.viewPagerViewType = viewPagerViewType;
    }

    /** The number of deals shown on the page after the deals. */
    public void setTotalNumberOfDeals(int totalNumberOfDeals) {
        this.totalNumberOfDeals = totalNumberOfDeals;
        refresh();
    }

    public void setDeals(List<Deal> deals) {
        // The list is copied, so later changes to the caller's list do not reach the pages; null
        // gives no deal pages.
        this.deals.clear();
        if (deals != null) {
            this.deals.addAll(deals);
        }
        dealViews.setDeals(this.deals);
        refresh();
    }

    public void setChristmas(boolean christmas) {
        this.christmas = christmas;
        refresh();
    }

    public void setDealSelectListener(DealSelectListener dealSelectListener) {
        dealViews.setDealSelectListener(dealSelectListener);
    }

    public void setFurtherDealsButtonClicked(FurtherDealsListener furtherDealsListener) {
        // Read when the button is tapped, so a listener set later also works on pages already
        // built.
        this.furtherDealsListener = furtherDealsListener;
    }

    public void setBellRotateAnimationListener(FlyingView.OnFlyOutListener bellRotateAnimationListener) {
        // Read only while the closing page is built; a listener set later reaches no page until
        // the next rebuild.
        this.bellRotateAnimationListener = bellRotateAnimationListener;
    }

    public void setMyHrsTeaserData(MyHrsTeaserData myHrsTeaserData) {
        this.myHrsTeaserData = myHrsTeaserData;
        refresh();
    }

    public void setMyHrsTeaserListener(MyHrsTeaserListener myHrsTeaserListener) {
        this.myHrsTeaserListener = myHrsTeaserListener;
        refresh();
    }

    public void setMyHrsReservationClickHandler(ReservationClickListener reservationClickHandler) {
        this.reservationClickHandler = reservationClickHandler;
        refresh();
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
    }

    private boolean hasTeaserPage() {
        // Without teaser data, or with data that says not to show it, there is no teaser page.
        return myHrsTeaserData != null && myHrsTeaserData.shouldShowTeaser();
    }

    private View createTeaserPage() {
        // Every rebuild makes a new teaser view, and one listener object serves both login and
        // favourite taps.
        MyHrsTeaserView teaserView = new MyHrsTeaserView(getContext(), myHrsTeaserData, reservationClickHandler);
        teaserView.setOnMyHrsLoginClickListener(myHrsTeaserListener);
        teaserView.setOnFavoriteClickListener(myHrsTeaserListener);
        return teaserView;
    }

    private View createMoreDealsPage(ViewGroup container) {
        View page = LayoutInflater.from(getContext()).inflate(R.layout.jolo_view_more_deals, container, false);
        // The formatted text is split at line breaks (\n or \r\n) and only the first two parts are
        // shown. For example "12 deals\nExplore" gives "12 deals" and "Explore"; without a line
        // break the second line is empty.
        String[] textParts = String.format(getResources().getString(R.string.Deal_More_Deals_Available_Text), totalNumberOfDeals).split("\\r?\\n");
        ((TextView) page.findViewById(R.id.more_deals_text_first_line)).setText(textParts[0]);
        ((TextView) page.findViewById(R.id.more_deals_text_second_line)).setText(textParts.length > 1 ? textParts[1] : "");
        // At Christmas the bell and its pin are shown and the percentage label and its pin hidden;
        // otherwise it is the reverse.
        page.findViewById(R.id.christmas_bell).setVisibility(christmas ? VISIBLE : GONE);
        page.findViewById(R.id.christmas_pin).setVisibility(christmas ? VISIBLE : GONE);
        page.findViewById(R.id.percentage_label).setVisibility(christmas ? GONE : VISIBLE);
        page.findViewById(R.id.percentage_pin).setVisibility(christmas ? GONE : VISIBLE);
        if (christmas && bellRotateAnimationListener != null) {
            // The bell rings when the page is tapped, as it does when it swings in the list.
            page.findViewById(R.id.christmas_bell).setOnClickListener(v -> bellRotateAnimationListener.onBellSoundAngleReached());
        }
        page.findViewById(R.id.explore_now_button).setOnClickListener(ClickListenerFactory.create(v -> {
            if (furtherDealsListener != null) {
                furtherDealsListener.onFurtherDealsButtonClicked();
            }
        }));
        return page;
    }

    /**
     * Told when the login prompt or the favourite of the MyHRS teaser page is tapped.
     */
    public interface MyHrsTeaserListener extends MyHrsTeaserView.OnMyHrsLoginClickListener, MyHrsTeaserView.OnFavoriteClickListener {
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Example: teaser shown, 3 deals, total 5 gives 1 + 3 + 1 = 5 pages; with a total of 0
            // the closing page is left out.
            return (hasTeaserPage() ? 1 : 0) + deals.size() + (totalNumberOfDeals > 0 ? 1 : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With the teaser, position 0 maps to index −1 (the teaser), positions 1 to 3 to deals
            // 0 to 2, and position 4 to index 3, the closing page. Without the teaser, position 0
            // is the first deal.
            int index = hasTeaserPage() ? position - 1 : position;
            View page;
            if (index < 0) {
                page = createTeaserPage();
            } else if (index < deals.size()) {
                // Each deal page is built fresh, with no old view passed in for reuse.
                page = dealViews.getView(index, null, container);
            } else {
                page = createMoreDealsPage(container);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view itself, as instantiateItem returns it, which is also
            // what isViewFromObject compares.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the content changes.
            return POSITION_NONE;
        }
    }
}
