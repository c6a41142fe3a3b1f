/*
 * Checks that HttpRespFunc turns a reply carrying a failure code into an HttpException whose
 * message is the reply's hint, or the known text for that code when the hint is empty.
 */
package com.app.shiheng.rx;

import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.exception.HttpException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class HttpRespFuncTest {

    @Test
    public void failedReplyThrowsItsCodeWithTheHintOrTheKnownText() {
        HttpResp<String> resp = new HttpResp<>();
        resp.code = 310101;
        resp.msg = "doctor not found";
        resp.hint = "请先完善医生信息";
        assertEquals("请先完善医生信息", failureOf(resp).message());

        // With an empty hint and a null msg, the message falls back to the text chosen by code
        // 310101.
        resp.hint = "";
        resp.msg = null;
        HttpException e = failureOf(resp);
        assertEquals(310101, e.code());
        assertEquals("医生不存在,请先绑定医生信息", e.message());
    }

    /**
     * Returns the thrown exception; fail() ends the test if call returns normally, so the null
     * after it is never reached.
     */
    private static HttpException failureOf(HttpResp<String> resp) {
        try {
            new HttpRespFunc<String>().call(resp);
        } catch (HttpException e) {
            return e;
        }
        fail("a failed reply passed");
        return null;
    }
}
