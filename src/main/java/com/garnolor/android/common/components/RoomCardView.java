/*
 * Custom card view that shows one room of an offer or a reservation. initViews inflates the layout
 * and caches the child views once; setData then fills title, subtitle, conditions, rate label,
 * prices, image, guests and benefits from a RoomDetailModel. The viewMode field, set beforehand
 * through setViewMode, decides in applyViewMode at the end of setData whether the conditions block
 * or the guest names are shown. Clicks on the two conditions buttons and on the further-rates
 * button all reach onClick, which forwards the current title, position and offer code to the
 * registered listener.
 */
package com.garnolor.android.common.components;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformation;
import com.garnolor.android.common.util.BPPBenefitsView;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.ComponentProvider;
import unnamed.IdGenerator;
import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import unnamed.MediaUtils;
import unnamed.OfferDetailsButtonCallback;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.PriceLabelMapper;
import unnamed.ReceiverInjector;
import unnamed.RoomDescriptionFormatter;
import unnamed.StringUtils3;
import unnamed.AccessibilityUtils;

public class RoomCardView extends FrameLayout implements View.OnClickListener {
    public BPPBenefitsView benefitsView;
    public TextView conditionsButton;
    public TextView conditionsButtonSeparated;
    public TextView conditionsInfo1;
    public TextView conditionsInfo2;
    public TextView conditionsInfo3;
    public View conditionsContainer;
    public View divider;
    public TextView firstGuestText;
    public TextView furtherRoomRatesButton;
    public FurtherRoomRatesListener furtherRoomRatesListener;
    public TextView guestNamesLabel;
    public View guestNameLayout;
    public LinearLayout layout;
    /**
     * Offer key stored by setData and handed to the offer details listener on click; it is null
     * until setData runs with a model.
     */
    public String offerCode;
    public OfferDetailsButtonCallback offerDetailsListener;
    /**
     * priceCalculator, priceFormatter and rateCalculator are never assigned in this class.
     * setData, setPrices and setRoomImage dereference them, so they must be populated before data
     * is set.
     */
    public PriceDisplay priceCalculator;
    public PriceFormatter priceFormatter;
    /**
     * Stays -1 until setData copies the room number here; the same value is reported to both click
     * listeners.
     */
    public int position = -1;
    public TextView pricePerNightText;
    public RateDisplayHelper rateCalculator;
    public PriceLabelView rateLabel;
    public View payAtPropertyLabel, payNowLabel;
    public ImageView roomImage;
    public TextView roomNumberText;
    public TextView secondGuestText;
    public RadioButton selectionRadioButton;
    public View selectionBarMarker;
    public JoloPriceView priceView;
    public TextView subtitleText;
    public TextView titleText;
    /**
     * Read by applyViewMode and by the benefits call, both only during setData, so a change made
     * afterwards has no visible effect until the next setData.
     */
    public ViewMode viewMode = ViewMode.HOTEL_OFFER;

    /**
     * HOTEL_OFFER shows the booking conditions; RESERVATION_INFORMATION hides them and shows guest
     * names plus the separated conditions button.
     */
    public enum ViewMode {
        HOTEL_OFFER,
        RESERVATION_INFORMATION
    }

    /**
     * Receives the card's current title text and its position when the further room rates button
     * is tapped.
     */
    public interface FurtherRoomRatesListener {
        void onFurtherRoomRatesClicked(String room, int position);
    }

    /**
     * Every constructor runs initViews, so the cached child views are available as soon as
     * construction finishes.
     */
    public RoomCardView(Context context) {
        super(context);
        initViews();
    }

    public RoomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RoomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void setShowSelectionButton(boolean visible) {
        if (visible) {
            this.selectionRadioButton.setVisibility(View.VISIBLE);
        } else {
            this.selectionRadioButton.setVisibility(View.GONE);
        }
    }

