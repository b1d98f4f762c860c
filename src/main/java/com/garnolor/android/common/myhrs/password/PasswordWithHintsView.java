/*
 * Compound password field that checks the entered text against three rules from PasswordRules and
 * shows one PasswordHintView per rule beneath it. initView inflates the layout and applies the
 * hint and IME action from XML attributes. It then wires a text watcher that revalidates on every
 * edit, and a focus listener that shows the hints while the field has focus. The wasVerifyTapped
 * flag is set by the owner and kept across state saves. It turns failing hints red and keeps the
 * hint block visible after focus is lost while the password still fails. Child views are looked up
 * through a cache keyed by id.
 */
package com.garnolor.android.common.myhrs.password;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;
import com.garnolor.android.common.R$styleable;
import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.android.common.widget.PasswordTextInputLayout;
import com.garnolor.android.common.widget.SavedState;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.FeatureFlags;
import unnamed.PasswordRules;

public final class PasswordWithHintsView extends LinearLayout {
  public Map<Integer, View> findViewCache;
  public boolean wasVerifyTapped;
  /**
   * Checks findViewCache first and falls back to findViewById; only non-null results are stored,
   * so an id absent from the layout is searched again on every call.
   */
  public View findCachedViewById(int id) {
    Map<Integer, View> cache = this.findViewCache;
    Object tempObject = cache.get(id);
    if (tempObject == null) {
      tempObject = findViewById(id);
      if (tempObject != null) {
        cache.put(id, ((android.view.View)tempObject));
      }
    }
    return ((android.view.View)tempObject);
  }

  public PasswordWithHintsView(Context context) {
    super(context);
    // The cache must exist before initView, because applyAttributes and setupListeners both look
    // children up through it.
    this.findViewCache = new LinkedHashMap<>();
    this.initView(context, ((AttributeSet)null), 0, 0);
  }

  public PasswordWithHintsView(Context context,
  AttributeSet attr) {
    super(context, attr);
    this.findViewCache = new LinkedHashMap<>();
    this.initView(context, attr, 0, 0);
  }

  public PasswordWithHintsView(Context context,
  AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.findViewCache = new LinkedHashMap<>();
    this.initView(context, attrs, defStyleAttr, 0);
  }

