/*
 * Shows the time left until a target Calendar as text, refreshed by a CountDownTimer every
 * updateInterval seconds, and hides itself when that time is not in the future. The timer starts
 * when the view attaches, on any draw while none is running, and on setTargetCalendar. It is
 * cancelled on detach and when state is saved, and the next draw starts it again. targetTime and
 * updateInterval come from XML or defaults, and setTargetCalendar replaces the target.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnolor.android.common_ui.R$string;
import com.garnolor.android.common_ui.R$styleable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Displays a Countdown till a given target time. The Interval
 * between ticks(in the form "0 d, 0 h, 6 min" or "0 d, 6 h, 6 min") is given
 * in Seconds. Default is 1 Day (86400 Seconds).
 */
public class TargetTimeCountdownTextView extends AppCompatTextView {


    public Calendar targetTime;
    public int updateInterval;
    /**
     * Null whenever no countdown runs; startCountdown uses it as its guard, so at most one timer
     * exists.
     */
    public CountDownTimer countdownTimer;


    public TargetTimeCountdownTextView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public TargetTimeCountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TargetTimeCountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * Cancels the CountDownTimer for this view.
     */
    public final void cancelCountdown() {
        // Nulling the field lets startCountdown create a fresh timer next time.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * load attributes from xml.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray customAttributes = context.getTheme().obtainStyledAttributes(attrs,
                    R$styleable.TargetTimeCountdownTextView, 0, 0);

            try {
                updateInterval = customAttributes
                        .getInteger(R$styleable.TargetTimeCountdownTextView_updateIntervalInSeconds,
                                86400 /* One Day */);

                // With attributes the target becomes now, so startCountdown hides the view until
                // setTargetCalendar gives a later target.
                if (targetTime == null) {
                    targetTime = Calendar.getInstance();
                }
            } finally {
                customAttributes.recycle();
            }
        } else {
            // Without attributes, as in the one-argument constructor, the defaults of now and one
            // day apply.
            resetDefaultTarget();
        }
    }

    /**
     * Starts the CountdownTimer or initializes it if it was not set before.
     */
    public final void startCountdown() {
        // If a timer is already running, it and its target stay as they are.
        if (countdownTimer != null) {
            return;
        }

        Calendar now = Calendar.getInstance();
        // This is zero or negative when the target is now or past, as with the defaults; then the
        // view is set GONE and no timer is made.
        long durationInMillis = targetTime.getTimeInMillis() - now.getTimeInMillis();
        if (durationInMillis > 0) {
            setVisibility(VISIBLE);
            // The tick interval is updateInterval seconds in milliseconds, so 60 gives a tick
            // every 60000 ms.
            countdownTimer = new CountDownTimer(durationInMillis, updateInterval * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // The remaining time is split by subtracting each whole unit in turn: 90061000
                    // ms gives 1 d, 1 h, 1 min and 1 s.
                    long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                    // With at least a day left, the string gets days, hours and minutes; under a
                    // day it gets hours, minutes and seconds. The 1 d example uses the singular
                    // resource.
                    if (days > 0) {
                        String text;
                        if (days > 1) {
                            text = getContext().getString(
                                    R$string.TargetTimeCountdownTextView_Day_Plural, days, hours, minutes);
                        }else{
                            text = getContext().getString(
                                    R$string.TargetTimeCountdownTextView_Day_Singular, days, hours, minutes);
                        }
                        setText(text);
                    } else {
                        String text = getContext()
                                .getString(R$string.TargetTimeCountdownTextView_Hours, hours, minutes, seconds);
                        setText(text);
                    }
                }

                @Override
                public void onFinish() {
                    /*
                     * Intentionally empty. An event for performing actions on finishing the countdown could be
                     * added here.
                     */
                }
            }.start();

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * resets the targetTime to now and the interval to 1 day.
     */
    public final void resetDefaultTarget() {
        targetTime = Calendar.getInstance();
        updateInterval = 86400; // one day in seconds
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCountdown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Start the countdown if it is not running yet
        if (countdownTimer == null) {
            startCountdown();
        }
        super.onDraw(canvas);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The running timer is dropped here, and the next onDraw restarts it from the current
        // time.
        cancelCountdown();
        return super.onSaveInstanceState();
    }

    public void setTargetCalendar(Calendar targetCalendar) {
        if (targetCalendar != null) {
            // The Calendar is cloned, so later changes to the caller's object do not move the
            // target; then one day is added, so a target of noon becomes noon on the following
            // day.
            this.targetTime = (Calendar) targetCalendar.clone();
            this.targetTime.add(Calendar.DAY_OF_MONTH,1);
            // Any running timer is cancelled first, so the new target applies at once.
            cancelCountdown();
            startCountdown();
        }
    }

}
