/*
 * Single callback through which a view is handed an OrdDetBean via setData.
 */
package com.example.haitao.fdc.ui.activity.IView;

import com.example.haitao.fdc.bean.OrdDetBean;

public interface IOrdDetActView {
    void setData (OrdDetBean bean );

}
