/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.example.haitao.fdc.bean.perbean;

public class LargeAbrogateBean {
}
