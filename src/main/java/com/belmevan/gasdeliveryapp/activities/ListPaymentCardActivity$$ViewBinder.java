/*
 * Fills four ListPaymentCardActivity fields from its layout: the toolbar, the card list, the
 * pull-to-refresh container and the empty-list message. unbind nulls the same four fields.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class ListPaymentCardActivity$$ViewBinder<T extends ListPaymentCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Field names and ids differ here: mRecyclerView comes from recycler_view_payment and
    // emptyView from empty_view. Keep the error text in line if either is renamed.
    view = finder.findRequiredView(source, R.id.recycler_view_payment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_payment, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls exactly the four fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
