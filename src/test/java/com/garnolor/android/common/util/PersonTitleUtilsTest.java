/*
 * Checks that parsing accepts a lower-case title, that a parsed title formats back to its
 * upper-case server string, and that null parses to NO_TITLE, which formats to null.
 */
package com.garnolor.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PersonTitleUtilsTest {
    @Test
    public void serverTitlesRoundTripAndUnknownOnesHaveNoTitle() {
        assertEquals(PersonTitleUtils.Title.FEMALE, PersonTitleUtils.parseTitle("female"));
        assertEquals("MALE", PersonTitleUtils.formatTitle(PersonTitleUtils.parseTitle("MALE")));
        assertEquals(PersonTitleUtils.Title.NO_TITLE, PersonTitleUtils.parseTitle(null));
        assertNull(PersonTitleUtils.formatTitle(PersonTitleUtils.Title.NO_TITLE));
    }
}
