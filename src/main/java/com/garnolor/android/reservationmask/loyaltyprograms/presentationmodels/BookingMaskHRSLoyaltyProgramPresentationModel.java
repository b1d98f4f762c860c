/*
 * Backs the loyalty-program section of a booking form: it holds the offered programs, the carousel
 * position, the user's bonus cards and the card being edited, and feeds them to views through
 * binding-annotated getters and setters. Each setter calls notifyPropertyChanged with the property
 * name its getter is bound under, so the matching view re-reads it. The carousel lists a "no
 * program" placeholder, the active programs, then a "choose program" placeholder, so a selected
 * position is one more than the program's list index. User actions and validation go out to the
 * Listener held in model. Call setActiveLoyaltyPrograms before setSavedBonusCards, because default
 * selection finds nothing while the program list is empty.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.garnolor.android.common.loyaltyprogram.HRSLoyaltyProgramPromotion;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.HRSLoyaltyProgram;
import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ClickBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.CountBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ImageResourceBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.SelectionBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextErrorBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BonusCardValidator;
import unnamed.Pair2;
import unnamed.PriceStringUtils;
import unnamed.StringUtils;
import unnamed.StringUtils3;

public class BookingMaskHRSLoyaltyProgramPresentationModel extends
        PresentationModel<BookingMaskHRSLoyaltyProgramPresentationModel.Listener> {

    /**
     * Callbacks to the hosting screen; every call from this class first checks that a listener is
     * attached, so with none the calls are ignored.
     */
    public interface Listener {
        void onInfoButtonClicked();

        void onLoginButtonClicked();

        void saveBonusCardToAccount();

        boolean validateUserInput(boolean showErrors);

        void notifyCheckMarkVisibility();
    }

    private String lastNameError;
    private String firstNameError;
    private String cardNumberError;
    /**
     * Card currently shown in the form; once a program is selected it is the same instance as an
     * entry in savedBonusCards, so typed edits change that entry too.
     */
    private BonusCard activeBonusCard = new BonusCard();
    /**
     * Null until setSavedBonusCards or loadSelectedBonusCard creates it.
     */
    private List<BonusCard> savedBonusCards;

    private String earnedPointsValue;

    private boolean isUserLoggedIn;
    /**
     * Carousel position, not a list index: 0 and size+1 are placeholders.
     */
    private int selectedLoyaltyProgramIndex;

    private List<HRSLoyaltyProgram> activeLoyaltyPrograms;

    private HRSLoyaltyProgramPromotion loyaltyProgramPromotion;

    public final void setLastNameError(String lastError) {
        lastNameError = lastError;
        notifyPropertyChanged("lastNameError");
    }


    /**
     * Notifies all four promotion properties, because the visibility and text getters all depend
     * on this one object.
     */
    public void setLoyaltyProgramPromotion(HRSLoyaltyProgramPromotion promotion) {
        loyaltyProgramPromotion = promotion;
        notifyPropertyChanged("loyaltyPromotionContentVisibility");
        notifyPropertyChanged("loyaltyPromotionTitleVisibility");
        notifyPropertyChanged("loyaltyPromotionContent");
        notifyPropertyChanged("loyaltyPromotionTitle");
    }

    /**
     * An empty result makes the logged-in message empty and the logged-out message fall back to
     * the no-points text.
     */
    public void updateEarnedPoints(HRSPrice netPrice, HRSPrice loyaltyPointsFactor) {
        earnedPointsValue = PriceStringUtils.formatEarnedPoints(netPrice, loyaltyPointsFactor);
        notifyPropertyChanged("loyaltyProgramsEarnedPointsMessage");
    }

    /**
     * Only refreshes the carousel; it neither loads the matching card nor refreshes
     * loyaltyCardVisibility, which happens in setSelectedLoyaltyProgram.
     */
    public final void setSelectedLoyaltyProgramIndex(int selectedLoyaltyProgramIndex) {
        this.selectedLoyaltyProgramIndex = selectedLoyaltyProgramIndex;
        notifyPropertyChanged("loyaltyProgramItem");
    }

    /**
     * Runs all three checks, with no early exit, so every field gets its error set or cleared in
     * one pass.
     */
    public void validateInputs() {
        validateFirstName();
        validateLastName();
        validateCardNumber();
    }

    public final void validateCardNumber() {
        if (!BonusCardValidator.isValid(activeBonusCard.getCardNumber(), activeBonusCard.getCardType())) {
            setCardNumberError(viewHost.getString(R.string.LoyaltyProgram_CardNumber_Error));
        } else {
            setCardNumberError(null);
        }
    }

    public final void validateFirstName() {
        if (!PriceStringUtils.isValidName(activeBonusCard.getFirstName())) {
            setFirstNameError(viewHost.getString(R.string.Reservation_Error_FirstName));
        } else {
            setFirstNameError(null);
        }
    }

    public final void validateLastName() {
        if (!PriceStringUtils.isValidName(activeBonusCard.getLastName())) {
            setLastNameError(viewHost.getString(R.string.Reservation_Error_LastName));
        } else {
            setLastNameError(null);
        }
    }

    /**
     * Returns the card only while a real program is selected and at least one field is still
     * empty, and never for the "unknown" placeholder type; otherwise null.
     */
    public BonusCard getActiveHRSBonusCard() {
        if (isCardInputRequired() && !"unknown".equals(activeBonusCard.getCardType())) {
            return activeBonusCard;
        }
        return null;
    }

    @TextBinding(id = R.id.loyalty_card_number, property = "cardNumber")
    public String getCardNumber() {
        return activeBonusCard.getCardNumber();
    }

    @TextErrorBinding(id = R.id.loyalty_card_number_error, property = "cardNumberError")
    public String getCardNumberError() {
        return cardNumberError;
    }

    @TextBinding(id = R.id.loyalty_first_name, property = "firstName")
    public String getFirstName() {
        return activeBonusCard.getFirstName();
    }

    @TextBinding(id = R.id.loyalty_last_name, property = "lastName")
    public String getLastName() {
        return activeBonusCard.getLastName();
    }

    @TextErrorBinding(id = R.id.loyalty_first_name_error, property = "firstNameError")
    public String getFirstNameError() {
        return firstNameError;
    }

    @TextErrorBinding(id = R.id.loyalty_last_name_error, property = "lastNameError")
    public String getLastNameError() {
        return lastNameError;
    }

    /**
     * Complete means the number and both names each pass StringUtils.hasValue; card type is not
     * checked.
     */
    public final boolean isBonusCardComplete() {
        return StringUtils.hasValue(getCardNumber())
                && StringUtils.hasValue(getFirstName())
                && StringUtils.hasValue(getLastName());
    }

    /**
     * Counts only the real programs, with 0 for a null or empty list, so logo positions index
     * activeLoyaltyPrograms directly, without the +1 carousel offset.
     */
    @CountBinding(id = R.id.loyalty_program_spinner_content, property = "loyaltyProgramLogoCount")
    public int getLoyaltyLogoCount() {
        if (StringUtils3.isEmpty(activeLoyaltyPrograms)) {
            return 0;
        }
        return activeLoyaltyPrograms.size();
    }

    @TextBinding(id = R.id.loyalty_program_earned_points, property = "loyaltyProgramsEarnedPointsMessage")
    public CharSequence getLoyaltyProgramEarnedPointsMessage() {
        if (isUserLoggedIn) {
            return buildLoggedInMessage();
        } else {
            return buildNotLoggedInMessage();
        }
    }

    /**
     * Bolds each program name and the formatted points text inside the message. A name is bolded
     * at its first occurrence only, and only when indexOf returns a position greater than 0.
     */
    public final Spannable highlightProgramNames(String messageString) {
        String earnedPointsText = viewHost.formatString(R.string.LoyaltyProgram_PointsString, earnedPointsValue);
        Spannable spannableString = new SpannableString(messageString);
        if (activeLoyaltyPrograms != null) {
            for (HRSLoyaltyProgram activeLoyaltyProgram : activeLoyaltyPrograms) {
                int index = messageString.indexOf(activeLoyaltyProgram.getProgramName());
                if (index > 0) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + activeLoyaltyProgram.getProgramName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        int index = messageString.indexOf(earnedPointsText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + earnedPointsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final CharSequence buildLoggedInMessage() {
        // No points value means nothing to show for a logged-in user.
        if (!StringUtils.hasValue(earnedPointsValue)) {
            return "";
        }
        // The message takes the points value and the joined program names built by
        // getLoyaltyProgramNames.
        String loyaltyProgramMessage = viewHost.formatString(R.string.LoyaltyProgram_Logged_In_Message, earnedPointsValue, getLoyaltyProgramNames());
        return highlightProgramNames(loyaltyProgramMessage);
    }

    public final CharSequence buildNotLoggedInMessage() {
        // Logged-out users still get a fixed prompt when there are no points.
        if (!StringUtils.hasValue(earnedPointsValue)) {
            return viewHost.getString(R.string.LoyaltyProgram_Not_Logged_In_Message_NoPoints);
        }
        String loyaltyProgramMessage = viewHost.formatString(R.string.LoyaltyProgram_Not_Logged_In_Message, earnedPointsValue, getLoyaltyProgramNames());
        return highlightProgramNames(loyaltyProgramMessage);
    }

    @ImageResourceBinding(id = R.id.loyalty_program_logo, property = "loyaltyProgramLogo")
    public int getLoyaltyLogo(int position) {
        return activeLoyaltyPrograms.get(position).getIconResId();
    }

    @SelectionBinding(id = R.id.booking_mask_loyalty_carousel, property = "loyaltyProgramItem")
    public Integer getSelectedLoyaltyProgramPosition() {
        return selectedLoyaltyProgramIndex;
    }

    @TextBinding(id = R.id.loyalty_promotion_textview, property = "loyaltyPromotionContent")
    public String getLoyaltyPromotionContent() {
        // Promotion text is shown only while the promotion reports itself active; otherwise null
        // clears the view.
        if (loyaltyProgramPromotion != null && loyaltyProgramPromotion.isActiveNow()) {
            return loyaltyProgramPromotion.getContent();
        }
        return null;
    }

    @BooleanBinding(id = R.id.loyalty_promotion_textview, property = "loyaltyPromotionContentVisibility")
    public boolean isLoyaltyPromotionContentVisible() {
        // Visible only when a promotion is set, active now, and has non-empty content.
        return loyaltyProgramPromotion != null && loyaltyProgramPromotion.isActiveNow() && StringUtils.hasValue(loyaltyProgramPromotion.getContent());
    }

    @TextBinding(id = R.id.loyalty_promotion_title_textview, property = "loyaltyPromotionTitle")
    public String getLoyaltyPromotionTitle() {
        if (loyaltyProgramPromotion != null && loyaltyProgramPromotion.isActiveNow()) {
            return loyaltyProgramPromotion.getTitle();
        }
        return null;
    }

    @BooleanBinding(id = R.id.loyalty_promotion_title_textview, property = "loyaltyPromotionTitleVisibility")
    public boolean isLoyaltyPromotionTitleVisible() {
        return loyaltyProgramPromotion != null && loyaltyProgramPromotion.isActiveNow() && StringUtils.hasValue(loyaltyProgramPromotion.getTitle());
    }

    /**
     * Both layouts share the loggedInVisibility property, so one notification switches them
     * together, as in setSavedBonusCards.
     */
    @BooleanBinding(id = R.id.booking_mask_loyalty_login_layout, property = "loggedInVisibility")
    public boolean isLoggedInLayoutVisible() {
        return isUserLoggedIn;
    }

    @BooleanBinding(id = R.id.booking_mask_loyalty_not_logged_in_layout, property = "loggedInVisibility")
    public boolean isNotLoggedInLayoutVisible() {
        return !isUserLoggedIn;
    }

    @BooleanBinding(id = R.id.loyalty_card_info, property = "loyaltyCardVisibility")
    public boolean isLoyaltyCardLayoutVisible() {
        return hasSelectedProgram();
    }

    /**
     * Joins program names for the messages: one program gives its bare name, two or three are put
     * into the matching format string, and zero or more than three give "". For example, two
     * programs pass both names as format arguments in list order.
     */
    public final String getLoyaltyProgramNames() {
        if (activeLoyaltyPrograms != null) {
            String loyaltyProgramNames;
            switch (activeLoyaltyPrograms.size()) {
                case 1:
                    loyaltyProgramNames = activeLoyaltyPrograms.get(0).getProgramName();
                    break;
                case 2:
                    loyaltyProgramNames = viewHost.formatString(R.string.LoyaltyProgram_TwoPrograms_Format, getProgramStringArray());
                    break;
                case 3:
                    loyaltyProgramNames = viewHost.formatString(R.string.LoyaltyProgram_ThreePrograms_Format, getProgramStringArray());
                    break;
                default:
                    loyaltyProgramNames = "";
            }
            return loyaltyProgramNames;
        } else {
            return "";
        }
    }

    private String[] getProgramStringArray() {
        String[] loyaltyProgramsArray = new String[activeLoyaltyPrograms.size()];
        for (int index = 0; index < activeLoyaltyPrograms.size(); ++index) {
            loyaltyProgramsArray[index] = activeLoyaltyPrograms.get(index).getProgramName();
        }
        return loyaltyProgramsArray;
    }

    public final int indexOfProgram(HRSLoyaltyProgram program) {
        return activeLoyaltyPrograms.indexOf(program);
    }

    public final HRSLoyaltyProgram createPlaceholderProgram(String programName) {
        return new HRSLoyaltyProgram.Builder().setProgramType("unknown").setProgramName(programName).build();
    }

    /**
     * Builds the carousel items; the leading placeholder is why real programs start at position 1,
     * and a trailing placeholder sits at size+1, which hasSelectedProgram rejects.
     */
    public List<HRSLoyaltyProgram> getProgramsWithPlaceholders() {
        List<HRSLoyaltyProgram> allPrograms = new ArrayList<>();
        allPrograms.add(createPlaceholderProgram(viewHost.getString(R.string.LoyaltyProgram_NoLoyaltyProgram)));
        allPrograms.addAll(activeLoyaltyPrograms);
        allPrograms.add(createPlaceholderProgram(viewHost.getString(R.string.LoyaltyProgram_ChooseBonusProgram)));
        return allPrograms;
    }

    @ClickBinding(id = R.id.loyalty_card_info_button, singleClickOnly = true)
    public void onInfoButtonClicked() {
        if (model != null) {
            model.onInfoButtonClicked();
        }
    }

    @ClickBinding(id = R.id.booking_mask_loyalty_login, singleClickOnly = true)
    public void onLoginClicked() {
        if (model != null) {
            model.onLoginButtonClicked();
        }
    }

    /**
     * Selects the carousel position of the program whose type equals the code. The loop does not
     * stop at a match, so the last matching program wins; a match at list index 2 selects position
     * 3. An "unknown" or unmatched code falls back to selectDefaultProgram.
     */
    public final void selectProgramByCode(final String loyaltyProgramCode) {
        if (StringUtils3.isEmpty(activeLoyaltyPrograms)) {
            return;
        }
        if (!"unknown".equals(loyaltyProgramCode)) {
            boolean selected = false;
            for (int index = 0; index < activeLoyaltyPrograms.size(); ++index) {
                if (activeLoyaltyPrograms.get(index).getProgramType().equals(loyaltyProgramCode)) {
                    setSelectedLoyaltyProgramIndex(index + 1);
                    selected = true;
                }
            }
            if (!selected) {
                selectDefaultProgram(savedBonusCards);
            }
        } else {
            selectDefaultProgram(savedBonusCards);
        }
    }

    /**
     * Returns a program only if some card in the list has type cardCode and an active program has
     * that same type; otherwise null. The break leaves only the inner loop, so the search
     * continues over the remaining cards.
     */
    public final HRSLoyaltyProgram findProgramForCard(List<BonusCard> bonusCards, String cardCode) {
        HRSLoyaltyProgram selectedProgram = null;
        for (BonusCard bonusCard : bonusCards) {
            if (bonusCard.getCardType().equals(cardCode)) {
                for (HRSLoyaltyProgram loyaltyProgram : activeLoyaltyPrograms) {
                    if (loyaltyProgram.getProgramType().equals(cardCode)) {
                        selectedProgram = loyaltyProgram;
                        break;
                    }
                }
            }
        }
        return selectedProgram;
    }

    /**
     * True while a real program is chosen but its card still lacks a number or a name.
     */
    public boolean isCardInputRequired() {
        return hasSelectedProgram() && !isBonusCardComplete();
    }

    // Position 0 is the "no loyalty program" placeholder, so real programs start at 1.
    public boolean hasSelectedProgram() {
        // With two programs, positions 1 and 2 count; 0 and the trailing placeholder at 3 do not.
        return activeLoyaltyPrograms != null && selectedLoyaltyProgramIndex >= 1 && selectedLoyaltyProgramIndex - 1 < activeLoyaltyPrograms.size();
    }

    @TextBinding(id = R.id.loyalty_card_number, property = "cardNumber")
    public void setCardNumber(String cardNumber) {
        activeBonusCard.setCardNumber(cardNumber);
        refreshCheckMarkVisibility();
    }

    @TextBinding(id = R.id.loyalty_first_name, property = "firstName")
    public void setFirstName(String firstName) {
        activeBonusCard.setFirstName(firstName);
    }

    @TextBinding(id = R.id.loyalty_last_name, property = "lastName")
    public void setLastName(String lastName) {
        activeBonusCard.setLastName(lastName);
    }

    /**
     * Stores new BonusCard instances built from the given cards, so later edits do not touch the
     * caller's objects. Calling this marks the user as logged in, then picks the default program
     * and refreshes the logged-in layouts and points message.
     */
    public void setSavedBonusCards(List<BonusCard> bonusCards, String defaultProgramCode) {
        savedBonusCards = new ArrayList<>();
        if (bonusCards != null) {
            for (BonusCard bonusCard : bonusCards) {
                savedBonusCards.add(new BonusCard(bonusCard));
            }
        }
        isUserLoggedIn = true;
        selectProgramByCode(defaultProgramCode);
        notifyPropertyChanged("loggedInVisibility");
        notifyPropertyChanged("loyaltyProgramsEarnedPointsMessage");
    }

    @SelectionBinding(id = R.id.booking_mask_loyalty_carousel, property = "loyaltyProgramItem")
    public void setSelectedLoyaltyProgram(Pair2<Integer, HRSLoyaltyProgram> selectedProgram) {
        selectedLoyaltyProgramIndex = selectedProgram.first;
        loadSelectedBonusCard();
        notifyPropertyChanged("loyaltyCardVisibility");
        refreshCheckMarkVisibility();
    }

    public final void refreshCheckMarkVisibility() {
        if (model != null) {
            model.notifyCheckMarkVisibility();
        }
    }

    /**
     * With no real program selected, a fresh blank card is used and not stored. Otherwise the
     * saved card whose type matches the program becomes active, or a new card of that type is
     * created and added, so later switches back find the same entered values.
     */
    public final void loadSelectedBonusCard() {
        if (!hasSelectedProgram()) {
            activeBonusCard = new BonusCard();
            return;
        }
        if (savedBonusCards == null) {
            savedBonusCards = new ArrayList<>();
        }
        boolean cardFound = false;
        // Subtract 1 to convert the carousel position into a list index.
        HRSLoyaltyProgram selectedProgram = activeLoyaltyPrograms.get(selectedLoyaltyProgramIndex - 1);
        for (BonusCard cardInSession : savedBonusCards) {
            if (cardInSession.getCardType().equals(selectedProgram.getProgramType())) {
                activeBonusCard = cardInSession;
                cardFound = true;
                break;
            }
        }
        if (!cardFound) {
            activeBonusCard = new BonusCard(selectedProgram.getProgramType());
            savedBonusCards.add(activeBonusCard);
        }
        // The card object changed, so all three input fields must re-read their values.
        notifyPropertyChanged("firstName");
        notifyPropertyChanged("lastName");
        notifyPropertyChanged("cardNumber");
    }

    public void saveBonusCard() {
        if (model != null) {
            model.saveBonusCardToAccount();
        }
    }

    /**
     * Returns false when no listener is attached.
     */
    public boolean validateUserInput(final boolean displayErrors) {
        return model != null && model.validateUserInput(displayErrors);
    }

    /**
     * Checks savedBonusCards for emptiness but searches the passed list, which callers in this
     * class set to savedBonusCards. Miles & More is preferred over Bahn Bonus; if neither has both
     * a saved card and an active program, the selection is left unchanged.
     */
    public final void selectDefaultProgram(List<BonusCard> bonusCards) {
        if (StringUtils3.isEmpty(savedBonusCards)) {
            return;
        }
        HRSLoyaltyProgram selectedProgram;
        selectedProgram = findProgramForCard(bonusCards, "MILES_AND_MORE");
        if (selectedProgram != null) {
            // indexOfProgram gives the list index, and +1 turns it into the carousel position.
            setSelectedLoyaltyProgramIndex(indexOfProgram(selectedProgram) + 1);
            return;
        }
        selectedProgram = findProgramForCard(bonusCards, "BAHN_BONUS");
        if (selectedProgram != null) {
            setSelectedLoyaltyProgramIndex(indexOfProgram(selectedProgram) + 1);
        }
    }

    /**
     * Replacing the list does not reset the selection or active card; only a single-program list
     * auto-selects position 1, its one real program.
     */
    public void setActiveLoyaltyPrograms(List<HRSLoyaltyProgram> activePrograms) {
        activeLoyaltyPrograms = activePrograms;
        notifyPropertyChanged("loyaltyProgramLogoCount");
        notifyPropertyChanged("loyaltyProgramsEarnedPointsMessage");
        if (activePrograms != null && activePrograms.size() == 1) {
            setSelectedLoyaltyProgramIndex(1);
        }
    }

    /**
     * Null clears the error shown under the card-number field.
     */
    public final void setCardNumberError(String cardNumberError) {
        this.cardNumberError = cardNumberError;
        notifyPropertyChanged("cardNumberError");
    }

    public final void setFirstNameError(String firstNameError) {
        this.firstNameError = firstNameError;
        notifyPropertyChanged("firstNameError");
    }

}
