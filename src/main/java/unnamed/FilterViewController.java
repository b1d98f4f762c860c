/*
 * Connects a filter panel's widgets (breakfast checkbox, hotel-name field, rating and category
 * sliders, price range bar) to listeners, forwards each change to a FilterChangeListener and hands
 * distance to a DistanceFilterController. bind must run first, because the view fields stay null
 * until it looks them up. The inner listener classes refresh the value labels and call the
 * listener. The slider and text paths also call notifyFilterChanged, which tells a
 * FilterChangeListener2 whether any filter is set. For price, a bar end at its maximum is reported
 * as 0, meaning no upper bound.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.FilterSlider;
import com.garnolor.cn.android.R;

import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.util.Locale;

public class FilterViewController implements CompoundButton.OnCheckedChangeListener {
    /**
     * Optional. When it is set, bind passes it the filter view and then this controller through
     * showResults.
     */
    public SearchResultView callback;
    public LinearLayout jalousieLayout;
    /**
     * Owns the distance slider and its state; setDistance, setDistanceFilter, reset and
     * getRatingValue only forward to it.
     */
    public DistanceFilterController controller;
    public CheckBox breakfastCheck;
    public EditText hotelNameEdit;
    /**
     * This single watcher instance is attached to the hotel-name field in bind.
     */
    public final HotelNameWatcher hotelNameWatcher = new HotelNameWatcher();
    public TextView ratingText;
    public FilterSlider ratingSlider;
    public TextView categoryText;
    public FilterSlider categorySlider;
    public TextView minPriceText;
    public TextView maxPriceText;
    public RangeSeekBar priceRange;
    /**
     * The rating and category sliders share this instance, and bind also hands it to the distance
     * controller, so it tells the three sliders apart by view id.
     */
    public final SliderChangeListener sliderListener = new SliderChangeListener();
    public final Context context;
    public final AppPreferences config;
    public final RangeSeekBar.OnRangeSeekBarChangeListener priceListener = new PriceRangeListener();
    /**
     * Null until setFilterListener is called; every call on it is guarded by a null check.
     */
    public FilterChangeListener listener;

    /**
     * No views are looked up here; until bind runs, every view field is null.
     */
    public FilterViewController(Context context, DistanceHelper helper, SearchResultView callback) {
        this.context = context;
        this.config = AppPreferences.getInstance();
        this.controller = new DistanceFilterController(context, helper, callback);
        this.callback = callback;
    }

    public void setGoToPoiListener(FilterViewListener listener) {
        this.controller.setListener(listener);
    }

    public void setFilterListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: all views and listeners are wired first, then the price range is configured
     * and each listener is fired once, and only after that is the distance controller bound.
     */
    public void bind(View filterView, boolean shouldAnim) {
        this.jalousieLayout = (LinearLayout) filterView.findViewById(R.id.filterJalousie);
        this.breakfastCheck = (CheckBox) filterView.findViewById(R.id.breakfast_checkbox);
        this.breakfastCheck.setOnCheckedChangeListener(this);
        this.hotelNameEdit = (EditText) filterView.findViewById(R.id.SearchMaskHotelNameChainEditText);
        this.hotelNameEdit.addTextChangedListener(this.hotelNameWatcher);
        this.ratingText = (TextView) filterView.findViewById(R.id.FilterRatingTextValue);
        this.categoryText = (TextView) filterView.findViewById(R.id.FilterCategoryValue);
        this.minPriceText = (TextView) filterView.findViewById(R.id.FilterPriceMinValue);
        this.maxPriceText = (TextView) filterView.findViewById(R.id.FilterPriceMaxValue);
        this.priceRange = (RangeSeekBar) filterView.findViewById(R.id.FilterPriceRange);
        this.ratingSlider = (FilterSlider) filterView.findViewById(R.id.FilterRatingMin);
        this.categorySlider = (FilterSlider) filterView.findViewById(R.id.FilterCategoryMin);
        this.categorySlider.setOnSeekBarChangeListener(this.sliderListener);
        this.ratingSlider.setOnSeekBarChangeListener(this.sliderListener);
        this.priceRange.setOnRangeSeekBarChangeListener(this.priceListener);
        // The bar moves in steps of 10, and its maximum is one step past the currency limit, so an
        // end at the maximum stands for no upper bound. Example: a limit of 500 gives max 510 and
        // an initial range of 0..510, which updatePriceTexts shows as off at both ends.
        this.priceRange.setStepSize(10);
        int maxProgress = LocaleHelper.getCurrencyMaxValue(this.context, this.config.getCurrency()) + 10;
        this.priceRange.setMax(maxProgress);
        this.priceRange.setProgress(0, maxProgress);
        // The listeners are called by hand with fromUser false. This sets the labels, the
        // breakfast enabled state and, if one is already set, the listener to the starting values
        // before any user input.
        this.priceListener.onProgressChanged(this.priceRange, this.priceRange.getProgressStart(), this.priceRange.getProgressEnd(), false);
        this.sliderListener.onProgressChanged(this.ratingSlider, this.ratingSlider.getAdjustedProgress(), false);
        this.sliderListener.onProgressChanged(this.categorySlider, this.categorySlider.getAdjustedProgress(), false);
        // The controller gets sliderListener, so changes on the distance slider go through its
        // FilterDistance branch.
        this.controller.bind(filterView, shouldAnim, this.sliderListener);
        if (this.callback != null) {
            this.callback.onViewClicked(filterView);
            this.callback.showResults(this);
        }
    }

    /**
     * The raw bar end is stored, not the 0 that getMaxPrice returns for an open upper bound.
     */
    public void saveState(Bundle outState) {
        outState.putInt("state_filter_max_price", this.priceRange.getProgressEnd());
        outState.putInt("state_filter_min_price", this.priceRange.getProgressStart());
        outState.putInt("state_filter_rating", this.ratingSlider.getAdjustedProgress());
        outState.putInt("state_filter_category", this.categorySlider.getAdjustedProgress());
        outState.putBoolean("state_filter_breakfast", this.breakfastCheck.isChecked());
        outState.putString("state_filter_hotel_chain", getHotelName());
        this.controller.saveState(outState);
    }

    /**
     * Requires bind first. A missing key falls back to 0, false or "". Setting the checkbox and
     * the hotel-name text also fires their listeners.
     */
    public void restoreState(Bundle savedState) {
        this.priceRange.setProgress(savedState.getInt("state_filter_min_price", 0), savedState.getInt("state_filter_max_price", 0));
        this.ratingSlider.setAdjustedProgress(savedState.getInt("state_filter_rating", 0));
        this.categorySlider.setAdjustedProgress(savedState.getInt("state_filter_category", 0));
        this.breakfastCheck.setChecked(savedState.getBoolean("state_filter_breakfast", false));
        this.hotelNameEdit.setText(savedState.getString("state_filter_hotel_chain", ""));
        this.controller.restoreState(savedState);
    }

    /**
     * setPriceProgress takes max before min and turns a max of 0 into the bar maximum.
     * setRatingProgress doubles the rating into slider units.
     */
    public void applySettings(FilterSettings settings) {
        setPriceProgress(settings.getPriceMax(), settings.getPriceMin());
        setRatingProgress(settings.getCustomerRating());
        setCategoryProgress(settings.getCategory());
        setDistance(settings.getDistance());
        this.breakfastCheck.setChecked(settings.isBreakfast());
        this.hotelNameEdit.setText(settings.getHotelName());
    }

    /**
     * An adjusted progress of 0 means off: the label shows the off string and the secondary
     * progress is cleared. Otherwise the secondary progress fills the bar and the label uses the
     * singular string for 1 and the plural for higher values, e.g. 3 gives Filter_from_Stars with
     * "3".
     */
    public final void updateCategoryText(FilterSlider seekBar) {
        if (seekBar.getAdjustedProgress() == 0) {
            this.categoryText.setText(R.string.Slider_Off);
            seekBar.setSecondaryProgress(0);
            return;
        }
        seekBar.setSecondaryProgress(seekBar.getMax());
        if (seekBar.getAdjustedProgress() == 1) {
            this.categoryText.setText(this.context.getString(R.string.Filter_from_Star, new Object[]{seekBar.getAdjustedProgress() + ""}));
        } else {
            this.categoryText.setText(this.context.getString(R.string.Filter_from_Stars, new Object[]{seekBar.getAdjustedProgress() + ""}));
        }
    }

    /**
     * rating is in points out of 10, e.g. an adjusted progress of 15 gives 7.5. It is formatted
     * with one decimal in the default locale, between the Filter_from and Filter_OutOf10 strings.
     * A rating of 0.0 shows the off string.
     */
    public final void updateSliderText(FilterSlider seekBar, double rating) {
        if (rating == 0.0d) {
            this.ratingText.setText(R.string.Slider_Off);
            seekBar.setSecondaryProgress(0);
            return;
        }
        seekBar.setSecondaryProgress(seekBar.getMax());
        this.ratingText.setText(String.format(Locale.getDefault(), "%s %.1f %s", new Object[]{this.context.getString(R.string.Filter_from), Double.valueOf(rating), this.context.getString(R.string.Filter_OutOf10)}));
    }

    public void setDistance(double value) {
        this.controller.setDistanceValue(value);
    }

    public void setDistanceFilter(double value) {
        this.controller.updateDistance(value);
    }

    /**
     * Returns false before bind.
     */
    public boolean isBreakfastChecked() {
        return this.breakfastCheck != null && this.breakfastCheck.isChecked();
    }

    /**
     * Does nothing before bind.
     */
    public void setBreakfastChecked(boolean value) {
        if (this.breakfastCheck != null) {
            this.breakfastCheck.setChecked(value);
        }
    }

    /**
     * Does nothing before bind. GONE also removes the box from the layout.
     */
    public void setBreakfastVisible(boolean value) {
        if (this.breakfastCheck != null) {
            this.breakfastCheck.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public void setCategoryProgress(int progress) {
        this.categorySlider.setAdjustedProgress(progress);
    }

    public int getCategoryProgress() {
        return this.categorySlider.getAdjustedProgress();
    }

    /**
     * The slider stores the rating in halves: 7.5 becomes 15. The cast truncates, so 7.7 also
     * becomes 15.
     */
    public void setRatingProgress(double progress) {
        this.ratingSlider.setAdjustedProgress((int) (progress * 2.0d));
    }

    /**
     * A max of 0 means no upper bound and selects the bar maximum. Note the parameter order: max
     * first, then min.
     */
    public void setPriceProgress(int max, int min) {
        if (max == 0) {
            max = this.priceRange.getMax();
        }
        this.priceRange.setProgress(min, max);
    }

    /**
     * Skipping equal text keeps the watcher from sending onHotelNameChanged and notifications when
     * nothing changed.
     */
    public void setHotelName(String name) {
        if (!this.hotelNameEdit.getText().toString().equals(name)) {
            this.hotelNameEdit.setText(name);
        }
    }

    /**
     * An end at the bar maximum shows off and is passed on as 0, and a min of 0 also shows off. If
     * both are off, the breakfast box is disabled and unchecked and the listener gets
     * onBreakfastChanged(false). If the box was checked, setChecked also triggers
     * onCheckedChanged, which sends the same call. Example: with max 510, a range of 50..510 shows
     * 50 with the upper-cased currency code and off, then calls onPriceChanged(50, 0).
     */
    public final void updatePriceTexts(int min, int max) {
        Locale def = Locale.getDefault();
        if (max == this.priceRange.getMax()) {
            this.maxPriceText.setText(R.string.Slider_Off);
            max = 0;
        } else {
            this.maxPriceText.setText(String.format(def, "%d %s", new Object[]{Integer.valueOf(max), this.config.getCurrency().toUpperCase(def)}));
        }
        if (min == 0) {
            this.minPriceText.setText(R.string.Slider_Off);
        } else {
            this.minPriceText.setText(String.format(def, "%d %s", new Object[]{Integer.valueOf(min), this.config.getCurrency().toUpperCase(def)}));
        }
        if (min == 0 && max == 0) {
            this.breakfastCheck.setEnabled(false);
            this.breakfastCheck.setChecked(false);
            if (this.listener != null) {
                this.listener.onBreakfastChanged(false);
            }
        } else {
            this.breakfastCheck.setEnabled(true);
        }
        if (this.listener != null) {
            this.listener.onPriceChanged(min, max);
        }
    }

    public int getMinPrice() {
        return this.priceRange.getProgressStart();
    }

    /**
     * Returns 0 when the end sits at the bar maximum, matching what updatePriceTexts reports.
     */
    public int getMaxPrice() {
        int result = this.priceRange.getProgressEnd();
        return result == this.priceRange.getMax() ? 0 : result;
    }

    public String getHotelName() {
        return this.hotelNameEdit.getText().toString();
    }

    /**
     * Returns the distance held by the controller, not a rating. The distance branch of
     * SliderChangeListener reports this value.
     */
    public double getRatingValue() {
        return this.controller.getDistance();
    }

    /**
     * Converts slider halves back to points: 15 gives 7.5.
     */
    public double getRating() {
        return ((double) this.ratingSlider.getAdjustedProgress()) / 2.0d;
    }

    public final void notifyFilterChanged() {
        // The non-short-circuit | evaluates every operand, so getMaxPrice and
        // controller.isFilterActive() are always called. Any single true operand makes the filter
        // active.
        boolean filterActive = !TextUtils.isEmpty(this.hotelNameEdit.getText().toString()) | this.priceRange.getProgressStart() > 0 | getMaxPrice() > 0
                | this.ratingSlider.getAdjustedProgress() > 0 | this.categorySlider.getAdjustedProgress() > 0 | this.controller.isFilterActive();
        if (this.filterChangeListener != null) {
            this.filterChangeListener.onFilterStateChanged(filterActive);
        }
    }

    /**
     * Only the distance views are hidden; the other widgets keep their values.
     */
    public void reset() {
        this.controller.hideViews();
    }

    public FilterChangeListener2 filterChangeListener;

    public void setFilterChangeListener(FilterChangeListener2 listener) {
        this.filterChangeListener = listener;
    }

    /** The view lookups of the screen that holds these filters (the widget configuration dialog). */
    public ViewBinder viewBinder;

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /** Opens or closes the filter section (a jalousie) after bind. */
    public void setExpanded(boolean expanded) {
        // jalousieLayout is null before bind, and instanceof is false for null or a plain
        // LinearLayout, so in those cases nothing happens.
        if (this.jalousieLayout instanceof LinearLayoutJalousie) {
            if (expanded) {
                ((LinearLayoutJalousie) this.jalousieLayout).expand();
            } else {
                ((LinearLayoutJalousie) this.jalousieLayout).collapse();
            }
        }
    }

    /**
     * Price values of 0 mean no bound on that side, as updatePriceTexts reports them. Rating
     * values are points out of 10.
     */
    public interface FilterChangeListener {
        void onRatingChanged(double ratingValue);

        void onPriceChanged(int minPrice, int maxPrice);

        void onBreakfastChanged(boolean checked);

        void onHotelNameChanged(String name);

        void onCategoryChanged(int categoryProgress);

        void onDistanceChanged(double distance);
    }

    /**
     * Receives only whether any filter is active, as computed by notifyFilterChanged.
     */
    public interface FilterChangeListener2 {
        void onFilterStateChanged(boolean changed);
    }

    public class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            FilterSlider slider = (FilterSlider) seekBar;
            int adjustedProgress = slider.getAdjustedProgress();
            if (slider.getId() == R.id.FilterCategoryMin) {
                updateCategoryText(slider);
                if (listener != null) {
                    listener.onCategoryChanged(adjustedProgress);
                }
            } else if (slider.getId() == R.id.FilterRatingMin) {
                // getRating reads ratingSlider, which is the slider handled in this branch.
                double ratingValue = getRating();
                updateSliderText(slider, ratingValue);
                if (listener != null) {
                    listener.onRatingChanged(ratingValue);
                }
            } else if (slider.getId() == R.id.FilterDistance) {
                double distance = controller.toDistance(adjustedProgress);
                controller.updateDistanceText(distance);
                if (listener != null) {
                    listener.onDistanceChanged(getRatingValue());
                }
            }
            if (jalousieLayout != null && (jalousieLayout instanceof LinearLayoutJalousie)) {
                ((LinearLayoutJalousie) jalousieLayout).forceRelayout();
            }
            notifyFilterChanged();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * notifyFilterChanged is called from beforeTextChanged when the old text is not empty, and
     * from afterTextChanged when the new text is empty. Trace: typing the first character into an
     * empty field notifies nothing; the next edit notifies while the field still holds the old
     * text. Clearing the field notifies with the name filter inactive. Every edit sends
     * onHotelNameChanged.
     */
    public class HotelNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (charSequence.length() > 0) {
                notifyFilterChanged();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0) {
                notifyFilterChanged();
            }
            if (listener != null) {
                listener.onHotelNameChanged(editable.toString());
            }
        }
    }

    /**
     * Only the progress callback does any work; the tracking callbacks are left empty.
     */
    public class PriceRangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(RangeSeekBar bar) {

        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar bar) {

        }

        /**
         * start and end are raw bar positions, and fromUser is not used.
         */
        @Override
        public void onProgressChanged(RangeSeekBar rangeSeekBar, int start, int end, boolean fromUser) {
            updatePriceTexts(start, end);
        }
    }

    /**
     * Passed to the distance controller by setGoToPoiListener.
     */
    public interface FilterViewListener {
        void onGoToPoiActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // bind registers this listener only on breakfastCheck; the identity check ignores any
        // other button.
        if (this.listener != null && buttonView == this.breakfastCheck) {
            this.listener.onBreakfastChanged(isChecked);
        }
    }
}
