/*
 * Binds the four views of SeekClothMapActivity to its fields by id. inject finds each required
 * view in the source, casts it to the field's type and stores it on the target, and reset sets the
 * same fields back to null. No click listeners are attached here.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.example.haitao.fdc.R;

public class SeekClothMapActivity$$ViewInjector<T extends com.example.haitao.fdc.lookforclothnew.activity.SeekClothMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = (ImageView) finder.castView(view, R.id.imageView2, "field 'imageView2'");
    // The map view's field is named mMapView while its id is mapView; the description string names
    // the field.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch1 = (Switch) finder.castView(view, R.id.switch1, "field 'switch1'");
    view = finder.findRequiredView(source, R.id.seek_cloth_rv, "field 'seekClothRv'");
    target.seekClothRv = (RecyclerView) finder.castView(view, R.id.seek_cloth_rv, "field 'seekClothRv'");
  }

  @Override public void reset(T target) {
    target.imageView2 = null;
    target.mMapView = null;
    target.switch1 = null;
    target.seekClothRv = null;
  }
}
