/*
 * Links PlaceAutoCmtActivity's edEnterLocation and listView fields to the views with ids
 * edEnterLocation and listView1. bind finds each view in the source, failing with the quoted field
 * name if it is absent, then casts it and stores it.
 */
package com.belmevan.gasdeliveryapp.placeautocomplete;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class PlaceAutoCmtActivity$$ViewBinder<T extends PlaceAutoCmtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edEnterLocation, "field 'edEnterLocation'");
    target.edEnterLocation = finder.castView(view, R.id.edEnterLocation, "field 'edEnterLocation'");
    view = finder.findRequiredView(source, R.id.listView1, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView1, "field 'listView'");
  }

  /**
   * Clearing both fields drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.edEnterLocation = null;
    target.listView = null;
  }
}
