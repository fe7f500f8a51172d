/*
 * Declares an empty class with no fields or methods.
 */
package com.telnonia.aishuye.bean;

public class CommonUseBean {
}
