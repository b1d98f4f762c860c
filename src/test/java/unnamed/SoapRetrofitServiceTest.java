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
            SoapRetrofitService soap = new SoapRetrofitService(DevOptionsPreferences.init(app), app, new PreferenceStore3(app));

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
}
