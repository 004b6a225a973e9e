/*
 * Assigns NotificationActivity's two bound view fields when ButterKnife.bind runs and nulls them
 * in unbind. Each id is looked up with findRequiredView, which fails with an error naming the
 * quoted field if the layout lacks that view. The view is then cast to the field's type.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.noordertxt, "field 'noordertxt'");
    target.noordertxt = finder.castView(view, R.id.noordertxt, "field 'noordertxt'");
  }

  /**
   * Drops both view references so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.noordertxt = null;
  }
}
