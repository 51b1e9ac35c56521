/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.cyneno.teach.bean;

public class CourseBean {
}
