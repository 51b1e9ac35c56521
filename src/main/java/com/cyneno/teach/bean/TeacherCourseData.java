/*
 * Mirrors one page of a teacher's course list reply. It has status and msg, then data holding the
 * page count and the rows. Each row gives a course's name, image, price, shape, start time and
 * creation time, all as strings.
 */
package com.cyneno.teach.bean;

import java.util.List;

/**
 * 老师的课程分页：data.totalPage 和 data.data（课程行）。
 */
public class TeacherCourseData {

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
         * The page count comes as text, so the caller parses it before comparing it with a page
         * number.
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

        private String courseBeginTime;
        private String courseCreateTime;
        private String courseImg;
        private String courseName;
        private String coursePrice;
        private String courseShape;

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public String getCourseCreateTime() {
            return courseCreateTime;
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
    }
}
