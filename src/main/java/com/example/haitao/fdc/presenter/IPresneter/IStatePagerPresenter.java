/*
 * Presenter contract with one no-argument getStateData call returning nothing.
 */
package com.example.haitao.fdc.presenter.IPresneter;

public interface IStatePagerPresenter {
    void getStateData();//展示
}
