/*
 * Replacement for the lljjcoder CityPicker, written from the app's callers (BuyAddress,
 * PersonAddInfoActivity): a dialog with three wheels (province, city, district) over a small
 * built-in list of areas, opened on the given names. "确定" hands the three chosen names to the
 * listener, "取消" or going back calls onCancel. The wheels are the system NumberPicker, so the
 * text size, text colour, visible rows and item padding settings are accepted but not applied.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** Each entry: province|city:district,district;city:district,... */
    private static final String[] AREAS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "天津市|天津市:和平区,河西区,南开区",
            "浙江省|杭州市:上城区,西湖区,滨江区,萧山区;绍兴市:越城区,柯桥区,上虞区;宁波市:海曙区,鄞州区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区,吴江区",
            "广东省|广州市:越秀区,天河区,海珠区;深圳市:福田区,罗湖区,南山区",
            "福建省|福州市:鼓楼区,台江区;泉州市:鲤城区,丰泽区,晋江市",
            "山东省|济南市:历下区,市中区;青岛市:市南区,市北区",
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private String mTitleTextColor = "#000000";
        private int mBackgroundPop = 0xa0000000;
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int textSize) {
            return this;
        }

        public Builder titleTextColor(String color) {
            mTitleTextColor = color;
            return this;
        }

        /** The dimming behind the dialog: only the alpha of the colour is used. */
        public Builder backgroundPop(int color) {
            mBackgroundPop = color;
            return this;
        }

        public Builder province(String province) {
            mProvince = province;
            return this;
        }

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mDistrictCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder mBuilder;
    private OnCityItemClickListener mListener;
    private final List<String> mProvinces = new ArrayList<>();
    /** Cities per province, then districts per city. */
    private final List<List<String>> mCities = new ArrayList<>();
    private final List<List<List<String>>> mDistricts = new ArrayList<>();
    private NumberPicker mProvinceWheel;
    private NumberPicker mCityWheel;
    private NumberPicker mDistrictWheel;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        for (String area : AREAS) {
            String[] provinceAndCities = area.split("\\|");
            mProvinces.add(provinceAndCities[0]);
            List<String> cities = new ArrayList<>();
            List<List<String>> districts = new ArrayList<>();
            for (String city : provinceAndCities[1].split(";")) {
                String[] cityAndDistricts = city.split(":");
                cities.add(cityAndDistricts[0]);
                List<String> names = new ArrayList<>();
                for (String district : cityAndDistricts[1].split(",")) {
                    names.add(district);
                }
                districts.add(names);
            }
            mCities.add(cities);
            mDistricts.add(districts);
        }
    }

    /** The listener is read when the user chooses, so it may be set after show(). */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The picker opens as a dialog in the middle of the screen, while the library shows it as a
     * PopupWindow along the bottom of the screen.
     */
    public void show() {
        Context context = mBuilder.mContext;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        mProvinceWheel = new NumberPicker(context);
        mCityWheel = new NumberPicker(context);
        mDistrictWheel = new NumberPicker(context);
        row.addView(mProvinceWheel);
        row.addView(mCityWheel);
        row.addView(mDistrictWheel);

        fill(mProvinceWheel, mProvinces, mBuilder.mProvince, mBuilder.mProvinceCyclic);
        fillCities(mBuilder.mCity, mBuilder.mDistrict);
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(Color.parseColor(mBuilder.mTitleTextColor));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            int p = mProvinceWheel.getValue();
                            int c = mCityWheel.getValue();
                            // Only the three names are passed here, while the library also passes
                            // the chosen area's postal code as a fourth value.
                            mListener.onSelected(mProvinces.get(p), mCities.get(p).get(c),
                                    mDistricts.get(p).get(c).get(mDistrictWheel.getValue()));
                        }
                    }
                })
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(Color.alpha(mBuilder.mBackgroundPop) / 255f);
        }
    }

    private void fillCities(String city, String district) {
        fill(mCityWheel, mCities.get(mProvinceWheel.getValue()), city, mBuilder.mCityCyclic);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fill(mDistrictWheel, mDistricts.get(mProvinceWheel.getValue()).get(mCityWheel.getValue()),
                district, mBuilder.mDistrictCyclic);
    }

    /** Shows the names on the wheel and selects {@code selected}, or the first name. */
    private static void fill(NumberPicker wheel, List<String> names, String selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selected)));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
