/*
 * Assigns each @Bind field of OrderStatusActivity from the inflated layout when ButterKnife.bind
 * runs, and nulls them all in unbind. For each field, findRequiredView fetches the view by id,
 * failing with an error that quotes the field name if the view is absent. castView then casts it
 * to the field's declared type, so a layout view of a different class also fails there.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class OrderStatusActivity$$ViewBinder<T extends OrderStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in this fixed order, but none depends on another; a missing id stops
   * binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderstatuslayout, "field 'orderstatuslayout'");
    target.orderstatuslayout = finder.castView(view, R.id.orderstatuslayout, "field 'orderstatuslayout'");
    // The activity later reassigns this field with findViewById on the same id, so both lookups
    // yield the same toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.orderidnumber, "field 'orderidnumber'");
    target.orderidnumber = finder.castView(view, R.id.orderidnumber, "field 'orderidnumber'");
    view = finder.findRequiredView(source, R.id.vehicleNote, "field 'vehicleNote'");
    target.vehicleNote = finder.castView(view, R.id.vehicleNote, "field 'vehicleNote'");
    // Despite its name, this field is a TextView in the activity, and the cast follows the field's
    // type.
    view = finder.findRequiredView(source, R.id.gasTypeId, "field 'gasTypeId'");
    target.gasTypeId = finder.castView(view, R.id.gasTypeId, "field 'gasTypeId'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.make, "field 'make'");
    target.make = finder.castView(view, R.id.make, "field 'make'");
    view = finder.findRequiredView(source, R.id.licencePlate, "field 'licencePlate'");
    target.licencePlate = finder.castView(view, R.id.licencePlate, "field 'licencePlate'");
    view = finder.findRequiredView(source, R.id.orderNote, "field 'orderNote'");
    target.orderNote = finder.castView(view, R.id.orderNote, "field 'orderNote'");
    view = finder.findRequiredView(source, R.id.deliveryAddress, "field 'deliveryAddress'");
    target.deliveryAddress = finder.castView(view, R.id.deliveryAddress, "field 'deliveryAddress'");
    view = finder.findRequiredView(source, R.id.driverName, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driverName, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.creditCardNumber, "field 'creditCardNumber'");
    target.creditCardNumber = finder.castView(view, R.id.creditCardNumber, "field 'creditCardNumber'");
    // cardType and carColorIcon are ImageViews, so their layout views must be image views for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.cardType, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.cardType, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.promoCode, "field 'promoCode'");
    target.promoCode = finder.castView(view, R.id.promoCode, "field 'promoCode'");
    view = finder.findRequiredView(source, R.id.driverDiscount, "field 'driverDiscount'");
    target.driverDiscount = finder.castView(view, R.id.driverDiscount, "field 'driverDiscount'");
    view = finder.findRequiredView(source, R.id.fuelVolumeDispensed, "field 'fuelVolumeDispensed'");
    target.fuelVolumeDispensed = finder.castView(view, R.id.fuelVolumeDispensed, "field 'fuelVolumeDispensed'");
    view = finder.findRequiredView(source, R.id.requestDateTime, "field 'requestDateTime'");
    target.requestDateTime = finder.castView(view, R.id.requestDateTime, "field 'requestDateTime'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.deliveryTime, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.deliveryTime, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.carColorIcon, "field 'carColorIcon'");
    target.carColorIcon = finder.castView(view, R.id.carColorIcon, "field 'carColorIcon'");
    // The chat section is a CardView whose visibility the activity toggles by message count.
    view = finder.findRequiredView(source, R.id.chatlayout, "field 'chatlayout'");
    target.chatlayout = finder.castView(view, R.id.chatlayout, "field 'chatlayout'");
    view = finder.findRequiredView(source, R.id.promocodelayout, "field 'promocodelayout'");
    target.promocodelayout = finder.castView(view, R.id.promocodelayout, "field 'promocodelayout'");
    view = finder.findRequiredView(source, R.id.driverDiscountLayout, "field 'driverDiscountLayout'");
    target.driverDiscountLayout = finder.castView(view, R.id.driverDiscountLayout, "field 'driverDiscountLayout'");
    // The layout id listview_chat differs from the field name mlistview_Chat; the quoted string
    // names the field so errors point to it.
    view = finder.findRequiredView(source, R.id.listview_chat, "field 'mlistview_Chat'");
    target.mlistview_Chat = finder.castView(view, R.id.listview_chat, "field 'mlistview_Chat'");
  }

  /**
   * Clears every field assigned in bind, in the same order, leaving none holding a view.
   */
  @Override public void unbind(T target) {
    target.orderstatuslayout = null;
    target.toolbar = null;
    target.orderidnumber = null;
    target.vehicleNote = null;
    target.gasTypeId = null;
    target.year = null;
    target.model = null;
    target.make = null;
    target.licencePlate = null;
    target.orderNote = null;
    target.deliveryAddress = null;
    target.driverName = null;
    target.creditCardNumber = null;
    target.cardType = null;
    target.promoCode = null;
    target.driverDiscount = null;
    target.fuelVolumeDispensed = null;
    target.requestDateTime = null;
    target.amount = null;
    target.deliveryTime = null;
    target.carColorIcon = null;
    target.chatlayout = null;
    target.promocodelayout = null;
    target.driverDiscountLayout = null;
    target.mlistview_Chat = null;
  }
}
