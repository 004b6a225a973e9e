/*
 * Connects the add-card screen's layout to its activity. bind looks up each view by resource id in
 * the given source and casts it into the matching field of the target. For the card number, month,
 * year, CVV and ZIP fields it also attaches a TextWatcher that forwards edit events to the
 * target's handler methods. The card number forwards both the during-edit and the after-edit
 * events, while the other four forward only after-edit. bind must run before the target uses any
 * of these fields, and unbind clears the same nine fields.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class AddPaymentCardActivity$$ViewBinder<T extends AddPaymentCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids fails here with the quoted
   * description rather than leaving a null field. The cast then converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addpaymentlayout, "field 'addpaymentlayout'");
    target.addpaymentlayout = finder.castView(view, R.id.addpaymentlayout, "field 'addpaymentlayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbartitle'");
    target.toolbartitle = finder.castView(view, R.id.toolbar_title, "field 'toolbartitle'");
    view = finder.findRequiredView(source, R.id.cardnumberedt, "field 'cardnumberedt', method 'onCardNumberTextAfterChanged', and method 'onCardNumberTextChanged'");
    target.cardnumberedt = finder.castView(view, R.id.cardnumberedt, "field 'cardnumberedt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Fires once the edit has been applied, and the handler gets the live Editable, which it may
      // rewrite in place.
      @Override public void afterTextChanged(Editable p0) {
        target.onCardNumberTextAfterChanged(p0);
      }
      // Left empty because no handler is bound to the before-change event.
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      // For the same edit this fires before afterTextChanged, so the target sees the new
      // characters here first.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardNumberTextChanged(p0,p1,p2,p3);
      }
    });
    view = finder.findRequiredView(source, R.id.monthedt, "field 'monthedt' and method 'onMonthNumberTextAfterChanged'");
    target.monthedt = finder.castView(view, R.id.monthedt, "field 'monthedt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.onMonthNumberTextAfterChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.yearedt, "field 'yearedt' and method 'onYearNumberTextAfterChanged'");
    target.yearedt = finder.castView(view, R.id.yearedt, "field 'yearedt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.onYearNumberTextAfterChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.cvv, "field 'cvv' and method 'onCvvNumberTextAfterChanged'");
    target.cvv = finder.castView(view, R.id.cvv, "field 'cvv'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.onCvvNumberTextAfterChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.zipcode, "field 'zipcode' and method 'onZipcodeNumberTextAfterChanged'");
    target.zipcode = finder.castView(view, R.id.zipcode, "field 'zipcode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.onZipcodeNumberTextAfterChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.addpaymentbtn, "field 'addpaymentbtn'");
    target.addpaymentbtn = finder.castView(view, R.id.addpaymentbtn, "field 'addpaymentbtn'");
  }

  /**
   * Clears only the field references; the TextWatchers added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.addpaymentlayout = null;
    target.toolbar = null;
    target.toolbartitle = null;
    target.cardnumberedt = null;
    target.monthedt = null;
    target.yearedt = null;
    target.cvv = null;
    target.zipcode = null;
    target.addpaymentbtn = null;
  }
}
