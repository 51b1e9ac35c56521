package com.cyneno.teach.utils;

/**
 * These strings are the keys themselves; changing one changes what readers and writers look up.
 */
public interface Ckey {

     String USERINFO="userinfo";//用户信息
     String USERID="UserId";//用户ID
     String TOKEN="token";
     String ISFIRST="ISFIRST";//是否是第一次
     String CITY ="city";//城市
     String CITYCODE="citycode";//城市码
}
