/*
 * Turns the UI theme JSON saved under the preference key OTT_UX_PARAMS_JSON into style objects for
 * the banner, preference center, purpose details, SDK-list filter, vendor list, vendor details,
 * page header and global theme. The constructor parses the stored root once into uiConfig. Each
 * public getXStyle method then finds its own theme object under root.UIConfig through a getXObject
 * helper, and returns null when that object is absent. A present object is read key by key: a
 * value is copied only when has() finds its key, and nested objects go to shared parsers for
 * fonts, aligned text, buttons, links and search bars. Nothing is cached, so every call re-reads
 * uiConfig and builds fresh instances, and a wrongly typed value reaches the caller as a
 * JSONException.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for UI theme configuration stored in shared preferences.
 */
public class UiConfigParser {
    /**
     * Root object for every lookup. It starts as an empty object, so when nothing is stored there
     * is no UIConfig and every style getter returns null. The field is public and mutable, and no
     * getter caches, so assigning a new object changes what all later calls see.
     */
    public JSONObject uiConfig = new JSONObject();

    /**
     * Loads the persisted UI config JSON from local storage.
     */
    public UiConfigParser(Context context) throws JSONException {
        SharedPrefsStore sharedPrefsStore = new SharedPrefsStore(context);
        // The empty-string default means a missing preference and a stored empty string follow the
        // same path: uiConfig stays the empty default object.
        String uiConfigJson = sharedPrefsStore.getPreferences().getString("OTT_UX_PARAMS_JSON", "");
        if (!TextUtils2.isNullOrEmpty(uiConfigJson)) {
            // The whole stored text is parsed here, once per instance. Text that is not a JSON
            // object makes the constructor throw JSONException, so no parser instance exists to be
            // used.
            uiConfig = new JSONObject(uiConfigJson);
        }
    }

    /**
     * Wraps a single color string in a new ButtonGroupStyle. The closeButtonColor key goes through
     * here, and a full ButtonStyle can later be attached to the group it returns, as
     * applyCloseButton and the preference-center close-button branch do.
     */
    public static ButtonGroupStyle buildButtonStyle(String closeButtonColor) {
        ButtonGroupStyle buttonStyle = new ButtonGroupStyle();
        buttonStyle.setColor(closeButtonColor);
        return buttonStyle;
    }


    /**
     * Reads the font keys directly on the given object, so in button, text and link objects the
     * font keys sit flat beside the color keys. Missing keys leave the FontStyle fields unset, but
     * a FontStyle is always returned, even for an empty object. Example: for {"fontSize": "14",
     * "textColor": "#000"} only fontSize is set here; textColor is left for the caller to read.
     */
    public static FontStyle parseFontStyle(JSONObject jsonObject) throws JSONException {
        FontStyle fontStyle = new FontStyle();

        if (jsonObject.has("fontName")) {
            fontStyle.setFontName(jsonObject.getString("fontName"));
        }
        if (jsonObject.has("fontSize")) {
            fontStyle.setFontSize(jsonObject.getString("fontSize"));
        }
        if (jsonObject.has("fontTextStyle")) {
            // fontTextStyle is the only font key read with getInt; fontName, fontSize and
            // typeFaceKey are kept as strings.
            fontStyle.setFontTextStyle(jsonObject.getInt("fontTextStyle"));
        }
        if(jsonObject.has("typeFaceKey")){
            fontStyle.setTypeFaceKey(jsonObject.getString("typeFaceKey"));
        }
        return fontStyle;
    }


    /**
     * Copies up to eight search bar keys, all as strings, including borderWidth and borderRadius.
     * Both the filter parser and the vendor list builder call it with their nested searchBar
     * object.
     */
    public static SearchBarStyle parseSearchBarStyle(JSONObject jsonObject) throws JSONException {
        SearchBarStyle searchBarStyle = new SearchBarStyle();

        if (jsonObject.has("backgroundColor")) {
            searchBarStyle.setBackgroundColor(jsonObject.getString("backgroundColor"));
        }
        if (jsonObject.has("textColor")) {
            searchBarStyle.setTextColor(jsonObject.getString("textColor"));
        }
        if (jsonObject.has("placeholderTextColor")) {
            searchBarStyle.setPlaceholderTextColor(jsonObject.getString("placeholderTextColor"));
        }
        if (jsonObject.has("iconColor")) {
            searchBarStyle.setIconColor(jsonObject.getString("iconColor"));
        }
        if (jsonObject.has("clearButtonColor")) {
            searchBarStyle.setClearButtonColor(jsonObject.getString("clearButtonColor"));
        }
        if (jsonObject.has("borderColor")) {
            searchBarStyle.setBorderColor(jsonObject.getString("borderColor"));
        }
        if (jsonObject.has("borderWidth")) {
            searchBarStyle.setBorderWidth(jsonObject.getString("borderWidth"));
        }
        if (jsonObject.has("borderRadius")) {
            searchBarStyle.setBorderRadius(jsonObject.getString("borderRadius"));
        }

        return searchBarStyle;
    }

