/*
 * Holds a status string, a message string and one nested Data record of about-us fields. Every
 * field starts null, and each accessor reads or writes one field without checks, so test getData()
 * and each string for null before use.
 */
package com.cyneno.teach.bean;

public class AboutData {
    /**
     * Null until setData is called, so getData().getAboutUsLogo() on a fresh object throws
     * NullPointerException.
     */
    private Data data;
    private String msg;
    private String status;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Data is a non-static inner class, so outside code builds it through an existing instance, as
     * in about.new Data(), and each Data keeps a reference to that AboutData.
     */
    public class Data {
        private String aboutUsAddress;
        private String aboutUsContactUs;
        private String aboutUsContext;
        /**
         * Create and update times stay raw strings; nothing here parses them, so any format is
         * accepted and readers must convert them.
         */
        private String aboutUsCreateTime;
        private String aboutUsId;
        private String aboutUsLogo;
        private String aboutUsUpdateTime;

        public String getAboutUsAddress() {
            return aboutUsAddress;
        }

        public String getAboutUsContactUs() {
            return aboutUsContactUs;
        }

        public String getAboutUsContext() {
            return aboutUsContext;
        }

        public String getAboutUsCreateTime() {
            return aboutUsCreateTime;
        }

        public String getAboutUsId() {
            return aboutUsId;
        }

        public String getAboutUsLogo() {
            return aboutUsLogo;
        }

        public String getAboutUsUpdateTime() {
            return aboutUsUpdateTime;
        }

        public void setAboutUsAddress(String aboutUsAddress) {
            this.aboutUsAddress = aboutUsAddress;
        }

        public void setAboutUsContactUs(String aboutUsContactUs) {
            this.aboutUsContactUs = aboutUsContactUs;
        }

        public void setAboutUsContext(String aboutUsContext) {
            this.aboutUsContext = aboutUsContext;
        }

        public void setAboutUsCreateTime(String aboutUsCreateTime) {
            this.aboutUsCreateTime = aboutUsCreateTime;
        }

        public void setAboutUsId(String aboutUsId) {
            this.aboutUsId = aboutUsId;
        }

        public void setAboutUsLogo(String aboutUsLogo) {
            this.aboutUsLogo = aboutUsLogo;
        }

        public void setAboutUsUpdateTime(String aboutUsUpdateTime) {
            this.aboutUsUpdateTime = aboutUsUpdateTime;
        }
    }
}
