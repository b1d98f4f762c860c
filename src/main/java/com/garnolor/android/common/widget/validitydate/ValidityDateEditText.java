/*
 * Formats the typed text as a month/year expiry date and validates it on every edit.
 * DateTextWatcher sends insertions to applyDateFormat, which puts the one slash back in place and
 * trims the year to two digits. It sends deletions of the slash to handleDeletion, and then
 * validate sets or clears the field error. Month, year, normalized string and autofill value are
 * all parsed from the current text by CreditCardUtils, and setDate writes text back through the
 * same watcher.
 */
package com.garnolor.android.common.widget.validitydate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.autofill.AutofillValue;

import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.cn.android.R;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import unnamed.CreditCardUtils;
import unnamed.ValidityDateInputFilter;

/**
 * An EditText that is able to validate input to match the format of a credit card expiry date.
 */
@SuppressLint("AppCompatCustomView")
public final class ValidityDateEditText extends ClearableEditText {

    /**
     * Text changed listener for handling and formatting the date string
     */
    public final class DateTextWatcher implements TextWatcher {

        /**
         * True when the latest edit inserted no characters, i.e. a pure deletion; onTextChanged
         * sets it before afterTextChanged of the same edit reads it.
         */
        public boolean isDeleting;
        /**
         * The last non-empty text after formatting; handleDeletion compares it with the new text
         * to tell whether the slash was removed.
         */
        public String previousText = "";

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            // nothing to do
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            isDeleting = (count == 0);
        }

