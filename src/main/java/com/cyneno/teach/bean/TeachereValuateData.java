/*
 * Holds one page of reviews in the same envelope and paging shape as TeacherListData: status and
 * msg text, then a Data page with string counters, four boolean flags and a list of DataBean
 * review rows. Values pass through unchanged from setter to getter, with no parsing or validation.
 * The nested types are inner classes, so they are built through an enclosing TeachereValuateData
 * instance.
 */
package com.cyneno.teach.bean;

import java.util.List;

public class TeachereValuateData {

    /**
     * null until setData runs; there is no default empty page, so getData().getData() on a fresh
     * object throws NullPointerException.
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
         * Counters are kept as text, so totalPage "3" and pageNo "3" mark the last page only for a
         * caller that parses and compares them; nothing here does.
         */
        private String total;
        private String totalPage;
        private String pageNo;
        private String dataSize;
        private String pageSize;
        /**
         * Primitive flags default to false when never set, unlike the string counters, which
         * default to null.
         */
        private boolean firstStatus;
        private boolean previousStatus;
        private boolean contentStatus;
        private boolean nextStatus;
        /**
         * Review rows for this page; the caller's list reference is stored and returned as is, and
         * it stays null until set.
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
     * One review row. It adds evaluateUserName and teacherHeadPic to the six review fields it
     * shares with TeacherInfoData.TeacherEvaluateVos; the two are unrelated classes, so converting
     * between them means copying field by field.
     */
    public class DataBean {

        private String evaluateUserHeadPic;
        private String teacherEvaluateContext;
        private String teacherEvaluateCreateTime;
        /**
         * The response text and its time are set separately, so a row may carry a response with a
         * null time, or the reverse.
         */
        private String teacherEvaluateResponse;
        private String teacherEvaluateResponseTime;
        private String teacherEvaluateType;
        private String evaluateUserName;
        private String teacherHeadPic;

        public String getEvaluateUserHeadPic() {
            return evaluateUserHeadPic;
        }

        public String getEvaluateUserName() {
            return evaluateUserName;
        }

        public String getTeacherEvaluateContext() {
            return teacherEvaluateContext;
        }

        public String getTeacherEvaluateCreateTime() {
            return teacherEvaluateCreateTime;
        }

        public String getTeacherEvaluateResponse() {
            return teacherEvaluateResponse;
        }

        public String getTeacherEvaluateResponseTime() {
            return teacherEvaluateResponseTime;
        }

        public String getTeacherEvaluateType() {
            return teacherEvaluateType;
        }

        public String getTeacherHeadPic() {
            return teacherHeadPic;
        }

        public void setEvaluateUserHeadPic(String evaluateUserHeadPic) {
            this.evaluateUserHeadPic = evaluateUserHeadPic;
        }

        public void setEvaluateUserName(String evaluateUserName) {
            this.evaluateUserName = evaluateUserName;
        }

        public void setTeacherEvaluateContext(String teacherEvaluateContext) {
            this.teacherEvaluateContext = teacherEvaluateContext;
        }

        public void setTeacherEvaluateCreateTime(String teacherEvaluateCreateTime) {
            this.teacherEvaluateCreateTime = teacherEvaluateCreateTime;
        }

        public void setTeacherEvaluateResponse(String teacherEvaluateResponse) {
            this.teacherEvaluateResponse = teacherEvaluateResponse;
        }

        public void setTeacherEvaluateResponseTime(String teacherEvaluateResponseTime) {
            this.teacherEvaluateResponseTime = teacherEvaluateResponseTime;
        }

        public void setTeacherEvaluateType(String teacherEvaluateType) {
            this.teacherEvaluateType = teacherEvaluateType;
        }

        public void setTeacherHeadPic(String teacherHeadPic) {
            this.teacherHeadPic = teacherHeadPic;
        }
    }
}
