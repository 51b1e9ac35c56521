/*
 * Mirrors one page of the appointments a teacher handles. It has status and msg, plus a data
 * object holding the page count and the rows. Each row gives the student's name, the course, its
 * shape and start time, the appointment id and its status. A row's status and operation flag have
 * setters, so a row can be changed in place.
 */
package com.cyneno.teach.bean;

import java.util.List;

/**
 * 老师处理预约的分页：data.totalPage 和 data.data（预约行）。
 */
public class OrderManagerListData {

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

    public static class Data {

        /**
         * The page count is a string and must be parsed before any numeric comparison.
         */
        private String totalPage;
        private List<DataBean> data;

        public String getTotalPage() {
            return totalPage;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {

        private String courseName;
        private String coursePic;
        private String courseShape;
        private String isCanOperation;
        private String orderCourseBeginTime;
        private String orderCourseId;
        private String orderCourseStatus;
        private String userName;

        public String getCourseName() {
            return courseName;
        }

        public String getCoursePic() {
            return coursePic;
        }

        public String getCourseShape() {
            return courseShape;
        }

        public String getIsCanOperation() {
            return isCanOperation;
        }

        public String getOrderCourseBeginTime() {
            return orderCourseBeginTime;
        }

        public String getOrderCourseId() {
            return orderCourseId;
        }

        public String getOrderCourseStatus() {
            return orderCourseStatus;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Changes the row object itself, so any list holding this row sees the new value the next
         * time it reads it.
         */
        public void setIsCanOperation(String isCanOperation) {
            this.isCanOperation = isCanOperation;
        }

        public void setOrderCourseStatus(String orderCourseStatus) {
            this.orderCourseStatus = orderCourseStatus;
        }
    }
}
