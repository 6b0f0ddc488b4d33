/*
 * Holds one shared constant, the string key "first_open".
 */
package com.example.haitao.fdc.bean;

public class AppConstants {
    public static final String FIRST_OPEN = "first_open";
}
