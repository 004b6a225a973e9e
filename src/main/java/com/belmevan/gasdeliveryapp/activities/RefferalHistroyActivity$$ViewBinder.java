/*
 * Copies six views of the referral-history layout into the fields of RefferalHistroyActivity and
 * clears them again. bind looks up each id, with a message that names the field, and casts the
 * view to that field's type. unbind sets the same six fields back to null. ButterKnife.bind(this)
 * in the activity's onCreate triggers the bind step before the activity touches any of these
 * fields.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class RefferalHistroyActivity$$ViewBinder<T extends RefferalHistroyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.discountEarned, "field 'discountEarned'");
    target.discountEarned = finder.castView(view, R.id.discountEarned, "field 'discountEarned'");
    view = finder.findRequiredView(source, R.id.remainingBalance, "field 'remainingBalance'");
    target.remainingBalance = finder.castView(view, R.id.remainingBalance, "field 'remainingBalance'");
    view = finder.findRequiredView(source, R.id.recycler_view_refferel, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_refferel, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.discountEarned = null;
    target.remainingBalance = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.toolbar = null;
  }
}
