/*
 * Merges style settings for banners, preference centers, purpose, vendor and list screens field by
 * field. Most helpers keep the target's value and take the source's only when the target's is
 * blank (firstNonBlank), write the result into the target and return that same object, so the
 * target is changed in place. mergeOptions and the banner, preference center, purpose, vendor,
 * list and group merges return source when target is null; the nested helpers dereference both
 * arguments and their sub-objects directly. Some paths are source-first instead:
 * applySourceToTarget, mergeAddressInfo, mergePaymentInfo, the group fields in mergeRatePlans, and
 * enabled and layout in mergeOptions.
 */
package unnamed;

import java.util.Objects;

public class ProfileMerger {

    /**
     * Fills a new BannerStyle from source; this relies on the new object's title, description,
     * header and toggle getters returning non-null objects.
     */
    public BannerStyle createFromSource(SearchBarStyle source) {
        return applySourceToTarget(source, new BannerStyle());
    }

    /**
     * Same fill as createFromSource but into an existing banner, which is changed and returned.
     */
    public BannerStyle applyTo(BannerStyle target, SearchBarStyle source) {
        return applySourceToTarget(source, target);
    }

    /**
     * Title, description and header take the source text only where the target's text is blank and
     * the source's is not, and are then marked shown. For example, a blank target title and a
     * source title Sale give title text Sale with show set. The toggle active color follows the
     * same rule without a show flag.
     */
    public static BannerStyle applySourceToTarget(SearchBarStyle source,
                                                  BannerStyle target) {
        TextStyle city = target.getTitle();
        if (TextUtils2.isBlank(city.getText())
                && !TextUtils2.isBlank(source.getTitle())) {
            city.setText(source.getTitle());
            // The show flag is stored as a string, so String.valueOf(true) stores the text true.
            city.setShow(String.valueOf(true));
            target.setTitle(city);
        }

        TextStyle country = target.getDescription();
        if (TextUtils2.isBlank(country.getText())
                && !TextUtils2.isBlank(source.getDescription())) {
            country.setText(source.getDescription());
            country.setShow(String.valueOf(true));
            target.setDescription(country);
        }

        TextStyle company = target.getHeader();
        if (TextUtils2.isBlank(company.getText())
                && !TextUtils2.isBlank(source.getHeader())) {
            company.setText(source.getHeader());
            company.setShow(String.valueOf(true));
            target.setHeader(company);
        }

        ToggleValue phone = target.getToggle();
        if (TextUtils2.isBlank(phone.getActiveColor())
                && !TextUtils2.isBlank(source.getToggleColor())) {
            phone.setActiveColor(source.getToggleColor());
            target.setToggle(phone);
        }

        // The logo works the other way round: any non-blank source logo overrides the target's,
        // even a non-blank one.
        String phoneName = source.getLogo();
        if (!TextUtils2.isBlank(phoneName)) {
            target.setLogo(phoneName);
        }

        return target;
    }

    public FieldBundle mergeOptions(FieldBundle target,
                                    FieldBundle source) {

        if (target == null) {
            return source;
        }

        // Enabled and layout are copied from source without any check, replacing the target's
        // values.
        target.setEnabled(source.getEnabled());

        target.setLayout(source.getLayout());

        // The background color is read from target and written back to it, so the source's
        // background color never enters the result.
        String comp = target.getBackgroundColor();
        if (comp != null && !TextUtils2.isBlank(comp)) {
            target.setBackgroundColor(comp);
        }

        // Titles and descriptions go through mergeAddressInfo, where non-blank source text wins;
        // the buttons go through mergePaymentInfo, which takes only the source button text.
        target.setTitle(mergeAddressInfo(target.getTitle(), source.getTitle()));

        target.setDescription(mergeAddressInfo(target.getDescription(), source.getDescription()));

        target.setPrimaryButton(mergePaymentInfo(target.getPrimaryButton(), source.getPrimaryButton()));

        target.setSecondaryButton(mergePaymentInfo(target.getSecondaryButton(), source.getSecondaryButton()));

        return target;
    }

