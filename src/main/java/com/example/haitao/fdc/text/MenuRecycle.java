/*
 * Shows the sub-categories of one top-level category as a grid or list of icon-and-name cells, and
 * opens a search screen for the sub-category that is tapped. The constructor picks the
 * sub-category list once, from the entry at selectIndex. getItemCount sizes the list from it, and
 * onBindViewHolder fills each cell from it and sets the tap handler. setIndex changes only the
 * stored index, which getItemCount tests. The list picked in the constructor stays in place.
 */
package com.example.haitao.fdc.text;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.MenuBean;
import com.example.haitao.fdc.ui.activity.homeactivity.SearchActivity;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class MenuRecycle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MenuBean.CategoriesBean> menuBean;
    private List<MenuBean.CategoriesBean.CatIdBean> catIdBean;
    private MenuBean.CategoriesBean menuBeans;
    private MenuBean.CategoriesBean.CatIdBean id;
    private int selectIndex;
    public MenuBean bean;
    public MenuRecycle(Context context, List<MenuBean.CategoriesBean> menuBean,int selectIndex) {
        this.context=context;
        this.menuBean=menuBean;
        this.selectIndex=selectIndex;
        // menuBean must be non-null and selectIndex a valid index into it, or get throws while the
        // adapter is being built.
        catIdBean=menuBean.get(selectIndex).getCat_id();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
private ImageView typeicon;
private TextView typename;
private RelativeLayout rl_item;
        public ViewHolder(View inflate) {
            super(inflate);
            typeicon=inflate.findViewById(R.id.typeicon);
            typename=inflate.findViewById(R.id.typename);
            rl_item=inflate.findViewById(R.id.rl_item);
        }
    }

    @Override
    public int getItemCount() {
        // An index of 8 hides every cell, whatever the sub-category list holds.
        if(selectIndex==8){
            return 0;
        }
        return catIdBean.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cinema_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always creates the inner ViewHolder, so this check passes for every
        // row this adapter creates.
        if(holder instanceof ViewHolder){
            id=catIdBean.get(position);
            String iconUrl="https://www.store.example/"+id.getCategory_photo();
            GlideUtils.LoadImage(context,iconUrl,((ViewHolder)holder).typeicon);
            ((ViewHolder)holder).typename.setText(id.getName());
            ((ViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again through the final position and not through the shared
                    // field id, because id is overwritten by every later bind. Reading id here
                    // would open whichever row was bound last.
                    String tv_search_name = catIdBean.get(position).getId();
                    // Only an empty id shows the prompt. A null id fails equals and goes on to
                    // start the search with a null extra.
                    if ("".equals(tv_search_name)) {
                        Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, SearchActivity.class);
                        intent.putExtra("etsearch", tv_search_name);
                        intent.putExtra("type", "100");
                        intent.putExtra("title", catIdBean.get(position).getName());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }
    /**
     * getItemCount reads selectIndex each time it is called, but the cells already drawn do not
     * change until the list is notified.
     */
    public void setIndex(int selectIndex){
        this.selectIndex=selectIndex;
    }
}
