/*
 * Runs a query for the a object on its own thread and passes the resulting e back to it only when
 * V() returns true, logging otherwise.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

class b extends Thread {

    final a a_3;

    b(final a trsRequest, final String threadName) {
        super(threadName);
        this.a_3 = trsRequest;
    }

    @Override
    public void run() {
        try {
            e strAppServer = f.a(this.a_3.d, this.a_3.b());
            // A null result is replaced by an e built from a_3.d alone, so V() always has an
            // object to test.
            if (strAppServer == null) {
                strAppServer = new e(this.a_3.d);
            }
            if (strAppServer.V()) {
                a.access$7200(this.a_3, strAppServer);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.a_3.a());
            }
        } catch (Exception exception) {
            // Exceptions are logged here rather than escaping run().
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", exception.toString(), exception);
        }

    }
}
