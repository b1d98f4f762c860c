/*
 * Runs the orderer section of a booking form. It binds name, email and phone inputs and a profile
 * spinner from a given view, fills them from stored preferences, a logged-in profile or a booking
 * profile, and validates them. Text watchers keep the last value seen for each field. Once
 * bookingProfileLoaded is set, a real change reports "bookingProfileFieldChanged" to the callback,
 * and name edits also reach any registered FieldChangeListener. A profile cursor arriving through
 * onProfileCursorLoaded fills the spinner, which picks a default row once and passes that row's
 * _id to ProfileSelectionListener. restoreState has to run before the cursor is bound for a saved
 * position to take effect.
 */
package com.garnolor.android.reservationmask;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.CorporateFeatureMapper;
import unnamed.BookingPropertyListener;
import androidx.core.content.ContextCompat;
import unnamed.GuestDetails;
import unnamed.MyHrsSessionManager;
import unnamed.StringUtils;
import unnamed.StringUtils3;
import unnamed.Validator;
import unnamed.ValueTextWatcher;

public class OrdererMask
{
    public final Context                               context;
    public final Resources                             resources;
    public final boolean                               isCompanyProfile;
    public final BookingPropertyListener               callback;
    public final CorporateFeatureMapper                   corporateFeatures;
    public final MyHrsSessionManager                   profileSource;
    /**
     * Listeners for name edits. bindViews empties this list at its end, so only listeners added
     * afterwards through addProfileListener are ever called.
     */
    public final ArrayList<FieldChangeListener> profileListeners = new ArrayList<>();
    public EditText                                    firstNameField;
    public EditText                                    lastNameField;
    public PhoneNumberView                             phoneField;
    public ClearableEditText                           emailField;

    public ProfileSelectionListener                    profileSelectionListener;

    public LinearLayout                                profileLayout;
    public Spinner                                     profileSpinner;
    /**
     * Set after the first cursor bind. It stops later binds from choosing a default profile again
     * and survives recreation through saveState.
     */
    public boolean                                     profileAutoApplied;
    /**
     * Once-only guard for autofillFromSource. It is independent of the profile guard below, so
     * both fills can happen in turn.
     */
    public boolean                                     reservationDataAutoApplied;
    public boolean                                     myHrsProfileAutoApplied;
    /**
     * While false, field changes still update the last values but never reach the callback.
     * fillFromBookingProfile raises it after its own fill.
     */
    public boolean                                     bookingProfileLoaded;
    /**
     * Last text seen for each field. It is the baseline that tells a real edit apart from setting
     * the same value again.
     */
    public String                                      lastFirstName;
    public String                                      lastLastName;
    public String                                      lastEmail;
    public String                                      lastPhone;
    /**
     * Spinner row to restore on the next bind; -1 means none.
     */
    public int                                         selectedProfilePosition = -1;

    public OrdererMask(Context context, View view, boolean isCompanyProfile, BookingPropertyListener callback,
                       CorporateConfigurationProcessManager corporateConfigManager,
                       CorporateFeatureMapper corporateFeatures, MyHrsSessionManager profileSource,
                       ProfileSelectionListener profileSelectionListener)
    {
        this.context = context;
        this.resources = context.getResources();
        this.isCompanyProfile = isCompanyProfile;
        this.callback = callback;
        this.corporateFeatures = corporateFeatures;
        this.profileSource = profileSource;
        this.profileSelectionListener = profileSelectionListener;
        // Called last because bindViews reads context, corporateFeatures and profileSource, which
        // must already be assigned.
        bindViews(view, corporateConfigManager);
    }

    /**
     * Phone counterpart of the text watchers. It reports only when the booking profile has been
     * loaded and the country code joined with the number differs from lastPhone. lastPhone is
     * updated on both paths.
     */
    private void notifyIfChanged(String countryCode, String phone)
    {
        if (!bookingProfileLoaded || StringUtils3.equalsOrBothEmpty(countryCode + phone,
                lastPhone))
        {
            lastPhone = phone;
            return;
        }
        callback.onPropertyChanged("bookingProfileFieldChanged");
        lastPhone = phone;
    }

