package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.cn.android.R;

import unnamed.ActionDialog;
import unnamed.AppComponent3;
import unnamed.CountryCodeAdapter;
import unnamed.CountryProvider;
import unnamed.DisplayUtils;
import unnamed.IdGenerator;
import unnamed.Logger;
import unnamed.NetworkFactory;
import unnamed.ReceiverInjector;
import unnamed.StringUtils3;

/**
 * A view containing 2 elements - a textfield (for country code) and an edittext (for phone number).
 */
public class PhoneNumberView extends LinearLayout
{

	public static final String TAG = PhoneNumberView.class.getSimpleName();

	public EditText phoneNumberEditText;
	public TextInputLayout phoneNumberLayout;
	public TextView countryCodeView;
	public TextWatcher textWatcher;



	public CountryProvider countryProvider;


	public NetworkFactory phoneCodeParser;

	/**
	 * The listener.
	 */
	public OnPhoneNumberChangedListener changeListener;

	/**
	 * Instantiates a new phone number view.
	 * 
	 * @param context
	 *            the context
	 */
	public PhoneNumberView(Context context)
	{
		this(context, null);
	}

	/**
	 * Instantiates a new phone number view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public PhoneNumberView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}


	/**
	 * Instantiates a new phone number view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public PhoneNumberView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// The watcher is created before initView, which registers it on the number field.
		textWatcher = new PhoneNumberTextWatcher();
		initView(context, attrs);
	}




	/**
	 * Inits the view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public final void initView(Context context, AttributeSet attrs)
	{
		// Injection runs before anything else so countryProvider and phoneCodeParser are set when
		// updateCountryCodeFromProvider runs below.
		ReceiverInjector.inject(this, ((AppComponent3.Holder) null).getComponent());
		setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.phone_number, this);
		countryCodeView = (TextView) findViewById(R.id.code);
		countryCodeView.setOnClickListener(new CountryCodeClickListener());

		phoneNumberEditText = (EditText) findViewById(R.id.phone);
		phoneNumberLayout = (TextInputLayout) findViewById(R.id.float_label);

		// In the layout editor no listener is attached and no provider lookup is made, so the
		// preview shows the bare layout.
		if (!isInEditMode())
		{
			phoneNumberEditText.addTextChangedListener(textWatcher);
			updateCountryCodeFromProvider();
		}

		if (attrs != null)
		{
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberView);

			// Without a phoneViewId attribute the number field gets a generated id, so instance
			// state still has an id to be saved under.
			int inputID = arr.getResourceId(R.styleable.PhoneNumberView_phoneViewId, IdGenerator.generateId());
			phoneNumberEditText.setId(inputID);

			String hint = arr.getString(R.styleable.PhoneNumberView_android_hint);
			phoneNumberLayout.setHint(hint);

			int attribIME = arr.getInt(R.styleable.PhoneNumberView_android_imeOptions, EditorInfo.IME_NULL);
			phoneNumberEditText.setImeOptions(attribIME);

			// maxLength is read straight from the android namespace rather than from the
			// styleable; 30 characters apply when it is absent.
			int maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 30);
			// This replaces every input filter already on the field with a single length filter.
			phoneNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
			arr.recycle();
		}
	}

	/**
	 * Notifies the listener of any changed public data.
	 */
	public void notifyPhoneNumberChanged()
	{
		if (changeListener != null)
		{
			changeListener.onPhoneNumberChanged(getCountryCode(), getPhoneNumberPart());
		}
	}

	/**
	 * Update country code from provider.
	 */
	public final void updateCountryCodeFromProvider()
	{
		// With no provider nothing is set and the code text keeps its layout value; for countries
		// not listed it is also left unchanged.
		if (countryProvider != null)
		{
			// Each match notifies the listener, so restoring or defaulting the code fires
			// onPhoneNumberChanged.
			if (countryProvider.isGermany())
				setCountryCode("+49", true);
			else if (countryProvider.isChina())
				setCountryCode("+86", true);
			else if (countryProvider.isNetherlands())
				setCountryCode("+31", true);
			else if (countryProvider.isUnitedKingdom())
				setCountryCode("+44", true);
			else if (countryProvider.isFinland())
				setCountryCode("+358", true);
			else if (countryProvider.isFrance())
				setCountryCode("+33", true);
			else if (countryProvider.isItaly())
				setCountryCode("+39", true);
			else if (countryProvider.isJapan())
				setCountryCode("+81", true);
			else if (countryProvider.isKorea())
				setCountryCode("+82", true);
			else if (countryProvider.isPoland())
				setCountryCode("+48", true);
			else if (countryProvider.isPortugal())
				setCountryCode("+351", true);
			else if (countryProvider.isRussia())
				setCountryCode("+7", true);
			else if (countryProvider.isSpain())
				setCountryCode("+34", true);
			else if (countryProvider.isSweden())
				setCountryCode("+46", true);
			else if (countryProvider.isTurkey())
				setCountryCode("+90", true);
		}
	}