    /**
     * Both null checks come first, so every nested merge below gets a non-null target and source;
     * each sub-style is merged in place and set back on target.
     */
    public BannerStyle mergeBanners(BannerStyle target, BannerStyle source) {
        if (target == null) {
            return source;
        }
        if (source == null) {
            return target;
        }

        String backgroundColor = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (backgroundColor != null && !TextUtils2.isBlank(backgroundColor)) {
            target.setBackgroundColor(backgroundColor);
        }

        // Each text element is merged target first for its text, color, show flag, alignment and
        // font name.
        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));
        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));
        target.setHeader(mergeAddresses(target.getHeader(), source.getHeader()));
        target.setSubtitle(mergeAddresses(target.getSubtitle(), source.getSubtitle()));
        target.setFooter(mergeAddresses(target.getFooter(), source.getFooter()));
        target.setLink(mergeInfoBlock(target.getLink(), source.getLink()));

        // mergeInfoBlock merges color, alignment and font of the link text but not the text
        // itself, which the next step handles source-first.
        LinkStyle policyLink = mergeInfoBlock(target.getPolicyLink(), source.getPolicyLink());
        // the source's link text always wins when it is set
        if (!TextUtils2.isBlank(source.getPolicyLink().getTextStyle().getText())) {
            policyLink.getTextStyle().setText(source.getPolicyLink().getTextStyle().getText());
        }
        target.setPolicyLink(policyLink);

        // Button colors and font are merged target first; labels are not part of mergeDateRanges.
        target.setAcceptButton(mergeDateRanges(target.getAcceptButton(), source.getAcceptButton()));
        target.setRejectButton(mergeDateRanges(target.getRejectButton(), source.getRejectButton()));

        ButtonStyle settingsButton = mergeDateRanges(target.getSettingsButton(), source.getSettingsButton());
        // Because mergeDateRanges leaves labels alone, the settings button label gets its own
        // target-first merge here.
        String label = firstNonBlank(target.getSettingsButton().getLabel(), source.getSettingsButton().getLabel());
        if (label != null && !TextUtils2.isBlank(label)) {
            settingsButton.setLabel(label);
        }
        target.setSettingsButton(settingsButton);

        // The group's button is merged target first, but the group's own title, description and
        // colors prefer the source.
        target.setButtonGroup(mergeRatePlans(target.getButtonGroup(), source.getButtonGroup()));
        target.setToggle(mergeLinkInfo(target.getToggle(), source.getToggle()));

        String logo = firstNonBlank(target.getLogo(), source.getLogo());
        if (logo != null && !TextUtils2.isBlank(logo)) {
            target.setLogo(logo);
        }

        return target;
    }

    /**
     * Returns the target value unless it is blank, otherwise the source value.
     */
    public static String firstNonBlank(String target, String source) {
        // For example, a blank target with source red gives red, and target blue with source red
        // gives blue; when both are blank the blank source comes back, which is why callers check
        // the result again before setting it.
        return (!TextUtils2.isBlank(target)) ? target : source;
    }

    /**
     * Background, text and border colors each keep the target's non-blank value or take the
     * source's; when both are blank the target field is left untouched. The font name is merged
     * the same way.
     */
    public final ButtonStyle mergeDateRanges(ButtonStyle target, ButtonStyle source) {
        String phone = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (phone != null && !TextUtils2.isBlank(phone)) {
            target.setBackgroundColor(phone);
        }

        String comp = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (comp != null && !TextUtils2.isBlank(comp)) {
            target.setTextColor(comp);
        }

        String tripDelay = firstNonBlank(target.getBorderColor(), source.getBorderColor());
        if (tripDelay != null && !TextUtils2.isBlank(tripDelay)) {
            target.setBorderColor(tripDelay);
        }

        target.setFont(mergeNameInfo(target.getFont(), source.getFont()));

        return target;
    }

    /**
     * Only the font name is considered; it follows the same target-first rule.
     */
    public static FontStyle mergeNameInfo(FontStyle target, FontStyle source) {
        String first = firstNonBlank(target.getFontName(), source.getFontName());
        if (first != null && !TextUtils2.isBlank(first)) {
            target.setFontName(first);
        }

        return target;
    }

    /**
     * Active and inactive toggle colors each prefer the target's non-blank value.
     */
    public static ToggleValue mergeLinkInfo(ToggleValue target,
                                            ToggleValue source) {
        String text = firstNonBlank(target.getActiveColor(), source.getActiveColor());
        if (text != null && !TextUtils2.isBlank(text)) {
            target.setActiveColor(text);
        }

        String html = firstNonBlank(target.getInactiveColor(), source.getInactiveColor());
        if (html != null && !TextUtils2.isBlank(html)) {
            target.setInactiveColor(html);
        }

        return target;
    }

    public final ButtonGroupStyle mergeRatePlans(ButtonGroupStyle target,
                                                 ButtonGroupStyle source) {
        ButtonStyle targetRate = target.getButton();
        ButtonStyle sourceRate = source.getButton();

        // mergeDateRanges returns its target, so rate and targetRate are the same object from here
        // on.
        ButtonStyle rate = mergeDateRanges(targetRate, sourceRate);

        // Show-as-link comes from source only when the target's value does not parse to true, with
        // false as the default, and the source's is non-blank; for example, target false and
        // source true give true, while target true is kept.
        if (!BooleanUtils.parse(targetRate.getShowAsLink(), false)
                && !TextUtils2.isBlank(sourceRate.getShowAsLink())) {
            rate.setShowAsLink(sourceRate.getShowAsLink());
        }

        String title = firstNonBlank(targetRate.getTextColor(), sourceRate.getTextColor());
        if (title != null && !TextUtils2.isBlank(title)) {
            rate.setTextColor(title);
        }

        target.setButton(rate);

        // Unlike the button, the group's title, description, background and text color are
        // source-first: any non-blank source value replaces the target's.
        if (!TextUtils2.isBlank(source.getTitle())) {
            target.setTitle(source.getTitle());
        }
        if (!TextUtils2.isBlank(source.getDescription())) {
            target.setDescription(source.getDescription());
        }
        if (!TextUtils2.isBlank(source.getBackgroundColor())) {
            target.setBackgroundColor(source.getBackgroundColor());
        }
        if (!TextUtils2.isBlank(source.getTextColor())) {
            target.setTextColor(source.getTextColor());
        }

        return target;
    }

    /**
     * Merges only alignment and font name, target first; the text and colors of this element are
     * not touched.
     */
    public final TextStyle mergeSimpleAddress(TextStyle target, TextStyle source) {
        String type = firstNonBlank(target.getTextAlignment(), source.getTextAlignment());
        if (type != null && !TextUtils2.isBlank(type)) {
            target.setTextAlignment(type);
        }

        target.setFont(mergeNameInfo(target.getFont(), source.getFont()));

        return target;
    }

    /**
     * Works on the link's TextStyle: its color, alignment and font name are merged target first,
     * then the same object is set back on the link.
     */
    public final LinkStyle mergeInfoBlock(LinkStyle target, LinkStyle source) {
        TextStyle targetFont = target.getTextStyle();
        TextStyle sourceFont = source.getTextStyle();

        String type = firstNonBlank(targetFont.getTextColor(), sourceFont.getTextColor());
        if (type != null && !TextUtils2.isBlank(type)) {
            targetFont.setTextColor(type);
        }

        String value = firstNonBlank(targetFont.getTextAlignment(), sourceFont.getTextAlignment());
        if (value != null && !TextUtils2.isBlank(value)) {
            targetFont.setTextAlignment(value);
        }

        targetFont.setFont(mergeNameInfo(targetFont.getFont(), sourceFont.getFont()));

        target.setTextStyle(targetFont);
        return target;
    }

    /**
     * Returns the other argument when either one is null; after that every nested style is merged
     * through the helpers above.
     */
    public PreferenceCenterStyle mergeReservations(PreferenceCenterStyle target,
                                                   PreferenceCenterStyle source) {
        if (target == null) {
            return source;
        }
        if (source == null) {
            return target;
        }

        // Background and text color follow the usual target-first rule and are skipped when both
        // are blank.
        String nameId = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (nameId != null && !TextUtils2.isBlank(nameId)) {
            target.setBackgroundColor(nameId);
        }

        String id = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (id != null && !TextUtils2.isBlank(id)) {
            target.setTextColor(id);
        }

        // falls back to the alignment of the source's title
        String iconName = firstNonBlank(target.getTitleAlignment(), source.getTitle().getTextAlignment());
        if (iconName != null && !TextUtils2.isBlank(iconName)) {
            target.setTitleAlignment(iconName);
        }

        // Title is merged after its alignment was resolved above, so the title style's own
        // alignment is merged separately from the screen-level one.
        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));

        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));

        target.setHeader(mergeAddresses(target.getHeader(), source.getHeader()));

        target.setSubtitle(mergeAddresses(target.getSubtitle(), source.getSubtitle()));

        target.setFooter(mergeAddresses(target.getFooter(), source.getFooter()));

        // Divider color is set without a blank check, so when both sides are blank the source
        // value, blank or null, replaces the target's.
        String countryCode = firstNonBlank(target.getDividerColor(), source.getDividerColor());
        target.setDividerColor(countryCode);

        // Section, group and vendor titles and descriptions use the same target-first text merge.
        target.setSectionTitle(mergeAddresses(target.getSectionTitle(), source.getSectionTitle()));

        target.setSectionDescription(mergeAddresses(target.getSectionDescription(), source.getSectionDescription()));

        target.setGroupTitle(mergeAddresses(target.getGroupTitle(), source.getGroupTitle()));

        target.setGroupDescription(mergeAddresses(target.getGroupDescription(), source.getGroupDescription()));

        target.setVendorTitle(mergeAddresses(target.getVendorTitle(), source.getVendorTitle()));

        // Link and accent colors are likewise set without a blank check, so two blank inputs leave
        // the source's blank value in place.
        String phone = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        target.setLinkColor(phone);

        String fax = firstNonBlank(target.getAccentColor(), source.getAccentColor());
        target.setAccentColor(fax);

        // Policy, vendor and cookie links merge only their text style's color, alignment and font.
        target.setPolicyLink(mergeInfoBlock(target.getPolicyLink(), source.getPolicyLink()));

        target.setVendorLink(mergeInfoBlock(target.getVendorLink(), source.getVendorLink()));

        target.setCookieLink(mergeInfoBlock(target.getCookieLink(), source.getCookieLink()));

        // Accept, reject and save buttons merge colors and font target first.
        target.setAcceptButton(mergeDateRanges(target.getAcceptButton(), source.getAcceptButton()));

        target.setRejectButton(mergeDateRanges(target.getRejectButton(), source.getRejectButton()));

        target.setSaveButton(mergeDateRanges(target.getSaveButton(), source.getSaveButton()));

        // Within the button group, non-blank source group fields override the target's.
        target.setButtonGroup(mergeRatePlans(target.getButtonGroup(), source.getButtonGroup()));

        // Status and toggle text merge only alignment and font name.
        target.setStatusText(mergeSimpleAddress(target.getStatusText(), source.getStatusText()));

        target.setToggleText(mergeSimpleAddress(target.getToggleText(), source.getToggleText()));

        target.setToggle(mergeLinkInfo(target.getToggle(), source.getToggle()));

        // Logo URL, border and focus color are set only when the merged value is non-blank.
        String fullName = firstNonBlank(target.getLogoUrl(), source.getLogoUrl());
        if (fullName != null && !TextUtils2.isBlank(fullName)) {
            target.setLogoUrl(fullName);
        }

        String firstName = firstNonBlank(target.getBorderColor(), source.getBorderColor());
        if (firstName != null && !TextUtils2.isBlank(firstName)) {
            target.setBorderColor(firstName);
        }

        String title = firstNonBlank(target.getFocusColor(), source.getFocusColor());
        if (title != null && !TextUtils2.isBlank(title)) {
            target.setFocusColor(title);
        }

        return target;
    }

    /**
     * Returns source when target is null; otherwise colors and nested text and link styles are
     * merged target first.
     */
    public PurposeDetailsStyle mergeRecords(PurposeDetailsStyle target,
                                            PurposeDetailsStyle source) {

        if (target == null) {
            return source;
        }

        // Background, text, link and divider colors are each set only when the target-first result
        // is non-blank.
        String footerName = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (footerName != null && !TextUtils2.isBlank(footerName)) {
            target.setBackgroundColor(footerName);
        }

        String footerUrl = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (footerUrl != null && !TextUtils2.isBlank(footerUrl)) {
            target.setTextColor(footerUrl);
        }

        String logo = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        if (logo != null && !TextUtils2.isBlank(logo)) {
            target.setLinkColor(logo);
        }

        String footer = firstNonBlank(target.getDividerColor(), source.getDividerColor());
        if (footer != null && !TextUtils2.isBlank(footer)) {
            target.setDividerColor(footer);
        }

        // Title, description, header and subtitle merge text, color, show flag, alignment and
        // font.
        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));

        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));

        target.setHeader(mergeAddresses(target.getHeader(), source.getHeader()));

        target.setSubtitle(mergeAddresses(target.getSubtitle(), source.getSubtitle()));

        // The three links merge only the color, alignment and font of their text.
        target.setLink(mergeInfoBlock(target.getLink(), source.getLink()));

        target.setPolicyLink(mergeInfoBlock(target.getPolicyLink(), source.getPolicyLink()));

        target.setVendorLink(mergeInfoBlock(target.getVendorLink(), source.getVendorLink()));

        return target;
    }

    /**
     * Returns source when target is null; the colors and nested styles are then merged target
     * first.
     */
    public VendorDetailsStyle mergeVendorDetails(VendorDetailsStyle target, VendorDetailsStyle source) {
        if (target == null) {
            return source;
        }

        String backgroundColor = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (backgroundColor != null && !TextUtils2.isBlank(backgroundColor)) {
            target.setBackgroundColor(backgroundColor);
        }

        String textColor = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (textColor != null && !TextUtils2.isBlank(textColor)) {
            target.setTextColor(textColor);
        }

        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));
        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));
        target.setHeader(mergeAddresses(target.getHeader(), source.getHeader()));
        // The back button merges its three colors and font name.
        target.setBackButton(mergeDateRanges(target.getBackButton(), source.getBackButton()));
        target.setStatusText(mergeSimpleAddress(target.getStatusText(), source.getStatusText()));

        // Link color is resolved before divider and accent but set last, and only when non-blank;
        // divider and accent must resolve to non-null or requireNonNull throws
        // NullPointerException, leaving target partly merged.
        String linkColor = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        String dividerColor = firstNonBlank(target.getDividerColor(), source.getDividerColor());
        Objects.requireNonNull(dividerColor);
        target.setDividerColor(dividerColor);
        String accentColor = firstNonBlank(target.getAccentColor(), source.getAccentColor());
        Objects.requireNonNull(accentColor);
        target.setAccentColor(accentColor);
        if (linkColor != null && !TextUtils2.isBlank(linkColor)) {
            target.setLinkColor(linkColor);
        }

        // The nested color set is merged field by field through mergeContactInfo.
        target.setColors(mergeContactInfo(target.getColors(), source.getColors()));
        target.setSubtitle(mergeAddresses(target.getSubtitle(), source.getSubtitle()));
        return target;
    }

    /**
     * Returns source when target is null; four colors, then title, description, header, link,
     * subtitle and footer are merged target first.
     */
    public ListItemStyle mergeListItems(ListItemStyle target, ListItemStyle source) {
        if (target == null) {
            return source;
        }

        String backgroundColor = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (backgroundColor != null && !TextUtils2.isBlank(backgroundColor)) {
            target.setBackgroundColor(backgroundColor);
        }

        String textColor = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (textColor != null && !TextUtils2.isBlank(textColor)) {
            target.setTextColor(textColor);
        }

        String dividerColor = firstNonBlank(target.getDividerColor(), source.getDividerColor());
        if (dividerColor != null && !TextUtils2.isBlank(dividerColor)) {
            target.setDividerColor(dividerColor);
        }

        String linkColor = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        if (linkColor != null && !TextUtils2.isBlank(linkColor)) {
            target.setLinkColor(linkColor);
        }

        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));
        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));
        target.setHeader(mergeAddresses(target.getHeader(), source.getHeader()));
        target.setLink(mergeInfoBlock(target.getLink(), source.getLink()));
        target.setSubtitle(mergeAddresses(target.getSubtitle(), source.getSubtitle()));
        target.setFooter(mergeAddresses(target.getFooter(), source.getFooter()));
        return target;
    }

    /**
     * Returns the other argument when either one is null.
     */
    public VendorListStyle mergeGroups(VendorListStyle target,
                                       VendorListStyle source) {

        if (target == null) {
            return source;
        }
        if (source == null) {
            return target;
        }

        String protoId = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (protoId != null && !TextUtils2.isBlank(protoId)) {
            target.setBackgroundColor(protoId);
        }

        String sequenceId = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (sequenceId != null && !TextUtils2.isBlank(sequenceId)) {
            target.setTextColor(sequenceId);
        }

        // falls back to the alignment of the source's title
        String name = firstNonBlank(target.getTitleAlignment(), source.getTitle().getTextAlignment());
        // The title alignment falls back to the source title's own alignment, not to a
        // screen-level source value.
        if (name != null && !TextUtils2.isBlank(name)) {
            target.setTitleAlignment(name);
        }

        target.setTitle(mergeAddresses(target.getTitle(), source.getTitle()));

        target.setDescription(mergeAddresses(target.getDescription(), source.getDescription()));

        target.setStatusText(mergeSimpleAddress(target.getStatusText(), source.getStatusText()));

        // Link, divider and accent colors must resolve to non-null, or requireNonNull throws
        // NullPointerException with target already partly merged.
        String linkColor = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        Objects.requireNonNull(linkColor);
        target.setLinkColor(linkColor);

        target.setColors(mergeContactInfo(target.getColors(), source.getColors()));

        // Primary and secondary buttons merge colors and font name target first.
        target.setPrimaryButton(mergeDateRanges(target.getPrimaryButton(), source.getPrimaryButton()));

        target.setSecondaryButton(mergeDateRanges(target.getSecondaryButton(), source.getSecondaryButton()));

        String iconName = firstNonBlank(target.getDividerColor(), source.getDividerColor());
        Objects.requireNonNull(iconName);
        target.setDividerColor(iconName);

        String desc = firstNonBlank(target.getAccentColor(), source.getAccentColor());
        Objects.requireNonNull(desc);
        target.setAccentColor(desc);

        // Border and focus colors are set only when the merged value is non-blank.
        String navName = firstNonBlank(target.getBorderColor(), source.getBorderColor());
        if (navName != null && !TextUtils2.isBlank(navName)) {
            target.setBorderColor(navName);
        }

        String navUrl = firstNonBlank(target.getFocusColor(), source.getFocusColor());
        if (navUrl != null && !TextUtils2.isBlank(navUrl)) {
            target.setFocusColor(navUrl);
        }

        return target;
    }

    /**
     * Text, color, show flag and alignment each keep the target's non-blank value, else take the
     * source's; for example, a blank target text with source Welcome gives Welcome, while a target
     * color blue stays blue. The font name is merged last.
     */
    public final TextStyle mergeAddresses(TextStyle target, TextStyle source) {
        String address = firstNonBlank(target.getText(), source.getText());
        if (address != null && !TextUtils2.isBlank(address)) {
            target.setText(address);
        }

        String country = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (country != null && !TextUtils2.isBlank(country)) {
            target.setTextColor(country);
        }

        String phoneType = firstNonBlank(target.getShow(), source.getShow());
        if (phoneType != null && !TextUtils2.isBlank(phoneType)) {
            target.setShow(phoneType);
        }

        String group = firstNonBlank(target.getTextAlignment(), source.getTextAlignment());
        if (group != null && !TextUtils2.isBlank(group)) {
            target.setTextAlignment(group);
        }

        target.setFont(mergeNameInfo(target.getFont(), source.getFont()));

        return target;
    }

    /**
     * Background and text color are read from target and written back to it, so they keep their
     * values; only a non-blank source text replaces the target's.
     */
    public static ButtonStyle mergePaymentInfo(ButtonStyle target,
                                               ButtonStyle source) {
        String phone = target.getBackgroundColor();
        if (phone != null && !TextUtils2.isBlank(phone)) {
            target.setBackgroundColor(phone);
        }

        String comp = target.getTextColor();
        if (comp != null && !TextUtils2.isBlank(comp)) {
            target.setTextColor(comp);
        }

        String plan = source.getText();
        if (plan != null && !TextUtils2.isBlank(plan)) {
            target.setText(plan);
        }

        // The font is set to its own value, so it stays as it was.
        target.setFont(target.getFont());

        return target;
    }

    /**
     * A non-blank source text overrides the target's; color and alignment are read from target and
     * written back unchanged.
     */
    public static TextStyle mergeAddressInfo(TextStyle target, TextStyle source) {
        String address = source.getText();
        if (address != null && !TextUtils2.isBlank(address)) {
            target.setText(address);
        }

        String country = target.getTextColor();
        if (country != null && !TextUtils2.isBlank(country)) {
            target.setTextColor(country);
        }

        String group = target.getTextAlignment();
        if (group != null && !TextUtils2.isBlank(group)) {
            target.setTextAlignment(group);
        }

        // The font is set to its own value and so is not merged with the source's.
        target.setFont(target.getFont());

        return target;
    }

    /**
     * The five colors are merged target first; a field stays untouched when both sides are blank.
     */
    public static StyleValues mergeContactInfo(StyleValues target,
                                               StyleValues source) {
        String backgroundColor = firstNonBlank(target.getBackgroundColor(), source.getBackgroundColor());
        if (backgroundColor != null && !TextUtils2.isBlank(backgroundColor)) {
            target.setBackgroundColor(backgroundColor);
        }

        String textColor = firstNonBlank(target.getTextColor(), source.getTextColor());
        if (textColor != null && !TextUtils2.isBlank(textColor)) {
            target.setTextColor(textColor);
        }

        String borderColor = firstNonBlank(target.getBorderColor(), source.getBorderColor());
        if (borderColor != null && !TextUtils2.isBlank(borderColor)) {
            target.setBorderColor(borderColor);
        }

        String linkColor = firstNonBlank(target.getLinkColor(), source.getLinkColor());
        if (linkColor != null && !TextUtils2.isBlank(linkColor)) {
            target.setLinkColor(linkColor);
        }

        String accentColor = firstNonBlank(target.getAccentColor(), source.getAccentColor());
        if (accentColor != null && !TextUtils2.isBlank(accentColor)) {
            target.setAccentColor(accentColor);
        }

        return target;
    }
}