    /**
     * Fails on blank text, after trimming, or on a name Validator rejects. It sets or clears the
     * error on the field itself so the message shows in place.
     */
    public final boolean validateFirstName()
    {
        if (TextUtils.isEmpty(firstNameField.getText().toString().trim()) || !Validator.isValidName(
                context,
                firstNameField.getText().toString().trim()))
        {
            firstNameField.setError(resources.getString(R.string.Reservation_Error_FirstName));
            return false;
        }
        firstNameField.setError(null);
        return true;
    }

    /**
     * Checks both names together, trimmed and joined with no separator: " Ann " and "Lee" are
     * tested as "AnnLee".
     */
    public final boolean isNameCombinationValid()
    {
        String fullName = firstNameField.getText().toString().trim() + lastNameField
            .getText().toString().trim();
        return Validator.isValidName(context, fullName);
    }

    /**
     * Besides its own check, it reruns validateFirstName, which also sets the first-name error.
     * The combination is tested only when the first name passes, so a bad first name never puts
     * the combination error on this field.
     */
    public final boolean validateLastName()
    {
        if (TextUtils.isEmpty(lastNameField.getText().toString().trim()) || !Validator.isValidName(
                context,
                lastNameField.getText().toString().trim()))
        {
            lastNameField.setError(resources.getString(R.string.Reservation_Error_LastName));
            return false;
        }
        if (validateFirstName() && !isNameCombinationValid())
        {
            lastNameField.setError(resources.getString(R.string.Reservation_Error_FirstName_Align_LastName));
            return false;
        }
        lastNameField.setError(null);
        return true;
    }

    /**
     * Needs a non-empty number part, and the full number from the phone view must be accepted by
     * PhoneNumberUtils as a global number.
     */
    public final boolean validatePhone()
    {
        if (TextUtils.isEmpty(phoneField.getPhoneNumberPart()) || !PhoneNumberUtils
            .isGlobalPhoneNumber(phoneField.getFullPhoneNumber()))
        {
            phoneField.setError(resources.getString(R.string.Reservation_Error_Phone));
            return false;
        }
        phoneField.setError(null);
        return true;
    }

    /**
     * Runs once until the flag is reset by restoring a state without it. Values that are empty in
     * preferences leave their fields as they are, because fillFields skips them.
     */
    public final void autofillFromSource(AppPreferences appPreferences)
    {
        if (!reservationDataAutoApplied)
        {
            fillFields(appPreferences.firstName, appPreferences.lastName, appPreferences.email,
                    appPreferences.phone);
            reservationDataAutoApplied = true;
        }
    }

    /**
     * Each field prefers the profile value and falls back to preferences when that value is empty.
     * For example, a profile with no phone takes the stored phone, and if both are empty the field
     * keeps its current text.
     */
    public final void autofillFromProfile(MyHrsProfile profile, AppPreferences appPreferences)
    {
        if (!myHrsProfileAutoApplied)
        {
            fillFields(!TextUtils.isEmpty(profile.getFirstName()) ? profile
                .getFirstName() : appPreferences.firstName, !TextUtils
                .isEmpty(profile.getLastName()) ? profile
                .getLastName() : appPreferences.lastName, !TextUtils
                .isEmpty(profile.getEmail()) ? profile
                .getEmail() : appPreferences.email, !TextUtils
                .isEmpty(profile.getPhone()) ? profile
                .getPhone() : appPreferences.phone);
            myHrsProfileAutoApplied = true;
        }
    }

    /**
     * Reads _id from the adapter cursor's current row, so that cursor must sit on a row.
     * getColumnIndexOrThrow throws if the column is missing.
     */
    public final void notifyProfileSelected(SimpleCursorAdapter adapter)
    {
        Cursor cursor = adapter.getCursor();
        int columnIndex = cursor.getColumnIndexOrThrow("_id");
        int profileId = cursor.getInt(columnIndex);
        profileSelectionListener.onProfileSelected(profileId);
    }

    /**
     * A null cursor still replaces the spinner adapter, which clears the list.
     */
    public void onProfileCursorLoaded(Cursor data)
    {
        bindProfileCursor(data);
    }