    /**
     * setData calls this after setPrices, so the caller's flag overrides the visibility that
     * setPrices chose from the per-night amount.
     */
    private void setShowPricePerNight(boolean visible) {
        if (visible) {
            this.pricePerNightText.setVisibility(View.VISIBLE);
        } else {
            this.pricePerNightText.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the option also hides the selection bar marker, while hiding it leaves the marker as
     * it was. Within setData, applyViewMode runs afterwards and resets the divider for the current
     * mode.
     */
    private void setShowFurtherRoomRatesOption(boolean visible) {
        if (visible) {
            this.divider.setVisibility(View.VISIBLE);
            this.furtherRoomRatesButton.setVisibility(View.VISIBLE);
            this.selectionBarMarker.setVisibility(View.GONE);
            return;
        }
        this.divider.setVisibility(View.GONE);
        this.furtherRoomRatesButton.setVisibility(View.GONE);
    }

    /**
     * Counts the persons who have at least one of first name, last name or e-mail. With none
     * counted nothing is updated, so earlier guest texts remain. persons must be non-null because
     * the loop iterates it directly.
     */
    private void setGuests(List<HRSHotelReservationPerson> persons) {
        int guestsCount = 0;
        for (HRSHotelReservationPerson person : persons) {
            if (!(StringUtils3.isEmpty(person.getFirstName()) && StringUtils3.isEmpty(person.getLastName()) && StringUtils3.isEmpty(person.getEmail()))) {
                guestsCount++;
            }
        }
        if (guestsCount > 0) {
            // Example: three persons of whom two have data give a count of 2, so the plural form
            // for 2 is chosen and list entries 0 and 1 fill the two lines.
            this.guestNamesLabel.setText(getResources().getQuantityString(R.plurals.Reservation_Information_Guest_Name, guestsCount));
            this.firstGuestText.setText(formatGuest(persons.get(0)));
            if (guestsCount > 1) {
                this.secondGuestText.setVisibility(View.VISIBLE);
                this.secondGuestText.setText(formatGuest(persons.get(1)));
                return;
            }
            this.secondGuestText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "first last" and, when an e-mail is present, appends it on a second line; the colour
     * span then covers the last emailLength characters. Example: first "A", last "B" and a
     * five-character e-mail give a nine-character text with a span from index 4 to 9. Without an
     * e-mail the span is empty at the end.
     */
    public final Spannable formatGuest(HRSHotelReservationPerson guest) {
        String guestInfo = guest.getFirstName() + " " + guest.getLastName();
        String email = guest.getEmail();
        int emailLength = 0;
        if (!StringUtils3.isEmpty(email)) {
            guestInfo = guestInfo + "\n" + email;
            emailLength = email.length();
        }
        // The e-mail line, if any, is shown in grey
        Spannable guestInfoSpannable = new SpannableString(guestInfo);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span is
        // not coloured.
        guestInfoSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.jolo_grey)), guestInfo.length() - emailLength, guestInfo.length(), 33);
        return guestInfoSpannable;
    }

    /**
     * Toggles the two layouts as a pair. Reservation mode shows guest names with the separated
     * conditions button and the divider; any other mode shows the conditions block with the inline
     * button and no divider. setData calls this last, so it overrides the divider visibility
     * chosen by setShowFurtherRoomRatesOption.
     */
    public final void applyViewMode() {
        switch (this.viewMode) {
            case RESERVATION_INFORMATION:
                this.conditionsContainer.setVisibility(View.GONE);
                this.guestNameLayout.setVisibility(View.VISIBLE);
                this.conditionsButton.setVisibility(View.GONE);
                this.divider.setVisibility(View.VISIBLE);
                this.conditionsButtonSeparated.setVisibility(View.VISIBLE);
                return;
            default:
                this.conditionsContainer.setVisibility(View.VISIBLE);
                this.guestNameLayout.setVisibility(View.GONE);
                this.conditionsButton.setVisibility(View.VISIBLE);
                this.divider.setVisibility(View.GONE);
                this.conditionsButtonSeparated.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Requires exactly three entries; null or any other size leaves the three condition lines and
     * their bullets as they were. The bullet views are looked up on each call rather than cached
     * in initViews.
     */
    private void setLocalizedOfferConditions(List<CharSequence> localizedConditions) {
        if (localizedConditions != null && localizedConditions.size() == 3) {
            ((TextView) findViewById(R.id.room_card_conditions_info_1_bullet)).setText("\u2022 ");
            this.conditionsInfo1.setText(localizedConditions.get(0));
            ((TextView) findViewById(R.id.room_card_conditions_info_2_bullet)).setText("\u2022 ");
            this.conditionsInfo2.setText(localizedConditions.get(1));
            ((TextView) findViewById(R.id.room_card_conditions_info_3_bullet)).setText("\u2022 ");
            this.conditionsInfo3.setText(localizedConditions.get(2));
        }
    }

    /**
     * Must run before any setter, because every view field stays null until it is looked up here.
     * Injection happens before inflation, and inflate attaches the layout directly to this
     * FrameLayout, so each findViewById searches the inflated hierarchy.
     */
    public final void initViews() {
        ReceiverInjector.inject(this, ComponentProvider.ComponentBuilder.build());
        LayoutInflater.from(getContext()).inflate(R.layout.jolo_view_room_card, this);
        this.roomNumberText = (TextView) findViewById(R.id.room_card_room_number);
        this.titleText = (TextView) findViewById(R.id.room_card_room_tilte_text);
        this.subtitleText = (TextView) findViewById(R.id.room_card_room_subtitle_text);
        this.pricePerNightText = (TextView) findViewById(R.id.room_card_room_price_pn_text);
        this.roomImage = (ImageView) findViewById(R.id.room_card_room_image);
        this.rateLabel = (PriceLabelView) findViewById(R.id.priceview_rate_label);
        this.payAtPropertyLabel = findViewById(R.id.rate_label_pay_at_property);
        this.payNowLabel = findViewById(R.id.rate_label_pay_now);
        this.priceView = (JoloPriceView) findViewById(R.id.room_card_price_view);
        // Large dynamic text and the short price format are configured once here for the card's
        // price view.
        this.priceView.setDynLargeText(true);
        this.priceView.setUseShortFormat(true);
        this.conditionsContainer = findViewById(R.id.room_card_conditions_container);
        this.conditionsInfo1 = (TextView) findViewById(R.id.room_card_conditions_info_1);
        this.conditionsInfo2 = (TextView) findViewById(R.id.room_card_conditions_info_2);
        this.conditionsInfo3 = (TextView) findViewById(R.id.room_card_conditions_info_3);
        this.guestNamesLabel = (TextView) findViewById(R.id.guestNamesLabel);
        this.firstGuestText = (TextView) findViewById(R.id.firstGuest);
        this.secondGuestText = (TextView) findViewById(R.id.secondGuest);
        this.guestNameLayout = findViewById(R.id.guestNameLayout);
        this.benefitsView = (BPPBenefitsView) findViewById(R.id.bpp_benefits_view);
        this.conditionsButton = (TextView) findViewById(R.id.room_card_conditions_button);
        // All three buttons use this view as their listener, wrapped by ClickListenerFactory, and
        // onClick tells them apart by view id.
        this.conditionsButton.setOnClickListener(ClickListenerFactory.wrap(this));
        this.divider = findViewById(R.id.room_card_divider);
        this.layout = (LinearLayout) findViewById(R.id.room_card_layout);
        this.conditionsButtonSeparated = (TextView) findViewById(R.id.room_card_conditions_button_separated);
        this.conditionsButtonSeparated.setOnClickListener(ClickListenerFactory.wrap(this));
        this.furtherRoomRatesButton = (TextView) findViewById(R.id.room_card_further_room_rates_button);
        this.furtherRoomRatesButton.setOnClickListener(ClickListenerFactory.wrap(this));
        this.selectionRadioButton = (RadioButton) findViewById(R.id.room_card_selection_radio_button);
        this.selectionBarMarker = findViewById(R.id.room_card_selection_bar_marker);
    }

    public final void loadImage(String imageUrl) {
        // Hands the URL chosen by setRoomImage to the image loader, targeting roomImage with the
        // default cache strategy.
        ImageLoader.getInstance().with(getContext()).load(imageUrl).cacheStrategy(CacheStrategy.DEFAULT).target(this.roomImage).start();
    }

    /**
     * Only occupancies 1 and 2 set a title; any other count keeps the existing title text. The
     * subtitle comes from the type value of the first room description, falling back to null when
     * the list is empty or that entry or its type is null.
     */
    public final void setRoomInfo(List<HRSHotelRoomDescription> roomDescriptions, int numberOfPersons, int roomNumber) {
        if (numberOfPersons == 1) {
            this.titleText.setText(getContext().getString(R.string.Hotel_Search_SingleRoom));
        } else if (numberOfPersons == 2) {
            this.titleText.setText(getContext().getString(R.string.Hotel_Search_DoubleRoom));
        }
        this.roomNumberText.setText(getResources().getString(R.string.simple_int_pattern, new Object[]{Integer.valueOf(roomNumber)}));
        String roomDescriptionType;
        if (roomDescriptions == null || roomDescriptions.size() <= 0) {
            setSubtitle(null, numberOfPersons);
            return;
        }
        HRSHotelRoomDescription roomDescription = roomDescriptions.get(0);
        if (roomDescription != null) {
            HRSHotelRoomDescriptionType descriptionType = roomDescription.getRoomDescriptionType();
            if (descriptionType != null) {
                roomDescriptionType = descriptionType.getValue();
            } else {
                roomDescriptionType = null;
            }
            setSubtitle(roomDescriptionType, numberOfPersons);
            return;
        }
        setSubtitle(null, numberOfPersons);
    }

    public final void setSubtitle(String subtitle, int numberOfPersons) {
        // Concatenating with "" turns whatever RoomDescriptionFormatter returns into a String
        // before it is set.
        this.subtitleText.setText("" + RoomDescriptionFormatter.format(subtitle, numberOfPersons, getContext(), false));
    }

    /**
     * Picks the image URL with MediaUtils.findRoomMediaUrl, passing the first description's type
     * value when there is one and null otherwise, together with the room type, the hotel id and
     * the hotel images.
     */
    public final void setRoomImage(List<HRSHotelRoomDescription> roomDescriptions, String roomTypeId, String hotelId, List<HotelModel.MediaModel> images) {
        String imageUrl;
        if (roomDescriptions == null || roomDescriptions.size() <= 0) {
            imageUrl = MediaUtils.findRoomMediaUrl(null, roomTypeId, hotelId, images, this.rateCalculator);
        } else {
            HRSHotelRoomDescriptionType descriptionType = roomDescriptions.get(0).getRoomDescriptionType();
            if (descriptionType != null) {
                imageUrl = MediaUtils.findRoomMediaUrl(descriptionType.getValue(), roomTypeId, hotelId, images, this.rateCalculator);
            } else {
                imageUrl = MediaUtils.findRoomMediaUrl(null, roomTypeId, hotelId, images, this.rateCalculator);
            }
        }
        loadImage(imageUrl);
    }

    /**
     * priceAtProperty drives the total shown in priceView, while price feeds both the breakfast
     * text and the per-night amount. A per-night result of exactly 0.0 hides the per-night line;
     * otherwise price must be non-null because its currency is read. setData passes isClosedUser
     * as hasPrepay.
     */
    public final void setPrices(HRSPrice price, HRSPrice priceAtProperty, String ratePlanType, HRSPrice priceBreakfast, HRSPrice priceForPrepay, boolean hasPrepay, String paymentGuarantee) {
        this.priceView.setTotalPrices(priceAtProperty, null, hasPrepay, false, paymentGuarantee);
        this.priceView.setBreakfastInfo(this.rateCalculator.breakfastSurchargeText(ratePlanType, priceBreakfast, priceForPrepay, price, true, true, false, getContext(), hasPrepay, paymentGuarantee), null);
        double dayPrice = this.priceCalculator.getPricePerNight(price, paymentGuarantee, hasPrepay);
        if (dayPrice != 0.0d) {
            this.pricePerNightText.setText(getContext().getString(R.string.Hotel_Detail_Offer_Price_Amount_Per_Night, new Object[]{this.priceFormatter.format(dayPrice, price.getIsoCurrency(), true)}));
            this.pricePerNightText.setVisibility(View.VISIBLE);
            return;
        }
        this.pricePerNightText.setVisibility(View.GONE);
    }

    /**
     * The int from rateCalculator.bookingCategory is translated by PriceLabelMapper into the label
     * type that the PriceLabelView shows.
     */
    private void setRateLabel(int rateInformation) {
        this.rateLabel.setLabelType(PriceLabelMapper.toPriceLabelType(rateInformation));
    }

    /**
     * setData passes displayImage as hasLongRoomDescription and displayRoomNumber as
     * subtitleVisible. When the first flag is false, the subtitle text replaces the title,
     * overwriting the single or double room title. Example: (true, false) keeps title and subtitle
     * but hides the room number; only (true, true) shows it.
     */
    public final void updateSubtitleVisibility(boolean hasLongRoomDescription, boolean subtitleVisible) {
        if (hasLongRoomDescription) {
            this.subtitleText.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setText(this.subtitleText.getText());
            this.subtitleText.setVisibility(View.GONE);
        }
        if (hasLongRoomDescription && subtitleVisible) {
            this.roomNumberText.setVisibility(View.VISIBLE);
        } else {
            this.roomNumberText.setVisibility(View.GONE);
        }
    }

    /**
     * The listeners receive the title as currently displayed, which may be the copied subtitle; a
     * click with no listener registered is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.room_card_conditions_button || id == R.id.room_card_conditions_button_separated) {
            if (this.offerDetailsListener != null) {
                this.offerDetailsListener.onOfferDetailsClicked(this.titleText.getText().toString(), this.position, this.offerCode);
            }
        } else if (id == R.id.room_card_further_room_rates_button && this.furtherRoomRatesListener != null) {
            this.furtherRoomRatesListener.onFurtherRoomRatesClicked(this.titleText.getText().toString(), this.position);
        }
    }

    /**
     * Does nothing for a null model, and the order of steps matters. setRoomInfo must precede
     * updateSubtitleVisibility, which may copy the subtitle into the title. setPrices must precede
     * setShowPricePerNight, which overrides its visibility. applyViewMode runs last so the mode
     * decides the divider. position and offerCode are stored here for onClick.
     */
    public void setData(RoomDetailModel roomDetailModel, int roomNumber, boolean hasFurtherRoomRates, boolean displayRoomNumber, boolean displayImage, boolean displaySelectionButton, boolean displayPricePerDay, List<HRSHotelReservationPerson> guests, List<HotelModel.MediaModel> hotelImages, boolean hasOfferDetails, boolean isClosedUser, String paymentGuarantee, HRSServiceInformation bppServiceInformation) {
        if (roomDetailModel != null) {
            setShowFurtherRoomRatesOption(hasFurtherRoomRates);
            setLocalizedOfferConditions(this.rateCalculator.bookingConditions(roomDetailModel.isHotDeal(), roomDetailModel.isPrepayRate(), hasOfferDetails, roomDetailModel.isCancelable(), roomDetailModel.getCancellationDeadline(), Boolean.FALSE, getContext()));
            setRoomInfo(roomDetailModel.getRoomDescriptions(), this.rateCalculator.occupancyOf(roomDetailModel.getType()), roomNumber);
            // rateInfo is filled from the model's flags and passed to bookingCategory to pick the
            // rate label; its BPP service information is reused for the benefits view.
            RateDisplayHelper.RateInfo rateInfo = new RateDisplayHelper.RateInfo();
            rateInfo.rebate = roomDetailModel.getIncludedRebate();
            rateInfo.breakfastIncluded = roomDetailModel.isNegotiatedRate();
            rateInfo.voucherRequired = roomDetailModel.isHotDeal();
            rateInfo.guaranteed = roomDetailModel.isExclusiveRate();
            rateInfo.pointsRate = roomDetailModel.isCorporateClubRate();
            rateInfo.prepaid = roomDetailModel.isHrsDeal();
            rateInfo.breakfastOnly = roomDetailModel.isCustomerContract();
            rateInfo.memberRate = RateDisplayHelper.hasBusinessPackagePrime(roomDetailModel.getRates());
            rateInfo.bppServiceInformation = BPPServiceInformationList.Companion.fromServiceInformation(bppServiceInformation);
            rateInfo.cancellable = roomDetailModel.isPayNow();
            setRateLabel(this.rateCalculator.bookingCategory(rateInfo));
            IdGenerator.setVisibleOrGone(this.payNowLabel, roomDetailModel.isPayNow());
            IdGenerator.setVisibleOrGone(this.payAtPropertyLabel, !roomDetailModel.isPayNow());
            // The room number becomes the layout's content description only while accessibility is
            // enabled; otherwise any earlier description stays.
            if (AccessibilityUtils.isEnabled()) {
                this.layout.setContentDescription(roomNumber + "");
            }
            setPrices(roomDetailModel.getAverageRoomPriceCustomer(), roomDetailModel.getTotalPriceHotel(), roomDetailModel.getBreakfastType(), roomDetailModel.getAverageBreakfastPriceCustomer(), roomDetailModel.getAverageBreakfastPriceHotel(), isClosedUser, paymentGuarantee);
            setRoomImage(roomDetailModel.getRoomDescriptions(), roomDetailModel.getType(), roomDetailModel.getDifferentType(), hotelImages);
            setShowSelectionButton(displaySelectionButton);
            setShowPricePerNight(displayPricePerDay);
            updateSubtitleVisibility(displayImage, displayRoomNumber);
            setGuests(guests);
            // The benefits view gets true as its second argument only in HOTEL_OFFER mode.
            this.benefitsView.setBenefits(rateInfo.bppServiceInformation, this.viewMode == ViewMode.HOTEL_OFFER);
            this.position = roomNumber;
            this.offerCode = roomDetailModel.getOfferKey();
            applyViewMode();
        }
    }

    /**
     * Replaces any earlier listener; passing null makes onClick skip further-rates clicks.
     */
    public void setOnFurtherRoomRatesClickedCallback(FurtherRoomRatesListener listener) {
        this.furtherRoomRatesListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null makes onClick skip clicks on both conditions
     * buttons.
     */
    public void setOnOfferDetailsButtonClickedCallback(OfferDetailsButtonCallback listener) {
        this.offerDetailsListener = listener;
    }

    /**
     * Overrides View.setSelected without calling super, so only the radio button and the marker
     * reflect selection. The unselected marker becomes INVISIBLE and keeps its layout space,
     * unlike the GONE set by setShowFurtherRoomRatesOption.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selectionRadioButton.setChecked(selected);
        if (selected) {
            this.selectionBarMarker.setVisibility(View.VISIBLE);
        } else {
            this.selectionBarMarker.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the mode; it takes effect on the next setData, through applyViewMode and the
     * benefits flag.
     */
    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
