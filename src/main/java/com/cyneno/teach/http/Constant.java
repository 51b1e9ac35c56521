/*
 * Static, app-wide slots for the current user's info and the viewed teacher's info; both are null
 * until assigned.
 */
package com.cyneno.teach.http;

import com.cyneno.teach.bean.TeacherInfoData;
import com.cyneno.teach.bean.UserInfoData;

/**
 * 各页面共用的当前用户信息和正在查看的老师信息。
 */
public class Constant {

    public static UserInfoData userInfoData;

    public static TeacherInfoData teacherInfoData;
}
