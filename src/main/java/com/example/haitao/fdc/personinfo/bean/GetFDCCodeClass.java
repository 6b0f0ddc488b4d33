/*
 * Gson response whose data array parses to a list of integers.
 */
package com.example.haitao.fdc.personinfo.bean;

import java.util.List;

public class GetFDCCodeClass {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
