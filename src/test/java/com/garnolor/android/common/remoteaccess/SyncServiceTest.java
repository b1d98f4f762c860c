/*
 * Runs one request through SyncService without a real service loop. StandInServer is started and
 * the Cognito set-up done, then the service is created. Its ticketManager enqueues a
 * constant-values request with a ResultReceiver, and enqueue starts SyncService. The test takes
 * that started intent and calls onHandleIntent itself. Idling the main looper then delivers the
 * receiver callback, after which the ticket's stored result carries the parsed response.
 */
package com.garnolor.android.common.remoteaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;


import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DevOptionsPreferences;
import unnamed.RemoteSyncClient;
import unnamed.StandInServer;

/**
 * SyncService runs an enqueued ticket through the SOAP client against the stand-in server (login,
 * then the call) and hands the result to the ticket's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Test
    public void runsTicketAgainstServerAndReportsToReceiver() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            StandInServer.initCognito(app, DevOptionsPreferences.init(app));
            SyncService service = Robolectric.buildService(SyncService.class).create().get();
            RemoteSyncClient tickets = service.ticketManager;

            // One-element arrays let the anonymous receiver write values the test reads
            // afterwards, since captured locals must be effectively final.
            int[] resultCode = {0};
            Bundle[] resultData = {null};
            // The receiver's handler is bound to the main looper, so its callback runs only when
            // that looper is idled below.
            ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override protected void onReceiveResult(int code, Bundle data) {
                    resultCode[0] = code;
                    resultData[0] = data;
                }
            };
            long ticket = tickets.enqueue(new HRSConstantTypeValuesRequest("salutationTypes"), receiver);
            List<Intent> services = org.robolectric.Shadows.shadowOf(app).getAllStartedServices(); // the start's push services come first
            Intent started = services.get(services.size() - 1);
            assertEquals(SyncService.class.getName(), started.getComponent().getClassName());

            service.onHandleIntent(started);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

            // The receiver gets only the code and the ticket id; the response itself is read back
            // from the ticket manager by that id.
            assertEquals(1, resultCode[0]);
            assertEquals(ticket, resultData[0].getLong("com.garnolor.REQUEST_TICKET"));
            assertNull(tickets.getResult(ticket).getException());
            HRSConstantTypeValuesResponse response = (HRSConstantTypeValuesResponse) tickets.getResult(ticket).getResponse();
            assertEquals("salutation", response.getConstantTypeValues().get(0).getName());
            assertTrue(response.getConstantTypeValues().get(0).getValues().contains("Ms"));
        } finally {
            // Clearing the server property in finally keeps it from reaching later tests in the
            // same JVM, even when an assertion fails.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
