/*
 * Text view that shows the state of one password rule by swapping its left-hand checkmark drawable
 * and its text colour.
 */
package com.garnolor.android.common.myhrs.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnolor.android.common.R$color;
import com.garnolor.android.common.R$drawable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class PasswordHintView extends AppCompatTextView {
  public Map<Integer, View> cache;

  public PasswordHintView(Context context) {
    super(context);
    this.cache = new LinkedHashMap();
    Intrinsics.checkNotNullParameter(context, "context");
  }
  public PasswordHintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.cache = new LinkedHashMap();
    Intrinsics.checkNotNullParameter(context, "context");
  }
  public PasswordHintView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.cache = new LinkedHashMap();
    Intrinsics.checkNotNullParameter(context, "context");
  }

  /**
   * Example: a passing rule is green with dark grey text whatever the second flag is. A failing
   * rule turns red only once attemptedPassword is true, which PasswordWithHintsView supplies from
   * its wasVerifyTapped flag. Until then it stays grey with light grey text, so rules the user has
   * not been checked against are not shown as errors.
   */
  public final void setState(boolean rulePasses, boolean attemptedPassword) {
    if (rulePasses) {
      this.setCompoundDrawablesWithIntrinsicBounds(R$drawable.password_checkmark_green, 0, 0, 0);
      this.setTextColor(ContextCompat.getColor(this.getContext(), R$color.jolo_darkgrey));
    } else if (!rulePasses && attemptedPassword) {
        this.setCompoundDrawablesWithIntrinsicBounds(R$drawable.password_checkmark_red, 0, 0, 0);
        this.setTextColor(ContextCompat.getColor(this.getContext(), R$color.jolo_hrs_red));
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(R$drawable.password_checkmark_grey, 0, 0, 0);
        this.setTextColor(ContextCompat.getColor(this.getContext(), R$color.jolo_lightgrey));
    }

  }

}
