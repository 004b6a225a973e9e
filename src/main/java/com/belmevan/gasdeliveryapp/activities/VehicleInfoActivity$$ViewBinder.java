/*
 * Wires the views of VehicleInfoActivity's layout into its fields, and clears them again. bind
 * looks up each of the five view ids in the given source, lets the finder fail if one is absent,
 * casts the view to the field's type and stores it on the target. unbind sets the same five fields
 * back to null. bind must run after the layout has been set, as VehicleInfoActivity does right
 * after setContentView, because the lookups need the inflated views.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class VehicleInfoActivity$$ViewBinder<T extends com.belmevan.gasdeliveryapp.activities.VehicleInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the target no longer holds the view tree once it is unbound.
    target.mRecyclerView = null;
    target.progressBar = null;
    target.emptyView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