    /**
     * Creates the PreferenceCenterStyle from the flat keys of the theme object.
     * getPreferenceCenterStyle then adds summary, button and link data to the same instance, so
     * this call has to come first.
     */
    public static PreferenceCenterStyle parsePreferenceCenterTheme(JSONObject jsonObject) throws JSONException {
        PreferenceCenterStyle preferenceCenterTheme = new PreferenceCenterStyle();

        if (jsonObject.has("backgroundColor")) {
            preferenceCenterTheme.setBackgroundColor(jsonObject.getString("backgroundColor"));
        }
        if (jsonObject.has("lineBreakColor")) {
            preferenceCenterTheme.setLineBreakColor(jsonObject.getString("lineBreakColor"));
        }
        if (jsonObject.has("toggleThumbColorOn")) {
            preferenceCenterTheme.setToggleThumbColorOn(jsonObject.getString("toggleThumbColorOn"));
        }
        if (jsonObject.has("toggleThumbColorOff")) {
            preferenceCenterTheme.setToggleThumbColorOff(jsonObject.getString("toggleThumbColorOff"));
        }
        if (jsonObject.has("toggleTrackColor")) {
            preferenceCenterTheme.setToggleTrackColor(jsonObject.getString("toggleTrackColor"));
        }
        if (jsonObject.has("rightChevronColor")) {
            preferenceCenterTheme.setRightChevronColor(jsonObject.getString("rightChevronColor"));
        }

        if(jsonObject.has("showLogoOnPC")){
            ToggleValue toggleValue = new ToggleValue();
            // showLogoOnPC must be a value getBoolean can read. It is stored as the string "true"
            // or "false" inside a new ToggleValue, and without the key no ToggleValue is set at
            // all.
            toggleValue.setValue(String.valueOf(jsonObject.getBoolean("showLogoOnPC")));
            preferenceCenterTheme.setShowLogoOnPC(toggleValue);
        }

        return preferenceCenterTheme;
    }

    /**
     * Creates the FilterStyle from the top level of sdkListTheme: four flat colors and an optional
     * nested searchBar. The summary text and the filterList block are added afterwards by
     * getFilterStyle and applyFilterList.
     */
    public static FilterStyle parseFilterTheme(JSONObject jsonObject) throws JSONException {
        FilterStyle filterStyle = new FilterStyle();

        if (jsonObject.has("backgroundColor")) {
            filterStyle.setBackgroundColor(jsonObject.getString("backgroundColor"));
        }
        if (jsonObject.has("lineBreakColor")) {
            filterStyle.setLineBreakColor(jsonObject.getString("lineBreakColor"));
        }
        if (jsonObject.has("filterOnColor")) {
            filterStyle.setFilterOnColor(jsonObject.getString("filterOnColor"));
        }
        if (jsonObject.has("filterOffColor")) {
            filterStyle.setFilterOffColor(jsonObject.getString("filterOffColor"));
        }

        if (jsonObject.has("searchBar")) {
            JSONObject searchBar = jsonObject.getJSONObject("searchBar");
            filterStyle.setSearchBar(parseSearchBarStyle(searchBar));
        }

        return filterStyle;
    }

    /**
     * Returns null when UIConfig or its bannerTheme is missing. Otherwise it returns a
     * BannerStyle, which may be empty when bannerTheme has none of the keys read below.
     */
    public BannerStyle getBannerStyle() throws JSONException {

        JSONObject bannerObject = getBannerObject();
        BannerStyle bannerStyle = null;

        if (bannerObject != null) {

            bannerStyle = new BannerStyle();

            if (bannerObject.has("backgroundColor")) {
                bannerStyle.setBackgroundColor(bannerObject.getString("backgroundColor"));
            }

            if (bannerObject.has("summary")) {
                JSONObject summary = bannerObject.getJSONObject("summary");

                if (summary.has("title")) {
                    JSONObject title = summary.getJSONObject("title");
                    // The same title object is parsed twice, so title and summaryTitle get two
                    // separate TextStyle instances with equal content instead of one shared
                    // object.
                    bannerStyle.setTitle(parseAlignedTextStyle(title));
                    bannerStyle.setSummaryTitle(parseAlignedTextStyle(title));
                }
                if (summary.has("description")) {
                    JSONObject description = summary.getJSONObject("description");
                    // The description object feeds three setters, and each call to
                    // parseAlignedTextStyle builds its own TextStyle.
                    bannerStyle.setDescription(parseAlignedTextStyle(description));
                    bannerStyle.setSummaryDescription(parseAlignedTextStyle(description));
                    bannerStyle.setAdditionalDescription(parseAlignedTextStyle(description));
                }
            }

            // Apply buttons styling
            if (bannerObject.has("buttons")) {
                JSONObject buttons = bannerObject.getJSONObject("buttons");

                // closeButtonColor is handled before closeButton because applyCloseButton takes
                // the ButtonGroupStyle stored here from getCloseButton and attaches the parsed
                // button style to it.
                if (buttons.has("closeButtonColor")) {
                    bannerStyle.setCloseButton(buildButtonStyle(buttons.getString("closeButtonColor")));
                }
                if (buttons.has("closeButton")) {
                    applyCloseButton(bannerStyle, buttons);
                }
                if (buttons.has("acceptAll")) {
                    // Each banner button object goes through parseButtonStyle, so its font keys
                    // and its colors come from the same flat JSON object.
                    ButtonStyle buttonStyle = parseButtonStyle(buttons.getJSONObject("acceptAll"));
                    bannerStyle.setAcceptAllButton(buttonStyle);
                }
                if (buttons.has("rejectAll")) {
                    bannerStyle.setRejectAllButton(parseButtonStyle(buttons.getJSONObject("rejectAll")));
                }

                if (buttons.has("showPreferences")) {
                    ButtonStyle showPreferencesStyle =
                            parseButtonStyle(buttons.getJSONObject("showPreferences"));
                    bannerStyle.setShowPreferencesButton(showPreferencesStyle);
                }

            }

            // Apply the LinkStyles if present
            if (bannerObject.has("links")) {
                // Only policyLink and vendorList are read from the banner links. Each one becomes
                // a LinkStyle whose text style is parsed from that link object.
                JSONObject links = bannerObject.getJSONObject("links");
                if (links.has("policyLink")) {
                    LinkStyle linkStyle = parseLink(links.getJSONObject("policyLink"));
                    bannerStyle.setPolicyLink(linkStyle);
                }
                if (links.has("vendorList")) {
                    LinkStyle linkStyle = parseLink(links.getJSONObject("vendorList"));
                    bannerStyle.setVendorListLink(linkStyle);
                }
            }
        }

        return bannerStyle;
    }


