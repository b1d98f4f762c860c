/*
 * Builds a warning description from a request plus two fields and compares the exact text.
 */
package com.garnolor.android.common.tracking.gtm.customwarning;

import static org.junit.Assert.assertEquals;

import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;

import org.junit.Test;

/** A warning's text logs the request without its excluded fields, and only the fields that carry a value. */
public class WarningDescriptionBuilderTest {

    @Test
    public void logsRequestWithoutExcludedFieldsAndSkipsNullFields() {
        HRSConstantTypeValuesRequest request = new HRSConstantTypeValuesRequest("salutationTypes");
        request.addGenericCriterion("channel", "app");

        String text = new WarningDescriptionBuilder().appendRequest(request).appendField("code", 42).appendField("reason", null).build();

        // The generic criterion is absent from the JSON, the null reason is left out, and every
        // part ends with a comma, the last one included.
        assertEquals("Request:{\"constantTypeKey\":\"salutationTypes\"},code:42,", text);
        // The criterion is still on the request afterwards, so keeping it out of the text does not
        // remove it.
        assertEquals(1, request.getGenericCriteria().size());
    }
}