  public final void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // Inflating into this layout comes first because every later step looks up the inflated
      // children.
      LayoutInflater.from(context).inflate(R$layout.password_with_hints_layout, this);
      applyAttributes(context, attrs, defStyleAttr, defStyleRes);
      setupListeners();
  }

  /**
   * Static entry point used by the text watcher; forwards to validateRules.
   */
  public static final boolean validatePassword(PasswordWithHintsView view, String password) {
    return view.validateRules(password);
  }

  /**
   * All three rules are evaluated before any view changes, so every hint is repainted on each
   * call, and the result is true only when all three pass. Example: with wasVerifyTapped false, a
   * password that fails only the minimum-length rule shows rule 3 grey and the others green, and
   * the method returns false.
   */
  public final boolean validateRules(String password) {
    final boolean rule1NoSpaceorTab = PasswordRules.rule1(password);
        final boolean rule2NoForbiddenNames = PasswordRules.rule2(password);
        final boolean rule3MinimumChar = PasswordRules.rule3(password);
        PasswordHintView rule1view = (PasswordHintView) findCachedViewById(R$id.passwordRule1);
        if (rule1view != null) {
            rule1view.setState(rule1NoSpaceorTab, wasVerifyTapped);
        }
    final PasswordHintView rule2view = (PasswordHintView) findCachedViewById(R$id.passwordRule2);
        if (rule2view != null) {
            rule2view.setState(rule2NoForbiddenNames, wasVerifyTapped);
        }

        final PasswordHintView rule3view = (PasswordHintView) findCachedViewById(R$id.passwordRule3);
        if (rule3view != null) {
            rule3view.setState(rule3MinimumChar, wasVerifyTapped);
        }

        return rule1NoSpaceorTab && rule2NoForbiddenNames && rule3MinimumChar;

  }

  public final String getPassword() {
    final ClearableEditText passwordEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        return String.valueOf(passwordEditText != null ? passwordEditText.getText() : null);
  }

  public final boolean getWasVerifyTapped() {
    return this.wasVerifyTapped;
  }

  public final void applyAttributes(Context context, AttributeSet attr, int defStyle, int defStyleRes) {

      TypedArray ta;
      // A null context leaves ta null; the hint then falls back to "" and the IME option to 0.
      if (context != null) {
          ta = context.obtainStyledAttributes(attr, R$styleable.PasswordWithHintsView, defStyle, defStyleRes);
      } else {
          ta = (TypedArray) null;
      }
final    PasswordTextInputLayout passwordInputLayout = (PasswordTextInputLayout) findCachedViewById(R$id.passwordInputLayout);
      String hint = ta != null ? ta.getString(R$styleable.PasswordWithHintsView_hint) : null;
      hint = hint == null ? "" : hint;
        passwordInputLayout.setHint(hint);
        int imeOption;
        if (ta != null) {
            imeOption = ta.getInt(R$styleable.PasswordWithHintsView_imeOptions, 0);
          // recycle is called only after both the hint and the IME option have been read, since a
          // recycled TypedArray must not be read again.
          if (ta !=null) {
              ta.recycle();
          }
        } else {
            imeOption = 0;
        }
        ClearableEditText myEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
      // maps the styleable value to an IME action: 1 -> done, 2 -> next, otherwise none
      switch(imeOption) {
            case 1: myEditText.setImeOptions(EditorInfo.IME_ACTION_DONE); break;
            case 2: myEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT); break;
            default: myEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);break;
        }


      // Enables the show/hide toggle only when the feature flag is on; clearPassword later resets
      // the toggle to the flag's value.
      if (FeatureFlags.passwordToggleEnabled) {
        PasswordTextInputLayout passwordTextInputLayout = (PasswordTextInputLayout) findCachedViewById(R$id.passwordInputLayout);
        if (passwordTextInputLayout != null) {
            passwordTextInputLayout.setPasswordVisibilityToggleEnabled(true);
        }
          }
    }

    public final void setupListeners() {
        final ClearableEditText passwordEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        if (passwordEditText != null) {
        passwordEditText.addTextChangedListener((TextWatcher)(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                validatePassword(PasswordWithHintsView.this, s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");

            }
        }));
        }
        ClearableEditText passwordEditText1 = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        if (passwordEditText1 != null) {
            passwordEditText1.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(this, view, hasFocus));
        }

        // Runs once at setup so the hint icons and the hint block reflect any text and focus
        // already present before the first edit.
        this.validateCurrentPassword();
        ClearableEditText passwordEditText2 = (ClearableEditText) this.findCachedViewById(R$id.passwordEditText);
        this.updateHintsVisibility(passwordEditText2 != null ? passwordEditText2.hasFocus() : false);
     }

    public final boolean validateCurrentPassword() {
        ClearableEditText passwordEditText = (ClearableEditText) this.findCachedViewById(R$id.passwordEditText);
        return this.validateRules(String.valueOf(passwordEditText != null ? passwordEditText.getText() : null));
    }

    public final void updateHintsVisibility(boolean hasFocus) {
        // Visible while the field has focus, or after a verify tap while the current password
        // fails a rule. validateCurrentPassword runs only in that second case, and it also
        // repaints the hints. Example: unfocused with the flag true, a failing password gives
        // VISIBLE, while a passing one gives GONE.
        if (hasFocus || this.wasVerifyTapped && !this.validateCurrentPassword()) {
            final LinearLayout passwordHintsLayout = (LinearLayout) this.findCachedViewById(R$id.passwordHintsLayout);
            if (passwordHintsLayout != null) {
                passwordHintsLayout.setVisibility(View.VISIBLE);
            }
    } else {
         final LinearLayout passwordHintsLayout = (LinearLayout) this.findCachedViewById(R$id.passwordHintsLayout);
            if (passwordHintsLayout != null) {
                passwordHintsLayout.setVisibility(View.GONE);
            }


        }
    }

    public static final void onPasswordFocusChanged(PasswordWithHintsView passwordView, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(passwordView, "this$0");
        passwordView.updateHintsVisibility(hasFocus);
    }

    @Override
    public void onRestoreInstanceState(Parcelable input) {
        SavedState ss = input instanceof SavedState ? (SavedState) input : null;
        super.onRestoreInstanceState(ss != null ? ss.getSuperState() : null);
        SavedState customViewSavedState = input instanceof SavedState ? (SavedState) input : null;
        BaseBundle bundle = customViewSavedState != null ? customViewSavedState.getBundle() : null;
        // Reads the same key that onSaveInstanceState writes; going through setWasVerifyTapped
        // refreshes the hint block and icons for the restored flag.
        this.setWasVerifyTapped(bundle != null ? bundle.getBoolean("extra_was_verify_tapped", false) : false);

    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState customViewSavedState = new SavedState(parcelable);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_was_verify_tapped", wasVerifyTapped);
        customViewSavedState.setBundle(bundle);
        return customViewSavedState;
    }

    public final void setError(String message) {
        ClearableEditText passwordEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        if (passwordEditText != null) {
            passwordEditText.setError(message);
        }
    }

    public final void clearPassword() {
        final ClearableEditText passwordEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        if (passwordEditText != null) {

            // Setting empty text fires the text watcher, which validates with the old flag; the
            // flag reset below then revalidates, so failing rules end grey rather than red.
            passwordEditText.setText((CharSequence)"");
        }
        this.setWasVerifyTapped(false);
        final PasswordTextInputLayout passwordInputLayout = (PasswordTextInputLayout) findCachedViewById(R$id.passwordInputLayout);
        if (passwordInputLayout != null) {

            passwordInputLayout.setPasswordVisibilityToggleEnabled(FeatureFlags.passwordToggleEnabled);
        }
    }

    public final void setWasVerifyTapped(boolean wasVerifyTapped) {
        // The flag is stored before refreshing because both updateHintsVisibility and
        // validateCurrentPassword read it. The validation result is dropped; the call is made only
        // so the hint views are repainted.
        this.wasVerifyTapped = wasVerifyTapped;


        final ClearableEditText passwordEditText = (ClearableEditText) findCachedViewById(R$id.passwordEditText);
        this.updateHintsVisibility(passwordEditText != null ? passwordEditText.hasFocus() : false);
        this.validateCurrentPassword();

    }
}
