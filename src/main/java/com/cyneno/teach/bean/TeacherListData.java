/*
 * Holds one page of a teacher list: the outer object carries status and msg text and a Data page,
 * and the page carries paging counters, four boolean flags and a list of DataBean rows, one per
 * teacher. The types only store and return values; nothing here checks that the counters agree
 * with each other or with the list size. Data and DataBean are inner classes, so they are created
 * through an enclosing TeacherListData instance, for example list.new DataBean().
 */
package com.cyneno.teach.bean;

import java.util.List;

public class TeacherListData {

    /**
     * null until setData is called; there is no default empty page, so callers must check it
     * before reading counters or rows.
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

    public class Data {

        /**
         * Paging counters are strings: total, totalPage, pageNo, dataSize and pageSize are neither
         * parsed nor cross-checked, so a page claiming dataSize "10" may hold a list of any
         * length, and a caller computing the next page number must parse pageNo first.
         */
        private String total;
        private String totalPage;
        private String pageNo;
        private String dataSize;
        private String pageSize;
        /**
         * The four flags are primitive booleans, so a flag never set reads false rather than null;
         * a page built without calling setNextStatus therefore reports no next page.
         */
        private boolean firstStatus;
        private boolean previousStatus;
        private boolean contentStatus;
        private boolean nextStatus;
        /**
         * Row list for this page; null until set, and the stored reference is the caller's own
         * list, not a copy.
         */
        private List<DataBean> data;

        public boolean getContentStatus() {
            return contentStatus;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getDataSize() {
            return dataSize;
        }

        public boolean getFirstStatus() {
            return firstStatus;
        }

        public boolean getNextStatus() {
            return nextStatus;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public boolean getPreviousStatus() {
            return previousStatus;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setContentStatus(boolean contentStatus) {
            this.contentStatus = contentStatus;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDataSize(String dataSize) {
            this.dataSize = dataSize;
        }

        public void setFirstStatus(boolean firstStatus) {
            this.firstStatus = firstStatus;
        }

        public void setNextStatus(boolean nextStatus) {
            this.nextStatus = nextStatus;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPreviousStatus(boolean previousStatus) {
            this.previousStatus = previousStatus;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * One teacher row. Its fields are independent: careStatus and careTeacherStatus, and likewise
     * evaluateGoodProbability and goodProbability, are separate strings with nothing keeping
     * either pair in agreement, so callers must pick which one they read.
     */
    public class DataBean {
        private String careStatus;
        private String careTeacherStatus;
        private String courseType;
        private String evaluateGoodProbability;
        private String goodProbability;
        private String teacherHeadPic;
        private String teacherId;
        private String teacherLevle;
        private String teacherName;
        private String teacherWorkLife;

        public String getCareStatus() {
            return careStatus;
        }

        public String getCareTeacherStatus() {
            return careTeacherStatus;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getEvaluateGoodProbability() {
            return evaluateGoodProbability;
        }

        public String getGoodProbability() {
            return goodProbability;
        }

        public String getTeacherHeadPic() {
            return teacherHeadPic;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherLevle() {
            return teacherLevle;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherWorkLife() {
            return teacherWorkLife;
        }

        public void setCareStatus(String careStatus) {
            this.careStatus = careStatus;
        }

        public void setCareTeacherStatus(String careTeacherStatus) {
            this.careTeacherStatus = careTeacherStatus;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setEvaluateGoodProbability(String evaluateGoodProbability) {
            this.evaluateGoodProbability = evaluateGoodProbability;
        }

        public void setGoodProbability(String goodProbability) {
            this.goodProbability = goodProbability;
        }

        public void setTeacherHeadPic(String teacherHeadPic) {
            this.teacherHeadPic = teacherHeadPic;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherLevle(String teacherLevle) {
            this.teacherLevle = teacherLevle;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherWorkLife(String teacherWorkLife) {
            this.teacherWorkLife = teacherWorkLife;
        }
    }
}
