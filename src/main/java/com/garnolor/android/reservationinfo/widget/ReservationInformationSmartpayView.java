/*
 * Inflates a fixed two-step information layout and, right after inflation, restyles both step
 * texts with a bullet margin span. The span's gap is taken from the bullet_gap dimension. Nothing
 * changes after construction.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import unnamed.BulletMarginSpan;

public class ReservationInformationSmartpayView extends FrameLayout {

    public ReservationInformationSmartpayView(Context context) {
        this(context, null);
    }

    public ReservationInformationSmartpayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationInformationSmartpayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void applyBulletSpan(TextView textView){
        CharSequence text = textView.getText();
        // The text is wrapped in a SpannableString so a span can be added; the span covers 0 to
        // the full length, and EXCLUSIVE_EXCLUSIVE keeps it from growing over text inserted at
        // either edge.
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new BulletMarginSpan(getResources().getDimensionPixelSize(R.dimen.bullet_gap)), 0, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }

    public final void inflateLayout(Context context) {
        // attachToRoot is true, so the findViewById calls below, made on this frame, find the two
        // step views.
        LayoutInflater.from(context).inflate(R.layout.reservation_information_smartpay, this, true);
        applyBulletSpan((TextView) findViewById(R.id.smartpay_reservation_information_first_step));
        applyBulletSpan((TextView) findViewById(R.id.smartpay_reservation_information_second_step));
    }
}
