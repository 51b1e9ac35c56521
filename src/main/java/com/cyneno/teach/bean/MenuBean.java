/*
 * Mirrors the home-menu reply: status, msg, and data as a list of entries, each carrying a menu
 * name and an image reference.
 */
package com.cyneno.teach.bean;

import java.util.List;

/**
 * 首页菜单：data 为菜单列表
 */
public class MenuBean {

    private List<Data> data;
    private String msg;
    private String status;

    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        private String menuImg;
        private String menuName;

        public String getMenuImg() {
            return menuImg;
        }

        public String getMenuName() {
            return menuName;
        }
    }
}
