/*
 * Mirrors the nested dictation result as a list of segments, each holding a list of candidates,
 * each carrying one word string. Reading the words means walking ws, then each segment's cw, then
 * w. A list that was never set is null at any level.
 */
package com.app.shiheng.data.model;

import java.util.List;

/**
 * 讯飞听写结果 JSON：ws 为分词段，每段 cw 为候选词，w 为词。
 */
public class XunFeiBean {
    private List<WsBean> ws;

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
