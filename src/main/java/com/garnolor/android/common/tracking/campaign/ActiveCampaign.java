/*
 * Holds one campaign id with its creation moment and two lifetimes. It answers whether the
 * campaign is still active, or still inside its dispatch window, by comparing the elapsed
 * wall-clock time against each limit. It also keeps a flag for whether it was reported to the
 * webservice.
 */
package com.garnolor.android.common.tracking.campaign;

import android.text.TextUtils;

public class ActiveCampaign {
	private String cmpId;
	private long creationTime;
	private long maxCampaignLifeTime;
	private long maxCampaignDispatchLifeTime;
	private boolean isReportedToWebservice;

	public ActiveCampaign(final String cmpId, final long maxCampaignLifeTime, final long maxCampaignDispatchLifeTime) {
		this.cmpId = cmpId;
		// Creation time is taken here, so both lifetime checks measure from when this object was
		// constructed.
		this.creationTime = System.currentTimeMillis();
		this.maxCampaignLifeTime = maxCampaignLifeTime;
		this.maxCampaignDispatchLifeTime = maxCampaignDispatchLifeTime;
	}

	public String getCmpId() {
		return cmpId;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public long getMaxCampaignLifeTime() {
		return maxCampaignLifeTime;
	}

	public boolean isActive() {
		// The age must be strictly below the limit: with a limit of 1000, an age of 999 is active
		// and an age of 1000 is not; a limit of zero or less is never active.
		return (System.currentTimeMillis() - creationTime) < maxCampaignLifeTime;
	}

	public boolean isInDispatchLifetime() {
		return (System.currentTimeMillis() - creationTime) < maxCampaignDispatchLifeTime;
	}

	public boolean isReportedToWebservice() {
		return isReportedToWebservice;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(cmpId);
	}

	public void setReportedToWebservice(final boolean isReportedToWebservice) {
		this.isReportedToWebservice = isReportedToWebservice;
	}
}
