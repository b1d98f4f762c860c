package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSSession;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSLoginRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLoginResponse;
import com.garnolor.cn.android.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * SOAP calls go to the stand-in server as envelopes and their answers are read into the response
 * classes; a fault reaches the caller as its HRSException.
 */
@RunWith(RobolectricTestRunner.class)
public class SoapRetrofitServiceTest {

    @Test
    public void logsInThenReadsConstantsAndFaultBecomesException() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.main(new String[] {String.valueOf(port), "stubs/server/data.xml"});
        System.setProperty(HttpClientFactory.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        try {
            Application app = RuntimeEnvironment.getApplication();
            SoapRetrofitService soap = new SoapRetrofitService(DevOptionsPreferences.init(app), endpointContext(app), new PreferenceStore3(app));

            HRSLoginRequest login = new HRSLoginRequest();
            HRSCredentials credentials = new HRSCredentials();
            credentials.setClientKey("app");
            credentials.setClientPassword("secret");
            login.setCredentials(credentials);
            HRSLoginResponse loginResponse = (HRSLoginResponse) soap.execute(1L, login);
            String sessionKey = loginResponse.getSession().getSessionKey();
            assertTrue(sessionKey != null && !sessionKey.isEmpty());

            HRSConstantTypeValuesRequest constants = new HRSConstantTypeValuesRequest("salutationTypes");
            constants.setSession(new HRSSession(sessionKey));
            HRSConstantTypeValuesResponse response = (HRSConstantTypeValuesResponse) soap.execute(2L, constants);
            assertEquals("salutation", response.getConstantTypeValues().get(0).getName());
            assertTrue(response.getConstantTypeValues().get(0).getValues().contains("Ms"));

            try {
                soap.execute(3L, new HRSConstantTypeValuesRequest("salutationTypes"));
                fail("a call without session must fail");
            } catch (HRSException e) {
                assertEquals(Integer.valueOf(509250), e.getCode());
            }
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    /** The app's resources, with the production endpoint strings as a plain URL (the server property redirects it). */
    static Context endpointContext(Application app) {
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.ws_endpoint_prod_pci) {
                    return "http://soap.example";
                }
                if (id == R.string.ws_endpoint_end) {
                    return "/soap/";
                }
                return super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
