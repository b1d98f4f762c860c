/*
 * Stretches a seek bar's range by JUMP_FACTOR so each logical step spans 40 raw positions, letting
 * the thumb move smoothly while callers work in steps. setMax takes a logical maximum, and
 * getAdjustedProgress and setAdjustedProgress convert between logical and raw values. When a drag
 * ends, the raw position is snapped to the middle of its step. The view registers itself as the
 * base listener and passes every event, with raw progress, to the listener given through
 * setOnSeekBarChangeListener.
 */
package com.garnolor.android.common.components.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class FilterSlider extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    // Number of raw seek bar positions that make up one adjusted step.
    private static final int JUMP_FACTOR = 40;
    public float stepSize = 1.0f;
    public OnSeekBarChangeListener changeListener;

    public FilterSlider(Context context) {
        super(context);
        attachListener();
    }

    public FilterSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachListener();
    }

    public FilterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachListener();
    }

    /**
     * Uses super because this class's setOnSeekBarChangeListener only stores the outside listener
     * and would not register the view itself.
     */
    public final void attachListener() {
        super.setOnSeekBarChangeListener(this);
    }

    public static int readRawProgress(FilterSlider slider) {
        return slider.getProgress();
    }

    private void setRawProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * Sets the raw position as given, without converting or snapping it.
     */
    public final void setProgressDirect(int progress) {
        setRawProgress(progress);
    }

    // Snaps a raw position to the middle of its step; the first step maps to 0, the last to the maximum.
    public final int snapProgress(int progress) {
        // Example with setMax(5), so the raw maximum is 239 and stepSize is 1: progress 95 gives
        // value 2 and returns 2 * 40 + 20 = 100, while progress 210 gives value 5, which equals
        // 239 / 40, so it returns 239.
        int value = progress / JUMP_FACTOR;

        if (value == 0) {
            return 0;
        }

        if (progress == getMax()) {
            return getMax();
        }

        return (value == (getMax() / JUMP_FACTOR)) ? getMax() : (roundToStep(value) * JUMP_FACTOR) + (JUMP_FACTOR / 2);
    }

    /**
     * Rounds down to a multiple of stepSize; for example, with stepSize 2, value 5 becomes (int)
     * 2.5 = 2, times 2 = 4.
     */
    public final int roundToStep(int value) {
        return (int) ((int) (value / stepSize) * stepSize);
    }

    public synchronized int getAdjustedProgress() {
        return roundToStep(super.getProgress() / JUMP_FACTOR);
    }

    public synchronized void setAdjustedProgress(int progress) {
        // Example: setAdjustedProgress(2) gives raw 80, which snaps to 100, and
        // getAdjustedProgress then reads 100 / 40 = 2.
        setRawProgress(snapProgress(progress * JUMP_FACTOR));
    }

    @Override
    public void setMax(int max) {
        // Example: setMax(5) gives (5 + 1) * 40 - 1 = 239, so positions 0 to 39 form step 0 and
        // 200 to 239 form step 5.
        final int max40 = (max + 1) * JUMP_FACTOR;

        super.setMax(max40 - 1);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (changeListener != null) {
            changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The slider is focusable only while being dragged; onStopTrackingTouch clears this again.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        if (changeListener != null) {
            changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        clearFocus();
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Snapping happens before the outside listener's onStopTrackingTouch, so that callback
        // already sees the snapped raw position.
        setProgressDirect(snapProgress(readRawProgress(this)));

        if (changeListener != null) {
            changeListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_seekbar", super.onSaveInstanceState());
        bundle.putInt("state_progress", getProgress());

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; the raw progress is restored as saved,
        // without snapping.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("state_seekbar"));
        setProgress(bundle.getInt("state_progress"));
    }

    public void setStepSize(int stepSize) {
        // Values below 1 are ignored and the previous step size is kept.
        if (stepSize < 1) {
            return;
        }

        this.stepSize = stepSize;
    }
}
