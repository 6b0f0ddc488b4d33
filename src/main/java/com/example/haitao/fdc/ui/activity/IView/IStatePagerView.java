/*
 * Single callback through which a view is handed an OrdStateBean via setState.
 */
package com.example.haitao.fdc.ui.activity.IView;

import com.example.haitao.fdc.bean.OrdStateBean;

public interface IStatePagerView {
    void setState(OrdStateBean bean);
}
