/*
 * Holds the push payload as a command string plus a JpushParamBean; the class only stores them, so
 * the reader decides what each cmd means.
 */
package com.app.shiheng.data.model;

import com.app.shiheng.data.model.wallet.JpushParamBean;

/**
 * 极光推送附带的 JSON：cmd 决定跳转目标，param 为跳转参数。
 */
public class JpushBean {
    private String cmd;
    private JpushParamBean param;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public JpushParamBean getParam() {
        return param;
    }

    public void setParam(JpushParamBean param) {
        this.param = param;
    }
}
