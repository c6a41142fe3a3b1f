/*
 * Holds a single isReceivePublic int flag, which is 0 until set, with a getter and setter.
 */
package com.app.shiheng.data.model.patientconsultation;

public class PublicPermissionBean {
    private int isReceivePublic;

    public int getIsReceivePublic() {
        return isReceivePublic;
    }

    public void setIsReceivePublic(int isReceivePublic) {
        this.isReceivePublic = isReceivePublic;
    }
}
