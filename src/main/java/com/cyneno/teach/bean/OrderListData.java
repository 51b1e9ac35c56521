/*
 * Mirrors one page of the order list reply. It has status and msg, plus a data object holding the
 * page count and the rows. Each row is a DataBean describing one order's course, time span, price,
 * shape and status.
 */
package com.cyneno.teach.bean;

import java.util.List;

/**
 * 订单分页：data.totalPage 和 data.data（订单行）。
 */
public class OrderListData {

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
         * The page count is text, so a pager must parse it before comparing it with its current
         * page number.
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

    /**
     * One order row. Prices, times and the order status are all strings, left for the caller to
     * format or compare.
     */
    public static class DataBean {

        private String courseBeginTime;
        private String courseEndTime;
        private String courseId;
        private String courseImg;
        private String courseName;
        private String coursePrice;
        private String courseShape;
        private String orderId;
        private String orderStatus;
        private String teacherLevle;

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public String getCourseEndTime() {
            return courseEndTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getCourseShape() {
            return courseShape;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getTeacherLevle() {
            return teacherLevle;
        }
    }
}
