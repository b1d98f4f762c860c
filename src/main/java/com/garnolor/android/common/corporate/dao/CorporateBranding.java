/*
 * Plain holder for a client's branding: a header and footer color stored as an int, plus small and
 * large logo media that have setters and are read only by toString.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

public class CorporateBranding implements Gsonable {

    private int headerFooterColor;
    private CorporateMedia logoSmall;
    private CorporateMedia logoLarge;

    public int getHeaderFooterColor() {
        return headerFooterColor;
    }

    public void setHeaderFooterColor(int headerFooterColor) {
        this.headerFooterColor = headerFooterColor;
    }

    public void setLogoLarge(CorporateMedia logoLarge) {
        this.logoLarge = logoLarge;
    }

    public void setLogoSmall(CorporateMedia logoSmall) {
        this.logoSmall = logoSmall;
    }

    @Override
    public String toString() {
        // Wraps the color int in quotes even though it is a number, and prints each logo through
        // its own toString, or null when the logo is unset.
        return "CorporateBranding{" +
                "headerFooterColor='" + headerFooterColor + '\'' +
                ", logoSmall=" + logoSmall +
                ", logoLarge=" + logoLarge +
                '}';
    }
}
