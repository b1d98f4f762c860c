/*
 * Models a user account for XML exchange through Simple XML, with every field optional and the
 * bonus card and client short name lists written inline as repeated elements. Instances come from
 * a full constructor, from a profile plus a password, or from a bitmask constructor that fills
 * omitted arguments with null or fresh empty lists. Constructors and setters keep both lists
 * non-null, which lets removePersonalData walk them without null checks while it anonymizes data
 * in place and hands its flag down to the nested person and each bonus card.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PriceStringUtils;
import unnamed.StringUtils3;

@Default(required = false, value = DefaultType.FIELD)
public class HRSMyHRSUserAccount {
    private String user;
    private String password;
    private String conichiToken;
    private String customerKey;
    private String mainCustomerKey;
    private Integer userId;
    private HRSMyHRSUserPerson myHRSUserPerson;
    private HRSMyHRSNewsletter myHRSNewsletter;
    /**
     * With inline set, each card becomes its own bonusCard element directly inside the account
     * element, with no wrapping list element; clientShortName entries work the same way.
     */
    @ElementList(entry = "bonusCard", inline = true, required = false)
    private List<HRSBonusCard> bonusCards;
    @ElementList(entry = "clientShortName", inline = true, required = false)
    private List<String> clientShortName;

    /**
     * Both list arguments are checked first and throw on null, while the scalar fields accept
     * null. The lists are stored as given, not copied, so later changes by the caller show
     * through.
     */
    public HRSMyHRSUserAccount(String user, String password, String customerKey, String mainCustomerKey, HRSMyHRSUserPerson myHRSUserPerson, HRSMyHRSNewsletter myHRSNewsletter, Integer userId, String conichiToken, List<String> clientShortName, List<HRSBonusCard> bonusCards) {
        Intrinsics.checkNotNullParameter(clientShortName, "clientShortName");
        Intrinsics.checkNotNullParameter(bonusCards, "bonusCards");
        this.user = user;
        this.password = password;
        this.customerKey = customerKey;
        this.mainCustomerKey = mainCustomerKey;
        this.myHRSUserPerson = myHRSUserPerson;
        this.myHRSNewsletter = myHRSNewsletter;
        this.userId = userId;
        this.conichiToken = conichiToken;
        this.clientShortName = clientShortName;
        this.bonusCards = bonusCards;
    }

    public final List<HRSBonusCard> getBonusCards() {
        return this.bonusCards;
    }

    public final List<String> getClientShortName() {
        return this.clientShortName;
    }

    public final String getConichiToken() {
        return this.conichiToken;
    }

    public final String getCustomerKey() {
        return this.customerKey;
    }

    public final String getMainCustomerKey() {
        return this.mainCustomerKey;
    }

    public final HRSMyHRSNewsletter getMyHRSNewsletter() {
        return this.myHRSNewsletter;
    }

    public final HRSMyHRSUserPerson getMyHRSUserPerson() {
        return this.myHRSUserPerson;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUser() {
        return this.user;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    /**
     * The password is anonymized on every call; removeAll additionally clears userId, anonymizes
     * user and token, delegates to the person if present and rewrites each client short name in
     * place. Customer keys and the newsletter are never touched. Bonus cards receive the flag in
     * both cases, so their own method decides what a partial removal means.
     */
    public final void removePersonalData(boolean removeAll) {
        this.password = StringUtils3.anonymizeString(this.password);
        if (removeAll) {
            this.userId = null;
            this.user = StringUtils3.anonymizeString(this.user);
            this.conichiToken = StringUtils3.anonymizeString(this.conichiToken);
            HRSMyHRSUserPerson person = this.myHRSUserPerson;
            if (person != null) {
                person.removePersonalData(removeAll);
            }
            int size = this.clientShortName.size();
            for (int i = 0; i < size; i++) {
                List<String> clientShortName = this.clientShortName;
                String anonymizeString = StringUtils3.anonymizeString(clientShortName.get(i));
                Intrinsics.checkNotNullExpressionValue(anonymizeString, "anonimizeString(clientShortName[i])");
                // Replacing entries through set needs a list that supports set; an unmodifiable
                // list would throw here. A null result from the anonymizer fails the check above
                // instead of being stored.
                clientShortName.set(i, anonymizeString);
            }
        }
        for (HRSBonusCard card : this.bonusCards) {
            card.removePersonalData(removeAll);
        }
    }

    public final void setBonusCards(List<HRSBonusCard> bonusCards) {
        // Rejecting null here keeps the invariant removePersonalData relies on when it iterates
        // the list.
        Intrinsics.checkNotNullParameter(bonusCards, "<set-?>");
        this.bonusCards = bonusCards;
    }

    public final void setClientShortName(List<String> clientShortName) {
        Intrinsics.checkNotNullParameter(clientShortName, "<set-?>");
        this.clientShortName = clientShortName;
    }

    public final void setConichiToken(String conichiToken) {
        this.conichiToken = conichiToken;
    }

    public final void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public final void setMainCustomerKey(String mainCustomerKey) {
        this.mainCustomerKey = mainCustomerKey;
    }

    public final void setMyHRSNewsletter(HRSMyHRSNewsletter myHRSNewsletter) {
        this.myHRSNewsletter = myHRSNewsletter;
    }

    public final void setMyHRSUserPerson(HRSMyHRSUserPerson myHRSUserPerson) {
        this.myHRSUserPerson = myHRSUserPerson;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null or an empty list.
    public HRSMyHRSUserAccount(String user, String password, String customerKey, String mainCustomerKey, HRSMyHRSUserPerson myHRSUserPerson, HRSMyHRSNewsletter myHRSNewsletter, Integer userId, String conichiToken, List clientShortName, List bonusCards, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow constructor parameter order, not field order: 1 user, 2 password, 4
        // customerKey, 8 mainCustomerKey, 16 person, 32 newsletter, 64 userId, 128 conichiToken,
        // 256 clientShortName, 512 bonusCards. The two list bits substitute a new empty ArrayList
        // so the non-null checks pass; mask 768 keeps all scalars but empties both lists.
        this((mask & 1) != 0 ? null : user, (mask & 2) != 0 ? null : password, (mask & 4) != 0 ? null : customerKey, (mask & 8) != 0 ? null : mainCustomerKey, (mask & 16) != 0 ? null : myHRSUserPerson, (mask & 32) != 0 ? null : myHRSNewsletter, (mask & 64) != 0 ? null : userId, (mask & 128) == 0 ? conichiToken : null, (mask & 256) != 0 ? new ArrayList() : clientShortName, (mask & 512) != 0 ? new ArrayList() : bonusCards);
    }

    public HRSMyHRSUserAccount(MyHrsProfile myHrsProfile, String password) {
        // Starting from all defaults means clientShortName stays an empty list, since the profile
        // supplies none here; the profile null check can only run after this call.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
        Intrinsics.checkNotNullParameter(myHrsProfile, "profile");
        this.user = myHrsProfile.getUser();
        this.password = password;
        this.conichiToken = myHrsProfile.getConichiToken();
        this.customerKey = myHrsProfile.getCustomerKey();
        this.mainCustomerKey = myHrsProfile.getMainCustomerKey();
        this.userId = myHrsProfile.getUserId();
        this.myHRSUserPerson = new HRSMyHRSUserPerson(myHrsProfile);
        this.myHRSNewsletter = new HRSMyHRSNewsletter(myHrsProfile.getNewsletter());
        this.bonusCards = new ArrayList();
        // Only cards that pass PriceStringUtils.isValid are copied, each into a new HRSBonusCard
        // of number, names and type; with no valid cards the list stays empty rather than null.
        for (BonusCard bonusCard : myHrsProfile.getBonusCards()) {
            if (PriceStringUtils.isValid(bonusCard)) {
                this.bonusCards.add(new HRSBonusCard(bonusCard.getCardNumber(), bonusCard.getFirstName(), bonusCard.getLastName(), bonusCard.getCardType()));
            }
        }
    }

    public HRSMyHRSUserAccount() {
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }
}
