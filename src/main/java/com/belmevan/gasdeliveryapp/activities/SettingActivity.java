/*
 * Shows the signed-in user's profile from the app's private preferences. The user can edit names,
 * email, mobile number and three notification switches, and pick a new picture from the gallery or
 * the camera. Each pick creates a new ImageIntentHandler; onActivityResult forwards results to it,
 * and its callback stores and previews the chosen path. Save sends every field as one multipart
 * request and writes the preferences back only when the server reports status 1. Sign out calls
 * the server, then clears the stored user whatever the outcome.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.ImageIntentHandler;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.custom.CircleTransform;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.model.responce.BinUpdateUserProfileResponse;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;
import com.squareup.picasso.Picasso;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Settings screen: edits the signed-in user's profile, picture and notification choices, and
 * signs the user out.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Preferences file named after the package, the same one Util.signOutUser clears; it also
     * supplies the user id, password and social ids sent on save.
     */
    private SharedPreferences sharedPref;
    /**
     * Retrofit service created in onCreate; both the profile update and the logout call go through
     * it.
     */
    private APIService service;
    private ImageView imgProfile;
    private EditText firstNameEdt;
    private EditText lastNameEdt;
    private EditText emailEdt;
    private EditText mobileEdt;
    private SwitchCompat appNotificationSwitch;
    private SwitchCompat emailNotificationSwitch;
    private SwitchCompat smsNotificationSwitch;
    /**
     * Replaced on every pick, so results reach the handler for the latest choice; it is null
     * before the first pick.
     */
    private ImageIntentHandler imageIntentHandler;
    // Path of the picture picked on this screen, null until one is picked.
    private String pickedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Enter animation; onPause plays the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Base endpoint for the update and logout calls made below.
        service = ServiceFactory.createRetrofitService(APIService.class, "https://api-host.example/api/v2/WebService");
        sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Must run before showProfile, which writes into the views looked up here.
        initialization();
        showProfile();
    }

    private void initialization() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above; the up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        FontUtils.setFont(title, "Gotham-Bold.otf");
        title.setText(getString(R.string.setting_title));

        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        firstNameEdt = (EditText) findViewById(R.id.firstNameEdt);
        lastNameEdt = (EditText) findViewById(R.id.lastNameEdt);
        emailEdt = (EditText) findViewById(R.id.emailEdt);
        mobileEdt = (EditText) findViewById(R.id.mobileEdt);
        appNotificationSwitch = (SwitchCompat) findViewById(R.id.appNotificationSwitch);
        emailNotificationSwitch = (SwitchCompat) findViewById(R.id.emailNotificationSwitch);
        smsNotificationSwitch = (SwitchCompat) findViewById(R.id.smsNotificationSwitch);
        Button saveBtn = (Button) findViewById(R.id.saveBtn);
        Button signOutBtn = (Button) findViewById(R.id.signOutBtn);
        // The recursive setFont gives every TextView, EditText and Button under setting_layout the
        // book face.
        FontUtils.setFont(findViewById(R.id.setting_layout), "Gotham-Book.ttf");

        // The picture and the change-picture text both open the same chooser.
        imgProfile.setOnClickListener(this);
        findViewById(R.id.changePictureTxt).setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        signOutBtn.setOnClickListener(this);
    }

    private void showProfile() {
        // Missing keys fall back to empty strings, so a cleared store shows a blank form.
        firstNameEdt.setText(sharedPref.getString("firstName", ""));
        lastNameEdt.setText(sharedPref.getString("lastName", ""));
        emailEdt.setText(sharedPref.getString("email", ""));
        mobileEdt.setText(sharedPref.getString("mobileNumber", ""));
        // The choices are stored as the strings "true"/"false".
        appNotificationSwitch.setChecked(Boolean.parseBoolean(sharedPref.getString("appNotification", "false")));
        emailNotificationSwitch.setChecked(Boolean.parseBoolean(sharedPref.getString("emailNotification", "false")));
        smsNotificationSwitch.setChecked(Boolean.parseBoolean(sharedPref.getString("smsNotification", "false")));
        // An empty value keeps the layout's own image; otherwise Picasso shows propic while
        // loading and on error, and crops the result to a circle.
        String profilePicture = sharedPref.getString("profilePicture", "");
        if (!TextUtils.isEmpty(profilePicture)) {
            Picasso.with(this).load(profilePicture).placeholder(R.mipmap.propic).error(R.mipmap.propic).transform(new CircleTransform()).into(imgProfile);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.imgProfile:
            case R.id.changePictureTxt:
                choosePicture();
                break;
            case R.id.saveBtn:
                updateUserProfile();
                break;
            case R.id.signOutBtn:
                logout();
                break;
        }
    }

    /**
     * Lets the user pick the new picture from the gallery or take it with the camera.
     */
    private void choosePicture() {
        // The dialog's which index follows this order: 0 is the gallery, 1 is the camera.
        String[] items = {getString(R.string.setting_gallery), getString(R.string.setting_camera)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ImageIntentHandler.ImagePair imagePair;
                if (which == 0) {
                    // No path is known before the gallery returns; the chosen image's path arrives
                    // through the callback built in createImageIntentHandler.
                    imagePair = new ImageIntentHandler.ImagePair(null);
                    imageIntentHandler = createImageIntentHandler(imagePair);
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            ImageIntentHandler.REQUEST_GALLERY);
                } else {
                    // The handler reads the captured picture from the path held in the pair.
                    File file = new File(getExternalCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
                    // The timestamp gives each capture a new file in the external cache directory.
                    imagePair = new ImageIntentHandler.ImagePair(file.getAbsolutePath());
                    imageIntentHandler = createImageIntentHandler(imagePair);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full picture to this file instead of
                    // returning a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, ImageIntentHandler.REQUEST_CAPTURE);
                }
            }
        }).show();
    }

    private ImageIntentHandler createImageIntentHandler(ImageIntentHandler.ImagePair imagePair) {
        return new ImageIntentHandler(this, imagePair, new ImageIntentHandler.interfaceImagePair() {
            @Override
            public void getImagePair(ImageIntentHandler.ImagePair imagePair) {
                // A cancelled pick reports a null path and keeps the earlier choice.
                if (imagePair.imagePath != null) {
                    // The path is only remembered and previewed here; nothing is uploaded until
                    // Save is pressed.
                    pickedImagePath = imagePair.imagePath;
                    Picasso.with(SettingActivity.this).load(new File(pickedImagePath)).placeholder(R.mipmap.propic).error(R.mipmap.propic).transform(new CircleTransform()).into(imgProfile);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity is recreated the field is null again, so a result arriving then is
        // dropped.
        if (imageIntentHandler != null) {
            imageIntentHandler.handleIntent(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the edited profile with the same parts SignInActivity sends.
     */
    private void updateUserProfile() {
        // Trimmed values are captured as finals, so the callback stores exactly what was sent even
        // if the fields are edited while the call runs.
        final String firstName = firstNameEdt.getText().toString().trim();
        final String lastName = lastNameEdt.getText().toString().trim();
        final String email = emailEdt.getText().toString().trim();
        final String mobileNumber = mobileEdt.getText().toString().trim();
        // Switch states become "true" or "false", the same strings showProfile parses.
        final String appNotification = String.valueOf(appNotificationSwitch.isChecked());
        final String emailNotification = String.valueOf(emailNotificationSwitch.isChecked());
        final String smsNotification = String.valueOf(smsNotificationSwitch.isChecked());
        // Copied so that a pick made while the request runs does not change what success stores.
        final String imagePath = pickedImagePath;

        MultipartTypedOutput attachments = new MultipartTypedOutput();
        // userId, password and the social ids come unchanged from preferences; missing ones are
        // sent as empty strings.
        attachments.addPart("userId", new TypedString(sharedPref.getString("userId", "")));
        attachments.addPart("email", new TypedString(email));
        attachments.addPart("lastName", new TypedString(lastName));
        attachments.addPart("firstName", new TypedString(firstName));
        attachments.addPart("password", new TypedString(sharedPref.getString("password", "")));
        attachments.addPart("mobileNumber", new TypedString(mobileNumber));
        attachments.addPart("facebookId", new TypedString(sharedPref.getString("facebookId", "")));
        attachments.addPart("googleId", new TypedString(sharedPref.getString("googleId", "")));
        attachments.addPart("emailNotification", new TypedString(emailNotification));
        attachments.addPart("appNotification", new TypedString(appNotification));
        attachments.addPart("smsNotification", new TypedString(smsNotification));
        // Without a new pick no file part is sent at all.
        if (imagePath != null) {
            attachments.addPart("profilePictureFile", new TypedFile("multipart/form-data", new File(imagePath)));
        }

        service.updateUserProfile(attachments, new Callback<BinUpdateUserProfileResponse>() {
            @Override
            public void success(BinUpdateUserProfileResponse binUpdateUserProfileResponse, Response response) {
                // Only status 1 counts as success; any other value shows the server's message and
                // leaves the preferences unchanged.
                if (binUpdateUserProfileResponse.getStatus() == 1) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("firstName", firstName);
                    editor.putString("lastName", lastName);
                    editor.putString("email", email);
                    editor.putString("mobileNumber", mobileNumber);
                    editor.putString("appNotification", appNotification);
                    editor.putString("emailNotification", emailNotification);
                    editor.putString("smsNotification", smsNotification);
                    // The stored picture changes only when a new file was actually sent.
                    if (imagePath != null) {
                        // A file URI, so Picasso in the drawer header can load it.
                        editor.putString("profilePicture", Uri.fromFile(new File(imagePath)).toString());
                    }
                    editor.apply();
                } else {
                    Util.showAlertDialog(SettingActivity.this, binUpdateUserProfileResponse.getMesssage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only network failures are shown to the user; other kinds of error end without a
                // message.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SettingActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    /**
     * Tells the server the user signs out, then clears the user whatever the answer.
     */
    private void logout() {
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        // A missing userId is sent as 0.
        binUserIdRequest.setUserId(Integer.parseInt(sharedPref.getString("userId", "0")));
        service.logout(binUserIdRequest, new Callback<BinSucess>() {
            @Override
            public void success(BinSucess binSucess, Response response) {
                // Both branches do the same thing, so a rejected or offline call still clears the
                // stored user (keeping the device token), restarts HomeActivity as a guest, and
                // closes this screen.
                Util.signOutUser(SettingActivity.this);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Util.signOutUser(SettingActivity.this);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exit animation matching the enter pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
