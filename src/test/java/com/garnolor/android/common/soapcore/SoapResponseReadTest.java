/*
 * Checks the Simple XML mapping of the SOAP response classes without Android. A full envelope is
 * read into HRSResponseEnvelope, and parseResponse picks the typed response from its body, here
 * HRSLoginResponse with its session key. A bare taxesAndFees fragment is read straight into
 * HRSHotelTaxesAndFees to check that repeated elements form a list in document order.
 */
package com.garnolor.android.common.soapcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelTaxesAndFees;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLoginResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponseEnvelope;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/**
 * A SOAP answer, in the form the stand-in server writes it, is read into the response classes.
 */
public class SoapResponseReadTest {

    /**
     * The body element carries a namespace prefix and wraps an unprefixed element of the same
     * local name, and the session key and trace id sit inside that inner element.
     */
    private static final String ANSWER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body>"
            + "<ns2:loginResponse xmlns:ns2=\"com.garnolor.soap.hrs\"><loginResponse>"
            + "<session><sessionKey>S-42</sessionKey></session><traceId>stub-1</traceId>"
            + "</loginResponse></ns2:loginResponse></env:Body></env:Envelope>";

    @Test
    public void loginAnswerIsReadIntoItsResponseClass() throws Exception {
        // The false flag turns off Simple's strict mode, so elements the classes do not map are
        // skipped instead of failing the read.
        HRSResponseEnvelope envelope = new Persister().read(HRSResponseEnvelope.class, ANSWER, false);
        HRSResponse response = envelope.parseResponse();
        assertTrue(response instanceof HRSLoginResponse);
        assertEquals("S-42", ((HRSLoginResponse) response).getSession().getSessionKey());
    }

    /** An offer's taxes and fees, each a taxAndFeeDetails element under it, are all read. */
    @Test
    public void offerTaxesAndFeesAreRead() throws Exception {
        HRSHotelTaxesAndFees taxes = new Persister().read(HRSHotelTaxesAndFees.class, "<taxesAndFees>"
                + "<taxAndFeeDetails><description>City tax</description></taxAndFeeDetails>"
                + "<taxAndFeeDetails><description>Service fee</description></taxAndFeeDetails></taxesAndFees>", false);
        assertEquals(2, taxes.getTaxAndFeeDetails().size());
        assertEquals("Service fee", taxes.getTaxAndFeeDetails().get(1).getDescription());
    }
}
