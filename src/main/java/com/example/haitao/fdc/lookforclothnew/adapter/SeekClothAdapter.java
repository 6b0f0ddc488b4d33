/*
 * Shows places, each with a name, one of two type icons, a route distance and a button. Binding a
 * row parses its group role type to choose the icon. When both coordinates are present, binding
 * also starts an asynchronous AMap DistanceSearch from the mLatLonPoint origins to the place, and
 * its listener writes the distance into that row's text view. The button passes the place's group,
 * landmark and whole record to the OnItemClick callback, which is set through OnItem before
 * binding.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothMapBaen;

import java.util.List;

/**
 * Lists places together with their route distance from mLatLonPoint. Each bound row uses its own
 * DistanceSearch and query object.
 */
public class SeekClothAdapter  extends RecyclerView.Adapter {

    /**
     * This is a field, not a local, so each bind overwrites it with the parsed role type of its
     * own row.
     */
    private int type;
    private final List<SeekClothMapBaen.RecordBean> record;

    private Context context;

    public OnItemClick mOnItemClick;
    /**
     * Origin points for every distance query; the same list is passed to each row's query.
     */
    public List<LatLonPoint> mLatLonPoint;
    private String tag;

    public SeekClothAdapter(Context context, String tag, List<SeekClothMapBaen.RecordBean> record, List<LatLonPoint> mLatLonPoint){
        this.context=context;
        this.tag=tag;
        this.record=record;
        this.mLatLonPoint=mLatLonPoint;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seek_cloth_rv_adapter, viewGroup, false);
        return new SeekClothAdapter.seekclothViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
         final SeekClothMapBaen.RecordBean recordBean = record.get(i);
        ((seekclothViewHolder)holder).tv_group_role_group.setText(recordBean.getName());
        try {
            type = Integer.parseInt(recordBean.getGroup_role_type());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Example: a role type of "2" shows iv_icon_type1, while "1" shows iv_icon_type2.
        if (type > 1) {
            ((seekclothViewHolder)holder).iv_icon_type1.setVisibility(View.VISIBLE);
            ((seekclothViewHolder)holder).iv_icon_type2.setVisibility(View.GONE);
        }else {
            ((seekclothViewHolder)holder).iv_icon_type1.setVisibility(View.GONE);
            ((seekclothViewHolder)holder).iv_icon_type2.setVisibility(View.VISIBLE);
        }
        String Group_role_latitude = recordBean.getGroup_role_latitude();
        String Group_role_longitude = recordBean.getGroup_role_longitude();

        // Distance is only requested when both the latitude and longitude strings are non-empty;
        // otherwise this bind leaves the distance text untouched.
        if (!TextUtils.isEmpty(recordBean.getGroup_role_longitude())&&!TextUtils.isEmpty(Group_role_latitude)) {
            // LatLonPoint takes latitude first, then longitude.
            LatLonPoint mLatLonPoint1=new LatLonPoint(Double.valueOf(Group_role_latitude),Double.valueOf(Group_role_longitude));

            DistanceSearch.DistanceQuery rowQuery = new DistanceSearch.DistanceQuery();
            rowQuery.setOrigins(mLatLonPoint); //设置起点经纬度
            rowQuery.setDestination(mLatLonPoint1); //设置终点经纬度
            rowQuery.setType(1); //设置测距类型

            // Each bind uses its own search, and its listener is set before the request is sent,
            // so the result is written into the holder of the row that asked.
            DistanceSearch rowSearch = new DistanceSearch(context);

                    rowSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                        @Override
                        public void onDistanceSearched(DistanceResult distanceResult, int i) {
                            // The listener takes the first result when the list is not empty.
                            if (distanceResult == null || distanceResult.getDistanceResults() == null
                                    || distanceResult.getDistanceResults().isEmpty()) {
                                return;
                            }
                            // Only the first item of the result list is shown.
                            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                            float distance = distanceItem.getDistance();
                            // Distances from 0 up to just below 1000 are shown in meters as given,
                            // e.g. 850.0 gives "850.0米". Other distances are divided by 1000 and
                            // shown in kilometers, e.g. 2500.0 gives "2.5公里".
                            if (1000 > distance && distance >= 0) {
                                 ((seekclothViewHolder)holder).mtextView58.setText(distance+"米");
                            }else{
                                ((seekclothViewHolder)holder).mtextView58.setText(distance/1000+"公里");
                            }
                        }
                    });
            // Returns at once; the listener above fills in the text later, on callback.
            rowSearch.calculateRouteDistanceAsyn(rowQuery);
        }

        // The button listener is only set when a callback exists at bind time.
        if (mOnItemClick != null) {

            ((seekclothViewHolder)holder).tv_seek_cloth_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.getId(recordBean.getGroup_role_group(), recordBean.getGroup_role_addresslandmark(),recordBean);
                }
            });
        }

    }

    /**
     * Stores the callback without refreshing, so only rows bound afterwards use it.
     */
    public void OnItem(OnItemClick onItemClick){
        mOnItemClick=onItemClick;
    }

    @Override
    public int getItemCount() {
        return record == null ? 0 : record.size();
    }

    private class seekclothViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_seek_cloth_btn;
        private TextView tv_group_role_group;
        private ImageView iv_icon_type1;
        private ImageView iv_icon_type2;
        private final TextView mtextView58;

        public seekclothViewHolder(View view) {
            super(view);
            tv_seek_cloth_btn = (TextView) view.findViewById(R.id.tv_seek_cloth_btn);
            tv_group_role_group = (TextView) view.findViewById(R.id.tv_group_role_group);
            iv_icon_type1 = (ImageView) view.findViewById(R.id.iv_icon_type1);
            iv_icon_type2 = (ImageView) view.findViewById(R.id.iv_icon_type2);
            mtextView58 = (TextView) view.findViewById(R.id.textView58);
        }
    }

    /**
     * Receives the group, the landmark and the full record of the row whose button was pressed.
     */
    public interface OnItemClick{
        void getId(String Group_role_group, String Group_role_addresslandmark,SeekClothMapBaen.RecordBean recordBean);
    }
}
