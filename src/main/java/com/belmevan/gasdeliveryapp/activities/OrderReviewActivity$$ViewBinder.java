/*
 * Copies views from a layout into the fields of an OrderReviewActivity so the activity does not
 * have to look them up itself. bind handles one field at a time: finder.findRequiredView fetches
 * the view for an id from source, then finder.castView converts it to the field's declared type.
 * The description string names the field in any error the finder raises. unbind sets the same
 * eighteen fields back to null, so it belongs after bind and leaves the target holding no
 * references to its views.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

/**
 * The bound on T lets one binder serve OrderReviewActivity or any subclass, since only fields
 * declared on OrderReviewActivity are touched.
 */
public class OrderReviewActivity$$ViewBinder<T extends OrderReviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local view variable, and each assignment depends only on its own
   * id, so the pairs are independent. A required view missing from source makes the finder raise
   * an error naming that field, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderreviewlayout, "field 'orderreviewlayout'");
    target.orderreviewlayout = finder.castView(view, R.id.orderreviewlayout, "field 'orderreviewlayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.placeorderbtn, "field 'placeorderbtn'");
    target.placeorderbtn = finder.castView(view, R.id.placeorderbtn, "field 'placeorderbtn'");
    view = finder.findRequiredView(source, R.id.creditcardlayout, "field 'creditcardlayout'");
    target.creditcardlayout = finder.castView(view, R.id.creditcardlayout, "field 'creditcardlayout'");
    view = finder.findRequiredView(source, R.id.notelayout, "field 'notelayout'");
    target.notelayout = finder.castView(view, R.id.notelayout, "field 'notelayout'");
    view = finder.findRequiredView(source, R.id.gastype, "field 'gastype'");
    target.gastype = finder.castView(view, R.id.gastype, "field 'gastype'");
    view = finder.findRequiredView(source, R.id.gaspricetxt, "field 'gaspricetxt'");
    target.gaspricetxt = finder.castView(view, R.id.gaspricetxt, "field 'gaspricetxt'");
    view = finder.findRequiredView(source, R.id.notetxt, "field 'notetxt'");
    target.notetxt = finder.castView(view, R.id.notetxt, "field 'notetxt'");
    view = finder.findRequiredView(source, R.id.serviceWindow, "field 'serviceWindow'");
    target.serviceWindow = finder.castView(view, R.id.serviceWindow, "field 'serviceWindow'");
    view = finder.findRequiredView(source, R.id.hrgal, "field 'hrgal'");
    target.hrgal = finder.castView(view, R.id.hrgal, "field 'hrgal'");
    view = finder.findRequiredView(source, R.id.carselector, "field 'carselector'");
    target.carselector = finder.castView(view, R.id.carselector, "field 'carselector'");
    view = finder.findRequiredView(source, R.id.vehiclename, "field 'vehiclename'");
    target.vehiclename = finder.castView(view, R.id.vehiclename, "field 'vehiclename'");
    view = finder.findRequiredView(source, R.id.licenceplatename, "field 'licenceplatename'");
    target.licenceplatename = finder.castView(view, R.id.licenceplatename, "field 'licenceplatename'");
    view = finder.findRequiredView(source, R.id.carimage, "field 'carimage'");
    target.carimage = finder.castView(view, R.id.carimage, "field 'carimage'");
    view = finder.findRequiredView(source, R.id.cardnumber, "field 'cardnumber'");
    target.cardnumber = finder.castView(view, R.id.cardnumber, "field 'cardnumber'");
    view = finder.findRequiredView(source, R.id.cardtypeimage, "field 'cardtypeimage'");
    target.cardtypeimage = finder.castView(view, R.id.cardtypeimage, "field 'cardtypeimage'");
    view = finder.findRequiredView(source, R.id.mapFrame, "field 'mapFrame'");
    target.mapFrame = finder.castView(view, R.id.mapFrame, "field 'mapFrame'");
    // The view id and the field name differ here: the id is deliveryAddress, while the field and
    // the error message use deliveryAddressText.
    view = finder.findRequiredView(source, R.id.deliveryAddress, "field 'deliveryAddressText'");
    target.deliveryAddressText = finder.castView(view, R.id.deliveryAddress, "field 'deliveryAddressText'");
  }

  /**
   * Clears the same fields that bind set. After this call the activity must not reach its views
   * through these fields, or it will get null.
   */
  @Override public void unbind(T target) {
    target.orderreviewlayout = null;
    target.toolbar = null;
    target.placeorderbtn = null;
    target.creditcardlayout = null;
    target.notelayout = null;
    target.gastype = null;
    target.gaspricetxt = null;
    target.notetxt = null;
    target.serviceWindow = null;
    target.hrgal = null;
    target.carselector = null;
    target.vehiclename = null;
    target.licenceplatename = null;
    target.carimage = null;
    target.cardnumber = null;
    target.cardtypeimage = null;
    target.mapFrame = null;
    target.deliveryAddressText = null;
  }
}
