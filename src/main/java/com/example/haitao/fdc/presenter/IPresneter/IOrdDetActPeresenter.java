/*
 * Presenter contract with one no-argument getData call returning nothing.
 */
package com.example.haitao.fdc.presenter.IPresneter;

public interface IOrdDetActPeresenter {
    void getData();//展示
}
