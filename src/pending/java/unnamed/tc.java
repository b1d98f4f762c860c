/*
 * Reads progress-indicator style attributes once, in the constructor, into public fields: track
 * thickness, corner radius, show and hide animation behavior, indicator colors and track color.
 * Concrete subclasses supply e(). The constructor calls c before d because the track-color
 * fallback uses the first indicator color.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.R$attr;
import com.google.android.material.R$dimen;
import com.google.android.material.R$styleable;

public abstract class tc {
    // track thickness
    public int a;
    // indicator colors
    public int[] c = new int[0];
    // track color
    public int d;
    // track corner radius
    public int b;
    // show animation behavior
    public int e;
    // hide animation behavior
    public int f;

    public tc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Resources res = context.getResources();
        // Used as the thickness whenever trackThickness is not set.
        int trackThicknessFallback = res.getDimensionPixelSize(R$dimen.mtrl_progress_track_thickness);

        TypedArray attributes = lg3.h(context, attrs, R$styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        this.a =
                iw1.c(
                        context,
                        attributes,
                        R$styleable.BaseProgressIndicator_trackThickness,
                        trackThicknessFallback);
        // The radius is capped at half the thickness; for example, thickness 8 px and a requested
        // radius of 10 px give min(10, 4) = 4.
        this.b =
                Math.min(
                        iw1.c(
                                context, attributes, R$styleable.BaseProgressIndicator_trackCornerRadius, /*default=*/ 0),
                        this.a / 2);
        // Zero means no animation behavior, which is what b() and a() test.
        this.e =
                attributes.getInt(R$styleable.BaseProgressIndicator_showAnimationBehavior, /*default=*/ 0);
        this.f =
                attributes.getInt(R$styleable.BaseProgressIndicator_hideAnimationBehavior, /*default=*/ 0);

        c(context, attributes);
        d(context, attributes);
        // The TypedArray is recycled only after c and d have finished reading it.
        attributes.recycle();
    }

    public abstract void e();

    public boolean b() {
        return this.e != 0;
    }

    public boolean a() {
        return this.f != 0;
    }

    public final void c(Context context, TypedArray attributes) {
        // With no indicatorColor attribute, the single color comes from R$attr.colorPrimary.
        if (!attributes.hasValue(R$styleable.BaseProgressIndicator_indicatorColor)) {
            this.c = new int[] {gw1.b(context, R$attr.colorPrimary, -1)};
        } else if (attributes.peekValue(R$styleable.BaseProgressIndicator_indicatorColor).type != TypedValue.TYPE_REFERENCE) {
            this.c =
                    new int[] {attributes.getColor(R$styleable.BaseProgressIndicator_indicatorColor, -1)};
        } else {
            this.c =
                    context.getResources().getIntArray(attributes.getResourceId(R$styleable.BaseProgressIndicator_indicatorColor, -1));
            // Every branch therefore leaves at least one color in c, which d relies on.
            if (this.c.length == 0) {
                throw new IllegalArgumentException(
                        "indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
    }

    public final void d(Context context, TypedArray attributes) {
        if (attributes.hasValue(R$styleable.BaseProgressIndicator_trackColor)) {
            this.d = attributes.getColor(R$styleable.BaseProgressIndicator_trackColor, -1);
        } else {
            // Without trackColor, the track starts from the first indicator color.
            this.d = this.c[0];
            TypedArray value =
                    context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
            // If the theme lacks disabledAlpha, 0.2 is used.
            float disabledAlpha = value.getFloat(/*index=*/ 0, /*defValue=*/ .2f);
            value.recycle();

            // For example, 0.2 * 255 = 51 after truncation.
            int indicatorColorAlpha = (int) (disabledAlpha * 255);
            this.d = gw1.a(this.d, indicatorColorAlpha);
        }
    }
}
