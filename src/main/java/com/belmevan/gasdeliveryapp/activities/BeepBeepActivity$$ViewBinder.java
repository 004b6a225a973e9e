/*
 * Wires the twelve annotated view fields of BeepBeepActivity to views found by id in a given
 * source, and releases them again. bind handles every field in the same two steps:
 * findRequiredView looks the view up and reports a missing one using the quoted field description,
 * then castView converts it to the field's declared type. unbind sets the same twelve fields to
 * null so the activity no longer holds references to its views. The ids and field names here must
 * match the @Bind declarations in the activity.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class BeepBeepActivity$$ViewBinder<T extends BeepBeepActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup; each field is assigned right after its own
   * lookup, so an error names the field that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sociallayout, "field 'sociallayout'");
    target.sociallayout = finder.castView(view, R.id.sociallayout, "field 'sociallayout'");
    view = finder.findRequiredView(source, R.id.promocodelayout, "field 'promocodelayout'");
    target.promocodelayout = finder.castView(view, R.id.promocodelayout, "field 'promocodelayout'");
    view = finder.findRequiredView(source, R.id.sharingmsg, "field 'sharingmsg'");
    target.sharingmsg = finder.castView(view, R.id.sharingmsg, "field 'sharingmsg'");
    view = finder.findRequiredView(source, R.id.sharingiscaring, "field 'sharingiscaring'");
    target.sharingiscaring = finder.castView(view, R.id.sharingiscaring, "field 'sharingiscaring'");
    view = finder.findRequiredView(source, R.id.rerreralHistory, "field 'rerreralHistory'");
    target.rerreralHistory = finder.castView(view, R.id.rerreralHistory, "field 'rerreralHistory'");
    view = finder.findRequiredView(source, R.id.promocodetxt, "field 'promocodetxt'");
    target.promocodetxt = finder.castView(view, R.id.promocodetxt, "field 'promocodetxt'");
    view = finder.findRequiredView(source, R.id.yourpromocodetxt, "field 'yourpromocodetxt'");
    target.yourpromocodetxt = finder.castView(view, R.id.yourpromocodetxt, "field 'yourpromocodetxt'");
    view = finder.findRequiredView(source, R.id.twittericon, "field 'twittericon'");
    target.twittericon = finder.castView(view, R.id.twittericon, "field 'twittericon'");
    view = finder.findRequiredView(source, R.id.fbicon, "field 'fbicon'");
    target.fbicon = finder.castView(view, R.id.fbicon, "field 'fbicon'");
    view = finder.findRequiredView(source, R.id.emailicon, "field 'emailicon'");
    target.emailicon = finder.castView(view, R.id.emailicon, "field 'emailicon'");
    view = finder.findRequiredView(source, R.id.chaticon, "field 'chaticon'");
    target.chaticon = finder.castView(view, R.id.chaticon, "field 'chaticon'");
    // The toolbar bound here is looked up again by id in the activity's initialization, and both
    // lookups yield the same view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Must clear exactly the fields that bind assigns, or views stay reachable from the activity
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.sociallayout = null;
    target.promocodelayout = null;
    target.sharingmsg = null;
    target.sharingiscaring = null;
    target.rerreralHistory = null;
    target.promocodetxt = null;
    target.yourpromocodetxt = null;
    target.twittericon = null;
    target.fbicon = null;
    target.emailicon = null;
    target.chaticon = null;
    target.toolbar = null;
  }
}