	/**
	 * Sets the country code, setting value to "" will use country provider.
	 * 
	 * @param countryCode
	 *            the country code
	 * @param notifyListener
	 *            whether the listener is notified
	 */
	public final void setCountryCode(String countryCode, boolean notifyListener)
	{
		// An empty or null code falls back to the provider default instead of clearing the field.
		if (!StringUtils3.isEmptyText(countryCode))
		{
			countryCodeView.setText(countryCode);
		}
		else
		{
			updateCountryCodeFromProvider();
		}

		if (notifyListener)
		{
			notifyPhoneNumberChanged();
		}
	}

	/**
	 * Store the given parts in this view.
	 * 
	 * @param phoneNumberOnly
	 *            the phone number only
	 * @param countryCode
	 *            the country code
	 */
	public final void setPhoneNumberParts(String phoneNumberOnly, String countryCode)
	{
		Logger.debug(TAG, String.format("[setPhoneNumber] phoneNumberOnly=%s, countryCode=%s", phoneNumberOnly, countryCode));
		// The number is set without notifying, and the following code change notifies once, so the
		// listener sees both new parts together. Setting the text still triggers the text watcher,
		// which notifies too.
		setPhoneNumberOnly(phoneNumberOnly, false);
		setCountryCode(countryCode, true);
	}

	/**
	 * get the country code.
	 * 
	 * @return the String of the country code.
	 */
	public String getCountryCode()
	{
		return this.countryCodeView.getText().toString();
	}

	/**
	 * Returns the concatenated country code and phone number.
	 * 
	 * @return the full phone number
	 */
	public String getFullPhoneNumber()
	{
		// Plain concatenation with no separator, e.g. "+49" and "301234" give "+49301234".
		return getCountryCode() + getPhoneNumberPart();
	}

	/**
	 * Returns the phone number edit text.
	 * 
	 * @return the phone number edit text
	 */
	public EditText getPhoneNumberEditText()
	{
		return phoneNumberEditText;
	}

	/**
	 * Returns only the phone number part (EditText, without country code).
	 * 
	 * @return the phone number
	 */
	public String getPhoneNumberPart()
	{
		return this.phoneNumberEditText.getText().toString();
	}

