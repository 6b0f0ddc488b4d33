/*
 * Binds user addresses into rows that show consignee, address and phone, with a radio button
 * marking the default address. Taps on that button go to the base adapter's child-click listener,
 * which is registered through addOnClickListener.
 */
package com.example.haitao.fdc.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.RessBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<RessBean.UserAddressListEntity, BaseViewHolder> {

    public AddressAdapter(@Nullable List<RessBean.UserAddressListEntity> data) {
        super(R.layout.myset_adress_list_item, data);
    }
    public AddressAdapter(int layoutResId, @Nullable List<RessBean.UserAddressListEntity> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, RessBean.UserAddressListEntity item) {
        helper.setText(R.id.myset_address_item_name,item.getConsignee())
                .setText(R.id.myset_address_item_provinces,item.getAddress0())
                .setText(R.id.myset_address_phone, item.getTel())
                .addOnClickListener(R.id.loading_checkbox);
        RadioButton loading_checkbox = helper.getView(R.id.loading_checkbox);
        //1 默认地址
        if("1".equals(item.getIs_default())){
            loading_checkbox.setChecked(true);
        }else {
            loading_checkbox.setChecked(false);
        }
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
    }
}
