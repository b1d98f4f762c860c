/*
 * Builds the list of extra actions a user can take on a reservation, lays the first few out as
 * clickable text views in two row containers, and sends every click to the ExtraServicesCallbacks
 * listener. setReservationItem and refresh drive the cycle: rebuildViews clears both rows, nulls
 * the list and the view map, buildExtraServices recreates the list from the current reservation,
 * and renderRows turns it into views through createServiceView. Entries that do not fit in the
 * rows stay reachable through the footer, which hands the whole list to the listener's dialog,
 * whose clicks come back through onExtraServiceClick. The reservation item must be set before any
 * build, since the add methods read it.
 */
package com.garnolor.android.reservationinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.app.SafePackageManager;
import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.DateUtils2;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.ExtraServicesCallbacks;
import unnamed.FeatureToggles;
import unnamed.GeoPositionMapper;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import androidx.core.widget.TextViewCompat;

/**
 * Implementing the dialog's click listener means a service tapped in a row and one chosen in the
 * overflow dialog both end in onExtraServiceClick.
 */
public class ExtraServicesController implements ExtraServicesDialogFragment.OnExtraServiceClickListener {

    public static final String TAG = "c";

    /**
     * Maps a service id to the view rendered for it. Only services that renderRows placed in a row
     * are present, so lookups for overflow services return null. It is cleared on rebuild because
     * the old views are removed from their containers.
     */
    public final HashMap<String, View> viewsByServiceKey = new HashMap<>();
    public final Context context;
    public final ExtraServicesCallbacks listener;
    public final FeatureToggles featureToggles;
    public ReservationItem reservationItem;
    public LinearLayout rowOneContainer;
    public View footerTextView;
    public LinearLayout rowTwoContainer;
    /**
     * Null means not yet built, which is the signal buildExtraServices checks. The list order
     * decides which entries land in row one, in row two or only in the footer dialog.
     */
    public List<ExtraServiceModel> extraServices;
    public MyHrsSessionManager session;

    public ExtraServicesController(final View containerView, final Context context, final ExtraServicesCallbacks listener, final FeatureToggles featureToggles, final MyHrsSessionManager session) {
        this.context = context;
        this.listener = listener;
        this.featureToggles = featureToggles;
        this.session = session;

        bindViews(containerView);
    }

    /**
     * Only the id is passed on, so a row tap goes through the same dispatch as a pick from the
     * dialog.
     */
    private void handleItemClick(ExtraServiceModel extraService, View view) {
        onExtraServiceClick(extraService.getServiceId());
    }

    /**
     * The dialog gets the full list, including entries already shown in the rows. Without a
     * listener nothing happens.
     */
    private void handleFooterClick(View view) {
        if (null != listener) {
            listener.showExtraServicesDialog(extraServices);
        }
    }

