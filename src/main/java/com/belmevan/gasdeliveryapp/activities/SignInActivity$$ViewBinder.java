/*
 * Connects SignInActivity's view fields to the views of its inflated layout. bind looks up each of
 * the 18 ids in source through the ButterKnife Finder, casts the view to the field's declared type
 * and assigns it to the target's package-visible field. unbind clears the same 18 fields, so a
 * maintainer adding or removing a @Bind field must change both methods together.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmevan.gasdeliveryapp.R;

public class SignInActivity$$ViewBinder<T extends com.belmevan.gasdeliveryapp.activities.SignInActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the matching
        // castView call.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView casts to the declared widget type and reports the same id and description if
        // the view is of another class, so a layout change of widget type shows up here rather
        // than later at use.
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fblogin_button, "field 'fbLoginButton'");
        target.fbLoginButton = (ImageButton) finder.castView(view, R.id.fblogin_button, "field 'fbLoginButton'");
        view = finder.findRequiredView(source, R.id.gsign_in_button, "field 'gsignInButton'");
        target.gsignInButton = (ImageButton) finder.castView(view, R.id.gsign_in_button, "field 'gsignInButton'");
        view = finder.findRequiredView(source, R.id.nextbtn, "field 'nextbtn'");
        target.nextbtn = (Button) finder.castView(view, R.id.nextbtn, "field 'nextbtn'");
        view = finder.findRequiredView(source, R.id.signinbtn, "field 'signinbtn'");
        target.signinbtn = (Button) finder.castView(view, R.id.signinbtn, "field 'signinbtn'");
        view = finder.findRequiredView(source, R.id.registerLayout, "field 'registerLayout'");
        target.registerLayout = (LinearLayout) finder.castView(view, R.id.registerLayout, "field 'registerLayout'");
        view = finder.findRequiredView(source, R.id.signinLayout, "field 'signinLayout'");
        target.signinLayout = (LinearLayout) finder.castView(view, R.id.signinLayout, "field 'signinLayout'");
        view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
        target.left_icon = (ImageView) finder.castView(view, R.id.left_icon, "field 'left_icon'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        // toolbar_title is bound here and later reassigned in SignInActivity.initialization by a
        // lookup inside the toolbar.
        target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
        target.main_layout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'main_layout'");
        view = finder.findRequiredView(source, R.id.forgotpwd, "field 'forgotpwd'");
        target.forgotpwd = (TextView) finder.castView(view, R.id.forgotpwd, "field 'forgotpwd'");
        view = finder.findRequiredView(source, R.id.firstnameedt, "field 'firstnameedt'");
        target.firstnameedt = (EditText) finder.castView(view, R.id.firstnameedt, "field 'firstnameedt'");
        view = finder.findRequiredView(source, R.id.lastnameedt, "field 'lastnameedt'");
        target.lastnameedt = (EditText) finder.castView(view, R.id.lastnameedt, "field 'lastnameedt'");
        view = finder.findRequiredView(source, R.id.emailedt, "field 'emailedt'");
        target.emailedt = (EditText) finder.castView(view, R.id.emailedt, "field 'emailedt'");
        view = finder.findRequiredView(source, R.id.pwdedt, "field 'pwdedt'");
        target.pwdedt = (EditText) finder.castView(view, R.id.pwdedt, "field 'pwdedt'");
        view = finder.findRequiredView(source, R.id.phoneedt, "field 'phoneedt'");
        target.phoneedt = (EditText) finder.castView(view, R.id.phoneedt, "field 'phoneedt'");
        view = finder.findRequiredView(source, R.id.emailusernameedt, "field 'emailusernameedt'");
        target.emailusernameedt = (EditText) finder.castView(view, R.id.emailusernameedt, "field 'emailusernameedt'");
        view = finder.findRequiredView(source, R.id.passwordedt, "field 'passwordedt'");
        target.passwordedt = (EditText) finder.castView(view, R.id.passwordedt, "field 'passwordedt'");

    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.fbLoginButton = null;
        target.gsignInButton = null;
        target.nextbtn = null;
        target.signinbtn = null;
        target.registerLayout = null;
        target.signinLayout = null;
        target.left_icon = null;
        target.toolbar_title = null;
        target.main_layout = null;
        target.forgotpwd = null;
        target.firstnameedt = null;
        target.lastnameedt = null;
        target.emailedt = null;
        target.pwdedt = null;
        target.phoneedt = null;
        target.emailusernameedt = null;
        target.passwordedt = null;
    }
}
