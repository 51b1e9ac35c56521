package com.cyneno.teach.bean;

/**
 * 消息、退款列表的占位行，没有字段。
 */
public class Person {
}
