/*
 * Holds a loyalty-program promotion's title, body text and optional validity window, and decides
 * whether the promotion applies at the current moment.
 */
package com.garnolor.android.common.loyaltyprogram;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtils;
import unnamed.StringUtils3;

public class HRSLoyaltyProgramPromotion implements Serializable {
    private Date endDate;
    private String promotionContent;
    private String promotionTitle;
    private Date startDate;

    public HRSLoyaltyProgramPromotion(String promotionTitle, String promotionContent, Date startDate, Date endDate) {
        this.promotionTitle = promotionTitle;
        this.promotionContent = promotionContent;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getContent() {
        return this.promotionContent;
    }

    public String getTitle() {
        return this.promotionTitle;
    }

    public final boolean hasContent() {
        // XOR with true negates, so the promotion has content when either the title or the content
        // is non-empty according to StringUtils3.
        return (StringUtils3.isEmpty(this.promotionTitle) ^ true) || (StringUtils3.isEmpty(this.promotionContent) ^ true);
    }

    /**
     * A null start or end leaves that side unbounded, and both bounds are inclusive. For example,
     * with content present, no start and an end equal to the current moment, the result is true.
     * The non-short-circuit & still runs the date comparisons when there is no content.
     */
    public boolean isActiveNow() {
        Calendar calendar = DateUtils.getInstance().getDateTime().getCalendar();
        boolean active = hasContent();
        Date start = this.startDate;
        if (start != null) {
            active &= calendar.compareTo(DateUtils.of(start).getDateTime().getCalendar()) >= 0;
        }
        Date end = this.endDate;
        return active & (end == null || calendar.compareTo(DateUtils.of(end).getDateTime().getCalendar()) <= 0);
    }
}
