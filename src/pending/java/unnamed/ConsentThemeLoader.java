/*
 * Reads the permission-consent section of the UI configuration JSON and builds a ConsentTheme from
 * it: a background color, title and description text styles, and styles for the give-consent and
 * cancel-consent buttons. Every part is optional and is set only when its key is present. A new
 * UiConfigParser is created for each parse step.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentThemeLoader {

    public Context context;

    public ConsentThemeLoader(Context context) {
        this.context = context;
    }

    public ConsentTheme loadConsentTheme() throws JSONException {
        // Stays null when the configuration has no consent object, so callers must handle a null
        // theme.
        ConsentTheme generalConsentTheme = null;
        JSONObject consentConfig = new UiConfigParser(context).getPermissionConsentObject();
        if (consentConfig != null) {
            generalConsentTheme = new ConsentTheme();
            if (consentConfig.has("backgroundColor")) {
                String generalBackgroundColor = consentConfig.getString("backgroundColor");
                generalConsentTheme.setBackgroundColor(generalBackgroundColor);
            }
            if (consentConfig.has("consentSummaryTheme")) {
                // getJSONObject throws JSONException if the key holds anything other than an
                // object; since the method declares it instead of catching, one malformed section
                // ends the whole load.
                JSONObject consentSummaryTheme = consentConfig.getJSONObject("consentSummaryTheme");
                if (consentSummaryTheme.has("title")) {
                    JSONObject consentTitle = consentSummaryTheme.getJSONObject("title");
                    // Title and description are parsed independently, so either may be set without
                    // the other.
                    generalConsentTheme.setTitleStyle(
                            new UiConfigParser(context).parseAlignedTextStyle(consentTitle));
                }
                if (consentSummaryTheme.has("description")) {
                    JSONObject consentDescription =
                            consentSummaryTheme.getJSONObject("description");
                    generalConsentTheme.setDescriptionStyle(
                            new UiConfigParser(context).parseAlignedTextStyle(consentDescription));
                }
            }
            if (consentConfig.has("buttons")) {
                // Button styles live under a separate buttons object, and either button may be
                // absent.
                JSONObject buttons = consentConfig.getJSONObject("buttons");
                if (buttons.has("giveConsent")) {
                    JSONObject giveConsentButton = buttons.getJSONObject("giveConsent");
                    generalConsentTheme.setGiveConsentButtonStyle(
                            new UiConfigParser(context).parseButtonStyle(giveConsentButton));
                }

                if (buttons.has("cancelConsent")) {
                    JSONObject cancelConsentButton = buttons.getJSONObject("cancelConsent");
                    generalConsentTheme.setCancelConsentButtonStyle(
                            new UiConfigParser(context).parseButtonStyle(cancelConsentButton));
                }
            }
        }
        return generalConsentTheme;
    }
}
