/*
 * Logs a company account in, runs the company set-up through StandInServer.syncCompany, and checks
 * what CorporateDataProvider then holds. That covers the main customer key, the client name, two
 * offices with the first one named, and two top-level cost-centre nodes.
 */
package com.garnolor.android.corporatesetup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CorporateDataProvider;
import unnamed.StandInServer;

/**
 * A company account logs in and its company set-up runs (the corporate configuration for its main
 * customer key after the login, started as the closed-shop check starts it once the account is
 * cleared): the set-up syncs the company's data from the stand-in server, its requests run in
 * SyncService as Android would start it, and the client configuration, locations and cost-centre
 * tree are kept in CorporateDataProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateSyncTest {

    @Test
    public void companySetUpKeepsTheCompanysData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logInAndSync(app, "li@example.cn", "secret2");
        try {
            // syncCompany hands back the provider after the set-up's requests have run, so the
            // reads below see the synced data.
            CorporateDataProvider corporate = StandInServer.syncCompany(app);

            assertEquals("C7002", corporate.getCorporateSetupData().getMainCustomerKey());
            assertEquals("Jade Trading", corporate.getCorporateClient().getName());
            assertEquals(2, corporate.getCorporateLocations().getCompanyOffices().size());
            assertEquals("Jade Shanghai Office", corporate.getCorporateLocations().getCompanyOffices().get(0).getCompanyLocationNodeName());
            // "Closed projects" (no key, no children) is dropped from the tree
            assertEquals(2, corporate.getCostCenters().getChildCompanyCostCenterNodes().size());
        } finally {
            // stop sits in finally so it runs even when an assertion fails.
            StandInServer.stop(app);
        }
    }
}
