/*
 * A RecyclerView adapter that shows a row of head items for one of two head types, chosen once at
 * construction. The constructor stores the given Integer list as either topDatas or bottomDatas by
 * type, and getItemCount reads the size of whichever list matches currType. Each row inflates
 * item_wait_movie_head. Its view holder adds two click listeners: the icon shows a toast and opens
 * OrderDetailsActivity, and the row shows a toast only. Binding leaves every row's views
 * unchanged.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.mosttimeadapter.MineIndentAdapter;
import com.example.haitao.fdc.ui.activity.OrderDetailsActivity;

import java.util.List;

public class WaitMovieHeadAdapter extends RecyclerView.Adapter<WaitMovieHeadAdapter.ViewHolder> {
    private Context context;
    private List<Integer> topDatas, bottomDatas;
    /**
     * currType is set only in the constructor and picks the branch in both onBindViewHolder and
     * getItemCount.
     */
    private int currType;

    public WaitMovieHeadAdapter(Context context, List<Integer> topDatas, int currType) {
        this.context = context;
        // 20: top head list, 21: bottom head list
        if (currType == MineIndentAdapter.HEAD_TYPE_TOP) {
            // The list goes to topDatas only when currType is 20, so for any other type topDatas
            // stays null.
            this.topDatas = topDatas;
        } else if (currType == MineIndentAdapter.HEAD_TYPE_BOTTOM) {
            // With type 21, the same constructor argument becomes bottomDatas despite its
            // parameter name.
            this.bottomDatas = topDatas;
        }
        this.currType = currType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wait_movie_head, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (currType) {
            case MineIndentAdapter.HEAD_TYPE_TOP:

                break;
            case MineIndentAdapter.HEAD_TYPE_BOTTOM:

                break;

            default:

                break;

        }
    }


    @Override
    public int getItemCount() {
        switch (currType) {
            case MineIndentAdapter.HEAD_TYPE_TOP:
                // For example, type 20 with a three-element list yields three rows.
                return topDatas.size();
            case MineIndentAdapter.HEAD_TYPE_BOTTOM:
                return bottomDatas.size();

            default:
                break;
        }
        // This is reached only when currType matches neither head type.
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView rl_waitmovie_head_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            // Listeners are attached once per holder, so recycled rows keep them without
            // rebinding.
            rl_waitmovie_head_bottom = (ImageView) itemView.findViewById(R.id.iv_waitmovie_head_bottom_icon);
            rl_waitmovie_head_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "点击了button", Toast.LENGTH_SHORT).show();
                    // The activity is started with no extras, so it gets no data about which row
                    // was clicked.
                    context.startActivity(new Intent(context, OrderDetailsActivity.class));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "点击了item", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