        /**
         * Empty text skips formatting, but validate still runs and, with showAlways false, clears
         * the error instead of flagging the field.
         */
        @Override
        public void afterTextChanged(final Editable s) {
            // detach the listener while the text is modified inside the callback
            ValidityDateEditText.this.removeTextChangedListener(this);

            // handle input and change state accordingly
            if (s != null && s.length() != 0) {
                if (isDeleting) {
                    handleDeletion(s, previousText);
                } else {
                    applyDateFormat(s);
                }
                previousText = s.toString();
            }

            // validate field input
            validate(false);

            // re-attach the listener after the modification
            ValidityDateEditText.this.addTextChangedListener(this);
        }
    }

    public ValidityDateEditText(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[] { new ValidityDateInputFilter() });
        addTextChangedListener(new DateTextWatcher());
    }

    public ValidityDateEditText(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[] { new ValidityDateInputFilter() });
        addTextChangedListener(new DateTextWatcher());
    }

    public ValidityDateEditText(@NotNull final Context context) {
        super(context);
        setFilters(new InputFilter[] { new ValidityDateInputFilter() });
        addTextChangedListener(new DateTextWatcher());
    }

    @Override
    public boolean isClearButtonVisible() {
        return false;
    }

    @Nullable
    private String getInputDate() {
        final Editable text = getText();
        return (text != null) ? text.toString() : null;
    }

    @Override
    public int getAutofillType() {
        return 4; // = AutofillManager.AUTOFILL_TYPE_DATE
    }


    @Override
    public void autofill(@Nullable final AutofillValue value) {
        final boolean isDataFilling = (value != null && value.isDate());
        if (isDataFilling) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(value.getDateValue());
            // Calendar.MONTH is zero-based, hence the + 1, so a March value becomes month 3; the
            // conversion uses the default time zone, and non-date values are ignored.
            setDate(cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
        }
    }

    @Override
    @Nullable
    public AutofillValue getAutofillValue() {
        final Date autofillDate = CreditCardUtils.INSTANCE.parseExpiryDate(getInputDate());
        return (autofillDate != null) ? AutofillValue.forDate(autofillDate.getTime()) : null;
    }

    /**
     * Normalizes the string representation of the input.
     * @return Normalized date string
     */
    @Nullable
    public final String getDateString() {
        return CreditCardUtils.INSTANCE.normalizeExpiry(getInputDate());
    }

    /**
     * Parses input to retrieve month.
     * @return Month as an Integer, or null if none present
     */
    @Nullable
    public final Integer getMonth() {
        return CreditCardUtils.INSTANCE.parseMonth(getInputDate());
    }

    /**
     * Parses input to retrieve year.
     * @return Year as an Integer, or null if none present
     */
    @Nullable
    public final Integer getYear() {
        return CreditCardUtils.INSTANCE.parseYear(getInputDate());
    }

    /**
     * Works on a copy and replaces the whole Editable once. The slash is stripped and put back
     * where findSlashPosition found it, then moved by month length. A first digit 2-9 is a whole
     * month, so "523" becomes "5/23" and "5" becomes "5/". Otherwise, when the second character is
     * not a slash, the first two characters are the month unless they form a number above 12. Text
     * starting "1/" keeps its slash.
     */
    public final void applyDateFormat(final Editable text) {
        final SpannableStringBuilder tempString = new SpannableStringBuilder(text);

        int slashPos = findSlashPosition(tempString.toString());
        removeSlashes(tempString);

        if (slashPos > 0) {
            tempString.insert(slashPos, "/");
        }

        // one-character number is 2..9 (no 1 because it could be 10, 11 or 12)
        final String input = tempString.toString();
        if (input.length() > 0 && StringsKt.first(input) > '1') {
            removeSlashes(tempString);
            tempString.insert(1, "/");
            trimYearDigits(tempString);
        } else if (input.length() > 1 && input.charAt(1) != '/') {
            removeSlashes(tempString);

            // "13" cannot be a month, so it becomes "1/3"; "01" or a non-numeric pair keeps two
            // characters before the slash, so "0134" becomes "01/34".
            if (StringsKt.toIntOrNull(input.substring(0, 2)) != null && (StringsKt.toIntOrNull(input.substring(0, 2)) > 12)) {
                tempString.insert(1, "/");
            } else {
                tempString.insert(2, "/");
            }
            trimYearDigits(tempString);
        }
        text.replace(0, text.length(), tempString);
    }

    @Contract(pure = true)
    public final int findSlashPosition(final String text) {
        int pos = 0;
        int offset = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '/') {
                if (i > 0 && text.charAt(i - 1) >= '0') {
                    return pos - offset;
                } else {
                    offset++;
                }
            }
            pos++;
        }
        return -1;
    }

    /**
     * Acts only when the old text had a slash and the new one has none. With the slash at the end,
     * "12/" to "12" also drops the character before it, giving "1". In the middle, "10/34" to
     * "1034" turns the digit before the old slash into a slash, giving "1/34", with the cursor at
     * index 1 just before it.
     */
    public final void handleDeletion(final Editable text, final String prevText) {
        if (prevText.contains("/") && !text.toString().contains("/")) {
            // slash was deleted, re-format date
            final int slashPosition = prevText.indexOf('/');
            if (slashPosition == 0) {
                applyDateFormat(text);
            } else if (slashPosition == prevText.length() - 1) {
                // remove trailing slash
                text.delete(slashPosition - 1, slashPosition);
            } else {
                // insert slash before year digits
                text.replace(slashPosition - 1, slashPosition, "/");
                setSelection(slashPosition - 1);
            }
        }
    }

    public final void removeSlashes(final Editable text) {
        final String input = text.toString();
        text.replace(0, text.length(), Pattern.compile("/").matcher(input).replaceAll(""));
    }

    /**
     * Keeps two characters after the first slash: "01/253" has slashPos 2, so index 5 onward is
     * deleted, leaving "01/25".
     */
    public final void trimYearDigits(final Editable text) {
        final int slashPos = text.toString().indexOf('/');
        String afterSlash = text.toString().substring(slashPos + 1);
        if (afterSlash.length() > 2) {
            text.delete(slashPos + 2 + 1, text.length());
        }
    }

    /**
     * Empty or null text is flagged only when showAlways is true, so the watcher's call with false
     * leaves a blank field unflagged; the return value is the CreditCardUtils verdict either way.
     */
    public final boolean validate(boolean showAlways) {
        final String input = getInputDate();
        final boolean isValid = CreditCardUtils.INSTANCE.isValidExpiry(input);
        if (isValid || ((!showAlways) && (( input == null) || (input.length() == 0)))) {
            setError(null);
        } else {
            setError(getContext().getString(R.string.CreditCard_InvalidValidityDate));
        }
        return isValid;
    }

    /**
     * Sets the formatted date for the given month and year.
     * @param month Credit card expiration month
     * @param year Credit card expiration year
     */
    public final void setDate(@Nullable final Integer month, @Nullable final Integer year) {
        // setText notifies the DateTextWatcher, so the formatted value is reformatted and
        // validated like typed input.
        setText(CreditCardUtils.INSTANCE.formatExpiry(month, year));
    }
}
