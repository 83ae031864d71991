/*
 * Checks that PayResult takes the status from the braces after resultStatus= in a
 * semicolon-separated result string, and gives null when there is no such part, the input is empty
 * or null, or the value lacks braces.
 */
package com.zenlaza.gift.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Status read from the Alipay SDK's pay result string. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void statusIsTakenFromTheResultStatusPart() {
        assertEquals("9000", new PayResult(
                "resultStatus={9000};memo={};result={partner=\"1\"&out_trade_no=\"2\"&success=\"true\"}")
                .getResultStatus());
        assertEquals("6001", new PayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
        // The status part may come last and is still read, so the lookup does not rely on part
        // order.
        assertEquals("8000", new PayResult("memo={};result={};resultStatus={8000}").getResultStatus());
    }

    @Test
    public void emptyOrMalformedResultHasNoStatus() {
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
        // Without braces the value is not read at all, so the result is null rather than 9000.
        assertNull(new PayResult("resultStatus=9000").getResultStatus());
    }
}
