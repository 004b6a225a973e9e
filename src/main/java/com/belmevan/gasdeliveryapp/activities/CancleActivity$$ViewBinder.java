/*
 * Binds CancleActivity's five view fields by id and clears them on unbind. bind looks each view up
 * with findRequiredView, which reports a missing one using the quoted description, and casts it
 * with castView to the field's type. unbind nulls the same five fields.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class CancleActivity$$ViewBinder<T extends CancleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cancleresonspinner, "field 'cancleresonspinner'");
    target.cancleresonspinner = finder.castView(view, R.id.cancleresonspinner, "field 'cancleresonspinner'");
    view = finder.findRequiredView(source, R.id.commentedt, "field 'commentedt'");
    target.commentedt = finder.castView(view, R.id.commentedt, "field 'commentedt'");
    // The field cancleorderlbtn is bound to the id cancleorderbtn; the description string uses the
    // field's name.
    view = finder.findRequiredView(source, R.id.cancleorderbtn, "field 'cancleorderlbtn'");
    target.cancleorderlbtn = finder.castView(view, R.id.cancleorderbtn, "field 'cancleorderlbtn'");
    view = finder.findRequiredView(source, R.id.canclelayout, "field 'canclelayout'");
    target.canclelayout = finder.castView(view, R.id.canclelayout, "field 'canclelayout'");
  }

  /**
   * Clears exactly the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.cancleresonspinner = null;
    target.commentedt = null;
    target.cancleorderlbtn = null;
    target.canclelayout = null;
  }
}
