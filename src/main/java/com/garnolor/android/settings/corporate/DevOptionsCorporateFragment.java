/*
 * Developer-options screen that lets a tester log a corporate account in or out from preset
 * customer keys, trigger a sync, inspect the synced client, configuration and timestamps, and edit
 * custom booking attributes. The fragment registers with the injected CorporateDataProvider as
 * account and data listener in onCreate and unregisters in onDestroy. Each callback moves to the
 * UI thread and calls refreshAllViews, which re-reads everything from the provider into the
 * inflated contentView. Two nested dialogs reach back into the fragment through their target
 * fragment: SetupDialog logs out and then logs in with the chosen key and name, and
 * BookingAttrConfigDialog appends a preset attribute and asks the fragment to redraw the attribute
 * summary. Login shows a progress view that the account callbacks hide; activation then starts a
 * sync, whose progress view is hidden once both branding and location data have reported.
 */
package com.garnolor.android.settings.corporate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes;
import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.cn.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickListenerFactory;
import unnamed.ClientConfigurationLoader;
import unnamed.ComponentProvider;
import unnamed.CorporateAccountListener;
import unnamed.CorporateDataProvider;
import unnamed.FragmentInjector;
import unnamed.Logger;
import unnamed.PreferenceStore3;

/**
 * Lint's check on hardcoded display text is silenced because the labels on this screen are set
 * from literal strings such as "-", "yes" or "nothing set".
 */
@SuppressLint("SetTextI18n")
public class DevOptionsCorporateFragment extends BaseDiFragment implements CorporateAccountListener, CorporateDataProvider.CorporateDataListener {

    /**
     * Dialog that appends one of four hardcoded booking attributes to the logged-in account's
     * stored attributes. It must be shown with this fragment as its target, because the positive
     * button casts the target fragment back to DevOptionsCorporateFragment.
     */
    public static class BookingAttrConfigDialog extends CustomDialogFragment {

        /**
         * Filled by FragmentInjector in onAttach, before the dialog's views or buttons use it.
         */
        public CorporateDataProvider corporateDataProvider;

        /**
         * Spinner labels. Each one is matched by a branch of getPresetValue, so any selected
         * position maps to a non-null attribute.
         */
        private static final String[] PRESETS =
                new String[]{"Textual normal", "Numeric normal", "Selection", "Textual mandatory"};
        private Spinner spinner;

