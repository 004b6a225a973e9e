/*
 * Connects twenty-two views from a HomeActivity layout to the activity's matching fields, and
 * later clears those fields. bind looks up each id in the source, casts the view to the field's
 * declared type and assigns it. unbind sets the same twenty-two fields back to null. The two
 * methods must stay in step: a field assigned in bind but left out of unbind keeps referring to
 * its view after unbinding. Every id looked up here must exist in the layout the source holds, or
 * binding stops at that id.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

/**
 * The bound T extends HomeActivity lets this binder serve subclasses of the activity too, because
 * every field is reached through T.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an id is looked up in source. Lookups and casts run strictly in order,
   * so the first missing or mistyped view ends binding and leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent, and the
    // quoted text names the field in that error. castView then casts to the target field's type,
    // so a view of the wrong class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.ultrafast1hrbtn, "field 'ultrafast1hrbtn'");
    target.ultrafast1hrbtn = finder.castView(view, R.id.ultrafast1hrbtn, "field 'ultrafast1hrbtn'");
    view = finder.findRequiredView(source, R.id.ultrafast3hrbtn, "field 'ultrafast3hrbtn'");
    target.ultrafast3hrbtn = finder.castView(view, R.id.ultrafast3hrbtn, "field 'ultrafast3hrbtn'");
    view = finder.findRequiredView(source, R.id.setlocationbtn, "field 'setlocationbtn'");
    target.setlocationbtn = finder.castView(view, R.id.setlocationbtn, "field 'setlocationbtn'");
    view = finder.findRequiredView(source, R.id.deliverytime, "field 'deliverytime'");
    target.deliverytime = finder.castView(view, R.id.deliverytime, "field 'deliverytime'");
    view = finder.findRequiredView(source, R.id.mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.mylocation, "field 'mylocation'");
    view = finder.findRequiredView(source, R.id.signinbtn, "field 'signinbtn'");
    target.signinbtn = finder.castView(view, R.id.signinbtn, "field 'signinbtn'");
    view = finder.findRequiredView(source, R.id.registerbtn, "field 'registerbtn'");
    target.registerbtn = finder.castView(view, R.id.registerbtn, "field 'registerbtn'");
    view = finder.findRequiredView(source, R.id.helpTxt, "field 'helpTxt'");
    target.helpTxt = finder.castView(view, R.id.helpTxt, "field 'helpTxt'");
    view = finder.findRequiredView(source, R.id.settingTxt, "field 'settingTxt'");
    target.settingTxt = finder.castView(view, R.id.settingTxt, "field 'settingTxt'");
    view = finder.findRequiredView(source, R.id.ultraFastUpchargeTxt, "field 'ultraFastUpchargeTxt'");
    target.ultraFastUpchargeTxt = finder.castView(view, R.id.ultraFastUpchargeTxt, "field 'ultraFastUpchargeTxt'");
    view = finder.findRequiredView(source, R.id.currentfuellayout, "field 'currentfuellayout'");
    target.currentfuellayout = finder.castView(view, R.id.currentfuellayout, "field 'currentfuellayout'");
    view = finder.findRequiredView(source, R.id.regularfualprice, "field 'regularfualprice'");
    target.regularfualprice = finder.castView(view, R.id.regularfualprice, "field 'regularfualprice'");
    view = finder.findRequiredView(source, R.id.premiumfualprice, "field 'premiumfualprice'");
    target.premiumfualprice = finder.castView(view, R.id.premiumfualprice, "field 'premiumfualprice'");
    view = finder.findRequiredView(source, R.id.carimage, "field 'carimage'");
    target.carimage = finder.castView(view, R.id.carimage, "field 'carimage'");
    // The field is named toolbar, but its view comes from the id toolbar_fyul_logo. Renaming
    // either side means changing this pair of calls and its error text together.
    view = finder.findRequiredView(source, R.id.toolbar_fyul_logo, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_fyul_logo, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.serviceButtonWindow, "field 'serviceButtonWindow'");
    target.serviceButtonWindow = finder.castView(view, R.id.serviceButtonWindow, "field 'serviceButtonWindow'");
    view = finder.findRequiredView(source, R.id.fyulingUnavailabeLayout, "field 'fyulingUnavailabeLayout'");
    target.fyulingUnavailabeLayout = finder.castView(view, R.id.fyulingUnavailabeLayout, "field 'fyulingUnavailabeLayout'");
    view = finder.findRequiredView(source, R.id.fyulingUnText, "field 'fyulingUnText'");
    target.fyulingUnText = finder.castView(view, R.id.fyulingUnText, "field 'fyulingUnText'");
    view = finder.findRequiredView(source, R.id.outofrange, "field 'outofrange'");
    target.outofrange = finder.castView(view, R.id.outofrange, "field 'outofrange'");
    view = finder.findRequiredView(source, R.id.signinLayout, "field 'signinLayout'");
    target.signinLayout = finder.castView(view, R.id.signinLayout, "field 'signinLayout'");
    view = finder.findRequiredView(source, R.id.extraMiddaleLayout, "field 'extraMiddaleLayout'");
    target.extraMiddaleLayout = finder.castView(view, R.id.extraMiddaleLayout, "field 'extraMiddaleLayout'");
    view = finder.findRequiredView(source, R.id.progressBarLocation, "field 'progressBarLocation'");
    target.progressBarLocation = finder.castView(view, R.id.progressBarLocation, "field 'progressBarLocation'");
  }

  /**
   * Only the activity's fields are nulled, and the views themselves are not touched. Call this
   * once the layout is no longer in use so the activity stops holding references to those views.
   */
  @Override public void unbind(T target) {
    target.ultrafast1hrbtn = null;
    target.ultrafast3hrbtn = null;
    target.setlocationbtn = null;
    target.deliverytime = null;
    target.mylocation = null;
    target.signinbtn = null;
    target.registerbtn = null;
    target.helpTxt = null;
    target.settingTxt = null;
    target.ultraFastUpchargeTxt = null;
    target.currentfuellayout = null;
    target.regularfualprice = null;
    target.premiumfualprice = null;
    target.carimage = null;
    target.toolbar = null;
    target.serviceButtonWindow = null;
    target.fyulingUnavailabeLayout = null;
    target.fyulingUnText = null;
    target.outofrange = null;
    target.signinLayout = null;
    target.extraMiddaleLayout = null;
    target.progressBarLocation = null;
  }
}