    /**
     * Returns null when UIConfig or globalTheme is missing. Only the link underline flag and the
     * link color are read.
     */
    public GlobalThemeStyle getGlobalThemeStyle() throws JSONException {
        JSONObject globalThemeObject = getGlobalThemeObject();
        GlobalThemeStyle globalThemeStyle = null;

        if (globalThemeObject != null) {

            globalThemeStyle = new GlobalThemeStyle();
            if (globalThemeObject.has("shouldShowlinkUnderline")) {
                // The key is spelled shouldShowlinkUnderline, with a lowercase l, and JSON keys
                // are case-sensitive, so stored data must use exactly this spelling. The value
                // must be readable by getBoolean.
                globalThemeStyle.setShowLinkUnderline(globalThemeObject.getBoolean("shouldShowlinkUnderline"));
            }
            if (globalThemeObject.has("linkColor")) {
                globalThemeStyle.setLinkColor(globalThemeObject.getString("linkColor"));
            }
        }
        return globalThemeStyle;

    }

    /**
     * Builds the purpose details style from UIConfig.purposeDetailsTheme, or returns null when it
     * is missing. Flat colors come first, then text styles from groupSummary and the top-level
     * title keys, then links.
     */
    public PurposeDetailsStyle getPurposeDetailsStyle() throws JSONException {
        JSONObject purposeDetailsObject = getPurposeDetailsObject();
        PurposeDetailsStyle purposeDetailsStyle = null;

        if (purposeDetailsObject != null) {
            purposeDetailsStyle = new PurposeDetailsStyle();
            if (purposeDetailsObject.has("backgroundColor")) {
                purposeDetailsStyle.setBackgroundColor(purposeDetailsObject.getString("backgroundColor"));
            }
            if (purposeDetailsObject.has("lineBreakColor")) {
                purposeDetailsStyle.setLineBreakColor(purposeDetailsObject.getString("lineBreakColor"));
            }
            if (purposeDetailsObject.has("toggleThumbColorOn")) {
                purposeDetailsStyle.setToggleThumbColorOn(purposeDetailsObject.getString("toggleThumbColorOn"));
            }
            if (purposeDetailsObject.has("toggleThumbColorOff")) {
                purposeDetailsStyle.setToggleThumbColorOff(purposeDetailsObject.getString("toggleThumbColorOff"));
            }
            if (purposeDetailsObject.has("toggleTrackColor")) {
                purposeDetailsStyle.setToggleTrackColor(purposeDetailsObject.getString("toggleTrackColor"));
            }
            if (purposeDetailsObject.has("backButtonColor")) {
                purposeDetailsStyle.setBackButtonColor(purposeDetailsObject.getString("backButtonColor"));
            }


            if (purposeDetailsObject.has("groupSummary")) {
                JSONObject groupSummary = purposeDetailsObject.getJSONObject("groupSummary");
                if (groupSummary.has("title")) {
                    JSONObject title = groupSummary.getJSONObject("title");
                    // The groupSummary title feeds both title and groupSummaryTitle as separate
                    // parsed instances. The description only sets groupSummaryDescription.
                    purposeDetailsStyle.setTitle(parseAlignedTextStyle(title));
                    purposeDetailsStyle.setGroupSummaryTitle(parseAlignedTextStyle(title));
                }
                if (groupSummary.has("description")) {
                    JSONObject description = groupSummary.getJSONObject("description");
                    purposeDetailsStyle.setGroupSummaryDescription(parseAlignedTextStyle(description));
                }
            }

            if (purposeDetailsObject.has("consentTitle")) {
                JSONObject consentTitle = purposeDetailsObject.getJSONObject("consentTitle");
                purposeDetailsStyle.setConsentTitle(parseAlignedTextStyle(consentTitle));
            }
            if (purposeDetailsObject.has("legitInterestTitle")) {
                JSONObject legitInterestTitle = purposeDetailsObject.getJSONObject("legitInterestTitle");
                purposeDetailsStyle.setLegitInterestTitle(parseAlignedTextStyle(legitInterestTitle));
            }
            if (purposeDetailsObject.has("purposesAlwaysActiveStatus")) {
                JSONObject purposesAlwaysActiveStatus = purposeDetailsObject.getJSONObject("purposesAlwaysActiveStatus");
                // The purposesAlwaysActiveStatus object is stored through
                // setAlwaysActiveStatusText; preference center themes read the same key name from
                // their own theme object.
                purposeDetailsStyle.setAlwaysActiveStatusText(parseAlignedTextStyle(purposesAlwaysActiveStatus));
            }
            // Apply the LinkStyles if present
            if (purposeDetailsObject.has("links")) {
                // Purpose details links may hold vendorList, sdkList and fullLegalText, each
                // parsed into its own LinkStyle.
                JSONObject links = purposeDetailsObject.getJSONObject("links");
                if (links.has("vendorList")) {
                    LinkStyle linkStyle = parseLink(links.getJSONObject("vendorList"));
                    purposeDetailsStyle.setVendorListLink(linkStyle);
                }
                if (links.has("sdkList")) {
                    LinkStyle linkStyle = parseLink(links.getJSONObject("sdkList"));
                    purposeDetailsStyle.setSdkListLink(linkStyle);
                }
                if (links.has("fullLegalText")) {
                    LinkStyle linkStyle = parseLink(links.getJSONObject("fullLegalText"));
                    purposeDetailsStyle.setFullLegalTextLink(linkStyle);
                }
            }
        }
        return purposeDetailsStyle;
    }


