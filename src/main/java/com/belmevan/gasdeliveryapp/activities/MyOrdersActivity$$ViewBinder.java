/*
 * Assigns three MyOrdersActivity fields from its layout: the toolbar, the no-orders message and
 * the pull-to-refresh container. unbind nulls them again. The order list and progress bar are not
 * bound here; the activity finds them itself.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.noordertxt, "field 'noordertxt'");
    target.noordertxt = finder.castView(view, R.id.noordertxt, "field 'noordertxt'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.noordertxt = null;
    target.swipeRefreshLayout = null;
  }
}
