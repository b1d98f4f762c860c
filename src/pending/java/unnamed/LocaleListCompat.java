/*
 * Wraps android.os.LocaleList through LocaleListPlatform behind LocaleListInterface. get, equals,
 * hashCode and toString all delegate to that implementation, so two instances are equal when their
 * wrapped lists are equal.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public LocaleListInterface impl;

    /**
     * Built when the class loads by create() with no arguments, which gives an empty platform
     * LocaleList and needs a platform that has android.os.LocaleList.
     */
    public static final LocaleListCompat sEmptyLocaleList = create();

    public LocaleListCompat(LocaleListInterface impl) {
        this.impl = impl;
    }

    /**
     *
     * @param locales The locales to build this list from.
     */
    public static LocaleListCompat create(Locale... locales) {
        return wrap(new LocaleList(locales));
    }

    public static LocaleListCompat wrap(LocaleList locales) {
        return new LocaleListCompat(new LocaleListPlatform(locales));
    }

    public Locale get(int index) {
        return impl.get(index);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LocaleListCompat) {
            LocaleListCompat list = (LocaleListCompat) other;
            return impl.equals((list.impl));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }
}