    public PreferenceCenterStyle getPreferenceCenterStyle() throws JSONException {
        JSONObject preferenceCenterObject = getPreferenceCenterObject();
        PreferenceCenterStyle preferenceCenterStyle = null;

        if (preferenceCenterObject != null) {
            // parsePreferenceCenterTheme must run first because it creates the instance. The three
            // apply methods then add to that same object and write disjoint setters, so their
            // order among themselves does not change the result.
            preferenceCenterStyle = parsePreferenceCenterTheme(preferenceCenterObject);
            applyPreferenceCenterSummary(preferenceCenterStyle, preferenceCenterObject);
            applyPreferenceCenterButtons(preferenceCenterStyle, preferenceCenterObject);
            applyPreferenceCenterLinks(preferenceCenterStyle, preferenceCenterObject);
        }

        return preferenceCenterStyle;
    }


    /**
     * The whole UIConfig.pageHeader object is treated as one text style. parseTextStyle reads its
     * font keys and textColor, and ignores any textAlignment key.
     */
    public PageHeaderStyle getPageHeaderStyle() throws JSONException {
        JSONObject pageHeaderObject = getPageHeaderObject();
        PageHeaderStyle pageHeaderStyle = null;

        if (pageHeaderObject != null) {
            pageHeaderStyle = new PageHeaderStyle();

            TextStyle textStyle = parseTextStyle(pageHeaderObject);
            pageHeaderStyle.setTextStyle(textStyle);
        }

        return pageHeaderStyle;
    }


    /**
     * Builds the filter style from UIConfig.sdkListTheme. It returns null when that theme is
     * missing, even if vendorListTheme exists, because vendorListTheme is consulted only inside
     * the sdkListTheme branch.
     */
    public FilterStyle getFilterStyle() throws JSONException {

        JSONObject sdkListObject = getSdkListObject();
        FilterStyle filterStyle = null;
        JSONObject vendorList = getVendorListObject();

        if (sdkListObject != null) {
            filterStyle = parseFilterTheme(sdkListObject);

            if (sdkListObject.has("summary")) {
                JSONObject summary = sdkListObject.getJSONObject("summary");
                if (summary.has("title")) {
                    JSONObject title = summary.getJSONObject("title");
                    // The summary title and description are the only summary parts kept for the
                    // filter style; unlike the banner, they are not copied into other setters.
                    filterStyle.setSummaryTitle(parseAlignedTextStyle(title));
                }

                if (summary.has("description")) {
                    JSONObject desc = summary.getJSONObject("description");
                    filterStyle.setSummaryDescription(parseAlignedTextStyle(desc));
                }
            }

            if (vendorList != null) {
                if (vendorList.has("allowAllToggleText")) {
                    // allowAllToggleText comes from vendorListTheme, not from sdkListTheme. The
                    // same JSON object therefore styles the toggle on both the filter and the
                    // vendor list screens, parsed into separate TextStyle instances.
                    JSONObject allowAll = vendorList.getJSONObject("allowAllToggleText");
                    filterStyle.setAllowAllToggleText(parseAlignedTextStyle(allowAll));
                }
            }

            // The filterList block is applied last and writes setters that nothing above touches.
            applyFilterList(filterStyle, sdkListObject);
        }

        return filterStyle;

    }

