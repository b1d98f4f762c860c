/*
 * A fixed 26-letter column: onDraw splits the view's height into equal slots, one per letter, and
 * onTouchEvent maps the finger's y onto the same slots. touchedIndex links the events of a gesture
 * so the listener hears only changes. It is reset when the gesture ends.
 */
package com.garnolor.android.search.searchlocation.searchcity.wavesidebarrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the city list: draws the letters A to Z from top to bottom and tells the
 * listener which letter the finger is on.
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    private int touchedIndex = -1;

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChange(String letter);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 520 px gives 20 px slots; with a 14 px text size, A's baseline sits
        // at 20 - (20 - 14) / 2 = 17, centring the text height in its slot.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting lets the next touch report its first letter even when it is the one last
            // reported.
            touchedIndex = -1;
            return true;
        }
        // Same slot maths as onDraw, clamped to 0..25. With a height of 520, y = 130 gives 6.5,
        // cut to 6, which is G; a finger dragged above or below the view stays on A or Z.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        // The listener hears each letter once while the finger stays on it.
        if (index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.onTouchLetterChange(LETTERS[index]);
            }
        }
        return true;
    }
}
