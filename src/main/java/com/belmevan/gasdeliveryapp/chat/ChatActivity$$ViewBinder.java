/*
 * Fills ChatActivity's six @Bind fields from its layout and clears them again. bind looks up each
 * view id, casts the view to the field's type and assigns it. The quoted field description is the
 * text ButterKnife puts in its error when a required view is missing or has the wrong type. unbind
 * sets the same six fields back to null so the target no longer holds on to its views.
 */
package com.belmevan.gasdeliveryapp.chat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the pairs does not matter, because each lookup is independent; each id must exist
   * in the layout passed as source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.talktodriver, "field 'talktodriver'");
    target.talktodriver = finder.castView(view, R.id.talktodriver, "field 'talktodriver'");
    view = finder.findRequiredView(source, R.id.listview_chat, "field 'mlistview_Chat'");
    target.mlistview_Chat = finder.castView(view, R.id.listview_chat, "field 'mlistview_Chat'");
    view = finder.findRequiredView(source, R.id.txtEmptyViewChat, "field 'mtxtEmptyViewChat'");
    target.mtxtEmptyViewChat = finder.castView(view, R.id.txtEmptyViewChat, "field 'mtxtEmptyViewChat'");
    view = finder.findRequiredView(source, R.id.edtMsg, "field 'medtMsg'");
    target.medtMsg = finder.castView(view, R.id.edtMsg, "field 'medtMsg'");
    view = finder.findRequiredView(source, R.id.imgSend, "field 'mImgSend'");
    target.mImgSend = finder.castView(view, R.id.imgSend, "field 'mImgSend'");
  }

  /**
   * Clears exactly the fields that bind filled, so adding a binding means adding a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.talktodriver = null;
    target.mlistview_Chat = null;
    target.mtxtEmptyViewChat = null;
    target.medtMsg = null;
    target.mImgSend = null;
  }
}