        /**
         * Title and button labels travel as fragment arguments, so they survive the framework
         * recreating the dialog. The caller still has to set a target fragment before showing it.
         */
        public static BookingAttrConfigDialog newInstance() {
            final Bundle args = new Bundle();
            args.putString("arg_pos_button_text", "Add");
            args.putString("arg_neg_button_text", "Cancel");
            args.putString("arg_title", "Custom booking attribute");
            final BookingAttrConfigDialog fragment = new BookingAttrConfigDialog();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Builds a fresh attribute for the given spinner label by exact string match, and returns
         * null for a label outside PRESETS. The mandatory preset is tested after the if-else
         * chain, but because the labels are distinct, at most one branch matches.
         */
        private CorporateBookingAttributes.CorporateBookingAttribute getPresetValue(final String preset) {
            CorporateBookingAttributes.CorporateBookingAttribute result = null;
            if ("Textual normal".equals(preset)) {
                result = new CorporateBookingAttributes.CorporateBookingAttribute();
                result.setAttributeLabel("Test textual input");
                result.setAttributeName("Test textual input");
                // The text and numeric presets both use attribute type 0 and differ only in label,
                // id, pattern and type string. Both patterns also accept an empty value.
                result.setAttributeType(0);
                result.setId("TextTestId1");
                result.setFormatPattern(".*");
                result.setType("text");
            } else if ("Numeric normal".equals(preset)) {
                result = new CorporateBookingAttributes.CorporateBookingAttribute();
                result.setAttributeLabel("Test numeric input");
                result.setAttributeName("Test numeric input");
                result.setAttributeType(0);
                result.setId("NumericTestId1");
                result.setFormatPattern("[0-9]*");
                result.setType("numeric");
            } else if ("Selection".equals(preset)) {
                result = new CorporateBookingAttributes.CorporateBookingAttribute();
                result.setAttributeLabel("Test selection input");
                result.setAttributeName("Test selection input");
                result.setAttributeType(1);
                result.setId("SelectionTestId1");
                // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
                // list. The third entry is the only one created with true as its last argument.
                result.setAllowedValues(new ArrayList<>(Arrays.asList(
                        CorporateBookingAttributes.OptionValue.create("Selection Entry 0", "key0", false),
                        CorporateBookingAttributes.OptionValue.create("Selection Entry 1", "key1", false),
                        CorporateBookingAttributes.OptionValue.create("Selection Entry 2", "key2", true),
                        CorporateBookingAttributes.OptionValue.create("Selection Entry 3", "key3", false)))
                );
                result.setType("selection");
            }

            if ("Textual mandatory".equals(preset)) {
                result = new CorporateBookingAttributes.CorporateBookingAttribute();
                result.setAttributeLabel("Test textual Mandatory");
                result.setAttributeName("Test textual Mandatory");
                result.setAttributeType(0);
                // Only this preset sets required and a length range, from 4 to 9.
                result.setRequired(true);
                result.setMinLength(4);
                result.setMaxLength(9);
                result.setId("TextTestMandId1");
                result.setFormatPattern(".*");
                result.setType("text");
            }


            return result;
        }

        @Override
        public void onAttach(Context context) {
            // Injection runs before super.onAttach, so corporateDataProvider is set before any
            // later lifecycle step or button handler reads it.
            FragmentInjector.injectFragment(this, ComponentProvider.ComponentBuilder.build());
            super.onAttach(context);
        }

        @Override
        public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View result = inflater.inflate(R.layout.dev_options_custom_booking_attr_setup_dialog, container, false);
            // Kept in a field because onPositiveButtonClicked reads the selected position from it.
            spinner = (Spinner) result.findViewById(R.id.dev_opt_ci_presets);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, PRESETS);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            return result;
        }

        @Override
        public void onPostCreateCustomView(View customContentView) {

        }

        @Override
        public boolean onNegativeButtonClicked() {
            dismiss();
            return true;
        }

