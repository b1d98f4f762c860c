/*
 * Drives SoapRetrofitService directly, without the HrsSoapWebserviceClient around it. The first
 * test logs in on the StandInServer, uses the returned session key to read the salutation
 * constants, then repeats that call without a session and expects an HRSException with the
 * server's code. The second test starts a local JDK HttpServer that answers everything with an
 * HTML 502 page, and expects the HTTP status as the exception code. Both tests set
 * HttpClientFactory.SERVER_PROPERTY before building the service and clear it in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSSession;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSLoginRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLoginResponse;


import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * SOAP calls go to the stand-in server as envelopes and their answers are read into the response
 * classes; a fault reaches the caller as its HRSException.
 */
@RunWith(RobolectricTestRunner.class)
public class SoapRetrofitServiceTest {

    @Test
    public void logsInThenReadsConstantsAndFaultBecomesException() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Each test builds a new service after the property is set, so it sends to that
            // address.
            SoapRetrofitService soap = new SoapRetrofitService(DevOptionsPreferences.init(app), app, new PreferenceStore3(app));

            HRSLoginRequest login = new HRSLoginRequest();
            HRSCredentials credentials = new HRSCredentials();
            credentials.setClientKey("app");
            credentials.setClientPassword("secret");
            login.setCredentials(credentials);
            // The first argument differs per call (1, 2, 3). The login response is cast to its
            // specific type.
            HRSLoginResponse loginResponse = (HRSLoginResponse) soap.execute(1L, login);
            String sessionKey = loginResponse.getSession().getSessionKey();
            assertTrue(sessionKey != null && !sessionKey.isEmpty());

            HRSConstantTypeValuesRequest constants = new HRSConstantTypeValuesRequest("salutationTypes");
            // The session key from login is attached here. The call further down leaves it out,
            // which is what makes the server fail.
            constants.setSession(new HRSSession(sessionKey));
            HRSConstantTypeValuesResponse response = (HRSConstantTypeValuesResponse) soap.execute(2L, constants);
            assertEquals("salutation", response.getConstantTypeValues().get(0).getName());
            assertTrue(response.getConstantTypeValues().get(0).getValues().contains("Ms"));

            try {
                soap.execute(3L, new HRSConstantTypeValuesRequest("salutationTypes"));
                fail("a call without session must fail");
            } catch (HRSException e) {
                // The test asserts only the numeric code that the server's fault carries.
                assertEquals(Integer.valueOf(509250), e.getCode());
            }
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    @Test
    public void aGatewayErrorPageBecomesAnExceptionWithTheStatus() throws Exception {
        // Binding to port 0 lets the system pick a free port, which getAddress().getPort() reads
        // back below.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same HTML body with status 502 instead of a SOAP envelope.
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The content length is the exact byte count of the UTF-8 page, so the client reads
            // the whole body.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // The same property that StandInServer sets sends the service to this gateway.
        System.setProperty(HttpClientFactory.SERVER_PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            SoapRetrofitService soap = new SoapRetrofitService(DevOptionsPreferences.init(app), app, new PreferenceStore3(app));
            try {
                soap.execute(1L, new HRSConstantTypeValuesRequest("salutationTypes"));
                fail("a gateway error must fail");
            } catch (HRSException e) {
                // With no SOAP fault to read, the HTTP status becomes the exception's code.
                assertEquals(Integer.valueOf(502), e.getCode());
            }
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            gateway.stop(0);
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
