/*
 * Holds a diagnosis card as plain getters and setters: groups of titled text, and one link whose
 * jump carries a consultation id. The beans nest the same way the card does, so reading the id
 * takes getConsultationLink().getJump().getParam().getConsultId(), and each step before the last
 * can return null when that part was never set.
 */
package com.app.shiheng.presentation.chat;

import java.util.List;

/**
 * 诊断卡片消息（消息属性 diagnosisCard 的 JSON）：text 为分组的文字，consultationLink 为底部的跳转。
 */
public class DiagnosisMsgBean {
    /**
     * Each group pairs one title with several lines of text; the list is null until set.
     */
    private List<TextBean> text;
    private ConsultationLinkBean consultationLink;

    public List<TextBean> getText() {
        return text;
    }

    public void setText(List<TextBean> text) {
        this.text = text;
    }

    public ConsultationLinkBean getConsultationLink() {
        return consultationLink;
    }

    public void setConsultationLink(ConsultationLinkBean consultationLink) {
        this.consultationLink = consultationLink;
    }

    /**
     * One text group: a title over its own lines of text.
     */
    public static class TextBean {
        private String title;
        private List<String> text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getText() {
            return text;
        }

        public void setText(List<String> text) {
            this.text = text;
        }
    }

    /**
     * The link at the bottom of the card: its label and where a tap leads.
     */
    public static class ConsultationLinkBean {
        private String text;
        private JumpBean jump;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public JumpBean getJump() {
            return jump;
        }

        public void setJump(JumpBean jump) {
            this.jump = jump;
        }

        public static class JumpBean {
            private ParamBean param;

            public ParamBean getParam() {
                return param;
            }

            public void setParam(ParamBean param) {
                this.param = param;
            }

            public static class ParamBean {
                /**
                 * As a primitive long this reads 0, not null, when the value was never set.
                 */
                private long consultId;  //问诊id

                public long getConsultId() {
                    return consultId;
                }

                public void setConsultId(long consultId) {
                    this.consultId = consultId;
                }
            }
        }
    }
}
