/*
 * Presenter contract with one no-argument getRVData call returning nothing.
 */
package com.example.haitao.fdc.presenter.IPresneter;

public interface IMinIndActPre {
    void getRVData();//rv请求
}
