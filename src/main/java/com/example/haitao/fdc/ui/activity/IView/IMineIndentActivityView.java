/*
 * Methods through which other code checks or stops refreshing, reaches the RecyclerView, and shows
 * or dismisses dialogs.
 */
package com.example.haitao.fdc.ui.activity.IView;

import android.support.v7.widget.RecyclerView;

public interface IMineIndentActivityView {
    boolean isRefreshing();

    void stopRefresh(boolean state);

    RecyclerView getRecyView ();

    void showFaiDialog();

    void disMisProDialog();

}
