/*
 * Holds app-wide mutable static flags and strings, plus one constant result code.
 */
package com.example.haitao.fdc.common;

/**
 * 全局的参数
 */
public class GlobalParams
{
    public static boolean TO_CHAT = false;

    public static String TPT = "";
    public static String home = "";
    public static final int TAKEPIC_SUCC = 1111;

}