    /**
     * Keys must match those read in restoreState. The position comes straight from the spinner and
     * is -1 when nothing is selected.
     */
    public void saveState(Bundle outState)
    {
        outState.putInt("selectedProfilePosition", profileSpinner.getSelectedItemPosition());
        outState.putBoolean("profileAlreadyAutoApplied", profileAutoApplied);
        outState.putBoolean("lastReservationDataAutoApplied", reservationDataAutoApplied);
        outState.putBoolean("myHrsProfileAutoApplied", myHrsProfileAutoApplied);
        outState.putString("lastFirstName", lastFirstName);
        outState.putString("lastLastName", lastLastName);
        outState.putString("lastEmail", lastEmail);
        outState.putString("lastPhone", lastPhone);
        outState.putBoolean("bookingProfileLoaded", bookingProfileLoaded);
    }

    /**
     * A null bundle keeps the current values. A missing key falls back to -1, false or null.
     */
    public void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            return;
        }
        selectedProfilePosition = savedInstanceState.getInt("selectedProfilePosition", -1);
        profileAutoApplied = savedInstanceState.getBoolean("profileAlreadyAutoApplied", false);
        reservationDataAutoApplied = savedInstanceState.getBoolean("lastReservationDataAutoApplied", false);
        myHrsProfileAutoApplied = savedInstanceState.getBoolean("myHrsProfileAutoApplied", false);
        lastFirstName = savedInstanceState.getString("lastFirstName");
        lastLastName = savedInstanceState.getString("lastLastName");
        lastEmail = savedInstanceState.getString("lastEmail");
        lastPhone = savedInstanceState.getString("lastPhone");
        bookingProfileLoaded = savedInstanceState.getBoolean("bookingProfileLoaded");
    }

    /**
     * Writes the current field text back to the shared preferences object and persists it, so a
     * later autofillFromSource starts from these values.
     */
    public void saveFieldsToSource()
    {
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.firstName = getFirstName();
        appPreferences.lastName = getLastName();
        appPreferences.email = getEmail();
        appPreferences.phone = getPhone();
        appPreferences.save();
    }

    // Moves to the default profile of the matching type, else to the first profile of that type, else to the first row.
    public final int findDefaultProfilePosition(Cursor cursor, SimpleCursorAdapter adapter)
    {
        // The cursor must hold at least one row, since each do-while reads a row before calling
        // moveToNext.
        cursor.moveToFirst();
        int columnCount = cursor.getColumnCount();
        boolean defaultProfileFound = false;
        // With one column or fewer, the flag columns cannot be present, so the cursor stays on the
        // first row.
        if (columnCount > 1)
        {
            boolean profileIsCompany;
            do
            {
                profileIsCompany = cursor.getInt(cursor.getColumnIndexOrThrow(
                        "is_company_profile")) != 0;
                boolean defaultProfile = cursor.getInt(
                        cursor.getColumnIndexOrThrow("is_default_profile")) != 0;
                // Example: with rows private-default, company, company-default and
                // isCompanyProfile true, the first pass stops at position 2. Without the company
                // default row, the second pass stops at position 1.
                if (defaultProfile && isCompanyProfile == profileIsCompany)
                {
                    defaultProfileFound = true;
                    break;
                }
            }
            while (cursor.moveToNext());

            if (!defaultProfileFound)
            {
                cursor.moveToFirst();
                do
                {
                    profileIsCompany = cursor.getInt(
                            cursor.getColumnIndexOrThrow("is_company_profile")) != 0;
                    if (isCompanyProfile == profileIsCompany)
                    {
                        defaultProfileFound = true;
                        break;
                    }
                }
                while (cursor.moveToNext());
            }

            if (!defaultProfileFound)
            {
                cursor.moveToFirst();
            }
        }
        // Reads the adapter's cursor, which in bindProfileCursor is this same cursor, so the
        // listener gets the _id of the chosen row.
        notifyProfileSelected(adapter);
        return cursor.getPosition();
    }

    public void bindProfileCursor(Cursor cursor)
    {
        // Built even for a null cursor so that the spinner is reset to an empty list.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
                R.layout.jolo_view_simple_spinner_item, cursor,
                new String[]{"profile_name"}, new int[]{R.id.text1}, 0);
        profileSpinner.setAdapter(adapter);
        profileSpinner.setOnItemSelectedListener(new ProfileSpinnerListener(this, adapter));
        if (cursor == null)
        {
            return;
        }
        // The selector row is shown only when there is a choice. A single profile keeps it hidden
        // but is still applied once.
        if (cursor.getCount() > 1)
        {
            profileLayout.setVisibility(View.VISIBLE);
            // A restored position is used only when it is in range for the new cursor.
            if (selectedProfilePosition != -1 && selectedProfilePosition < profileSpinner.getCount())
            {
                // If the profile was already applied, the listener is seeded with the same index.
                // The following setSelection then counts as no change, so onItemChanged does not
                // report the profile a second time.
                if (profileAutoApplied)
                {
                    ProfileItemSelectedListener listener = (ProfileItemSelectedListener) profileSpinner.getOnItemSelectedListener();
                    if (listener != null)
                    {
                        listener.setSelectedIndex(selectedProfilePosition);
                    }
                }
                profileSpinner.setSelection(selectedProfilePosition);
            }
            else if (!profileAutoApplied)
            {
                profileSpinner.setSelection(findDefaultProfilePosition(cursor, adapter));
            }
        }
        else
        {
            profileLayout.setVisibility(View.GONE);
            if (cursor.getCount() == 1 && !profileAutoApplied)
            {
                profileSpinner.setSelection(findDefaultProfilePosition(cursor, adapter));
            }
        }
        // Set even when a restored position was used, so later binds never pick a default again.
        profileAutoApplied = true;
    }

    public final void setupListeners()
    {
        // Each watcher only compares and records; the reporting rules live inside each watcher.
        addFirstNameWatcher();
        addLastNameWatcher();
        addEmailWatcher();
        setupPhoneListener();
    }

    public void fillFromBookingProfile(GuestDetails guestDetails)
    {
        // Lowered while filling so the watchers take the new values as their baseline without
        // reporting a change. Raised afterwards so later user edits are reported.
        bookingProfileLoaded = false;
        firstNameField.setText(guestDetails.getFirstName());
        lastNameField.setText(guestDetails.getLastName());
        phoneField.setPhoneNumber(guestDetails.getPhone());
        // An email locked by bindViews for a corporate profile is kept rather than overwritten.
        if (emailField.isEnabled())
        {
            emailField.setText(guestDetails.getEmail());
        }
        bookingProfileLoaded = true;
    }

    /**
     * Empty or null values are skipped, so an existing entry is never blanked.
     */
    public final void fillFields(String firstName, String lastName, String email, String phone)
    {
        if (!TextUtils.isEmpty(firstName))
        {
            firstNameField.setText(firstName);
        }
        if (!TextUtils.isEmpty(lastName))
        {
            lastNameField.setText(lastName);
        }
        if (!TextUtils.isEmpty(email))
        {
            emailField.setText(email);
        }
        if (!TextUtils.isEmpty(phone))
        {
            phoneField.setPhoneNumber(phone);
        }
    }

    public void autofill(MyHrsProfile profile)
    {
        AppPreferences appPreferences = AppPreferences.getInstance();
        // A non-null profile uses profile values with fallback to preferences; otherwise
        // preferences alone are used. Each path runs at most once.
        if (profile != null)
        {
            autofillFromProfile(profile, appPreferences);
        }
        else
        {
            autofillFromSource(appPreferences);
        }
    }

    // Returns true when at least one field is invalid.
    public boolean validateAll(boolean requestFocus)
    {
        // All four validators run even after a failure, so every field shows its own error. Focus
        // goes to the first invalid field in the order first name, last name, email, phone.
        View invalidField = null;

        if (!validateFirstName())
        {
            invalidField = firstNameField;
        }

        if (!validateLastName())
        {
            if (invalidField == null)
            {
                invalidField = lastNameField;
            }
        }

        if (!validateEmail())
        {
            if (invalidField == null)
            {
                invalidField = emailField;
            }
        }

        if (!validatePhone())
        {
            if (invalidField == null)
            {
                // The phone view is composite, so focus goes to its number input.
                invalidField = phoneField.getPhoneNumberEditText();
            }
        }

        if (invalidField != null)
        {
            if (requestFocus)
            {
                invalidField.requestFocus();
            }
            return true;
        }
        return false;
    }

    public final void addEmailWatcher()
    {
        TextWatcher emailWatcher = new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            public void onTextChanged(CharSequence s, int start, int before, int count){}

            public void afterTextChanged(Editable s)
            {
                // Notifies only when a booking profile is loaded and the text differs from
                // lastEmail. lastEmail is updated on every change, including programmatic fills.
                if (bookingProfileLoaded && !StringUtils3.equalsOrBothEmpty(lastEmail,
                        s.toString()))
                {
                    callback.onPropertyChanged("bookingProfileFieldChanged");
                }
                lastEmail = s.toString();
            }
        };
        emailField.addTextChangedListener(emailWatcher);
    }

    public final void addFirstNameWatcher()
    {
        ValueTextWatcher firstNameWatcher = new ValueTextWatcher()
        {
            public String previousFirstName = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Captures the text before the edit so that listeners receive both the old and the
                // new value.
                previousFirstName = firstNameField.getText().toString();
            }

            public void afterTextChanged(Editable s)
            {
                // The test does not depend on the listener, so either every listener is told or
                // none is. lastFirstName changes only after the loop, so all listeners compare
                // against the same baseline.
                for (FieldChangeListener listener : profileListeners)
                {
                    if (!StringUtils3.equalsOrBothEmpty(lastFirstName, s
                        .toString()))
                    {
                        listener.onFirstNameChanged(previousFirstName, firstNameField
                            .getText().toString());
                    }
                }

                // True when the booking profile is loaded and the text differs from lastFirstName.
                if (!(!bookingProfileLoaded || StringUtils3
                    .equalsOrBothEmpty(lastFirstName, s.toString())))
                {
                    callback.onPropertyChanged("bookingProfileFieldChanged");
                }
                lastFirstName = s.toString();
            }
        };
        firstNameField.addTextChangedListener(firstNameWatcher);
    }

    public final void addLastNameWatcher()
    {
        ValueTextWatcher lastNameWatcher = new ValueTextWatcher()
        {
            public String previousLastName = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                previousLastName = lastNameField.getText().toString();
            }

            public void afterTextChanged(Editable s)
            {
                // Same rules as the first-name watcher, applied to the last name and lastLastName.
                for (FieldChangeListener m : profileListeners)
                {
                    if (!StringUtils3.equalsOrBothEmpty(lastLastName, s
                        .toString()))
                    {
                        m.onLastNameChanged(previousLastName, lastNameField
                            .getText().toString());
                    }
                }

                if (!(!bookingProfileLoaded || StringUtils3
                    .equalsOrBothEmpty(lastLastName, s.toString())))
                {
                    callback.onPropertyChanged("bookingProfileFieldChanged");
                }
                lastLastName = s.toString();
            }
        };
        lastNameField.addTextChangedListener(lastNameWatcher);
    }

    public void addProfileListener(FieldChangeListener listener)
    {
        // Must be called after bindViews, since binding empties this list.
        profileListeners.add(listener);
    }

    public final void setupPhoneListener()
    {
        // The view supplies the country code and the number separately.
        phoneField.setOnPhoneNumberChangedListener((countryCode, phone) -> {
            notifyIfChanged(countryCode, phone);
        });
    }

    public HRSHotelPerson buildPerson()
    {
        HRSHotelPerson person = new HRSHotelPerson();
        // Names and email pass through StringUtils.normalize. The phone is taken as the full
        // number from the view, unchanged.
        person.setFirstName(StringUtils.normalize(getFirstName()));
        person.setLastName(StringUtils.normalize(getLastName()));
        person.setEmail(StringUtils.normalize(getEmail()));
        person.setPhone(getPhone());
        return person;
    }

    public String getEmail()
    {
        return emailField.getText().toString();
    }

    public String getFirstName()
    {
        return firstNameField.getText().toString();
    }

    public String getLastName()
    {
        return lastNameField.getText().toString();
    }

    public String getPhone()
    {
        return phoneField.getFullPhoneNumber();
    }

    public final void bindViews(View owner, CorporateConfigurationProcessManager corporateConfigManager)
    {
        // Without an owner view nothing is bound and no watchers are attached.
        if (owner == null)
        {
            return;
        }
        firstNameField = owner
            .findViewById(R.id.booking_mask_orderer_firstName);
        lastNameField = owner
            .findViewById(R.id.booking_mask_orderer_lastName);
        phoneField = owner
            .findViewById(R.id.booking_mask_orderer_phone);
        emailField = owner
            .findViewById(R.id.booking_mask_orderer_email);

        // The email is locked only when the corporate configuration is active, the feature
        // enforces the profile email, a user is logged in and the profile has a non-empty email.
        // In every other case it stays editable.
        if (corporateConfigManager.isCorporateConfigActive() && corporateFeatures.isProfileEmailEnforced())
        {
            if (profileSource.isLoggedIn() && profileSource.getProfile() != null)
            {
                String profileEmail = profileSource.getProfile()
                    .getEmail();
                if (profileEmail != null && !profileEmail.isEmpty())
                {
                    emailField.setText(profileEmail);
                    emailField.setEnabled(false);
                    // TYPE_NULL means no soft keyboard opens for the locked field.
                    emailField.setInputType(InputType.TYPE_NULL);
                    emailField.setFocusable(false);
                    emailField.setTextColor(ContextCompat.getColor(context, R.color.bright_grey));
                }
            }
        }

        profileLayout = owner
            .findViewById(R.id.booking_mask_orderer_profile_layout_wrapper);
        profileSpinner = owner
            .findViewById(R.id.booking_mask_orderer_profile_spinner);

        // Watchers are attached here once. The clear that follows drops any FieldChangeListener
        // added before binding.
        setupListeners();
        profileListeners.clear();
    }

    public final boolean validateEmail()
    {
        // Blank text fails. Otherwise the untrimmed text must match Patterns.EMAIL_ADDRESS as a
        // whole, so leading or trailing spaces also fail.
        if (TextUtils.isEmpty(emailField.getText().toString().trim()))
        {
            emailField.setError(resources.getString(R.string.Reservation_Error_Email));
            return false;
        }
        emailField.setError(null);
        if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString())
                .matches())
        {
            emailField.setError(resources.getString(R.string.Reservation_Error_Email));
            return false;
        }
        emailField.setError(null);
        return true;
    }

    /**
     * Receives the text before and after each name edit.
     */
    public interface FieldChangeListener
    {
        void onFirstNameChanged(String previousFirstName, String firstName);

        void onLastNameChanged(String previousLastName, String lastName);
    }

    /**
     * Lets the inner listener store the position in the field that bindProfileCursor reads on the
     * next bind.
     */
    private int setSelectedProfilePosition(int position)
    {
        return selectedProfilePosition = position;
    }

    /**
     * Package-level bridge used by ProfileSpinnerListener.
     */
    void selectProfileFromAdapter(SimpleCursorAdapter adapter)
    {
        notifyProfileSelected(adapter);
    }

    /**
     * Inner rather than static, so each instance is tied to an OrdererMask and can update
     * selectedProfilePosition. Subclasses must therefore be constructed with an outer instance.
     */
    public abstract class ProfileItemSelectedListener implements AdapterView.OnItemSelectedListener
    {

        /**
         * Index selected last. -1 means none, so the first selection always counts as a change.
         */
        public int selectedIndex;

        public ProfileItemSelectedListener()
        {
            selectedIndex = -1;
        }

        public void setSelectedIndex(int selectedIndex)
        {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // True when the spinner reports the same position again; only a different position
            // reaches onItemChanged. For example, with selectedIndex 2, a restored setSelection(2)
            // passes silently, while picking row 0 afterwards calls onItemChanged.
            boolean selectionChanged = selectedIndex == position;
            if (!selectionChanged)
            {
                onItemChanged(parent, view, position, id);
            }
            // Recorded here and in the outer class even when the position is unchanged.
            selectedIndex = position;
            setSelectedProfilePosition(position);
        }

        public abstract void onItemChanged(AdapterView<?> parent, View view, int position, long id);

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
            // Reset so the next selection of any row counts as a change.
            selectedIndex = -1;
        }
    }

    /**
     * Receives the _id of the chosen profile row.
     */
    public interface ProfileSelectionListener
    {
        void onProfileSelected(int profileId);
    }
}
