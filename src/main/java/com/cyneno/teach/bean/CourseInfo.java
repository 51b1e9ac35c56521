/*
 * Describes one course as a status string, a message string and a nested Data record holding the
 * course's times, text, price, shape, address and teacher details. All fifteen Data fields are
 * Strings that stay null until their setter runs. No accessor parses, validates or copies
 * anything, so numeric and time values must be converted by whoever reads them.
 */
package com.cyneno.teach.bean;

public class CourseInfo {
    /**
     * Null until setData is called, so getData().getCourseName() throws NullPointerException on a
     * fresh object.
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
     * Data is a non-static inner class; code outside must create it through a CourseInfo instance,
     * as in info.new Data().
     */
    public class Data {
        /**
         * This record names its status field careStatus, while the list item in CourseListData
         * uses careCourseStatus, so code copying between the two must map the names by hand.
         */
        private String careStatus;
        /**
         * Begin, create and end times are unparsed strings; comparing them as text matches time
         * order only for a fixed-width format that puts the largest unit first.
         */
        private String courseBeginTime;
        private String courseCreateTime;
        private String courseDescription;
        private String courseEndTime;
        private String courseId;
        private String courseImg;
        private String courseLearnAddress;
        private String courseName;
        private String courseNotice;
        /**
         * The price is text, so arithmetic needs parsing first; for instance new
         * BigDecimal("19.90") keeps the two decimal places exactly, where a double may not.
         */
        private String coursePrice;
        private String courseShape;
        /**
         * Teacher picture, level and name are stored inside the course record itself, so one Data
         * object carries both course and teacher values with no separate teacher object.
         */
        private String teacherHeadPic;
        private String teacherLevle;
        private String teacherName;

        public String getCareStatus() {
            return careStatus;
        }

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public String getCourseCreateTime() {
            return courseCreateTime;
        }

        public String getCourseDescription() {
            return courseDescription;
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

        public String getCourseLearnAddress() {
            return courseLearnAddress;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseNotice() {
            return courseNotice;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getCourseShape() {
            return courseShape;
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

        public void setCareStatus(String careStatus) {
            this.careStatus = careStatus;
        }

        public void setCourseBeginTime(String courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public void setCourseCreateTime(String courseCreateTime) {
            this.courseCreateTime = courseCreateTime;
        }

        public void setCourseDescription(String courseDescription) {
            this.courseDescription = courseDescription;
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

        public void setCourseLearnAddress(String courseLearnAddress) {
            this.courseLearnAddress = courseLearnAddress;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseNotice(String courseNotice) {
            this.courseNotice = courseNotice;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setCourseShape(String courseShape) {
            this.courseShape = courseShape;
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
}
