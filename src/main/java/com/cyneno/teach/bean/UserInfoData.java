/*
 * Holds a user summary record: the outer object carries status and msg text and a Data payload
 * mixing teacher-side fields, student-side fields, counts and a list of Menus entries. Every value
 * is stored and returned as given, with no parsing, so counts and flags stay strings. Data and
 * Menus are inner classes created through an enclosing UserInfoData instance.
 */
package com.cyneno.teach.bean;

import java.util.List;

public class UserInfoData {

    /**
     * null until setData is called, so callers must check it before reading any user field.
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
        private String teacherHeadPic;
        private String teacherName;
        /**
         * menuMatrix is a separate string from the menus list; nothing here derives one from the
         * other or keeps them consistent.
         */
        private String menuMatrix;
        /**
         * The caller's list reference is stored and returned without copying; a list never set
         * reads as null, not empty.
         */
        private List<Menus> menus;
        private String teacherIdentificationStatus;
        /**
         * courseMoney and the two Num counts are strings, so totals or comparisons need parsing by
         * the caller.
         */
        private String courseMoney;
        private String careTeacherNum;
        private String userId;
        private String studentHeadPic;
        /**
         * isStudent is a string and does not gate the other fields: teacher-side and student-side
         * fields can all be set at once, and choosing which to show is left to callers.
         */
        private String isStudent;
        private String careCourseNum;
        private String studentName;
        private String studentIdentificationImg;
        
        public String getCareCourseNum() {
            return careCourseNum;
        }

        public String getCareTeacherNum() {
            return careTeacherNum;
        }

        public String getCourseMoney() {
            return courseMoney;
        }

        public String getIsStudent() {
            return isStudent;
        }

        public String getMenuMatrix() {
            return menuMatrix;
        }

        public List<Menus> getMenus() {
            return menus;
        }

        public String getStudentHeadPic() {
            return studentHeadPic;
        }

        public String getTeacherHeadPic() {
            return teacherHeadPic;
        }

        public String getTeacherIdentificationStatus() {
            return teacherIdentificationStatus;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getUserId() {
            return userId;
        }

        public void setCareCourseNum(String careCourseNum) {
            this.careCourseNum = careCourseNum;
        }

        public void setCareTeacherNum(String careTeacherNum) {
            this.careTeacherNum = careTeacherNum;
        }

        public void setCourseMoney(String courseMoney) {
            this.courseMoney = courseMoney;
        }

        public void setIsStudent(String isStudent) {
            this.isStudent = isStudent;
        }

        public void setMenuMatrix(String menuMatrix) {
            this.menuMatrix = menuMatrix;
        }

        public void setMenus(List<Menus> menus) {
            this.menus = menus;
        }

        public void setStudentHeadPic(String studentHeadPic) {
            this.studentHeadPic = studentHeadPic;
        }

        public void setTeacherHeadPic(String teacherHeadPic) {
            this.teacherHeadPic = teacherHeadPic;
        }

        public void setTeacherIdentificationStatus(String teacherIdentificationStatus) {
            this.teacherIdentificationStatus = teacherIdentificationStatus;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentIdentificationImg() {
            return studentIdentificationImg;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentIdentificationImg(String studentIdentificationImg) {
            this.studentIdentificationImg = studentIdentificationImg;
        }
    }

    /**
     * One menu entry. menuId, menuName and menuImg are separate strings, and nothing checks that
     * ids are unique across the menus list, so a lookup by id may find duplicates.
     */
    public class Menus {
        private String menuName;
        private String menuImg;
        private String menuId;

        public String getMenuId() {
            return menuId;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
