/*
 * Wraps a status string, a message string and a list of banner Data entries, each with id, page
 * name, picture, index and type strings, all stored and returned as given.
 */
package com.cyneno.teach.bean;

import java.util.List;

public class BannerData {
    private String msg;
    private String status;
    private List<Data> data;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null until setData runs.
     */
    public List<Data> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {
        private String bannerId;
        private String bannerPageName;
        private String bannerPic;
        /**
         * The index is a String, so compared as text "10" orders before "2"; parse it to a number
         * before sorting banners by it.
         */
        private String bannerPicIndex;
        private String bannerType;

        public String getBannerId() {
            return bannerId;
        }

        public String getBannerPageName() {
            return bannerPageName;
        }

        public String getBannerPic() {
            return bannerPic;
        }

        public String getBannerPicIndex() {
            return bannerPicIndex;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setBannerPageName(String bannerPageName) {
            this.bannerPageName = bannerPageName;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public void setBannerPicIndex(String bannerPicIndex) {
            this.bannerPicIndex = bannerPicIndex;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }
    }
}
