/*
 * Fragment whose view is only the inflated information_pager layout; it loads and binds nothing.
 */
package com.example.haitao.fdc.pager.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.haitao.fdc.R;

public class InformationPager extends Fragment {

    private RecyclerView information_pager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout parameters are dropped, and the container
        // passed in is not used.
        return View.inflate(getActivity(), R.layout.information_pager,null);
    }

}
