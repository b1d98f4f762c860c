/*
 * Drives a distance filter screen: a slider whose position maps to a distance, a label that shows
 * it, and an optional point-of-interest row. bind must run first, because it looks up every view
 * the other methods use; before it those fields are null and the null checks turn the calls into
 * no-ops. Values going in through setDistanceValue and out through getDistance pass through the
 * helper's km conversions when it uses miles, while the slider and label work in the display unit.
 * Slider progress is kept in a Bundle under a fixed key across recreation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garnolor.android.common.components.filter.FilterSlider;
import com.garnolor.cn.android.R;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public final class DistanceFilterController {
    @NonNull
    public final Context context;
    @NonNull
    public final DistanceHelper distanceHelper;
    @Nullable
    public TextView distanceValueText;
    @Nullable
    public FilterSlider distanceSlider;
    @Nullable
    public View distanceToPoiLayout;
    @Nullable
    public View clearPoiButton;
    @Nullable
    public TextView selectedPoiText;
    @Nullable
    public View selectPoiArrow;
    @Nullable
    public View rootView;
    @Nullable
    public final SearchResultView searchModel;
    @Nullable
    public FilterViewController.FilterViewListener callback;

    public DistanceFilterController(@NonNull final Context context,
                                    @NonNull final DistanceHelper distanceHelper,
                                    @Nullable final SearchResultView searchModel) {
        this.context = context;
        this.distanceHelper = distanceHelper;
        this.searchModel = searchModel;
    }

    public void bind(@NonNull final View rootView,
              final boolean showPoiSection,
              @Nullable final SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        this.rootView = rootView;
        this.distanceValueText = rootView.findViewById(R.id.FilterDistanceValue);
        this.distanceSlider = rootView.findViewById(R.id.FilterDistance);
        this.distanceToPoiLayout = rootView.findViewById(R.id.distance_to_poi);
        this.selectedPoiText = rootView.findViewById(R.id.selected_poi);
        this.selectPoiArrow = rootView.findViewById(R.id.select_poi_arrow);
        this.clearPoiButton = rootView.findViewById(R.id.select_poi_clear_button);
        if (distanceSlider != null) {
            distanceSlider.setOnSeekBarChangeListener(seekBarChangeListener);
        }
        // Miles get steps 0..39 and kilometres 0..59, which through toDistance top out at 39 − 9 =
        // 30 miles or 59 − 9 = 50 km.
        if (distanceHelper.usesMiles()) {
            if (distanceSlider != null) {
                distanceSlider.setMax(39);
            }
        } else {
            if (distanceSlider != null) {
                distanceSlider.setMax(59);
            }
        }
        // Fires the listener once with the current progress and fromUser false, so the label is
        // filled in before the user touches the slider.
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(distanceSlider, distanceSlider != null ? distanceSlider.getAdjustedProgress() : 0, false);
        }
        updatePoiVisibility(showPoiSection);
    }

    public void updatePoiVisibility(boolean showPoiSection) {
        // The POI row is shown only when a search model exists, no filter is applied yet and the
        // caller asked for it; in every other case it is hidden.
        if (searchModel != null && !searchModel.hasFilterApplied() && showPoiSection) {
            if (distanceToPoiLayout != null) {
                distanceToPoiLayout.setVisibility(View.VISIBLE);
            }
            if (distanceToPoiLayout != null) {
                distanceToPoiLayout.setOnClickListener(this::goToPoi);
            }
            if (clearPoiButton != null) {
                clearPoiButton.setOnClickListener(this::clearPoi);
            }

            MapState currentState = searchModel.getSelectedState();
            // A null selected state falls through to updatePoiText(null), which shows the hint
            // instead of a name.
            updatePoiText(currentState != null ? currentState.getLocalizedName(searchModel.isOffline()) : null);
        } else {
            if (distanceToPoiLayout != null) {
                distanceToPoiLayout.setVisibility(View.GONE);
            }
        }
    }

    private void goToPoi(final View view) {
        if (callback != null) {
            callback.onGoToPoiActivity();
        }
    }

    private void clearPoi(final View view) {
        // searchModel needs no null check here: this listener is attached only inside the branch
        // of updatePoiVisibility that already required it non-null, and the field is final. Only
        // the label is reset; the selected state in the model is left as it is.
        searchModel.hideKeyboard();
        updatePoiText(null);
    }

    public void updateDistanceText(double distance) {
        // Zero means the filter is off, so the "off" string replaces the number and unit.
        if ((distance == 0)) {
            if (distanceValueText != null) {
                distanceValueText.setText(R.string.Slider_Off);
            }
        } else {
            final String right;
            if (distanceHelper.usesMiles()) {
                // Singular only for exactly 1; 0.5 and 2 both take the plural string.
                final String miles = (distance == 1) ? context.getString(R.string.Filter_Miles_Sg) : context.getString(R.string.Filter_Miles_Pl);
                right = miles;
            } else {
                right = context.getString(R.string.Filter_Kilometers);
            }
            final String formatedBinding = new DecimalFormat("##.#").format(distance);

            if (distanceValueText != null) {
                distanceValueText.setText(String.format(Locale.getDefault(), "%s %s %s", context.getString(R.string.Filter_to), formatedBinding, right));
            }
        }
    }

    public void updatePoiText(@Nullable final String label) {
        // Null or blank means no POI chosen: the clear button hides and the hint is shown in
        // bright grey; otherwise the name is shown in primary grey with the clear button.
        if (label == null || StringUtils.isBlank(label)) {
            if (clearPoiButton != null) {
                clearPoiButton.setVisibility(View.GONE);
            }
            if (selectedPoiText != null) {
                selectedPoiText.setTextColor(ContextCompat.getColor(context, R.color.bright_grey));
            }
            if (selectedPoiText != null) {
                selectedPoiText.setText(R.string.Location_Search_HintOfPoiSearch);
            }
        } else {
            if (clearPoiButton != null) {
                clearPoiButton.setVisibility(View.VISIBLE);
            }
            if (selectedPoiText != null) {
                selectedPoiText.setTextColor(ContextCompat.getColor(context, R.color.primary_grey));
            }
            if (selectedPoiText != null) {
                selectedPoiText.setText(label);
            }
        }
    }

    // Slider steps below 10 are tenths of a unit, the steps above are whole units.
    public int toProgress(double distance) {
        // Inverse of toDistance: below 1 the value is multiplied by 10, so 0.4 → 4; from 1 on, 9
        // is added, so 5 → 14. The int cast truncates, so 0.45 → 4 and 5.7 → 14.
        return (int) ((distance < 1) ? distance * 10 : distance + 9);
    }

    public double toDistance(int progress) {
        // Progress 0..9 gives 0.0..0.9 and progress 10 gives 1.0, so 0.9 and 1.0 are neighbouring
        // steps; 1.0 → 10 → 1.0 round-trips through toProgress.
        return (progress < 10.0) ? progress / 10.0 : progress - 9.0;
    }

    public boolean isFilterActive() {
        final MapState currentState = searchModel != null ? searchModel.getCurrentState() : null;
        final MapState selectedState = searchModel != null ? searchModel.getSelectedState() : null;

        // Active when the slider is above zero or the current map state differs from the selected
        // one; Objects.equals treats two nulls as equal, so without a search model only the slider
        // counts.
        return (distanceSlider != null ? distanceSlider.getAdjustedProgress() : 0) > 0 || !Objects.equals(currentState, selectedState);
    }

    public double getDistance() {
        final double distance = toDistance(distanceSlider != null ? distanceSlider.getAdjustedProgress() : 0);
        // Slider values are in miles when the helper uses miles, so they are converted back with
        // milesToKm before being returned.
        return distanceHelper.usesMiles() ? distanceHelper.milesToKm(distance) : distance;
    }

    public void updateDistance(double binding) {
        final MapState selectedState = searchModel != null ? searchModel.getSelectedState() : null;
        updatePoiText(selectedState != null ? selectedState.getLocalizedName(searchModel.isOffline()) : null);
        setDistanceValue(binding);
    }

    public void hideViews() {
        // The title is looked up here because bind does not cache it; before bind rootView is null
        // and the title is skipped.
        final View distanceTitle = rootView != null ? rootView.findViewById(R.id.FilterDistanceTitle) : null;
        if (distanceTitle != null) {
            distanceTitle.setVisibility(View.GONE);
        }
        if (distanceValueText != null) {
            distanceValueText.setVisibility(View.GONE);
        }
        if (distanceSlider != null) {
            distanceSlider.setVisibility(View.GONE);
        }
        if (distanceToPoiLayout != null) {
            distanceToPoiLayout.setVisibility(View.GONE);
        }
    }

    public void setDistanceValue(double binding) {
        // Converts the incoming value to miles when needed so it matches the slider's unit before
        // it is mapped to a progress step.
        final double value = distanceHelper.usesMiles() ? distanceHelper.kmToMiles(binding) : binding;
        if (distanceSlider != null) {
            distanceSlider.setAdjustedProgress(toProgress(value));
        }
    }

    public void setListener(@Nullable final FilterViewController.FilterViewListener callback) {
        this.callback = callback;
        if (selectPoiArrow != null) {
            // The arrow is shown only while a listener is set, since tapping the row does nothing
            // without one.
            selectPoiArrow.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        }
    }

    public void saveState(final Bundle outState) {
        // Saves raw progress rather than a distance, so restoring needs no unit conversion; an
        // unbound slider saves 0.
        outState.putInt("state_filter_distance", distanceSlider != null ? distanceSlider.getAdjustedProgress() : 0);
    }

    public void restoreState(final Bundle savedInstanceState) {
        if (distanceSlider != null) {
            // A missing key restores 0, the off position. This must run after bind, or the slider
            // is still null and nothing is restored.
            distanceSlider.setAdjustedProgress(savedInstanceState.getInt("state_filter_distance", 0));
        }
    }
}
