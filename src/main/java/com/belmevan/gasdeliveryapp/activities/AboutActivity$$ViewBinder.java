/*
 * Connects the seven view fields of the about screen to views in its inflated layout, and releases
 * them again. bind looks up each id in the given source, casts the view to the field's declared
 * type and assigns it. unbind sets the same seven fields back to null, so the activity no longer
 * holds its views after they are torn down.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class AboutActivity$$ViewBinder<T extends com.belmevan.gasdeliveryapp.activities.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // the layout, so every id used here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.aboutlayout, "field 'aboutlayout'");
    target.aboutlayout = finder.castView(view, R.id.aboutlayout, "field 'aboutlayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.versiontxt, "field 'versiontxt'");
    target.versiontxt = finder.castView(view, R.id.versiontxt, "field 'versiontxt'");
    view = finder.findRequiredView(source, R.id.likeCount, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.likeCount, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.helpCar, "field 'helpCar'");
    target.helpCar = finder.castView(view, R.id.helpCar, "field 'helpCar'");
    view = finder.findRequiredView(source, R.id.likeCbx, "field 'likeCbx'");
    target.likeCbx = finder.castView(view, R.id.likeCbx, "field 'likeCbx'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind needs a matching line
    // in unbind.
    target.aboutlayout = null;
    target.toolbar = null;
    target.versiontxt = null;
    target.likeCount = null;
    target.ratingBar = null;
    target.helpCar = null;
    target.likeCbx = null;
  }
}