    /**
     * Gives each known service view a fixed resource id so UI automation tests can find it. An id
     * with no case, such as the train search service, gets no id and only a log entry.
     */
    public static void assignViewId(ExtraServiceModel extraService, TextView extraServiceTextView) {
        switch (extraService.getServiceId()) {
            case "extra_service_call_hotel":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_call_hotel);
                break;
            case "extra_service_email_hotel":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_email_hotel);
                break;
            case "extra_service_Address_Book":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_Address_Book);
                break;
            case "extra_service_Sms_Confirmation":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_Sms_Confirmation);
                break;
            case "extra_service_My_Hrs_Registration":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_My_Hrs_Registration);
                break;
            case "extra_service_Map":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_Map);
                break;
            case "extra_service_Navigation":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_Navigation);
                break;
            case "extra_service_Add_To_Calendar":
                extraServiceTextView.setId(R.id.ui_automator_extra_service_Add_To_Calendar);
                break;
            default:
                Logger.log(TAG, "unmapped extra service - might be an issue for ui automation tests");
        }
    }

    /**
     * Turns the service's position value into a visual state. The value 1 enables the view; 2
     * disables it and shows a rotating sync animation as the left drawable; any other value
     * disables it and shows the service icon. Both drawables get the same color state list as
     * tint. A null view, as for a service that was never rendered, is ignored.
     */
    public static void updateViewState(TextView infoView, ExtraServiceModel extraServiceInfo) {
        final int state = extraServiceInfo.getPosition();
        if (null != infoView) {
            infoView.setEnabled(1 == state);
            if (2 == state) {
                // The animation is started before it is set on the view. If create returns null, a
                // null left drawable is set, which removes the icon.
                AnimatedVectorDrawableCompat animatedVectorDrawable = AnimatedVectorDrawableCompat.create(infoView.getContext(), R.drawable.ic_sync_rotate);
                if (null != animatedVectorDrawable) {
                    DrawableCompat.setTintList(animatedVectorDrawable, ContextCompat.getColorStateList(infoView.getContext(), R.color.extra_service_color));
                    animatedVectorDrawable.start();
                }
                infoView.setCompoundDrawablesWithIntrinsicBounds(animatedVectorDrawable, null, null, null);
            }
            else {
                // wrap lets setTintList work on platform versions without native drawable tinting.
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(infoView.getContext(), extraServiceInfo.getIconResId()));
                if (null != drawable) {
                    DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(infoView.getContext(), R.color.extra_service_color));
                }
                infoView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    @Override
    public void onExtraServiceClick(String serviceId) {
        if (null == listener) {
            return;
        }

        switch (serviceId) {
            case "extra_service_call_hotel":
                final String phoneNumber = DateUtils2.toPhoneNumber(reservationItem.getReservationInformation().getDetailModel().getPhone());
                listener.callHotel(phoneNumber);
                break;
            case "extra_service_email_hotel":
                final String email = reservationItem.getReservationInformation().getDetailModel().getEmail();
                // The subject is a formatted string resource with the reservation process key
                // filled in as its argument.
                final String subject = context.getResources().getString(R.string.Reservation_Booking_Contact_EmailSubject, reservationItem.getReservationModel().getReservationProcessKey());
                listener.sendEmailToHotel(email, subject);
                break;
            case "extra_service_search_train":
                listener.openTrainConnection(reservationItem);
                break;
            case "extra_service_Address_Book":
                listener.shareReservation(reservationItem);
                break;
            case "extra_service_Add_To_Calendar":
                listener.addToCalendar(reservationItem);
                break;
            case "extra_service_Sms_Confirmation":
                // The SMS uses the orderer's telephone, not the hotel's, together with the process
                // key and password.
                final String phone = reservationItem.getReservationInformation().getOrderer().getTelephone();
                final String processKey = reservationItem.getReservationModel().getReservationProcessKey();
                final String processPassword = reservationItem.getReservationModel().getReservationProcessPassword();
                listener.sendConfirmationSms(phone, processKey, processPassword);
                break;
            case "extra_service_My_Hrs_Registration":
                listener.openMyHrsLogin();
                break;
            // Map and navigation share one case: both pass the hotel's coordinates and hotel model
            // to openMap, so the listener receives identical calls for them.
            case "extra_service_Map":
            case "extra_service_Navigation":
                final double latitude = reservationItem.getReservationInformation().getDetailModel().getGeoPosition().getLat();
                final double longitude = reservationItem.getReservationInformation().getDetailModel().getGeoPosition().getLon();
                listener.openMap(latitude, longitude, reservationItem.getHotelModel());
                break;
            default:
                break;
        }
    }

    /**
     * Adds train search only when all three checks pass: the named package is installed, the
     * reservation's start date is still in the future, and the hotel's country code is "DEU". For
     * example, a hotel with country "FRA" never gets the option, whatever else holds.
     */
    public final void addSearchTrainOption() {
        final boolean isGermany = "DEU".equals(reservationItem.getHotelModel().getCountry());
        if (isPackageInstalled("de.hafas.android.db") && reservationItem.getReservationInformation().getDates().getStartDate().getTime() > System.currentTimeMillis() && isGermany) {
            final ExtraServiceModel extraServiceInfo = new ExtraServiceModel();
            extraServiceInfo.setServiceId("extra_service_search_train");
            extraServiceInfo.setIconResId(R.drawable.ic_db);
            extraServiceInfo.setTitle(context.getResources().getString(R.string.Reservation_Extra_Search_Train));
            extraServices.add(extraServiceInfo);
        }
    }

    public final void addAddressBookOption() {
        final ExtraServiceModel extraServiceInfo = new ExtraServiceModel();
        extraServiceInfo.setServiceId("extra_service_Address_Book");
        extraServiceInfo.setIconResId(R.drawable.icon_addcontact_blue);
        extraServiceInfo.setTitle(context.getResources().getString(R.string.Reservation_Extra_Addressbook));
        extraServices.add(extraServiceInfo);
    }

    public final void addCalendarOption() {
        final ExtraServiceModel extraServiceInfo = new ExtraServiceModel();
        extraServiceInfo.setServiceId("extra_service_Add_To_Calendar");
        extraServiceInfo.setIconResId(R.drawable.icon_calendar_blue);
        extraServiceInfo.setTitle(context.getResources().getString(R.string.Menu_Add_To_Calendar));
        extraServices.add(extraServiceInfo);
    }

    /**
     * Builds only while the list is null, so repeated calls keep the existing list; rebuildViews
     * nulls it to force a fresh build. The call order fixes the display order: call, train, map,
     * navigation, email, SMS, registration, address book, calendar. The SMS, address book and
     * calendar entries are added unconditionally, so a built list always has at least three
     * entries.
     */
    public final void buildExtraServices() {
        if (null == extraServices) {
            extraServices = new ArrayList<>();
            addCallOption();
            addSearchTrainOption();
            addMapOptions();
            addEmailOption();
            addSmsOption();
            addMyHrsOption();
            addAddressBookOption();
            addCalendarOption();
        }
    }

    /**
     * Offered only when the reservation has information, a detail model and a non-empty hotel
     * phone.
     */
    public final void addCallOption() {
        if (null != reservationItem.getReservationInformation() && null != reservationItem.getReservationInformation().getDetailModel() &&
                !TextUtils.isEmpty(reservationItem.getReservationInformation().getDetailModel().getPhone())) {
            final ExtraServiceModel extraServiceInfo = new ExtraServiceModel();
            extraServiceInfo.setServiceId("extra_service_call_hotel");
            extraServiceInfo.setIconResId(R.drawable.icon_phone_blue);
            extraServiceInfo.setTitle(context.getResources().getString(R.string.Reservation_Information_Call));
            extraServices.add(extraServiceInfo);
        }
    }

    /**
     * The address must also match Patterns.EMAIL_ADDRESS, so a value such as "hotel" with no @
     * yields no email entry.
     */
    public final void addEmailOption() {
        if (null != reservationItem.getReservationInformation() && null != reservationItem.getReservationInformation().getDetailModel() &&
                !TextUtils.isEmpty(reservationItem.getReservationInformation().getDetailModel().getEmail()) &&
                Patterns.EMAIL_ADDRESS.matcher(reservationItem.getReservationInformation().getDetailModel().getEmail()).matches()) {
            final ExtraServiceModel extraServiceInfo = new ExtraServiceModel();
            extraServiceInfo.setServiceId("extra_service_email_hotel");
            extraServiceInfo.setIconResId(R.drawable.icon_mail_blue);
            extraServiceInfo.setTitle(context.getResources().getString(R.string.Intent_SendEmailToHotel));
            extraServices.add(extraServiceInfo);
        }
    }

    /**
     * The map entry needs the map toggle and coordinates that pass GeoPositionMapper.isValid. The
     * navigation entry is nested inside that branch, so it never appears without the map entry.
     */
    public final void addMapOptions() {
        // Like the call and email checks, this null-checks getReservationInformation() first.
        if (featureToggles.isMapEnabled() && null != reservationItem.getReservationInformation() &&
                null != reservationItem.getReservationInformation().getDetailModel() &&
                null != reservationItem.getReservationInformation().getDetailModel().getGeoPosition()) {
            final GeoPosition geoPosition = reservationItem.getReservationInformation().getDetailModel().getGeoPosition();
            if (null != geoPosition && GeoPositionMapper.isValid(geoPosition.getLat(), geoPosition.getLon())) {
                final ExtraServiceModel extraServiceInfoMap = new ExtraServiceModel();
                extraServiceInfoMap.setServiceId("extra_service_Map");
                extraServiceInfoMap.setIconResId(R.drawable.icon_map_blue);
                extraServiceInfoMap.setTitle(context.getResources().getString(R.string.Hotel_Detail_Map));
                extraServices.add(extraServiceInfoMap);

                // add possibility to navigate to the hotel location when support app is available
                if (DateUtils2.isMapAppAvailable(context)) {
                    final ExtraServiceModel extraServiceInfoNavigation = new ExtraServiceModel();
                    extraServiceInfoNavigation.setServiceId("extra_service_Navigation");
                    extraServiceInfoNavigation.setIconResId(R.drawable.icon_routeplanner_blue);
                    extraServiceInfoNavigation.setTitle(context.getResources().getString(R.string.Reservation_Information_ExtraServices_NavigationButton));
                    extraServices.add(extraServiceInfoNavigation);
                }
            }
        }
    }

    /**
     * Registration is offered only while the session reports the user as logged out.
     */
    public final void addMyHrsOption() {
        if (!session.isLoggedIn()) {
            final ExtraServiceModel extraServiceInfoMyHrs = new ExtraServiceModel();
            extraServiceInfoMyHrs.setServiceId("extra_service_My_Hrs_Registration");
            extraServiceInfoMyHrs.setIconResId(R.drawable.icon_myhrs_blue);
            extraServiceInfoMyHrs.setTitle(context.getResources().getString(R.string.Reservation_Information_ExtraServices_MyHrsButton));
            extraServices.add(extraServiceInfoMyHrs);
        }
    }

    public final void addSmsOption() {
        final ExtraServiceModel extraServiceInfoSms = new ExtraServiceModel();
        extraServiceInfoSms.setServiceId("extra_service_Sms_Confirmation");
        extraServiceInfoSms.setIconResId(R.drawable.icon_sendsms_blue);
        extraServiceInfoSms.setTitle(context.getResources().getString(R.string.Reservation_Information_ExtraServices_GenericSmsButton));
        extraServices.add(extraServiceInfoSms);
    }

    /**
     * Builds one row item. A width of 0 with weight 1 makes the items in a row share its width
     * equally, the icon sits on the left, and clicks are routed through handleItemClick.
     */
    public final TextView createServiceView(ExtraServiceModel service) {

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        final TextView serviceView = new TextView(context);
        serviceView.setLayoutParams(params);
        serviceView.setBackgroundResource(R.drawable.ripple_text_background_transparent);
        serviceView.setGravity(Gravity.CENTER_VERTICAL);
        serviceView.setPadding((int) context.getResources().getDimension(R.dimen.small), (int) context.getResources().getDimension(R.dimen.small),
                               (int) context.getResources().getDimension(R.dimen.small), (int) context.getResources().getDimension(R.dimen.small));
        serviceView.setText(service.getTitle());
        TextViewCompat.setTextAppearance(serviceView, R.style.Jolo_TextAp_Dyn_Small_DarkBlue);
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, service.getIconResId()));
        serviceView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        serviceView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.jolo_spacing_vertical_headline_content));

        serviceView.setClickable(true);
        serviceView.setOnClickListener(ClickListenerFactory.create(onClickView -> handleItemClick(service, onClickView)));
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.extra_service_color);
        // The tint is applied to the same drawable object already set on the view, and the text
        // uses the same color state list.
        DrawableCompat.setTintList(drawable, colorStateList);
        serviceView.setTextColor(colorStateList);

        assignViewId(service, serviceView);

        // The view must be registered here before updateServiceState runs, because that method
        // looks the view up by id. Without this, the initial state would not reach this view.
        viewsByServiceKey.put(service.getServiceId(), serviceView);

        // Applies the model's current position through updateViewState, which may replace the icon
        // set above with the drawable for that state.
        updateServiceState(service.getServiceId(), service.getPosition());

        return serviceView;
    }

    /**
     * Fills row one, then row two, and shows the footer only when services remain beyond both
     * rows. On a handset (2 per row, 4 in all) with 7 services, indices 0-1 go to row one and 2-3
     * to row two. The loop stops at index 4, and the footer appears since 7 > 4. Views are
     * appended without clearing the rows; rebuildViews clears them first.
     */
    public final void renderRows() {
        // three services per row for the first device type in portrait, two otherwise
        final boolean isTabletPortrait = DateUtils2.isNotHandset(context) && !DateUtils2.isLandscape(context);
        final int maxServicesPerRow = isTabletPortrait ? 3 : 2;
        final int maxNbrOfServices = maxServicesPerRow * 2;

        // The footer is hidden first so that a rebuild with fewer services does not leave it
        // visible from an earlier render.
        footerTextView.setVisibility(View.GONE);

        int i = 0;
        for (ExtraServiceModel service : extraServices) {
            if (i < maxServicesPerRow) {
                rowOneContainer.addView(createServiceView(service));
            }
            else {
                if (i >= maxNbrOfServices) {
                    break;
                }
                rowTwoContainer.addView(createServiceView(service));
            }
            i++;
        }
        if (extraServices.size() > maxNbrOfServices) {
            footerTextView.setVisibility(View.VISIBLE);
        }
    }

    public List<ExtraServiceModel> getExtraServices() {
        return extraServices;
    }

    /**
     * The footer's click listener is attached only when the layout contains the footer view.
     */
    public final void bindViews(final View containerView) {
        rowOneContainer = containerView.findViewById(R.id.extra_services_row_one_container);
        rowTwoContainer = containerView.findViewById(R.id.extra_services_row_two_container);
        footerTextView = containerView.findViewById(R.id.extra_services_footer_textview);
        if (null != footerTextView) {
            footerTextView.setOnClickListener(ClickListenerFactory.create(itemView -> handleFooterClick(itemView)));
        }
    }

    /**
     * Does nothing without a reservation item. Nulling the list makes buildExtraServices really
     * rebuild, and clearing the map drops views that are no longer in a container.
     */
    public final void rebuildViews() {
        if (null != reservationItem) {
            rowOneContainer.removeAllViews();
            rowTwoContainer.removeAllViews();
            extraServices = null;
            this.viewsByServiceKey.clear();
            buildExtraServices();
            renderRows();
        }
    }

    /**
     * A package counts as installed when getPackageInfo returns and as absent when it throws
     * NameNotFoundException. A new SafePackageManager wraps the context's package manager on each
     * call.
     */
    public final boolean isPackageInstalled(String packageName) {
        final SafePackageManager safePackageManager = new SafePackageManager(context.getPackageManager());

        try {
            safePackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void refresh() {
        rebuildViews();
    }

    /**
     * Sets the state on the first list entry with the given id and refreshes its view. An unknown
     * id changes nothing. A known service without a rendered view only has its model updated,
     * because updateViewState ignores a null view.
     */
    public final void updateServiceState(String serviceId, int state) {
        ExtraServiceModel eServiceInfo = null;
        for (ExtraServiceModel extraServiceInfo : extraServices) {
            if (extraServiceInfo.getServiceId().equals(serviceId)) {
                extraServiceInfo.setPosition(state);
                eServiceInfo = extraServiceInfo;
                break;
            }
        }
        if (null != eServiceInfo) {
            updateViewState((TextView) viewsByServiceKey.get(serviceId), eServiceInfo);
        }
    }

    /**
     * Swaps the reservation and rebuilds everything. Passing null leaves the current rows and list
     * untouched, since both rebuildViews and the build below skip a null reservation.
     */
    public void setReservationItem(ReservationItem reservationItem) {
        this.reservationItem = reservationItem;
        rebuildViews();
        // rebuildViews has already built the list, so this call only matters when it skipped
        // building. A null reservation is not built from, as the add methods read it.
        if (null != reservationItem) {
            buildExtraServices();
        }
    }
}
