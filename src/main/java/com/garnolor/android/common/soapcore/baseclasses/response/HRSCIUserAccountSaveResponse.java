/*
 * Response to saving a user account that adds no fields of its own. It only builds the base
 * response with mask 31, whose five low bits match its five arguments.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIUserAccountSaveResponse extends HRSResponse {

    public HRSCIUserAccountSaveResponse() {
        super(null, null, null, null, null, 31, null);
    }
}
