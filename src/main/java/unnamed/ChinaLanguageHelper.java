/*
 * Every query, under any of its names, comes down to isChinese, which reads the language of the
 * provider's locale. getLanguage and getLanguageCode turn that answer into a two-letter code.
 */
package unnamed;

import java.util.Locale;

/**
 * Tells whether the app runs in Chinese, and which language code the China services get
 * ("zh" for Chinese, else "en").
 */
public class ChinaLanguageHelper {

    public final LocaleProvider2 localeProvider;

    public ChinaLanguageHelper(LocaleProvider2 localeProvider) {
        this.localeProvider = localeProvider;
    }

    public boolean isChinese() {
        // Without a provider, the JVM default locale decides, and a null locale counts as not
        // Chinese. Only the language is checked, so zh_TW and zh_CN both match.
        Locale locale = localeProvider != null ? localeProvider.getLocale() : Locale.getDefault();
        return locale != null && "zh".equalsIgnoreCase(locale.getLanguage());
    }

    public boolean isChinaLanguage() {
        return isChinese();
    }

    public boolean isChineseLanguage() {
        return isChinese();
    }

    public boolean isChina() {
        return isChinese();
    }

    /** True when names are shown in Chinese. */
    public boolean getChineseLanguage() {
        return isChinese();
    }

    /** Language code for the China services' URLs. */
    public String getLanguage() {
        return isChinese() ? "zh" : "en";
    }

    public String getLanguageCode() {
        return getLanguage();
    }
}
