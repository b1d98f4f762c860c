/*
 * Holds the text, colour and style settings for a consent preferences screen, plus its list of
 * purpose models. The style objects and the list start as fresh empty instances, so their getters
 * return non-null until a setter stores null. backgroundColor has no accessor and is read only by
 * toString. Setters keep the exact references passed in, so later changes to a passed list or
 * style show up here.
 */
package unnamed;

import java.util.ArrayList;

/**
 * UI properties of the consent preferences screen.
 */

public class OTConsentPreferencesUIProperty {
    /**
     * Kept as the raw string given; nothing here parses it.
     */
    public String show;
    public String backgroundColor;
    /**
     * No defaults; these stay null until their setters run.
     */
    public String titleText, descriptionText;

    public TextStyle titleTextProperty = new TextStyle();
    public TextStyle descriptionTextProperty = new TextStyle();
    public ButtonStyle saveChoicesButtonProperty = new ButtonStyle();
    /**
     * Ordered list that allows duplicate entries; setPurposeModels replaces it as a whole.
     */
    public ArrayList<PurposeModel> otConsentPreferencesPurposeModelHashSet = new ArrayList<>();;

    public void setShow(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }

    public TextStyle getTitleTextProperty() {
        return titleTextProperty;
    }

    public void setTitleTextProperty(TextStyle titleTextProperty) {
        this.titleTextProperty = titleTextProperty;
    }

    public TextStyle getDescriptionTextProperty() {
        return descriptionTextProperty;
    }

    public void setDescriptionTextProperty(TextStyle descriptionTextProperty) {
        this.descriptionTextProperty = descriptionTextProperty;
    }

    public ButtonStyle getSaveChoicesButtonProperty() {
        return saveChoicesButtonProperty;
    }

    public void setSaveChoicesButtonProperty(ButtonStyle saveChoicesButtonProperty) {
        this.saveChoicesButtonProperty = saveChoicesButtonProperty;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setPurposeModels(ArrayList<PurposeModel> otConsentPreferencesPurposeModelHashSet) {
        this.otConsentPreferencesPurposeModelHashSet = otConsentPreferencesPurposeModelHashSet;
    }

    public ArrayList<PurposeModel> getPurposeModels() {
        return otConsentPreferencesPurposeModelHashSet;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    @Override
    public String toString() {
        // titleText and descriptionText are not included. toString is called on the three style
        // fields, so it throws NullPointerException if a setter stored null in any of them.
        return "OTConsentPreferencesUIProperty{" +
                "show='" + show + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", titleTextProperty=" + titleTextProperty.toString() +
                ", descriptionTextProperty=" + descriptionTextProperty.toString() +
                ", saveChoicesButtonProperty=" + saveChoicesButtonProperty.toString() +
                ", otConsentPreferencesPurposeModelHashSet=" + otConsentPreferencesPurposeModelHashSet +
                '}';
    }
}