        @Override
        public boolean onPositiveButtonClicked() {
            // The spinner position indexes PRESETS directly, since the adapter was built from that
            // same array.
            final CorporateBookingAttributes.CorporateBookingAttribute attr = getPresetValue(PRESETS[spinner.getSelectedItemPosition()]);

            // With no account logged in, nothing is stored and the dialog just closes. The
            // fragment's add button already blocks this case with a toast.
            if (corporateDataProvider.isLoggedIn()) {
                CorporateBookingAttributes bookingAttributes = corporateDataProvider.getBookingAttributes();
                // A missing attributes container or list is created on demand, so the first added
                // attribute starts a new list.
                if (bookingAttributes == null) {
                    bookingAttributes = new CorporateBookingAttributes();
                }

                if (bookingAttributes.getCorporateBookingAttributes() == null) {
                    bookingAttributes.setCorporateBookingAttributes(new ArrayList<>());
                }

                final ArrayList<CorporateBookingAttributes.CorporateBookingAttribute> attrList = bookingAttributes.getCorporateBookingAttributes();

                attrList.add(attr);
                bookingAttributes.setCorporateBookingAttributes(attrList);
                // The whole container is written back. The target fragment then redraws its
                // attribute summary, so the new name appears at once.
                corporateDataProvider.saveBookingAttributes(bookingAttributes);
                ((DevOptionsCorporateFragment)getTargetFragment()).refreshBookingAttrState();
            }
            dismiss();
            return true;
        }
    }

    /**
     * Dialog that picks a customer key and name from presets and fills two text fields with them.
     * On Login it replaces the current corporate login with that account through the target
     * fragment.
     */
    public static class SetupDialog extends CustomDialogFragment {

        /**
         * Every label here has a matching branch in getPresetValues.
         */
        private static final String[] PRESETS =
                new String[]{"Android AG", "Globex East", "Fruitcompany", "Homestead Furnishings", "Ironworks Holding",
                "Parcel Logistics Inc", "Wholesale Markets Inc", "Defence Agency", "Railtech", "Media Group"};

        private Spinner spinner;

        /**
         * Maps a preset label to a two-element array of customer key then display name, reusing
         * the label itself as the name. An unmatched label returns null.
         */
        private static String[] getPresetValues(final String preset) {
            if ("Android AG".equals(preset))
                return new String[]{"1063414001", preset};

            if ("Fruitcompany".equals(preset))
                return new String[]{"1063413001", preset};

            if ("Homestead Furnishings".equals(preset))
                return new String[]{"298372003", preset};

            if ("Ironworks Holding".equals(preset))
                return new String[]{"1010786001", preset};

            if ("Parcel Logistics Inc".equals(preset))
                return new String[]{"1006000", preset};

            if ("Wholesale Markets Inc".equals(preset))
                return new String[]{"19640000", preset};

            if ("Defence Agency".equals(preset))
                return new String[]{"425425001", preset};

            if ("Railtech".equals(preset))
                return new String[]{"353535000", preset};

            if ("Media Group".equals(preset))
                return new String[]{"850340000", preset};

            if ("Android AG".equals(preset))
                return new String[]{"1063414001", preset};

            if ("Globex East".equals(preset))
                return new String[]{"862000369", preset};

            return null;
        }

        public static SetupDialog newInstance() {
            final Bundle args = new Bundle();
            args.putString("arg_title", "Account setup");
            args.putString("arg_pos_button_text", "Login");
            args.putString("arg_neg_button_text", "Cancel");
            final SetupDialog fragment = new SetupDialog();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View result = inflater.inflate(R.layout.dev_options_corporate_setup_dialog, container, false);
            spinner = (Spinner) result.findViewById(R.id.dev_opt_ci_presets);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, PRESETS);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            // Choosing a preset copies its key and name into the text fields. The null check
            // leaves the fields unchanged for a label without values.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String[] presetElements = getPresetValues(PRESETS[position]);
                    if (presetElements != null) {
                        ((TextView) result.findViewById(R.id.dev_opt_ci_customer_key)).setText(presetElements[0]);
                        ((TextView) result.findViewById(R.id.dev_opt_ci_customer_name)).setText(presetElements[1]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
            return result;
        }

        @Override
        public void onPostCreateCustomView(View customContentView) {

        }

        @Override
        public boolean onNegativeButtonClicked() {
            dismiss();
            return true;
        }

        @Override
        public boolean onPositiveButtonClicked() {
            // Values are read back from the dialog's text fields rather than from the preset, so
            // whatever the fields hold at click time is used. Logout and a redraw happen before
            // the new login is requested.
            final DevOptionsCorporateFragment target = (DevOptionsCorporateFragment) getTargetFragment();
            target.clearCorporateLogin();
            target.setupAccount(
                    ((TextView) getDialog().findViewById(R.id.dev_opt_ci_customer_key)).getText().toString(),
                    ((TextView) getDialog().findViewById(R.id.dev_opt_ci_customer_name)).getText().toString()
            );
            dismiss();
            return true;
        }
    }

    public static final String TAG = DevOptionsCorporateFragment.class.getSimpleName();

    /**
     * Injected in onAttach via inject(); every refresh and action method depends on it.
     */
    public CorporateDataProvider corporateDataProvider;

    /**
     * Source of the checkbox state shown by refreshCustomConfigViews.
     */
    public CorporateBookingClientConfigWrapper corporateBookingClientConfigWrapper;
    /**
     * Root view from onCreateView. Every refresh method looks up its labels here, so none of them
     * may run before onCreateView.
     */
    private View contentView;
    /**
     * Set by onDataChanged when branding data reports; together with isLocationsSynced it decides
     * when the sync progress view is hidden. Both flags are only ever set to true.
     */
    private boolean isBrandingSynced;
    private boolean isLocationsSynced;

    /**
     * Logs out through the provider and redraws immediately, without waiting for an account
     * callback.
     */
    private void clearCorporateLogin() {
        corporateDataProvider.logout();
        refreshAllViews();
    }

    /**
     * Each value becomes UTF-8 bytes, then Base64 without line breaks, then is URL-encoded so
     * Base64's '+', '/' and '=' cannot break the query. For example, a key "12" becomes "MTI=" and
     * then "MTI%3D". The three results fill the %1$s to %3$s slots in order.
     */
    private String createDeepLink(final String customerKey, final String corpName, final byte[] verify) throws
            UnsupportedEncodingException {
        return String.format("android://travel.example/?appView=corporateConfig&corpMCustomerID=%1$s&corpName=%2$s&verify=%3$s",
                URLEncoder.encode(Base64.encodeToString(customerKey.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8"),
                URLEncoder.encode(Base64.encodeToString(corpName.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8"),
                URLEncoder.encode(Base64.encodeToString(verify, Base64.NO_WRAP), "UTF-8"));
    }

    /**
     * Formats an int for display, treating zero as unset: 42 gives "42" and 0 gives "-".
     */
    private String getIntValue(final int value) {
        return value != 0 ? value + "" : "-";
    }

    /**
     * Reads the last-update time in milliseconds from the preference store named by prefsKey. A
     * missing or non-positive value shows "-"; otherwise it is formatted in the US locale using
     * the device's default time zone.
     */
    private String getLastUpdateDate(final String prefsKey) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        final long syncTime = new PreferenceStore3(getActivity(), prefsKey).getLong("prefs_ci_last_update", 0L);
        return syncTime > 0 ? dateFormat.format(new Date(syncTime)) : "-";
    }

    /**
     * Logs four HTML anchor lines under the DEEPLINK tag: a valid link, then one with a wrong
     * customer key, one with wrong verify bytes, and one with every query parameter corrupted. Any
     * exception while building them is logged instead, and the toast is skipped.
     */
    private void logDeepLink() {
        try {
            // Appending "" turns the key into a string whatever its declared type.
            final String customerKey = corporateDataProvider.getSetupData().getMainCustomerKey() + "";
            final String corpName = corporateDataProvider.getSetupData().getCorporateName();
            final String corpCode = corporateDataProvider.getCorporateClient().getPrimaryClientConfigurationId();
            // The verify value is the SHA-256 digest of the UTF-8 bytes of the primary client
            // configuration id, which links the deep link to that configuration.
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(corpCode.getBytes("UTF-8"));
            final byte[] verify = md.digest();

            Logger.info("DEEPLINK", "<a href=\"" + createDeepLink(customerKey, corpName, verify)
                    + "\">VALID " + corpName + "</a></br>");

            // Appending "123" gives a customer key that differs from the stored one, while the
            // name and verify value stay valid.
            Logger.info("DEEPLINK", "<a href=\"" + createDeepLink(customerKey + "123", corpName, verify)
                    + "\">INVALID (Company ID) " + corpName + "</a></br>");

            // A zeroed 32-byte array has the length of a SHA-256 digest but not its content.
            Logger.info("DEEPLINK", "<a href=\"" + createDeepLink(customerKey, corpName, new byte[32])
                    + "\">INVALID (Verify) " + corpName + "</a></br>");

            // After URL encoding the values hold no raw '=', so only the separators after
            // parameter names change. For instance, corpName=QUJD becomes corpName=XQUJD, and
            // appView gets an X as well.
            Logger.info("DEEPLINK", "<a href=\"" + createDeepLink(customerKey, corpName, verify).replace("=", "=X")
                    + "\">COMPLETELYBROKEN " + corpName + "</a></br>");

            Toast.makeText(getActivity(),"Logged links. Best shown with 'adb logcat -v raw DEEPLINK:d *:S' ", Toast.LENGTH_LONG).show();
        }
        catch (Exception ex) {
            Logger.error("DEEPLINK", "Unable to create deeplink", ex);
        }
    }
    
    public static DevOptionsCorporateFragment newInstance() {
        return new DevOptionsCorporateFragment();
    }

    /**
     * Redraws every section from the provider's current state. It is called after logout, checkbox
     * toggles, account and data callbacks, and view creation.
     */
    private void refreshAllViews() {
        refreshCorporateAccountViews();
        refreshSyncStatusViews();
        refreshCorporateClientConfigViews();
        refreshBookingAttrState();
        refreshCustomConfigViews();
    }

    /**
     * Shows the stored attribute names joined with ", ", so names A and B give "A, B". A separator
     * goes before a name only when the builder already holds text. BookingAttrConfigDialog also
     * calls this after it saves.
     */
    private void refreshBookingAttrState() {
        final TextView stateText = (TextView) contentView.findViewById(R.id.dev_opt_ci_config_custom_booking_attr_stateText);
        if (corporateDataProvider.isLoggedIn()) {
            final CorporateBookingAttributes data = corporateDataProvider.getBookingAttributes();
            if (data != null && data.getCorporateBookingAttributes() != null && data.getCorporateBookingAttributes().size() > 0) {
                final StringBuilder builder = new StringBuilder();
                for (CorporateBookingAttributes.CorporateBookingAttribute attribute : data.getCorporateBookingAttributes()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(", ");
                    }
                    builder.append(attribute.getAttributeName());
                }
                stateText.setText(builder.toString());
            } else {
                stateText.setText("nothing set");
            }
        } else {
            stateText.setText("nothing set (not logged in)");
        }
    }

    /**
     * Login status comes from isLoggedIn alone, while name and key come from setup data. Setup
     * data that is present without a login therefore still shows its name and key.
     */
    private void refreshCorporateAccountViews() {
        final String loginStatus;
        String clientName;
        String ckey;

        loginStatus = corporateDataProvider.isLoggedIn() ? "yes" : "no";
        if (corporateDataProvider.getSetupData() != null) {
            final CorporateSetupData setupData = corporateDataProvider.getSetupData();
            clientName = getStringValue(setupData.getCorporateName());
            ckey = getStringValue(setupData.getMainCustomerKey());
        } else {
            clientName = "-";
            ckey = "-";
        }

        ((TextView) contentView.findViewById(R.id.dev_opt_ci_login_status)).setText(loginStatus);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_name)).setText(clientName);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_main_ckey)).setText(ckey);
    }

    /**
     * Reads four independent sources: the client, its configuration, the booking configuration and
     * the hotel search configuration. Every field of a source that is null shows "-".
     */
    private void refreshCorporateClientConfigViews() {
        final CorporateClient cub = corporateDataProvider.getCorporateClient();
        final CorporateClientConfiguration configuration = ClientConfigurationLoader.getClientConfiguration(corporateDataProvider);
        final CorporateClientBookingConfiguration bookingConfiguration = ClientConfigurationLoader
                .load(corporateDataProvider);
        final CorporateClientHotelSearchConfiguration hotelSearchConfiguration = ClientConfigurationLoader
                .loadHotelSearchConfiguration(corporateDataProvider);

        final String shortName;
        final String clientName;
        final String clientType;
        final String clientStatus;
        final String companyId;
        final String companyName;
        final String costCenterId;
        final String clientConfigurationId;

        final String clientConfigurationConfigId;
        final String clientConfigurationName;
        final String clientConfigurationStatus;

        final String bookingPrivateBookingsAllowed;
        final String bookingRequireGuaranteedBooking;
        final String bookingCostCenterSelectionRequired;
        final String bookingInvoiceAddressHandling;

        final String searchPriceIncludingBreakfast;

        if (cub != null) {
            shortName = getStringValue(cub.getShortName());
            clientName = getStringValue(cub.getName());
            clientType = getStringValue(cub.getClientType());
            clientStatus = getStringValue(cub.getStatus());
            // Numeric ids go through getIntValue, so an id of 0 shows "-".
            companyId = getIntValue(cub.getCompanyId());
            companyName = getStringValue(cub.getCompanyName());
            costCenterId = getIntValue(cub.getCostCenterId());
            clientConfigurationId = getStringValue(cub.getPrimaryClientConfigurationId());
        } else {
            shortName = "-";
            clientName = "-";
            clientType = "-";
            clientStatus = "-";
            companyId = "-";
            companyName = "-";
            costCenterId = "-";
            clientConfigurationId = "-";
        }

        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_short_name)).setText(shortName);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_name)).setText(clientName);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_client_type)).setText(clientType);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_status)).setText(clientStatus);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_company_id)).setText(companyId);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_company_name)).setText(companyName);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_cost_center_id)).setText(costCenterId);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_primaryClientConfigurationId))
                .setText(clientConfigurationId);

        if (configuration != null) {
            clientConfigurationConfigId = getStringValue(configuration.getId());
            clientConfigurationName = getStringValue(configuration.getName());
            clientConfigurationStatus = getStringValue(configuration.getStatus());
        } else {
            clientConfigurationConfigId = "-";
            clientConfigurationName = "-";
            clientConfigurationStatus = "-";
        }
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_id)).setText(clientConfigurationConfigId);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_name)).setText(clientConfigurationName);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_status)).setText(clientConfigurationStatus);

        if (bookingConfiguration != null) {
            // Concatenating "" renders the booleans as "true" or "false", and the invoice handling
            // value in its string form.
            bookingPrivateBookingsAllowed = bookingConfiguration.isPrivateBookingsAllowed() + "";
            bookingRequireGuaranteedBooking = bookingConfiguration.isRequireGuaranteedBooking() + "";
            bookingCostCenterSelectionRequired = bookingConfiguration.isCostCenterSelectionRequired() + "";
            bookingInvoiceAddressHandling = bookingConfiguration.getInvoiceAddressHandling() + "";
        } else {
            bookingPrivateBookingsAllowed = "-";
            bookingInvoiceAddressHandling = "-";
            bookingRequireGuaranteedBooking = "-";
            bookingCostCenterSelectionRequired = "-";
        }
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_booking_private_bookings_allowed))
                .setText(bookingPrivateBookingsAllowed);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_booking_require_guaranteed_booking))
                .setText(bookingRequireGuaranteedBooking);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_booking_cost_center_selection_required))
                .setText(bookingCostCenterSelectionRequired);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_booking_invoice_address_handling))
                .setText(bookingInvoiceAddressHandling);

        searchPriceIncludingBreakfast = hotelSearchConfiguration != null ? hotelSearchConfiguration.isShowPriceWithBreakfastIncluded() + "" : "-";
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_client_config_search_price_incl_breakfast)).setText(
                searchPriceIncludingBreakfast);
    }

    /**
     * The checkbox reflects the wrapper's price-limit state. togglePrivateBookingConfiguration
     * writes through the provider and then redraws, so after a click the box shows whatever the
     * wrapper then reports.
     */
    private void refreshCustomConfigViews() {
        ((CheckBox) contentView.findViewById(R.id.dev_opt_ci_config_overwrite_private_booking))
                .setChecked(corporateBookingClientConfigWrapper.isPriceLimitActive());
    }

    /**
     * Each sync section has its own preference store, and all of them are read with the same
     * timestamp key in getLastUpdateDate.
     */
    private void refreshSyncStatusViews() {
        final String clientLastUpdate =
                getLastUpdateDate("corporate_client_preferences");
        final String brandingLastUpdate =
                getLastUpdateDate("corporate_branding_preferences");
        final String locationsLastUpdate =
                getLastUpdateDate("corporate_location_preferences");
        final String costCenterLastUpdate =
                getLastUpdateDate("corporate_costcenters_preferences");
        final String customBookingAttributesLastUpdate =
                getLastUpdateDate("corporate_custom_booking_attr_preferences");
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_sync_client)).setText(clientLastUpdate);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_sync_branding)).setText(brandingLastUpdate);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_sync_location)).setText(locationsLastUpdate);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_sync_cost_center)).setText(costCenterLastUpdate);
        ((TextView) contentView.findViewById(R.id.dev_opt_ci_sync_custom_booking_attributes))
                .setText(customBookingAttributesLastUpdate);
    }

    /**
     * Drops the most recently appended attribute, so repeated clicks undo adds in reverse order.
     * With an empty list nothing is removed, but the container is still saved.
     */
    private void removeCustomBookingAttribute() {
        if (corporateDataProvider.isLoggedIn() && corporateDataProvider.getBookingAttributes() != null) {
            final ArrayList<CorporateBookingAttributes.CorporateBookingAttribute> attrs =
                    corporateDataProvider.getBookingAttributes().getCorporateBookingAttributes();

            if (attrs != null && attrs.size() > 0) {
                attrs.remove(attrs.size() - 1);
            }
            corporateDataProvider.saveBookingAttributes(corporateDataProvider.getBookingAttributes());
        }
    }

    /**
     * Passes the key and name to the provider's login in a bundle and shows the setup progress
     * view, which each account callback hides again.
     */
    private void setupAccount(final String ckey, final String name) {
        final Bundle bundle = new Bundle();
        bundle.putString("ci.maincustomer.key", ckey);
        bundle.putString("ci.name.key", name);
        corporateDataProvider.login(bundle);

        contentView.findViewById(R.id.dev_opt_ci_setup_progress).setVisibility(View.VISIBLE);
    }
    /**
     * The target fragment lets the dialog call refreshBookingAttrState on this fragment after it
     * saves.
     */
    private void showBookingAttrDialog() {
        final BookingAttrConfigDialog dialog = BookingAttrConfigDialog.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "attr_dialog");
    }

    /**
     * The target fragment lets the dialog call clearCorporateLogin and setupAccount on this
     * fragment.
     */
    private void showSetupDialog() {
        final SetupDialog dialog = SetupDialog.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "setup_dialog");
    }

    /**
     * Sync status is reset before the request. The progress view stays visible until onDataChanged
     * has seen both branding and location data.
     */
    private void startSync() {
        corporateDataProvider.resetSyncStatus();
        corporateDataProvider.requestSync(0);
        contentView.findViewById(R.id.dev_opt_ci_sync_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the checkbox after the click has already toggled it, and stores that value as the
     * private booking override.
     */
    private void togglePrivateBookingConfiguration() {
        corporateDataProvider.setOverwritePrivateBooking(((CheckBox) contentView
                .findViewById(R.id.dev_opt_ci_config_overwrite_private_booking)).isChecked());
        refreshAllViews();
    }


    @Override
    public void onAttach(final Context context) {
        // inject() runs before super.onAttach, so corporateDataProvider exists by the time
        // onCreate registers the listeners.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCorporateAccountActivated() {
        // A callback that arrives while the fragment is detached is dropped, because there is no
        // activity to post to.
        if (getActivity() == null) {
            return;
        }

        // Views are changed on the UI thread, whichever thread delivered the callback. A newly
        // activated account also starts a sync right away.
        getActivity().runOnUiThread(() -> {
            contentView.findViewById(R.id.dev_opt_ci_setup_progress).setVisibility(View.INVISIBLE);
            refreshAllViews();
            startSync();
        });
    }

    @Override
    public void onCorporateAccountDeactivated() {
        if (getActivity() == null) {
            return;
        }

        // Deactivation only hides the setup progress view and redraws; no sync is started.
        getActivity().runOnUiThread(() -> {
            contentView.findViewById(R.id.dev_opt_ci_setup_progress).setVisibility(View.INVISIBLE);
            refreshAllViews();
        });
    }

    /**
     * Errors hide the progress view and redraw; the reason code is not shown anywhere.
     */
    @Override
    public void onCorporateAccountError(final int reason) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            contentView.findViewById(R.id.dev_opt_ci_setup_progress).setVisibility(View.INVISIBLE);
            refreshAllViews();
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are matched by removals in onDestroy.
        corporateDataProvider.addDataListener(this);
        corporateDataProvider.addAccountListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.dev_options_corporate_fragment, container, false);

        contentView.findViewById(R.id.dev_opt_ci_setup).setOnClickListener(ClickListenerFactory.create
                ((View view) -> showSetupDialog()));
        contentView.findViewById(R.id.dev_opt_ci_clear).setOnClickListener(ClickListenerFactory.create
                ((View view) -> clearCorporateLogin()));
        contentView.findViewById(R.id.dev_opt_ci_log_deep_link).setOnClickListener(ClickListenerFactory
                .create((View view) -> logDeepLink()));
        contentView.findViewById(R.id.dev_opt_ci_start_sync).setOnClickListener(ClickListenerFactory.create
                ((View view) -> startSync()));
        // Adding requires a login. Without one, a toast is shown and no dialog opens.
        contentView.findViewById(R.id.dev_opt_ci_config_custom_booking_attr_add).setOnClickListener
                (ClickListenerFactory.create(
                (View view) -> {
                            if (corporateDataProvider.isLoggedIn()) {
                                showBookingAttrDialog();
                            } else {
                                Toast.makeText(getActivity(), "Not logged in!!!", Toast.LENGTH_SHORT).show();
                            }
                        }));
        // Removal is followed by a redraw of the attribute summary only.
        contentView.findViewById(R.id.dev_opt_ci_config_custom_booking_attr_remove).setOnClickListener
                (ClickListenerFactory.create(
                (View view) -> {
                            removeCustomBookingAttribute();
                            refreshBookingAttrState();
                        }));

        contentView.findViewById(R.id.dev_opt_ci_config_overwrite_private_booking).setOnClickListener
                (ClickListenerFactory.create(
                (View view) -> togglePrivateBookingConfiguration()));

        return contentView;
    }

    @Override
    public void onDataChanged(final int which) {
        // 4: branding data, 3: location data
        if (which == CorporateDataProvider.DATA_BRANDING) {
            // Each flag latches on the first report of its data kind, whether the load succeeded
            // or failed.
            isBrandingSynced = true;
        } else if (which == CorporateDataProvider.DATA_LOCATIONS) {
            isLocationsSynced = true;
        }
        // The flags are set before the detached check, so reports received while detached still
        // count toward hiding the progress view.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            refreshAllViews();
            // The progress view hides only once both flags are set; other data kinds just trigger
            // a redraw.
            if (isBrandingSynced && isLocationsSynced) {
                contentView.findViewById(R.id.dev_opt_ci_sync_progress).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onDataChangedFailed(final int which, final int reason) {
        // A failed load counts as a report, so a failing branding or location load still lets the
        // progress view hide.
        onDataChanged(which);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the provider from calling into a destroyed fragment.
        corporateDataProvider.removeDataListener(this);
        corporateDataProvider.removeAccountListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first redraw happens here, after onCreateView has assigned contentView.
        refreshAllViews();
    }

    /**
     * A null string displays as "-", matching getIntValue's handling of zero.
     */
    private String getStringValue(final String value) {
        return value == null ? "-" : value;
    }
}
