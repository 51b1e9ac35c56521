/*
 * Models one page of course items: the outer object carries status, message and a Data page, and
 * Data holds paging counters, four boolean flags and a list of DataBean items. Reaching an item
 * means calling getData(), then getData() again, then indexing the list, and each step may return
 * null if the matching setter was never called. Paging numbers are strings and the flags default
 * to false, and nothing here computes or checks them against each other.
 */
package com.cyneno.teach.bean;

import java.util.List;

public class CourseListData {
    /**
     * The single page of results; null on a new instance until setData runs.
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
     * DataBean is static, so list items can be created alone as new CourseListData.DataBean(),
     * while the enclosing Data class is not static and needs an outer instance.
     */
    public static class DataBean {
        private String careCourseStatus;
        private String courseBeginTime;
        private String courseCreateTime;
        private String courseEndTime;
        private String courseId;
        private String courseImg;
        private String courseName;
        private String coursePrice;
        private String courseShape;
        /**
         * orderCourseId is stored apart from courseId, so an item holds two separate identifiers
         * and code must pick the right one for each lookup.
         */
        private String orderCourseId;
        private String orderCourseStatus;
        private String teacherHeadPic;
        private String teacherLevle;
        private String teacherName;

        public String getCareCourseStatus() {
            return careCourseStatus;
        }

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public String getCourseCreateTime() {
            return courseCreateTime;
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

        public String getOrderCourseId() {
            return orderCourseId;
        }

        public String getOrderCourseStatus() {
            return orderCourseStatus;
        }

        public String getTeacherHeadPic() {
            return teacherHeadPic;
        }

        public String getTeacherLevle() {
            return teacherLevle;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setCareCourseStatus(String careCourseStatus) {
            this.careCourseStatus = careCourseStatus;
        }

        public void setCourseBeginTime(String courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public void setCourseCreateTime(String courseCreateTime) {
            this.courseCreateTime = courseCreateTime;
        }

        public void setCourseEndTime(String courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseImg(String courseImg) {
            this.courseImg = courseImg;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setCourseShape(String courseShape) {
            this.courseShape = courseShape;
        }

        public void setOrderCourseId(String orderCourseId) {
            this.orderCourseId = orderCourseId;
        }

        public void setOrderCourseStatus(String orderCourseStatus) {
            this.orderCourseStatus = orderCourseStatus;
        }

        public void setTeacherHeadPic(String teacherHeadPic) {
            this.teacherHeadPic = teacherHeadPic;
        }

        public void setTeacherLevle(String teacherLevle) {
            this.teacherLevle = teacherLevle;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * Data is a non-static inner class, so it must be created through a CourseListData instance,
     * as in list.new Data().
     */
    public class Data {
        /**
         * All four boolean flags start false and are read through get-prefixed methods rather than
         * is-prefixed ones.
         */
        private boolean contentStatus;
        /**
         * dataSize, pageNo, pageSize, total and totalPage are strings; arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String dataSize;
        private boolean firstStatus;
        private boolean nextStatus;
        private String pageNo;
        private String pageSize;
        private boolean previousStatus;
        private String total;
        /**
         * Nothing ties totalPage to total and pageSize; a caller recomputing it rounds up, e.g.
         * total 45 with pageSize 10 gives (45 + 10 - 1) / 10 = 5 pages.
         */
        private String totalPage;
        private List<DataBean> data;

        public boolean getContentStatus() {
            return contentStatus;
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

        /**
         * Returns the stored list reference itself, so changes made through it show up in this
         * Data; it is null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setContentStatus(boolean contentStatus) {
            this.contentStatus = contentStatus;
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

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * are seen here too.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
