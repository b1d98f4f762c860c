/*
 * Drives the visibility, expansion and title of a booking-mask loyalty section from two flags:
 * chain loyalty enabled and HRS loyalty enabled. It also holds a check-mark flag and an expanded
 * state. Each annotated getter is bound to a view id under a property name. Each setter stores its
 * value and calls notifyPropertyChanged for the names whose getters read that field, so the
 * binding layer re-reads only those. The LoyaltyProgramHost methods forward to the attached view
 * in model and fall back to false or null when none is attached.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.LoyaltyProgramHost;

public final class BookingMaskAllLoyaltyProgramPresentationModel extends PresentationModel<BookingMaskAllLoyaltyProgramPresentationModel.LoyaltyView> implements LoyaltyProgramHost {

    /**
     * Read by most getters below; change it only through its setter, or bound views keep showing
     * values computed from the old flag.
     */
    private boolean isChainLoyaltyEnabled;
    private boolean isHRSLoyaltyEnabled;
    private boolean isCheckMarkVisible;
    private boolean isLoyaltyProgramJalousieExpanded;

    @PresentationBindings.VisibilityBinding(id = R.id.chain_loyalty_program_section_title, property = "chainLoyaltySectionTitleVisibility")
    public final boolean isChainSectionTitleVisible() {
        // Sub-titles appear only when both programs show; with a single program, sectionTitleText
        // already names it. For example, HRS on and chain off hides both sub-titles.
        return isHRSLoyaltyEnabled && isChainLoyaltyEnabled;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.hrs_loyalty_program_section_title, property = "hrsLoyaltySectionTitleVisibility")
    public final boolean isHRSSectionTitleVisible() {
        return isHRSLoyaltyEnabled && isChainLoyaltyEnabled;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.hrs_loyalty_programs_wrapper, property = "hrsLoyaltyProgramVisibility")
    public final boolean isHRSLoyaltySectionVisible() {
        return isHRSLoyaltyEnabled;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.loyalty_program_new_label, property = "newLabelVisibility")
    public final boolean isNewLabelVisible() {
        return isChainLoyaltyEnabled;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.loyalty_program_active_indicator, property = "checkMarkVisibility")
    public final boolean isCheckMarkVisible() {
        return isCheckMarkVisible;
    }

    @PresentationBindings.ExpandBinding(id = R.id.loyalty_program_layout, property = "loyaltyProgramJalousieExpanded", withAnimation = true)
    public final boolean isLoyaltyProgramJalousieExpanded() {
        return isLoyaltyProgramJalousieExpanded;
    }

    /**
     * Shares the property name of the getter above, so the view and this field stay in sync; the
     * notify lets the binding play the expand or collapse animation.
     */
    @PresentationBindings.ExpandBinding(id = R.id.loyalty_program_layout, property = "loyaltyProgramJalousieExpanded", withAnimation = true)
    public final void setLoyaltyProgramJalousieExpanded(boolean value) {
        isLoyaltyProgramJalousieExpanded = value;
        notifyPropertyChanged("loyaltyProgramJalousieExpanded");
    }

    @PresentationBindings.VisibilityBinding(id = R.id.loyalty_program_layout, property = "loyaltyProgramVisibility")
    public final boolean isLoyaltySectionVisible() {
        // The whole layout hides only when both flags are false.
        return isChainLoyaltyEnabled || isHRSLoyaltyEnabled;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.chain_loyalty_programs_wrapper, property = "chainLoyaltyProgramVisibility")
    public final boolean isChainLoyaltySectionVisible() {
        return isChainLoyaltyEnabled;
    }

    @PresentationBindings.StringBinding(id = R.id.bookingMaskStepLoyaltyProgramsSectionTitle, property = "loyaltyProgramTitle")
    public final String sectionTitleText() {
        // Both flags on gives the generic title, only HRS on gives the HRS title, and any other
        // case gives the chain title. That includes both flags off, when the layout is hidden
        // anyway.
        if (isHRSLoyaltyEnabled && isChainLoyaltyEnabled) {
            return viewHost.getString(R.string.LoyaltyProgram_Title);
        } else if (isHRSLoyaltyEnabled) {
            return viewHost.getString(R.string.LoyaltyProgram_HRSBonusProgramTitle);
        } else {
            return viewHost.getString(R.string.LoyaltyProgram_ChainLoyaltyProgramTitle);
        }
    }

    /**
     * Notifies every property whose getter reads the chain flag. A new getter that depends on this
     * flag needs its name added here, or the view will not refresh it.
     */
    public final void setChainLoyaltyEnabled(boolean chainLoyaltyEnabled) {
        isChainLoyaltyEnabled = chainLoyaltyEnabled;

        notifyPropertyChanged("loyaltyProgramVisibility");
        notifyPropertyChanged("chainLoyaltyProgramVisibility");
        notifyPropertyChanged("newLabelVisibility");
        notifyPropertyChanged("loyaltyProgramTitle");
        notifyPropertyChanged("hrsLoyaltySectionTitleVisibility");
        notifyPropertyChanged("chainLoyaltySectionTitleVisibility");
    }

    /**
     * Notifies the properties that depend on the HRS flag. The new label is left out because only
     * the chain flag drives it.
     */
    public final void setHRSLoyaltyEnabled(boolean hrsLoyaltyEnabled) {
        isHRSLoyaltyEnabled = hrsLoyaltyEnabled;

        notifyPropertyChanged("loyaltyProgramVisibility");
        notifyPropertyChanged("hrsLoyaltyProgramVisibility");
        notifyPropertyChanged("loyaltyProgramVisibility");
        notifyPropertyChanged("loyaltyProgramTitle");
        notifyPropertyChanged("hrsLoyaltySectionTitleVisibility");
        notifyPropertyChanged("chainLoyaltySectionTitleVisibility");
    }

    public final void setCheckMarkVisible(boolean checkMarkVisible) {
        isCheckMarkVisible = checkMarkVisible;

        notifyPropertyChanged("checkMarkVisibility");
    }

    @Override
    public boolean validateUserInput(boolean addErrorStyle) {
        // Without an attached view the input counts as invalid, so a caller that gates on this
        // result will not proceed.
        if (model != null) {
            return model.validateUserInput(addErrorStyle);
        }

        return false;
    }

    @Override
    public void saveLoyaltyCard() {
        // With no view attached the save is silently skipped.
        if (model != null) {
            model.saveLoyaltyCard();
        }
    }

    @Override
    public void setSavedBonusCards(List<? extends BonusCard> bonusCards, String preselectedBonusCardType) {
        if (model != null) {
            model.setSavedBonusCards(bonusCards, preselectedBonusCardType);
        }
    }

    @Override
    public ChainBonusCard getActiveChainBonusCard() {
        // Null here means either that no view is attached or that the view reports no active card.
        if (model != null) {
            return model.getActiveChainBonusCard();
        } else {
            return null;
        }
    }

    @Override
    public BonusCard getActiveHRSBonusCard() {
        if (model != null) {
            return model.getActiveHRSBonusCard();
        } else {
            return null;
        }
    }

    /**
     * Contract for the view this model is bound to; each LoyaltyProgramHost method above forwards
     * to the matching method here.
     */
    public interface LoyaltyView {
        boolean validateUserInput(boolean addErrorStyle);

        void saveLoyaltyCard();

        void setSavedBonusCards(List<? extends BonusCard> bonusCards, String preselectedBonusCardType);

        ChainBonusCard getActiveChainBonusCard();

        BonusCard getActiveHRSBonusCard();
    }
}
