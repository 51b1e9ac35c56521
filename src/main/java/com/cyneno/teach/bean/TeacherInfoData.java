/*
 * Holds a teacher's detail record as plain mutable objects: the outer object carries status and
 * msg text plus one Data payload, and Data in turn owns a list of TeacherCourseVos entries and a
 * list of TeacherEvaluateVos entries. Nothing is computed; each getter returns exactly what the
 * matching setter last stored, and a field never set reads as null. The three nested types are
 * inner (non-static) classes, so each must be created through an enclosing TeacherInfoData
 * instance, for example info.new Data(), and each keeps a reference to that instance.
 */
package com.cyneno.teach.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoData {

    /**
     * Payload object. It stays null until setData is called, so on a fresh object
     * getData().getTeacherName() throws NullPointerException; readers must check it first.
     */
    private Data data;
    private String msg;
    /**
     * status and msg are kept as free text; no code here interprets or checks them, so deciding
     * success or failure from status is left to callers.
     */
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
     * Teacher profile payload. Every scalar value, including counts such as evaluateTimes and
     * rates such as evaluateGoodProbability, is stored as a String, so arithmetic or comparison
     * needs parsing by the caller, and a null or non-numeric value is kept exactly as given.
     */
    public class Data implements Serializable {

        private String teacherDescription;
        /**
         * careStatus is text, not a boolean; no code here maps its values to meanings, so callers
         * decide which strings count as set.
         */
        private String careStatus;
        private String evaluateTimes;
        private String courseTypeName;
        private String teacherLevle;
        private String evaluateGoodProbability;
        private String teacherWorkLife;
        private String teacherName;
        private String teacherHeadPic;
        private String teacherSex;
        private List<TeacherCourseVos> teacherCourseVos;//老师课程列表
        /**
         * Review entries. As with teacherCourseVos, the setter stores the caller's list reference
         * and the getter hands back that same reference, so edits through either change this
         * object's state, and a list never set stays null rather than empty.
         */
        private List<TeacherEvaluateVos> teacherEvaluateVos;

        public String getCareStatus() {
            return careStatus;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public String getEvaluateGoodProbability() {
            return evaluateGoodProbability;
        }

        public String getEvaluateTimes() {
            return evaluateTimes;
        }

        public List<TeacherCourseVos> getTeacherCourseVos() {
            return teacherCourseVos;
        }

        public String getTeacherDescription() {
            return teacherDescription;
        }

        public List<TeacherEvaluateVos> getTeacherEvaluateVos() {
            return teacherEvaluateVos;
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

        public String getTeacherSex() {
            return teacherSex;
        }

        public String getTeacherWorkLife() {
            return teacherWorkLife;
        }

        public void setCareStatus(String careStatus) {
            this.careStatus = careStatus;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public void setEvaluateGoodProbability(String evaluateGoodProbability) {
            this.evaluateGoodProbability = evaluateGoodProbability;
        }

        public void setEvaluateTimes(String evaluateTimes) {
            this.evaluateTimes = evaluateTimes;
        }

        public void setTeacherCourseVos(List<TeacherCourseVos> teacherCourseVos) {
            this.teacherCourseVos = teacherCourseVos;
        }

        public void setTeacherDescription(String teacherDescription) {
            this.teacherDescription = teacherDescription;
        }

        public void setTeacherEvaluateVos(List<TeacherEvaluateVos> teacherEvaluateVos) {
            this.teacherEvaluateVos = teacherEvaluateVos;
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

        public void setTeacherSex(String teacherSex) {
            this.teacherSex = teacherSex;
        }

        public void setTeacherWorkLife(String teacherWorkLife) {
            this.teacherWorkLife = teacherWorkLife;
        }
    }

    /**
     * One course entry of a teacher. Price and the begin, create and end times are plain strings,
     * so no ordering between begin and end is enforced and no format is checked; callers that
     * compare or sort entries must parse these values first.
     */
    public class TeacherCourseVos implements Serializable {
        private String courseImg;
        private String coursePrice;
        private String courseName;
        private String courseBeginTime;
        private String courseCreateTime;
        private String courseEndTime;
        private String courseShape;

        public String getCourseBeginTime() {
            return courseBeginTime;
        }

        public String getCourseCreateTime() {
            return courseCreateTime;
        }

        public String getCourseEndTime() {
            return courseEndTime;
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

        public void setCourseBeginTime(String courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public void setCourseCreateTime(String courseCreateTime) {
            this.courseCreateTime = courseCreateTime;
        }

        public void setCourseEndTime(String courseEndTime) {
            this.courseEndTime = courseEndTime;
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
    }

    /**
     * One review entry. The response fields are independent of the review fields: setting
     * teacherEvaluateResponse does not set teacherEvaluateResponseTime, so either may be null
     * while the other is filled. Unlike DataBean in TeachereValuateData it has no evaluateUserName
     * or teacherHeadPic, so code moving entries between the two types must fill those fields
     * itself.
     */
    public class TeacherEvaluateVos implements Serializable{
    	private String evaluateUserHeadPic;
        private String teacherEvaluateContext;
        private String teacherEvaluateCreateTime;
        private String teacherEvaluateResponse;
        private String teacherEvaluateResponseTime;
        private String teacherEvaluateType;

        public String getEvaluateUserHeadPic() {
            return evaluateUserHeadPic;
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

        public void setEvaluateUserHeadPic(String evaluateUserHeadPic) {
            this.evaluateUserHeadPic = evaluateUserHeadPic;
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
    }
}