    /**
     * The font style is always set, even when the object has no font keys, so a returned
     * ButtonStyle always carries a FontStyle. The other five keys are copied as strings when
     * present, borderWidth and borderRadius included.
     */
    public ButtonStyle parseButtonStyle(JSONObject jsonObject) throws JSONException {
        ButtonStyle buttonStyle = new ButtonStyle();

        buttonStyle.setFontStyle(parseFontStyle(jsonObject));

        if (jsonObject.has("backgroundColor")) {
            buttonStyle.setBackgroundColor(jsonObject.getString("backgroundColor"));
        }
        if (jsonObject.has("textColor")) {
            buttonStyle.setTextColor(jsonObject.getString("textColor"));
        }
        if (jsonObject.has("borderColor")) {
            buttonStyle.setBorderColor(jsonObject.getString("borderColor"));
        }
        if (jsonObject.has("borderWidth")) {
            buttonStyle.setBorderWidth(jsonObject.getString("borderWidth"));
        }
        if (jsonObject.has("borderRadius")) {
            buttonStyle.setBorderRadius(jsonObject.getString("borderRadius"));
        }
        return buttonStyle;
    }

    /**
     * Every getXObject helper has this shape: fetch UIConfig, then return its named child or null.
     * getJSONObject throws JSONException when the key holds a value that is not an object, for
     * example a plain string.
     */
    public JSONObject getBannerObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("bannerTheme")) {
            return ui.getJSONObject("bannerTheme");
        }
        return null;
    }

    /**
     * Expects buttons to contain closeButton. The parsed style is attached to the group already on
     * the banner, and marked as shown, only when its textColor is not reported empty by
     * TextUtils2.isNullOrEmpty. Otherwise the parsed style is dropped, and the close button keeps
     * only what closeButtonColor set.
     */
    public final void applyCloseButton(BannerStyle bannerStyle, JSONObject buttons)
            throws JSONException {
        JSONObject closeButton = buttons.getJSONObject("closeButton");
        ButtonGroupStyle closeGroupButton = bannerStyle.getCloseButton();
        ButtonStyle closeStyle = parseButtonStyle(closeButton);
        if (!TextUtils2.isNullOrEmpty(closeStyle.getTextColor())) {
            // show is set as the string "true", not a boolean. It is set only on this branch, so a
            // close button style parsed without a text color never carries it.
            closeStyle.setShow("true");
            closeGroupButton.setButtonStyle(closeStyle);
            bannerStyle.setCloseButton(closeGroupButton);
        }
    }

    /**
     * Reads the buttons block of the preference center theme. It repeats the banner's close-button
     * rule inline and also reads backButtonColor, acceptAll, rejectAll and confirmMyChoice.
     */
    public final void applyPreferenceCenterButtons(PreferenceCenterStyle preferenceCenterStyle,
                                              JSONObject preferenceCenterJson)
            throws JSONException {

        if (preferenceCenterJson.has("buttons")) {
            JSONObject buttons = preferenceCenterJson.getJSONObject("buttons");

            if (buttons.has("closeButtonColor")) {
                // As in the banner, the color-only group is stored before closeButton is examined,
                // because the closeButton branch below reads it back with getCloseButton.
                preferenceCenterStyle.setCloseButton(buildButtonStyle(buttons.getString("closeButtonColor")));
            }
            if (buttons.has("closeButton")) {
                JSONObject closeButton = buttons.getJSONObject("closeButton");
                ButtonGroupStyle closeGroupButton = preferenceCenterStyle.getCloseButton();
                ButtonStyle closeStyle = parseButtonStyle(closeButton);
                if (!TextUtils2.isNullOrEmpty(closeStyle.getTextColor())) {
                    closeStyle.setShow("true");
                    closeGroupButton.setButtonStyle(closeStyle);
                    preferenceCenterStyle.setCloseButton(closeGroupButton);
                }
            }

            if (buttons.has("backButtonColor")) {
                preferenceCenterStyle.setBackButtonColor(buttons.getString("backButtonColor"));
            }

            if (buttons.has("acceptAll")) {
                ButtonStyle acceptAll = parseButtonStyle(buttons.getJSONObject("acceptAll"));
                preferenceCenterStyle.setAcceptAllButton(acceptAll);
            }
            if (buttons.has("rejectAll")) {
                ButtonStyle rejectAll = parseButtonStyle(buttons.getJSONObject("rejectAll"));
                preferenceCenterStyle.setRejectAllButton(rejectAll);
            }
            // The key here is confirmMyChoice, singular, while the vendor list reads
            // confirmMyChoices. Each screen looks only for its own spelling.
            if (buttons.has("confirmMyChoice")) {
                ButtonStyle confirmStyle =
                        parseButtonStyle(buttons.getJSONObject("confirmMyChoice"));
                preferenceCenterStyle.setConfirmMyChoiceButton(confirmStyle);
            }
        }

    }

    public JSONObject getGlobalThemeObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("globalTheme")) {
            return ui.getJSONObject("globalTheme");
        }
        return null;
    }

    public final void applyPreferenceCenterLinks(PreferenceCenterStyle preferenceCenterStyle,
                                                 JSONObject preferenceCenterJson)
            throws JSONException {

        // Preference center links may hold policyLink and vendorList. Other link keys in this
        // block are not read.
        if (preferenceCenterJson.has("links")) {
            JSONObject links = preferenceCenterJson.getJSONObject("links");
            if (links.has("policyLink")) {
                preferenceCenterStyle.setPolicyLink(parseLink(links.getJSONObject("policyLink")));
            }
            if (links.has("vendorList")) {
                preferenceCenterStyle.setVendorListLink(parseLink(links.getJSONObject("vendorList")));
            }
        }

    }


    /**
     * A link is styled like aligned text: font keys, textAlignment and textColor all come from the
     * link object itself, and the LinkStyle receives only that TextStyle.
     */
    public final LinkStyle parseLink(JSONObject json) throws JSONException {

        LinkStyle linkStyle = new LinkStyle();
        TextStyle textStyle = parseAlignedTextStyle(json);
        linkStyle.setTextStyle(textStyle);
        return linkStyle;
    }

    public JSONObject getPageHeaderObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("pageHeader")) {
            return ui.getJSONObject("pageHeader");
        }
        return null;
    }

    public final void applyPreferenceCenterSummary(PreferenceCenterStyle preferenceCenterStyle,
                                              JSONObject preferenceCenterJson)
            throws JSONException {

        // The summary title feeds four setters and the description two, each with its own parsed
        // TextStyle.
        if (preferenceCenterJson.has("summary")) {
            JSONObject summary = preferenceCenterJson.getJSONObject("summary");
            if (summary.has("title")) {
                JSONObject title = summary.getJSONObject("title");
                preferenceCenterStyle.setTitle(parseAlignedTextStyle(title));
                preferenceCenterStyle.setSummaryTitle(parseAlignedTextStyle(title));
                preferenceCenterStyle.setHeaderTitle(parseAlignedTextStyle(title));
                preferenceCenterStyle.setSectionTitle(parseAlignedTextStyle(title));
            }
            if (summary.has("description")) {
                JSONObject description = summary.getJSONObject("description");
                preferenceCenterStyle.setDescription(parseAlignedTextStyle(description));
                preferenceCenterStyle.setSummaryDescription(parseAlignedTextStyle(description));
            }

        }

        // purposesTitle and purposesAlwaysActiveStatus are read from the top level of the theme
        // object, outside summary. purposesTitle sets both purposesTitle and purposesHeaderTitle.
        if (preferenceCenterJson.has("purposesTitle")) {
            JSONObject purposesTitle = preferenceCenterJson.getJSONObject("purposesTitle");
            preferenceCenterStyle.setPurposesTitle(parseAlignedTextStyle(purposesTitle));
            preferenceCenterStyle.setPurposesHeaderTitle(parseAlignedTextStyle(purposesTitle));
        }

        if (preferenceCenterJson.has("purposesAlwaysActiveStatus")) {
            preferenceCenterStyle.setAlwaysActiveStatusText(parseAlignedTextStyle(
                    preferenceCenterJson.getJSONObject("purposesAlwaysActiveStatus")));
        }

    }


    /**
     * Returns UIConfig.permissionConsentTheme, or null when it or UIConfig is missing. It follows
     * the same lookup shape as the other getXObject helpers.
     */
    public JSONObject getPermissionConsentObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("permissionConsentTheme")) {
            return ui.getJSONObject("permissionConsentTheme");
        }
        return null;
    }


    public JSONObject getPreferenceCenterObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("preferenceCenterTheme")) {
            return ui.getJSONObject("preferenceCenterTheme");
        }
        return null;
    }


    /**
     * Builds a TextStyle from a flat object: the FontStyle from parseFontStyle, plus textAlignment
     * and textColor when present. Most title, description and link styles in this class go through
     * here.
     */
    public TextStyle parseAlignedTextStyle(JSONObject json) throws JSONException {

        TextStyle textStyle = new TextStyle();

        FontStyle fontStyle = parseFontStyle(json);
        textStyle.setFontStyle(fontStyle);

        if (json.has("textAlignment")) {
            textStyle.setTextAlignment(json.getString("textAlignment"));
        }
        if (json.has("textColor")) {
            textStyle.setTextColor(json.getString("textColor"));
        }

        return textStyle;
    }


    public JSONObject getPurposeDetailsObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("purposeDetailsTheme")) {
            return ui.getJSONObject("purposeDetailsTheme");
        }
        return null;
    }

    public JSONObject getSdkListObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("sdkListTheme")) {
            return ui.getJSONObject("sdkListTheme");
        }
        return null;
    }

    /**
     * Same as parseAlignedTextStyle except that textAlignment is never read. In the shown code
     * only the page header uses it, and because it is static it needs no instance.
     */
    public static TextStyle parseTextStyle(JSONObject json) throws JSONException {

        TextStyle textStyle = new TextStyle();

        FontStyle fontStyle = parseFontStyle(json);
        textStyle.setFontStyle(fontStyle);

        if (json.has("textColor")) {
            textStyle.setTextColor(json.getString("textColor"));
        }

        return textStyle;
    }

    /**
     * All theme lookups pass through here, and each call reads the current uiConfig. A root
     * without UIConfig makes every getXObject helper and every style getter return null.
     */
    public JSONObject getUiConfigObject() throws JSONException {
        if (uiConfig.has("UIConfig")) {
            return uiConfig.getJSONObject("UIConfig");
        }
        return null;
    }

    public JSONObject getVendorDetailsObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("vendorDetailsTheme")) {
            return ui.getJSONObject("vendorDetailsTheme");
        }
        return null;
    }


    /**
     * Reads the nested filterList block of sdkListTheme. navItem and sdkItem are aligned text
     * styles, and the buttons block supplies backButtonColor and the applyFilter button. Keys that
     * are missing leave whatever parseFilterTheme already set.
     */
    public final void applyFilterList(FilterStyle filterStyle, JSONObject sdkListObject)
            throws JSONException {

        if (sdkListObject.has("filterList")) {
            JSONObject filterList = sdkListObject.getJSONObject("filterList");

            if (filterList.has("selectionColor")) {
                filterStyle.setSelectionColor(filterList.getString("selectionColor"));
            }
            if (filterList.has("navItem")) {
                JSONObject navItem = filterList.getJSONObject("navItem");

                filterStyle.setNavItem(parseAlignedTextStyle(navItem));
            }

            if (filterList.has("sdkItem")) {
                JSONObject sdkItem = filterList.getJSONObject("sdkItem");

                filterStyle.setSdkItem(parseAlignedTextStyle(sdkItem));
            }

            if (filterList.has("buttons")) {
                JSONObject buttons = filterList.getJSONObject("buttons");

                if (buttons.has("backButtonColor")) {
                    filterStyle.setBackButtonColor(buttons.getString("backButtonColor"));
                }

                if (buttons.has("applyFilter")) {
                    ButtonStyle applyFilterStyle =
                            parseButtonStyle(buttons.getJSONObject("applyFilter"));
                    filterStyle.setApplyFilterButton(applyFilterStyle);
                }

            }
        }

    }

    /**
     * Builds the vendor list style from UIConfig.vendorListTheme. It reads flat colors, the search
     * bar and four text styles, then the buttons block, and finally attaches the top-level page
     * header.
     */
    public VendorListStyle getVendorListStyle() throws JSONException {
        JSONObject vendorList = getVendorListObject();
        VendorListStyle vendorListStyle = null;

        if (vendorList != null) {
            vendorListStyle = new VendorListStyle();
            if (vendorList.has("backgroundColor")) {
                vendorListStyle.setBackgroundColor(vendorList.getString("backgroundColor"));
            }
            if (vendorList.has("lineBreakColor")) {
                vendorListStyle.setLineBreakColor(vendorList.getString("lineBreakColor"));
            }
            if (vendorList.has("filterOnColor")) {
                vendorListStyle.setFilterOnColor(vendorList.getString("filterOnColor"));
            }
            if (vendorList.has("filterOffColor")) {
                vendorListStyle.setFilterOffColor(vendorList.getString("filterOffColor"));
            }
            if (vendorList.has("filterSelectionColor")) {
                vendorListStyle.setFilterSelectionColor(vendorList.getString("filterSelectionColor"));
            }

            if (vendorList.has("toggleThumbColorOn")) {
                vendorListStyle.setToggleThumbColorOn(vendorList.getString("toggleThumbColorOn"));
            }
            if (vendorList.has("toggleThumbColorOff")) {
                vendorListStyle.setToggleThumbColorOff(vendorList.getString("toggleThumbColorOff"));
            }
            if (vendorList.has("toggleTrackColor")) {
                vendorListStyle.setToggleTrackColor(vendorList.getString("toggleTrackColor"));
            }
            if (vendorList.has("rightChevronColor")) {
                vendorListStyle.setRightChevronColor(vendorList.getString("rightChevronColor"));
            }

            if (vendorList.has("searchBar")) {
                JSONObject searchBarValues = vendorList.getJSONObject("searchBar");

                // The vendor list search bar uses the same parser as the filter screen, so both
                // accept the same eight keys.
                SearchBarStyle searchBar = parseSearchBarStyle(searchBarValues);

                vendorListStyle.setSearchBar(searchBar);
            }

            if (vendorList.has("filterNavText")) {
                JSONObject filterNavText = vendorList.getJSONObject("filterNavText");
                vendorListStyle.setFilterNavText(parseAlignedTextStyle(filterNavText));
            }
            if (vendorList.has("title")) {
                JSONObject title = vendorList.getJSONObject("title");
                vendorListStyle.setTitle(parseAlignedTextStyle(title));
            }
            if (vendorList.has("allowAllToggleText")) {
                JSONObject allowAllToggleText = vendorList.getJSONObject("allowAllToggleText");
                vendorListStyle.setAllowAllToggleText(parseAlignedTextStyle(allowAllToggleText));
            }
            if (vendorList.has("filterItemTitle")) {
                JSONObject filterItemTitle = vendorList.getJSONObject("filterItemTitle");
                vendorListStyle.setFilterItemTitle(parseAlignedTextStyle(filterItemTitle));
            }

            // This call sits inside the null check because applyVendorListButtons calls has() on
            // the theme object and setters on the style.
            applyVendorListButtons(vendorListStyle, vendorList);
        }

        // The page header comes from UIConfig.pageHeader, a sibling of vendorListTheme, not from
        // inside it. This step re-reads UIConfig through getPageHeaderStyle.
        applyPageHeader(vendorListStyle);
        return vendorListStyle;
    }

    public JSONObject getVendorListObject() throws JSONException {
        JSONObject ui = getUiConfigObject();
        if (ui != null && ui.has("vendorListTheme")) {
            return ui.getJSONObject("vendorListTheme");
        }
        return null;
    }

    /**
     * Builds the page header style through getPageHeaderStyle and stores it on the given vendor
     * list style when a pageHeader object exists. When there is none, nothing is set.
     */
    public final void applyPageHeader(VendorListStyle vendorListStyle) throws JSONException {
        PageHeaderStyle pageHeader = getPageHeaderStyle(); // top‐level pageHeader if defined
        if (pageHeader != null) {
            if (vendorListStyle == null) {
                vendorListStyle = new VendorListStyle();
            }

            vendorListStyle.setPageHeader(pageHeader);
        }
    }

    /**
     * Expects a non-null style and theme object. It reads backButtonColor and the confirmMyChoices
     * and applyFilter buttons from the vendor list buttons block.
     */
    public final void applyVendorListButtons(VendorListStyle vendorListStyle, JSONObject vendorList)
            throws JSONException {
        if (vendorList.has("buttons")) {
            JSONObject buttons = vendorList.getJSONObject("buttons");
            if (buttons.has("backButtonColor")) {
                vendorListStyle.setBackButtonColor(buttons.getString("backButtonColor"));
            }

            if (buttons.has("confirmMyChoices")) {
                ButtonStyle confirmBtn =
                        parseButtonStyle(buttons.getJSONObject("confirmMyChoices"));
                vendorListStyle.setConfirmMyChoicesButton(confirmBtn);
            }
            if (buttons.has("applyFilter")) {
                ButtonStyle filterBtn = parseButtonStyle(buttons.getJSONObject("applyFilter"));
                vendorListStyle.setApplyFilterButton(filterBtn);
            }
        }
    }

    /**
     * Builds the vendor details style from UIConfig.vendorDetailsTheme, or returns null when it is
     * missing. It reads colors, the title, the detailsSummary texts, the consent titles and one
     * link.
     */
    public VendorDetailsStyle getVendorDetailsStyle() throws JSONException {
        JSONObject vendorDetails = getVendorDetailsObject();
        VendorDetailsStyle vendorDetailsStyle = null;

        if (vendorDetails != null) {
            vendorDetailsStyle = new VendorDetailsStyle();

            if (vendorDetails.has("backgroundColor")) {
                vendorDetailsStyle.setBackgroundColor(vendorDetails.getString("backgroundColor"));
            }
            if (vendorDetails.has("toggleThumbColorOn")) {
                vendorDetailsStyle.setToggleThumbColorOn(vendorDetails.getString("toggleThumbColorOn"));
            }
            if (vendorDetails.has("toggleThumbColorOff")) {
                vendorDetailsStyle.setToggleThumbColorOff(vendorDetails.getString("toggleThumbColorOff"));
            }
            if (vendorDetails.has("toggleTrackColor")) {
                vendorDetailsStyle.setToggleTrackColor(vendorDetails.getString("toggleTrackColor"));
            }
            if (vendorDetails.has("backButtonColor")) {
                vendorDetailsStyle.setBackButtonColor(vendorDetails.getString("backButtonColor"));
            }
            if (vendorDetails.has("title")) {
                TextStyle title = parseAlignedTextStyle(vendorDetails.getJSONObject("title"));
                vendorDetailsStyle.setTitle(title);
            }
            if (vendorDetails.has("detailsSummary")) {
                // detailsSummary holds title and description objects, stored as
                // detailsSummaryTitle and detailsSummaryDescription.
                JSONObject buttons = vendorDetails.getJSONObject("detailsSummary");
                if (buttons.has("title")) {
                    TextStyle title =
                            parseAlignedTextStyle(buttons.getJSONObject("title"));
                    vendorDetailsStyle.setDetailsSummaryTitle(title);
                }
                if (buttons.has("description")) {
                    TextStyle description =
                            parseAlignedTextStyle(buttons.getJSONObject("description"));
                    vendorDetailsStyle.setDetailsSummaryDescription(description);
                }
            }
            if (vendorDetails.has("consentTitle")) {
                TextStyle consentTitle =
                        parseAlignedTextStyle(vendorDetails.getJSONObject("consentTitle"));
                vendorDetailsStyle.setConsentTitle(consentTitle);
            }
            if (vendorDetails.has("legitInterestTitle")) {
                TextStyle legitInterestTitle =
                        parseAlignedTextStyle(vendorDetails.getJSONObject("legitInterestTitle"));
                vendorDetailsStyle.setLegitInterestTitle(legitInterestTitle);
            }
            if (vendorDetails.has("links")) {
                // Only the privacyNotice link is read for vendor details.
                JSONObject links = vendorDetails.getJSONObject("links");
                if (links.has("privacyNotice")) {
                    LinkStyle vendorList = parseLink(links.getJSONObject("privacyNotice"));
                    vendorDetailsStyle.setPrivacyNoticeLink(vendorList);
                }
            }
        }

        return vendorDetailsStyle;
    }
}
