/*
 * Copies fifteen views from an inflated MultipleOrdersStatus layout into the activity's
 * package-visible fields, and later clears them. ButterKnife.bind on the activity passes the work
 * to bind, which looks up each view by its resource id through the Finder and casts it to the
 * field's type. unbind sets the same fields back to null. bind must run after the layout is set,
 * because every lookup here is required. A new bound field needs a matching find-and-cast pair in
 * bind and a null assignment in unbind.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.custom.loopingviewpager.LoopViewPager;

public class MultipleOrdersStatus$$ViewBinder<T extends MultipleOrdersStatus> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is what the Finder searches, here the activity itself, and target receives the views.
   * In each pair a missing id fails at the find step and a view of the wrong class fails at the
   * cast step. Both failures put the quoted field description in their message, so the error says
   * which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until its cast on the next line, so each find must stay
    // directly before its own cast.
    View view;
    // The field is declared as LoopViewPager, so the layout's pager element must be that class or
    // a subclass for the cast below to succeed.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (LoopViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_fyul_logo, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar_fyul_logo, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.multiorderaddress, "field 'multiorderaddress'");
    target.multiorderaddress = (TextView) finder.castView(view, R.id.multiorderaddress, "field 'multiorderaddress'");
    view = finder.findRequiredView(source, R.id.orders_right_icon, "field 'orders_right_icon'");
    target.orders_right_icon = (ImageView) finder.castView(view, R.id.orders_right_icon, "field 'orders_right_icon'");
    view = finder.findRequiredView(source, R.id.addOrder, "field 'addOrder'");
    target.addOrder = (ImageView) finder.castView(view, R.id.addOrder, "field 'addOrder'");
    view = finder.findRequiredView(source, R.id.ordercount, "field 'ordercount'");
    target.ordercount = (TextView) finder.castView(view, R.id.ordercount, "field 'ordercount'");
    view = finder.findRequiredView(source, R.id.ordercountlayout, "field 'ordercountlayout'");
    target.ordercountlayout = (RelativeLayout) finder.castView(view, R.id.ordercountlayout, "field 'ordercountlayout'");
    view = finder.findRequiredView(source, R.id.helpTxt, "field 'helpTxt'");
    target.helpTxt = (TextView) finder.castView(view, R.id.helpTxt, "field 'helpTxt'");
    view = finder.findRequiredView(source, R.id.settingTxt, "field 'settingTxt'");
    target.settingTxt = (TextView) finder.castView(view, R.id.settingTxt, "field 'settingTxt'");
    view = finder.findRequiredView(source, R.id.firstLatter, "field 'firstLatter'");
    target.firstLatter = (TextView) finder.castView(view, R.id.firstLatter, "field 'firstLatter'");
    view = finder.findRequiredView(source, R.id.ultraFastUpchargeTxt, "field 'ultraFastUpchargeTxt'");
    target.ultraFastUpchargeTxt = (TextView) finder.castView(view, R.id.ultraFastUpchargeTxt, "field 'ultraFastUpchargeTxt'");
    view = finder.findRequiredView(source, R.id.currentfuellayout, "field 'currentfuellayout'");
    target.currentfuellayout = (LinearLayout) finder.castView(view, R.id.currentfuellayout, "field 'currentfuellayout'");
    view = finder.findRequiredView(source, R.id.regularfualprice, "field 'regularfualprice'");
    target.regularfualprice = (TextView) finder.castView(view, R.id.regularfualprice, "field 'regularfualprice'");
    view = finder.findRequiredView(source, R.id.premiumfualprice, "field 'premiumfualprice'");
    target.premiumfualprice = (TextView) finder.castView(view, R.id.premiumfualprice, "field 'premiumfualprice'");
    view = finder.findRequiredView(source, R.id.extraMiddaleLayout, "field 'extraMiddaleLayout'");
    target.extraMiddaleLayout = (LinearLayout) finder.castView(view, R.id.extraMiddaleLayout, "field 'extraMiddaleLayout'");
  }

  /**
   * Resets exactly the fifteen fields assigned in bind, so the activity no longer refers to the
   * old view tree. Only the fields change here; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.toolbar = null;
    target.multiorderaddress = null;
    target.orders_right_icon = null;
    target.addOrder = null;
    target.ordercount = null;
    target.ordercountlayout = null;
    target.helpTxt = null;
    target.settingTxt = null;
    target.firstLatter = null;
    target.ultraFastUpchargeTxt = null;
    target.currentfuellayout = null;
    target.regularfualprice = null;
    target.premiumfualprice = null;
    target.extraMiddaleLayout = null;
  }
}
