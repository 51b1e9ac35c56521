/*
 * Mirrors the course-type reply as a list of id and name pairs. Entries can also be built and
 * filled in code through the two setters.
 */
package com.cyneno.teach.bean;

import java.util.List;

/**
 * 课程类型列表
 */
public class TypeData {

    private List<Data> data;
    private String msg;
    private String status;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String courseTypeId;
        private String courseTypeName;

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }
    }
}