	/**
	 * Stores given phone number in this view.
	 * 
	 * @param phoneNumberOnly
	 *            the phone number only
	 * @param notifyListener
	 *            whether the listener is notified
	 */
	public final void setPhoneNumberOnly(String phoneNumberOnly, boolean notifyListener)
	{
		this.phoneNumberEditText.setText(phoneNumberOnly);

		if (notifyListener)
		{
			notifyPhoneNumberChanged();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		// Any state not written by this view goes straight to the superclass.
		if (!(state instanceof SavedState))
		{
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState s = (SavedState) state;
		super.onRestoreInstanceState(s.getSuperState());
		// Restoring goes through setPhoneNumberParts, so the listener is notified during restore.
		setPhoneNumberParts(s.phoneNumber, s.countryCode);
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		SavedState s = new SavedState(superState);
		s.phoneNumber = getPhoneNumberPart();
		s.countryCode = getCountryCode();
		return s;
	}

	@Override
	public void setEnabled(final boolean enabled)
	{
		super.setEnabled(enabled);
		this.countryCodeView.setEnabled(enabled);
		this.phoneNumberEditText.setEnabled(enabled);
	}

	/**
	 * Sets the error message. Can be used for input missing error.
	 * 
	 * @param error
	 *            the error
	 */
	public void setError(final String error)
	{
		phoneNumberLayout.setError(error);
	}

	/**
	 * Listener for changes of the country code or the phone number.
	 */
	public static interface OnPhoneNumberChangedListener
	{

		/**
		 * On phone number changed.
		 * 
		 * @param countryCode
		 *            the country code
		 * @param phoneNumber
		 *            the phone number
		 */
		public void onPhoneNumberChanged(String countryCode, String phoneNumber);
	}

	/**
	 * Sets the on phone number changed listener.
	 * 
	 * @param changeListener
	 *            the new on phone number changed listener
	 */
	public void setOnPhoneNumberChangedListener(OnPhoneNumberChangedListener changeListener)
	{
		this.changeListener = changeListener;
	}


	/**
	 * Set the phone number of this view.
	 * 
	 * @param phoneNumber
	 *            complete phone number with prefix and country code
	 */
	public void setPhoneNumber(String phoneNumber)
	{
		Logger.debug(TAG, "[setPhoneNumber] phoneNumber=" + phoneNumber);
		if (phoneNumber == null)
		{
			Logger.warn(TAG, "[setPhoneNumber] given phoneNumber is null, parsing phone number cancelled");
			return;
		}

		// The parser result is used as [country digits, national number]; "+" is added here
		// because the code view always shows the prefix.
		String[] parsedPhoneNumber = phoneCodeParser.splitPhoneNumber(phoneNumber);
		if (parsedPhoneNumber != null)
		{
			String cc = "+" + parsedPhoneNumber[0];
			countryCodeView.setText(cc);
			this.phoneNumberEditText.setText(parsedPhoneNumber[1]);
		}
		else
		{
			// not parseable: fall back to the default country code and clear the number
			updateCountryCodeFromProvider();
			this.phoneNumberEditText.setText("");
		}
		// Notifies on both paths, including after a failed parse.
		notifyPhoneNumberChanged();
	}

	/**
	 * Sets a {@link PhoneModel} to this view.
	 * 
	 * @param phoneModel
	 *            the phone model - must not be null
	 */
	public void setPhoneNumber(PhoneModel phoneModel)
	{
		if (phoneModel == null)
		{
			Logger.error(TAG, "Phone number model cannot be null");
			return;
		}
		setPhoneNumberParts(phoneModel.getNumber(), phoneModel.getCountryCode());
	}

	/**
	 * Opens a dialog to pick the country code.
	 */
	public class CountryCodeClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			final ActionDialog alertDialog = new ActionDialog(getContext());
			alertDialog.setTitle(R.string.PhoneNumber_Code);
			alertDialog.setNegativeButtonText(getContext().getResources().getString(R.string.Menu_Cancel));

			CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(getContext(), phoneCodeParser.getCountryCodes());
			countryCodeAdapter.setSelectedCountryCode(countryCodeView.getText().toString());
			countryCodeAdapter.setOnCountryCodeSelectedListener(countryCode ->
			{
				String cc = "+" + countryCode;
				countryCodeView.setText(cc);
				String phone = phoneNumberEditText.getText().toString();
				// Only a leading "+" triggers this, but replace strips every "+" in the number,
				// e.g. "+4+1" becomes "41".
				if(phone.startsWith("+")){
					phoneNumberEditText.setText(phone.replace("+",""));
				}
				// This checks the original text, so a number starting with "00" loses every "00"
				// pair, e.g. "0012004" becomes "1204".
				if(phone.startsWith("00")){
					phoneNumberEditText.setText(phone.replace("00",""));
				}
				notifyPhoneNumberChanged();
				alertDialog.dismiss();
			});
			final ListView listview = new ListView(getContext());
			listview.setSelector(R.drawable.list_selector_holo_light);
			listview.setDrawSelectorOnTop(true);
			listview.setCacheColorHint(0);
			listview.setAdapter(countryCodeAdapter);
			listview.setDrawingCacheEnabled(true);
			// The divider is one density pixel, rounded, e.g. 3 px at density 3.0.
			listview.setDividerHeight(DisplayUtils.roundToInt(1 * getResources().getDisplayMetrics().density));

			alertDialog.setCustomView(listview, true);
			alertDialog.show();
		}

	}

	/**
	 * Moves an international prefix typed into the number field over to the country code.
	 */
	public class PhoneNumberTextWatcher implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			// Fires on every edit, including the programmatic setText calls made in onTextChanged
			// and elsewhere.
			notifyPhoneNumberChanged();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Only text beginning with "+" or "00" is treated as an international number to split.
			if((s.toString().indexOf("+") == 0) || s.toString().indexOf("00") == 0){
				String[] parsedPhoneNumber = phoneCodeParser.splitPhoneNumber(s.toString());
				if (parsedPhoneNumber != null)
				{
					String cc = "+" + parsedPhoneNumber[0];
					countryCodeView.setText(cc);
					if(parsedPhoneNumber.length > 1 && parsedPhoneNumber[1].length() > 0) {
						// setText re-enters this watcher; the new text no longer starts with "+"
						// or "00" unless the parser returns such a remainder, which ends the
						// recursion.
						phoneNumberEditText.setText(parsedPhoneNumber[1]);
					} else {
						phoneNumberEditText.setText("");
					}
				}
			}

		}
	}

	/** Provides SavedState parceling stuff. */
	public static class SavedState extends BaseSavedState
	{
		public String phoneNumber;

		public String countryCode;

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			// The field order written here must match the read order in SavedState(Parcel).
			dest.writeString(phoneNumber);
			dest.writeString(countryCode);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			@Override
			public SavedState createFromParcel(Parcel source)
			{
				return new SavedState(source);
			}

			@Override
			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};

		public SavedState(Parcel in)
		{
			super(in);
			phoneNumber = in.readString();
			countryCode = in.readString();
		}
	}

}
