/*
 * Holds a numeric id plus an email, first name and last name for a request that Simple XML
 * serializes from its fields, with every element optional. The no-argument and mask constructors
 * both end in the four-argument constructor, which stores each value as given. removePersonalData
 * runs the base-class step and then, only for a logged-in customer, sets the id to null and
 * replaces each of the three strings with MaskUtils.mask of it. When the flag is false, all four
 * fields stay as they are.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MaskUtils;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSTriplinkValidateUserRequest extends HRSRequest {

    private Integer hrsId;

    private String email;

    private String firstName;

    private String lastName;

    public HRSTriplinkValidateUserRequest() {
        // Mask 15 is binary 1111, so all four bits are set and every field starts as null.
        this(null, null, null, null, 15, null);
    }


    /**
     * Uses null for every argument whose bit is set in defaultsMask.
     */
    public HRSTriplinkValidateUserRequest(final Integer hrsId, final String email, final String firstName, final String lastName, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map in order to the id, email, first name and last name. For example,
        // mask 5 (binary 0101) sets the id and first name to null and keeps the email and last
        // name.
        this((defaultsMask & 1) != 0 ? null : hrsId, (defaultsMask & 2) != 0 ? null : email, (defaultsMask & 4) != 0 ? null : firstName, (defaultsMask & 8) != 0 ? null : lastName);
    }


    public HRSTriplinkValidateUserRequest(final Integer hrsId, final String email, final String firstName, final String lastName) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.hrsId = hrsId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }


    public final String getEmail() {
        return this.email;
    }


    public final String getFirstName() {
        return this.firstName;
    }


    public final Integer getHrsId() {
        return this.hrsId;
    }


    public final String getLastName() {
        return this.lastName;
    }


    @Override
    public void removePersonalData(final boolean isHrsCustomerLoggedIn) {
        super.removePersonalData(isHrsCustomerLoggedIn);
        if (isHrsCustomerLoggedIn) {
            // The id is cleared outright rather than passed to MaskUtils.mask like the strings
            // below.
            this.hrsId = null;
            this.email = MaskUtils.mask(this.email);
            this.firstName = MaskUtils.mask(this.firstName);
            this.lastName = MaskUtils.mask(this.lastName);
        }
    }


    public final void setEmail(final String value) {
        this.email = value;
    }


    public final void setFirstName(final String value) {
        this.firstName = value;
    }


    public final void setHrsId(final Integer value) {
        this.hrsId = value;
    }


    public final void setLastName(final String value) {
        this.lastName = value;
    }
}
