/*
 * Declares an empty public class with no fields and no methods.
 */
package com.telnonia.aishuye.bean;

public class NotifyTimeOut {
}
