/*
 * Shows order details as a swipeable pager with two tab labels and an underline indicator that
 * follows the swipe. initObject finds the views, builds the fragment list, sizes the indicator
 * from the screen width and the list size, and gives the same list to the pager adapter. While a
 * page is dragged, the indicator is moved by the scroll offset. When a page settles, changeState
 * recolors and rescales the two tabs. Tapping a tab asks the pager for page 0 or 1, so the same
 * listeners then update the indicator and the tabs.
 */
package com.example.haitao.fdc.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.pager.order.InformationPager;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class OrderDetailsActivity extends FragmentActivity {

    private TextView tab_all;
    private TextView tab_pay;
    private View line;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Width of the indicator in pixels, which is also how far it moves for each page; it is set
     * once in initObject from the screen width.
     */
    private int line_width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_activity);
        initObject();
    }

    private void initObject() {
        tab_all = (TextView) findViewById(R.id.tab_all);
        tab_pay = (TextView) findViewById(R.id.tab_pay);
        line = (View) findViewById(R.id.line);
        // Duration 0 applies the 1.2 scale at once, so the first tab starts looking selected
        // without an animation. Its text color is not set here.
        ViewPropertyAnimator.animate(tab_all).scaleX(1.2f).setDuration(0);
        ViewPropertyAnimator.animate(tab_all).scaleY(1.2f).setDuration(0);
        fragments = new ArrayList<>();
        fragments.add(new InformationPager());
        // The screen width is split evenly by page count: with a 1080 px screen and the single
        // fragment added above this gives 1080. With two fragments it would give 540.
        line_width = getWindowManager().getDefaultDisplay().getWidth() / fragments.size();
        line.getLayoutParams().width = line_width;
        // Changing the width field of the LayoutParams does not resize the view by itself;
        // requestLayout makes the new width take effect.
        line.requestLayout();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes straight from the fragments list, so adding a fragment to
                // the list adds a page.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator sits at the page index times line_width, plus the drag distance
                // scaled down by the page count. With line_width 540, two pages and a drag of 540
                // px from page 0, this gives 0 + 540 / 2 = 270. The division is between ints, so
                // any remainder is dropped.
                float translationX = position * line_width + positionOffsetPixels / fragments.size();
                // Duration 0 makes the indicator track the finger on every scroll callback with no
                // delay.
                ViewPropertyAnimator.animate(line).translationX(translationX).setDuration(0);
            }

            @Override
            public void onPageSelected(int position) {
                // This runs only when a new page becomes selected, not during the drag, so tab
                // colors change once per page switch.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tab_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

    }

    /**
     * Position 0 highlights tab_all, and position 1 highlights tab_pay. The highlight is red text
     * plus a 1.2 scale, while the other tab returns to black at scale 1. Any other position resets
     * both tabs. Each scale change animates over 200 ms.
     */
    private void changeState(int position) {
        if (position == 0) {
            tab_all.setTextColor(getResources().getColor(R.color.red));
            tab_pay.setTextColor(getResources().getColor(R.color.black));
            ViewPropertyAnimator.animate(tab_all).scaleX(1.2f).setDuration(200);
            ViewPropertyAnimator.animate(tab_all).scaleY(1.2f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleY(1f).setDuration(200);
        } else if (position == 1) {
            tab_pay.setTextColor(getResources().getColor(R.color.red));
            tab_all.setTextColor(getResources().getColor(R.color.black));
            ViewPropertyAnimator.animate(tab_all).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_all).scaleY(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleX(1.2f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleY(1.2f).setDuration(200);
        } else {
            tab_pay.setTextColor(getResources().getColor(R.color.black));
            tab_all.setTextColor(getResources().getColor(R.color.black));
            ViewPropertyAnimator.animate(tab_all).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_all).scaleY(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(tab_pay).scaleY(1f).setDuration(200);
        }
    }
}
