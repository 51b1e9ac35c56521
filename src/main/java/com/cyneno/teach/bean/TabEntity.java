/*
 * An immutable grid-menu item that pairs a title with an icon resource id; both are fixed at
 * construction.
 */
package com.cyneno.teach.bean;

/**
 * 宫格菜单项：标题和图标
 */
public class TabEntity {

    private final String title;
    private final int selectedIcon;

    public TabEntity(String title, int selectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
