/*
 * Drives DataManager's login against the shared stub ApiServer from TestServer. The first test
 * requests a verify code, reads back the code the server issued, logs in with it, stores the
 * session through UserManager and fetches the doctor detail. The second test shows that a wrong
 * code comes back as an HttpException. Every call blocks through toBlocking().single(), so each
 * step has finished before the next one starts.
 */
package com.app.shiheng.data;

import com.app.shiheng.TestServer;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.utils.ConstantConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataManagerLoginTest {

    /**
     * Both tests use this one phone, and each requests a code before reading server.lastCode for
     * it, so the code read is always the one just issued.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void codeFromSendCodeLogsInAndTheTokenOpensTheDoctorDetail() {
        ApiServer server = TestServer.get();
        DataManager dataManager = DataManager.getInstance();

        // Requesting the code must come first: lastCode(PHONE) below only has a value once the
        // server has answered this request.
        HttpResp sent = dataManager.getVerifyCode(PHONE, ConstantConfig.VERIFYCODE_TYPE).toBlocking().single();
        assertTrue(sent.isSuccessful());
        LoginResponse login = dataManager.login("CLIENT_ID", "CLIENT_SECRET", "password", PHONE,
                server.lastCode(PHONE)).toBlocking().single();
        assertFalse(login.getHuanxinid().isEmpty());

        // Storing the login through UserManager is what gives the following getDoctorDetail call
        // the token that the test name refers to, so this line has to come before it.
        UserManager.getInstance().saveUser(PHONE, login);
        DoctorDetail doctor = dataManager.getDoctorDetail().toBlocking().single();
        assertEquals("王丽华", doctor.getName());
    }

    @Test
    public void wrongCodeFailsWithTheCodeTheLoginScreenChecks() {
        ApiServer server = TestServer.get();
        DataManager dataManager = DataManager.getInstance();
        dataManager.getVerifyCode(PHONE, ConstantConfig.VERIFYCODE_TYPE).toBlocking().single();
        // Picks a code that cannot match the one issued: if the server sent 000000 the test uses
        // 111111, and in every other case it uses 000000.
        String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        try {
            dataManager.login("CLIENT_ID", "CLIENT_SECRET", "password", PHONE, wrong).toBlocking().single();
            // This line is reached only if login emits a value. fail throws an AssertionError,
            // which is not an HttpException, so the catch below does not swallow it.
            fail("a wrong code logged in");
        } catch (HttpException e) {
            assertEquals(700, e.code());
        }
    }
}
