/*
 * Holds a user account and an account status string read from a response by Simple XML, both null
 * when the reply lacks them. Unlike the list responses, neither the setters nor the constructor
 * check for null, so callers of the getters must handle a missing account or status.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSBusinessAccountWithSMEData;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountResponse extends HRSResponse {

	public /* synthetic */ HRSMyHRSUserAccountResponse(HRSMyHRSUserAccount account, String accountStatus, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : account, (mask & 2) != 0 ? null : accountStatus);
	}

	public final HRSMyHRSUserAccount getAccount() {
		return account;
	}

	public final String getAccountStatus() {
		return accountStatus;
	}

	public final void setAccount(HRSMyHRSUserAccount userAccount) {
		account = userAccount;
	}

	public final void setAccountStatus(String status) {
		accountStatus = status;
	}

	/**
	 * The element is read as HRSMyHRSBusinessAccountWithSMEData, so a parsed account comes back as
	 * that class rather than as the declared field type.
	 */
	@Element(name = "account", type = HRSMyHRSBusinessAccountWithSMEData.class, required = false)
	private HRSMyHRSUserAccount account;
	private String accountStatus;

	public HRSMyHRSUserAccountResponse(HRSMyHRSUserAccount account, String accountStatus) {
		super(null, null, null, null, null, 31, null);
		this.account = account;
		this.accountStatus = accountStatus;
	}

	public HRSMyHRSUserAccountResponse() {
		this(null, null, 3, null);
	}
}
