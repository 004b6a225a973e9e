/*
 * Signs a customer in or registers them, by email and password, Google account or Facebook
 * account, against a Retrofit backend, then confirms a mobile number with a five-digit code sent
 * by SMS through a second Retrofit service. The logintag extra chooses whether the sign-in or
 * register form shows first. Each server reply is kept in binLoginRegisterResponseee; when it has
 * no mobile number, mobileNumberDialog sends a code via callTwillioApi, which opens
 * showVerifyCodeDialog. Registration runs the other way round: the code is sent first and
 * registerUser is called from the dialogs. The three boolean flags tell the dialog buttons which
 * flow to finish, and profile, login status and device token live in package-named
 * SharedPreferences.
 */
package com.belmevan.gasdeliveryapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.gcm.RegistrationIntentService;
import com.belmevan.gasdeliveryapp.model.request.BinRegister;
import com.belmevan.gasdeliveryapp.model.request.BinRetrievePassword;
import com.belmevan.gasdeliveryapp.model.request.BinSocialNetworkLogin;
import com.belmevan.gasdeliveryapp.model.responce.BinLoginRegisterResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.model.responce.BinUpdateUserProfileResponse;
import com.belmevan.gasdeliveryapp.model.twillio.BinRespTwillio;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.io.File;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Listens for its own clicks and for Google client connection failures; most finishing paths set
 * RESULT_OK and finish, so the caller learns of a login through onActivityResult.
 */
public class SignInActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {
    /**
     * Request code given to startActivityForResult in signIn and matched in onActivityResult to
     * pick out the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "SignInActivity";
    //broadCast registration Id
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    // Google client to communicate with Google
    private GoogleApiClient mGoogleApiClient;
    /**
     * Lazily created, reused progress dialog behind showProgressDialog and hideProgressDialog;
     * RegisterTask and LoginTask create their own local dialogs instead.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Receives every activity result in onActivityResult; onFblogin replaces it, so the callback
     * registered there is the one that gets the Facebook result.
     */
    private CallbackManager callbackManager;
    /**
     * Backend for login, register, social login, profile update and password retrieval;
     * serviceTwillio below only sends the verification SMS.
     */
    private APIService service;
    private APIService serviceTwillio;
    /**
     * Request assembled from the Google or Facebook profile and completed with device fields in
     * socialNetworkLogin.
     */
    private BinSocialNetworkLogin binSocialNetworkLogin;
    /**
     * Private preferences named after the package; created in initialization, which onCreate must
     * run before reading referrerCode or deviceToken from it.
     */
    private SharedPreferences sharedPref;
    /**
     * Last reply passed to saveSharedPref; SaveImage reads the profile picture from it.
     */
    private BinLoginRegisterResponse response;
    // Gcm
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * "00" marks that no device token is known yet; the login paths compare against it before
     * starting GCM registration and then reread "deviceToken" from preferences.
     */
    private String DEVICE_TOKEN = "00";
    /**
     * Settings.Secure.ANDROID_ID of the device, sent as device id with every login and
     * registration request.
     */
    private String android_id;
    /**
     * Intent extra, default 1; only 2 opens the register form, every other value opens sign-in.
     */
    private int logintag;
    private String referrerCode;
    /**
     * Number the verification code was sent to, or the number from the login reply; saveSharedPref
     * and the verify dialog write it to "mobileNumber".
     */
    private String mobileNoSaved;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fblogin_button)
    ImageButton fbLoginButton;
    @Bind(R.id.gsign_in_button)
    ImageButton gsignInButton;
    @Bind(R.id.nextbtn)
    Button nextbtn;
    @Bind(R.id.signinbtn)
    Button signinbtn;
    @Bind(R.id.registerLayout)
    LinearLayout registerLayout;
    @Bind(R.id.signinLayout)
    LinearLayout signinLayout;
    @Bind(R.id.left_icon)
    ImageView left_icon;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.main_layout)
    LinearLayout main_layout;
    @Bind(R.id.forgotpwd)
    TextView forgotpwd;
    @Bind(R.id.firstnameedt)
    EditText firstnameedt;
    @Bind(R.id.lastnameedt)
    EditText lastnameedt;
    @Bind(R.id.emailedt)
    EditText emailedt;
    @Bind(R.id.pwdedt)
    EditText pwdedt;
    @Bind(R.id.phoneedt)
    EditText phoneedt;
    @Bind(R.id.emailusernameedt)
    EditText emailusernameedt;
    @Bind(R.id.passwordedt)
    EditText passwordedt;

    /**
     * Latest reply from social login, login or register; the dialogs and updateUserProfile read it
     * later, so it has to be set before those run.
     */
    BinLoginRegisterResponse binLoginRegisterResponseee;

    /**
     * Which flow the verification dialogs complete: social login, email login or registration; the
     * dialog handlers check them in that order and clear them before acting.
     */
    boolean isSocialNetworkTwillio;
    boolean isSimpleLoginTwillio;
    boolean isRegisterTwillio;
    /**
     * Five-digit code most recently sent by SMS; the verify dialog compares the typed code against
     * it.
     */
    int randomGenNo;
    /**
     * Profile picture location taken from the reply in updateUserProfile.
     */
    String PROFILE_PIC_PATH = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is initialized before CallbackManager and LoginManager are used here;
        // the callback registered below only logs success, so real Facebook login handling comes
        // from the callback onFblogin registers.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("Success", "Login");
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(SignInActivity.this, "Login Cancel", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(SignInActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        setContentView(R.layout.activity_main);
        // Fills the @Bind fields; initialization uses them for listeners and fonts, so this call
        // has to come first.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        service = ServiceFactory.createRetrofitService(APIService.class, "https://api-host.example/api/v2/WebService");
        serviceTwillio = ServiceFactory.createTwillioRetrofitService(APIService.class);
        android_id = Settings.Secure.getString(getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        // Sets up sharedPref and the toolbar; the form switch and the preference reads below
        // depend on both.
        initialization();
        logintag = getIntent().getIntExtra("logintag", 1);

        // logintag 2 shows the register form and titles it with R.string.register; any other value
        // shows sign-in.
        if (logintag == 2) {
            signinLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
            setToolbarTitle(getResources().getString(R.string.register));
        } else {
            signinLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
            setToolbarTitle(getResources().getString(R.string.sign_in));
        }
        // Starts GCM registration before the token is read, so "deviceToken" still reads as "00"
        // until a token has been stored under that key.
        registerGcmServices();
        referrerCode = sharedPref.getString("referrerCode", "");
        DEVICE_TOKEN = sharedPref.getString("deviceToken", "00");
        gsignInButton.setOnClickListener(this);
        // Asks Google only for the email scope; enableAutoManage ties the client to this
        // activity's lifecycle and sends connection failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    //initialization 
    private void initialization() {

        // Creates sharedPref, takes over the toolbar as action bar, applies fonts and attaches
        // click listeners for the buttons and the forgot-password link.
        sharedPref = getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE);

        // Looks the toolbar and its title view up again and reassigns the fields ButterKnife
        // already set from the same ids.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The built-in title is hidden so only the custom toolbar_title TextView shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.sign_in));
        FontUtils.setFont(main_layout, "Gotham-Book.ttf");
        FontUtils.setFont(toolbar, "space-age.ttf");
        nextbtn.setOnClickListener(this);
        signinbtn.setOnClickListener(this);
        fbLoginButton.setOnClickListener(this);
        forgotpwd.setOnClickListener(this);

        phoneedt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This callbacks method get called whenever activity result received
     * Here we are using onActivity for receiving response of google sign in intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callbackManager first, which handles only its own
        // login requests; a Google sign-in result is recognised by RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Builds the social login request from the Google account on success
     * (name, email, photo url and id), otherwise signs out.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        // On success the Google profile is turned into a social login request; on failure the
        // Google account is signed out and no request is sent.
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.v("GoogleSignInAccount", acct.getDisplayName() + acct.getEmail() + acct.getPhotoUrl() + "getIdToken" + acct.getIdToken() + "getId" + acct.getId());
            String splited[];
            try {
                if (acct.getDisplayName() == null) {
                    String displayname[] = {" ", " "};
                }
                // Splits the display name on runs of whitespace; a null name makes split throw,
                // and the catch below substitutes two single-space parts.
                splited = acct.getDisplayName().split("\\s+");

            } catch (Exception e) {
                splited = new String[]{" ", " "};
            }
            binSocialNetworkLogin = new BinSocialNetworkLogin();

            try {
                // Only the first two parts are used: "Ana Maria Lopez" gives first name "Ana" and
                // last name "Maria"; a one-word name becomes the first name with a single-space
                // last name.
                if (splited.length >= 2) {
                    binSocialNetworkLogin.setFirstName(splited[0]);
                    binSocialNetworkLogin.setLastName(splited[1]);
                } else {
                    binSocialNetworkLogin.setFirstName(acct.getDisplayName());
                    binSocialNetworkLogin.setLastName(" ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binSocialNetworkLogin.setEmail(acct.getEmail());
            binSocialNetworkLogin.setReferralCode(referrerCode);
            if (acct.getPhotoUrl() != null) {
                binSocialNetworkLogin.setProfilePic(acct.getPhotoUrl().toString());
            }
            binSocialNetworkLogin.setGoogleId(acct.getId());
            // this is just for opening put twillio code dialog
            isSocialNetworkTwillio = true;
            socialNetworkLogin(binSocialNetworkLogin);
            // updateUI has an empty body, so this call has no visible effect.
            updateUI(true);
        } else {
            signOut();
            // Signed out, show unauthenticated UI.

            updateUI(false);
        }
    }

    /**
     * Sends the social network login to the server; on success either asks
     * for a mobile number or saves the user and finishes the activity.
     */
    private void socialNetworkLogin(BinSocialNetworkLogin binSocialNetworkLogin) {

        // With no device token yet, GCM registration is started; the token is reread from
        // preferences afterwards either way, so a token stored meanwhile is used.
        try {
            if (DEVICE_TOKEN.equals("00")) {
                registerGcmServices();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DEVICE_TOKEN = sharedPref.getString("deviceToken", "00");

        binSocialNetworkLogin.setDeviceToken(DEVICE_TOKEN);
        // Device type 2 and role 1 are the same constants the email login and registration
        // requests send.
        binSocialNetworkLogin.setDeviceTypeId(2);
        binSocialNetworkLogin.setRoleId(1);
        binSocialNetworkLogin.setDeviceId(android_id);
        service.socialNetworkLogin(binSocialNetworkLogin, new retrofit.Callback<BinLoginRegisterResponse>() {
            @Override
            public void success(BinLoginRegisterResponse binLoginRegisterResponse, Response response) {
                binLoginRegisterResponseee = binLoginRegisterResponse;
                // Status 1 means success; an empty mobile number on the account sends the user
                // through mobileNumberDialog instead of finishing.
                if (binLoginRegisterResponse.getStatus() == 1) {
                    if (binLoginRegisterResponse.getResult().getMobileNumber().equals("")) {
                        mobileNumberDialog();
                    } else {
                        // Existing mobile number: marks the login as social with a verified
                        // number, saves the profile, sets loginstatus and returns RESULT_OK to the
                        // caller.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("checkSocialLogin", true);
                        editor.apply();
                        isSocialNetworkTwillio = true;
                        isSimpleLoginTwillio = false;
                        isRegisterTwillio = false;
                        editor.putBoolean("verifiedMobile", true);
                        editor.apply();
                        saveSharedPref(binLoginRegisterResponseee);
                        Intent resultIntent = new Intent();
                        loginStatus(true);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                } else {
                    // A failed status shows the server message only when it is non-empty.
                    if (!TextUtils.isEmpty(binLoginRegisterResponse.getMesssage())) {
                        Toast.makeText(getApplicationContext(), binLoginRegisterResponse.getMesssage().toString(),
                                Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("Error", error.toString());
                // Only network failures reach the user as an alert; other Retrofit errors are only
                // logged.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    private void signIn() {
        // The Google account chooser answers in onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        // Signs the Google account out of this client so the chooser appears again next time;
        // onBackPressed calls this when nobody is logged in.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        updateUI(false);
                    }
                });
    }

    private void revokeAccess() {
        // Like signOut but also withdraws the access granted to the app.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        updateUI(false);
                    }
                });
    }

    //use in GoogleApiClient.OnConnectionFailedListener method
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures from the auto-managed Google client are only logged.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }


    private void showProgressDialog() {
        // Created on first use and reused afterwards; hideProgressDialog dismisses it only while
        // it is showing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.pleasewait));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Hook for updating the UI on sign in status; currently does nothing.
     */
    private void updateUI(boolean signedIn) {

    }


    //all views onClick
    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views that initialization and onCreate registered this
        // activity on.
        switch (v.getId()) {
            case R.id.gsign_in_button:
                signIn();
                break;
            case R.id.fblogin_button:
                onFblogin();
                break;

            case R.id.nextbtn:

                // Register form checks run in order: first name, last name, email present, email
                // format with all whitespace removed, password present and at least 6 characters,
                // phone present. The first failure focuses its field and shows an alert; nothing
                // goes to the server until the SMS code step.
                if (!Util.isEmpty(firstnameedt)) {
                    if (!Util.isEmpty(lastnameedt)) {
                        if (!Util.isEmpty(emailedt)) {
                            if (Util.isEmailValid(emailedt.getText().toString().trim()
                                    .replaceAll("\\s", ""))) {
                                if (!Util.isEmpty(pwdedt)) {
                                    // Counts raw characters: "abc12" (5) is rejected, "abc123"
                                    // passes.
                                    if (pwdedt.getText().length() >= 6) {
                                        if (!Util.isEmpty(phoneedt)) {
                                            // Registration flow: once the code is confirmed, or
                                            // LATER is pressed, the verify dialog calls
                                            // registerUser.
                                            isRegisterTwillio = true;
                                            if (!Util.isEmpty(phoneedt)) {
                                                SecureRandom random = new SecureRandom();
                                                // nextInt(10000) gives 0 to 9999, so adding 10000
                                                // yields 10000 to 19999 and always five digits; for
                                                // example 4821 becomes 14821.
                                                randomGenNo = random.nextInt(10000) + 10000;
                                                // Runs 100 ms later on the UI thread's looper: shows
                                                // the progress dialog, remembers the number and
                                                // sends the code.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showProgressDialog();
                                                        mobileNoSaved = phoneedt.getText().toString().trim();
                                                        // No number dialog is open in this path, so null is
                                                        // passed as the dialog to dismiss.
                                                        callTwillioApi(randomGenNo, phoneedt.getText().toString().trim(), null);

                                                    }
                                                }, 100);

                                            } else {
                                                phoneedt.requestFocus();
                                                phoneedt.setError("Please enter phone no");
                                            }

                                        } else {
                                            phoneedt.requestFocus();
                                            Util.showAlertDialog(this, "Please enter mobile number");
                                        }

                                    } else {
                                        pwdedt.requestFocus();
                                        Util.showAlertDialog(this, "Password should not be less than 6 Characters");
                                    }

                                } else {
                                    pwdedt.requestFocus();
                                    Util.showAlertDialog(this, "Please enter password");
                                }


                            } else {
                                emailedt.requestFocus();
                                Util.showAlertDialog(this, "Please enter valid email");
                            }

                        } else {
                            emailedt.requestFocus();
                            Util.showAlertDialog(this, "Please enter email");
                        }
                    } else {
                        lastnameedt.requestFocus();
                        Util.showAlertDialog(this, "Please enter last name");
                    }

                } else {
                    firstnameedt.requestFocus();
                    Util.showAlertDialog(this, "Please enter first name");
                }
                break;
            case R.id.signinbtn:

                // Sign-in checks the email format (with whitespace removed) before presence, then
                // requires a password; the request carries the whitespace-free email and the
                // trimmed password.
                if (Util.isEmailValid(emailusernameedt.getText()
                        .toString().trim().replaceAll("\\s", ""))) {
                    if (!Util.isEmpty(emailusernameedt)) {
                        if (!Util.isEmpty(passwordedt)) {
                            BinRegister binRegister = new BinRegister();
                            binRegister.setEmail(emailusernameedt.getText().toString().trim().replaceAll("\\s", ""));
                            binRegister.setPassword(passwordedt.getText().toString().trim());
                            binRegister.setDeviceToken(DEVICE_TOKEN);
                            binRegister.setDeviceTypeId(2);
                            binRegister.setRoleId(1);
                            binRegister.setDeviceId(android_id);


                            LoginTask(binRegister);

                        } else {
                            passwordedt.requestFocus();
                            Util.showAlertDialog(this, "Please enter a valid password");
                        }
                    } else {
                        emailusernameedt.requestFocus();
                        Util.showAlertDialog(this, "Please enter an email");
                    }
                } else {
                    emailusernameedt.requestFocus();
                    Util.showAlertDialog(this, "Please enter valid email");
                }

                break;
            case R.id.forgotpwd:
                forgotPasswordDialog();
                break;

            // Returns from the register form to sign-in and puts the menu icon back on left_icon.
            case R.id.left_icon:
                signinLayout.setVisibility(View.VISIBLE);
                registerLayout.setVisibility(View.GONE);
                leftIconchange(getResources().getDrawable(R.mipmap.menuicon));
                setToolbarTitle("SIGN IN");
                break;
        }
    }

    /**
     * Reached only from the verification dialogs' handlers while isRegisterTwillio is set, after
     * the code check or the LATER button.
     */
    private void registerUser() {

        try {
            // Without a token GCM registration is started and DEVICE_TOKEN stays "00" for this
            // request; otherwise the token is refreshed from preferences.
            if (DEVICE_TOKEN.equals("00")) {
                registerGcmServices();
            } else {
                DEVICE_TOKEN = sharedPref.getString("deviceToken", "00");

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        BinRegister binRegister = new BinRegister();
        // Email has all whitespace removed; password, phone and names are sent exactly as typed.
        binRegister.setEmail(emailedt.getText().toString().trim().replaceAll("\\s", ""));
        binRegister.setPassword(pwdedt.getText().toString());
        binRegister.setMobileNumber(phoneedt.getText().toString());
        binRegister.setDeviceToken(DEVICE_TOKEN);
        binRegister.setDeviceTypeId(2);
        binRegister.setRoleId(1);
        binRegister.setFirstName(firstnameedt.getText().toString());
        binRegister.setLastName(lastnameedt.getText().toString());
        binRegister.setReferralCode(referrerCode);
        binRegister.setDeviceId(android_id);
        RegisterTask(binRegister);


    }

    /**
     * Facebook login
     */
    private void onFblogin() {
        // A fresh CallbackManager replaces the one from onCreate, so onActivityResult feeds the
        // callback registered below; registering after the login call still works because the
        // result arrives later through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        System.out.println("Success");
                        // Asks the Graph "me" endpoint for id, name and email with the new access
                        // token; the reply arrives asynchronously in onCompleted.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {

                                        if (response != null) {
                                            try {
                                                Log.v("JSONObject", object.toString());

                                                // getString throws JSONException when a key is
                                                // absent, so an account that does not share its
                                                // email ends in the catch and no backend login
                                                // happens.
                                                String mFbid = object.getString("id");
                                                String mFullname = (object.getString("name"));
                                                String email = object.getString("email");

                                                // Same name handling as Google: "Sam Lee" gives
                                                // "Sam" and "Lee"; a single word gets a single-space
                                                // last name.
                                                String[] splited = mFullname.split("\\s+");
                                                binSocialNetworkLogin = new BinSocialNetworkLogin();
                                                binSocialNetworkLogin.setFirstName(splited[0]);
                                                binSocialNetworkLogin.setLastName(splited.length >= 2 ? splited[1] : " ");
                                                binSocialNetworkLogin.setEmail(email);
                                                // Get Facebook Profile Pic
                                                String profilePic = "https://graph.facebook.com/" + mFbid + "/picture?type=large";
                                                binSocialNetworkLogin.setProfilePic(profilePic);
                                                binSocialNetworkLogin.setFacebookId(mFbid);
                                                binSocialNetworkLogin.setReferralCode(referrerCode);

                                                isSocialNetworkTwillio = true;
                                                socialNetworkLogin(binSocialNetworkLogin);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        Log.d("Cancle", "On cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d("FB Error", error.toString());
                    }

                });
    }


    /**
     * Registration & Login page code starts from here
     */
    public void RegisterTask(BinRegister binRegister) {

        // Uses its own local progress dialog, dismissed in both callbacks, so the shared
        // mProgressDialog is untouched.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();

        service.registerUser(binRegister, new retrofit.Callback<BinLoginRegisterResponse>() {
            @Override
            public void success(BinLoginRegisterResponse binLoginRegisterResponseo, Response response) {
                binLoginRegisterResponseee = binLoginRegisterResponseo;
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // On success the register flags are set, the profile and login status stored, and
                // HomeActivity started; unlike the login paths this one does not call finish.
                if (binLoginRegisterResponseo.getStatus() == 1) {
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;
                    isRegisterTwillio = true;

                    saveSharedPref(binLoginRegisterResponseo);
                    loginStatus(true);
                    startActivity(new Intent(SignInActivity.this, HomeActivity.class));
                } else {
                    if (binLoginRegisterResponseo.getMesssage().toString() != "") {
                        Toast.makeText(getApplicationContext(), binLoginRegisterResponseo.getMesssage().toString().trim(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // As in the other calls, only network failures are reported to the user.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    /**
     * This method will call Twillio API for verifying
     * mobile number by a 5 digit code
     *
     * @param randomGenNo code sent by SMS
     * @param MobNumber   number the SMS is sent to
     * @param dialog      dialog to dismiss once the code was sent, may be null
     */
    public void callTwillioApi(int randomGenNo, String MobNumber, final Dialog dialog) {

        // The SMS text ends with the five-digit code the verify dialog later compares against.
        String msgBody = "Demo application verification code: " + randomGenNo;
        // HTTP Basic credentials: the SID and auth token string resources joined by a colon and
        // base64-encoded; NO_WRAP keeps a line break out of the header value.
        String authToken = Base64.encodeToString((getResources().getString(R.string.twillio_SID) + ":" + getResources().getString(R.string.twillio_AUTH_TOKEN)).getBytes(), Base64.NO_WRAP);
        final String mobNumber = MobNumber;
        // Arguments are the auth header, the account SID, the destination number, the sender
        // number from resources and the message body.
        serviceTwillio.twillio_send_sms("Basic " + authToken, getResources().getString(R.string.twillio_SID), MobNumber, getResources().getString(R.string.twillio_from_number), msgBody, new retrofit.Callback<BinRespTwillio>() {
            @Override
            public void success(BinRespTwillio binRespTwillio, Response response) {
                hideProgressDialog();
                // A non-empty body in the reply counts as sent: the passed dialog is closed, the
                // code-entry dialog opens and a toast names the number.
                if (binRespTwillio.getBody() != null
                        && !TextUtils.isEmpty(binRespTwillio.getBody())) {
                    // Any exception while closing the passed dialog is caught, so the code-entry
                    // dialog still opens.
                    try {
                        if (!dialog.equals(null)) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showVerifyCodeDialog();
                    Toast.makeText(getApplicationContext(), "code has been sent to " + mobNumber, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please re-verify your code.", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    hideProgressDialog();
                    // A 400 reply is read as a badly formatted number, so the user is asked to
                    // include the country code.
                    if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                        Util.showAlertDialog(SignInActivity.this, "Please enter valid phone number with country code");
                    }

                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void LoginTask(BinRegister binRegister) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();

        // Role 1 accounts are logged in; any other role id still has its profile saved, but the
        // activity stays open with nothing further happening.
        service.loginUser(binRegister, new retrofit.Callback<BinLoginRegisterResponse>() {
            @Override
            public void success(BinLoginRegisterResponse binLoginRegisterResponse, Response response) {
                binLoginRegisterResponseee = binLoginRegisterResponse;

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (binLoginRegisterResponse.getStatus() == 1) {
                    // Taken from the reply before saveSharedPref, whose fallback for an empty
                    // server number is this field.
                    mobileNoSaved = binLoginRegisterResponse.getResult().getMobileNumber();
                    saveSharedPref(binLoginRegisterResponse);
                    if (binLoginRegisterResponse.getResult().getRoleId() == 1) {

                        isSocialNetworkTwillio = false;
                        isSimpleLoginTwillio = true;
                        isRegisterTwillio = false;

                        // An account without a mobile number must go through mobileNumberDialog
                        // before it is treated as logged in.
                        if (binLoginRegisterResponse.getResult().getMobileNumber().equals("")) {
                            mobileNumberDialog();
                        } else {
                            loginStatus(true);
                            Intent resultIntent = new Intent();
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();

                        }


                    }

                } else {
                    // A failed status shows the server message directly.
                    Toast.makeText(getApplicationContext(), binLoginRegisterResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                }
            }
        });
    }

    /**
     * This method will show dialog for verifying mobileNumber code
     */
    private void showVerifyCodeDialog() {
        // Reuses the mobile number layout, relabelled for code entry; outside touches do not close
        // it, so the user picks LATER or VERIFY.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.verify_mobile_dialog);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.mobileNumberlayout);
        FontUtils.setFont(linearLayout, "Gotham-Medium.ttf");

        TextView mtxtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        mtxtTitle.setTextColor(getResources().getColor(android.R.color.black));
        mtxtTitle.setText("ENTER VERIFICATION CODE");

        TextView dialogButton = (TextView) dialog.findViewById(R.id.cancledialog);
        dialogButton.setText("LATER");

        TextView mVerify = (TextView) dialog.findViewById(R.id.verify);
        mVerify.setText(getResources().getString(R.string.verify));

        final EditText mymobileNumber = (EditText) dialog.findViewById(R.id.mobileNumber);
        mymobileNumber.setHint("ENTER CODE HERE");

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSocialNetworkTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("checkSocialLogin", true);
                    editor.apply();


                    isSocialNetworkTwillio = true;
                    isSimpleLoginTwillio = false;
                    isRegisterTwillio = false;

                    // saveSharedPref runs on its own editor; this editor only adds verifiedMobile,
                    // and apply writes it.
                    saveSharedPref(binLoginRegisterResponseee);
                    editor.putBoolean("verifiedMobile", false);
                    editor.apply();
                    Intent resultIntent = new Intent();
                    loginStatus(true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else if (isSimpleLoginTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;

                    loginStatus(true);
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

                } else if (isRegisterTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;
                    registerUser();
                }
                dialog.dismiss();
            }
        });

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String code = mymobileNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        // The typed text goes through Integer.parseInt: "14821" matches a sent
                        // 14821, and so does "014821"; non-numeric text throws and is caught below
                        // with no message.
                        if (randomGenNo == Integer.parseInt(code)) {
                            if (isSocialNetworkTwillio) {
                                isRegisterTwillio = false;
                                isSocialNetworkTwillio = false;
                                isSimpleLoginTwillio = false;

                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean("checkSocialLogin", true);
                                editor.apply();

                                isSocialNetworkTwillio = true;
                                isSimpleLoginTwillio = false;
                                isRegisterTwillio = false;
                                // Order matters: saveSharedPref writes "mobileNumber" first, the
                                // verified number then overwrites it, and updateUserProfile reads
                                // the preferences after this apply.
                                saveSharedPref(binLoginRegisterResponseee);
                                editor.putBoolean("verifiedMobile", true);
                                editor.putString("mobileNumber", mobileNoSaved);
                                editor.apply();

                                // Update the social network user profile here
                                updateUserProfile();

                                Intent resultIntent = new Intent();
                                loginStatus(true);
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();


                            } else if (isSimpleLoginTwillio) {
                                isRegisterTwillio = false;
                                isSocialNetworkTwillio = false;
                                isSimpleLoginTwillio = false;
                                // LoginTask already saved the profile, so only the verified number
                                // is written before the profile update.
                                sharedPref.edit().putString("mobileNumber", mobileNoSaved).apply();
                                updateUserProfile();
                                loginStatus(true);
                                Intent resultIntent = new Intent();
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();

                            } else if (isRegisterTwillio) {
                                isRegisterTwillio = false;
                                isSocialNetworkTwillio = false;
                                isSimpleLoginTwillio = false;
                                // Registration goes to the server only once the typed code has
                                // matched.
                                registerUser();
                            }

                            dialog.dismiss();
                        } else {
                            Toast.makeText(SignInActivity.this, "Please enter correct code", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SignInActivity.this, "Code can't be empty", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();

    }


    /**
     * This method working for mobile number verification dialog
     * for login scenario
     *
     * @return always false
     */

    private Boolean mobileNumberDialog() {
        // Same dialog layout used to collect a mobile number; the return value is always false.
        Boolean verified = false;
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.verify_mobile_dialog);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.mobileNumberlayout);
        FontUtils.setFont(linearLayout, "Gotham-Medium.ttf");

        TextView mtxtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        mtxtTitle.setText("ENTER MOBILE NUMBER");
        mtxtTitle.setTextColor(getResources().getColor(android.R.color.black));

        TextView dialogButton = (TextView) dialog.findViewById(R.id.cancledialog);
        TextView mVerify = (TextView) dialog.findViewById(R.id.verify);

        final EditText mymobileNumber = (EditText) dialog.findViewById(R.id.mobileNumber);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSocialNetworkTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("checkSocialLogin", true);
                    editor.apply();


                    isSocialNetworkTwillio = true;
                    isSimpleLoginTwillio = false;
                    isRegisterTwillio = false;
                    saveSharedPref(binLoginRegisterResponseee);
                    editor.putBoolean("verifiedMobile", false);
                    editor.apply();

                    Intent resultIntent = new Intent();
                    loginStatus(true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else if (isSimpleLoginTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;

                    loginStatus(true);
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

                } else if (isRegisterTwillio) {
                    isRegisterTwillio = false;
                    isSocialNetworkTwillio = false;
                    isSimpleLoginTwillio = false;
                    registerUser();
                }

                dialog.dismiss();
            }
        });

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each VERIFY tap draws a new code, so only the latest SMS code matches; after 100
                // ms the number is remembered and the code sent with this dialog, which
                // callTwillioApi closes once the SMS is sent.
                if (!Util.isEmpty(mymobileNumber)) {
                    showProgressDialog();
                    SecureRandom random = new SecureRandom();
                    randomGenNo = random.nextInt(10000) + 10000;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mobileNoSaved = mymobileNumber.getText().toString().trim();
                            callTwillioApi(randomGenNo, mymobileNumber.getText().toString().trim(), dialog);

                        }
                    }, 100);

                } else {
                    mymobileNumber.requestFocus();
                    mymobileNumber.setError("Enter mobile number");
                }

            }
        });

        dialog.show();

        return verified;

    }


    /**
     * Updating login user profile here
     */

    private void updateUserProfile() {
        // Builds a multipart profile update from the values that saveSharedPref and the verify
        // dialog stored in preferences, plus the three notification flags from
        // binLoginRegisterResponseee.
        try {
            String facebookId = sharedPref.getString("facebookId", null);
            String googleId = sharedPref.getString("googleId", null);
            String password = sharedPref.getString("password", null);
            String firstName = sharedPref.getString("firstName", null);
            String lastName = sharedPref.getString("lastName", null);
            String mobileNumber = sharedPref.getString("mobileNumber", null);
            String email = sharedPref.getString("email", null);
            String userId = sharedPref.getString("userId", null);

            MultipartTypedOutput attachments = new MultipartTypedOutput();
            attachments.addPart("userId", new TypedString(userId));
            attachments.addPart("email", new TypedString(email));
            attachments.addPart("lastName", new TypedString(lastName));
            attachments.addPart("firstName", new TypedString(firstName));
            attachments.addPart("password", new TypedString(password));
            attachments.addPart("mobileNumber", new TypedString(mobileNumber));
            attachments.addPart("facebookId", new TypedString(facebookId));
            attachments.addPart("googleId", new TypedString(googleId));
            attachments.addPart("emailNotification",
                    new TypedString(String.valueOf(binLoginRegisterResponseee.getResult().getEmailNotification())));
            attachments.addPart("appNotification", new TypedString(String.valueOf(
                    binLoginRegisterResponseee.getResult().getAppNotification())));
            attachments.addPart("smsNotification", new TypedString(String.valueOf(
                    binLoginRegisterResponseee.getResult().getSmsNotification())));

            // new File(URI) accepts only file-scheme URIs, so a remote picture address or a null
            // path makes this step throw; the catch then sends the request without the file part.
            PROFILE_PIC_PATH = binLoginRegisterResponseee.getResult().getProfilePicture();
            try {
                if (!PROFILE_PIC_PATH.equals(null)) {
                    attachments.addPart("profilePictureFile", new
                            TypedFile("multipart/form-data", new File(new URL(PROFILE_PIC_PATH).toURI())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.v("profilepath", "" + PROFILE_PIC_PATH);

            service.updateUserProfile(attachments, new retrofit.Callback<BinUpdateUserProfileResponse>() {
                @Override
                public void success(BinUpdateUserProfileResponse binUpdateUserProfileResponse, Response response) {

                    // Success only hides the shared progress dialog; a failed status shows the
                    // server message.
                    if (binUpdateUserProfileResponse.getStatus() == 1) {
                        hideProgressDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), binUpdateUserProfileResponse.getMesssage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This method working for forgot password dialog
     * for getting user back password by email id
     *
     * @return always false
     */

    private Boolean forgotPasswordDialog() {
        // Password reset dialog; the sign-in email, if typed, is copied in as a starting value,
        // and the method always returns false.
        Boolean verified = false;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pwd_dialog);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.forgotpwdlayout);
        FontUtils.setFont(linearLayout, "Gotham-Medium.ttf");

        TextView getpwd = (TextView) dialog.findViewById(R.id.getpwd);
        final EditText forgotpwdemail = (EditText) dialog.findViewById(R.id.forgotpwdemail);

        if (!Util.isEmpty(emailusernameedt)) {
            forgotpwdemail.setText(emailusernameedt.getText().toString());
        }
        getpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format is checked on the text with whitespace removed, but the untrimmed text is
                // what retrievePassword sends.
                if (Util.isEmailValid(forgotpwdemail.getText().toString().trim()
                        .replaceAll("\\s", ""))) {
                    if (!Util.isEmpty(forgotpwdemail)) {
                        retrievePassword(forgotpwdemail.getText().toString(), dialog);
                    } else {
                        forgotpwdemail.requestFocus();
                        forgotpwdemail.setError("Please enter valid email");
                    }
                } else {
                    forgotpwdemail.setError("Please enter valid email");
                }

            }
        });


        dialog.show();
        return verified;

    }

    private void retrievePassword(String email, final Dialog dialog) {
        BinRetrievePassword binRetrievePassword = new BinRetrievePassword();
        binRetrievePassword.setEmail(email);
        // Role 1, as in the login and registration requests.
        binRetrievePassword.setRoleId(1);
        service.retrievePassword(binRetrievePassword, new retrofit.Callback<BinSucess>() {
            @Override
            public void success(BinSucess binSucess, Response response) {

                // Status 1 closes the dialog; either way the server message is toasted, so on
                // failure the user can correct the email and retry.
                if (binSucess.getStatus() == 1) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), binSucess.getMesssage(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any transport failure closes the dialog; only network failures get an alert.
                dialog.dismiss();

                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Util.showAlertDialog(SignInActivity.this, "Please Check Internet Connection");
                }

            }
        });
    }

    /**
     * set login status for user here
     *
     * @param status
     */
    private void loginStatus(Boolean status) {
        // Stores the "loginstatus" flag that onBackPressed reads to decide whether to sign out of
        // Facebook and Google.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("loginstatus", status);
        editor.apply();

    }


    /**
     * Shows the explanation popup below the given view
     */
    public void openQuestion(View view) {
        // Shows the popup_content layout as a dropdown under the given view; a background drawable
        // is set because an outside-touchable PopupWindow needs one to be dismissed by outside
        // touches on older Android releases.
        PopupWindow popup = new PopupWindow(this);
        View layout = getLayoutInflater().inflate(R.layout.popup_content, null);
        popup.setContentView(layout);
        TextView whytxt = (TextView) layout.findViewById(R.id.whytxt);
        FontUtils.setFont(whytxt, "Gotham-Book.ttf");
        TextView whydesctxt = (TextView) layout.findViewById(R.id.whydesctxt);
        FontUtils.setFont(whydesctxt, "ProximaNova-Reg.otf");
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(view);
    }

    /**
     * This method is used for open registration form
     *
     * @param view
     */
    public void OnClickRegisterHere(View view) {
        // Switches the screen to the register form, the same switch onCreate makes for logintag 2.
        signinLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        setToolbarTitle(getResources().getString(R.string.register));
    }

    public void leftIconchange(Drawable bitmapDrawable) {
        left_icon.setImageDrawable(bitmapDrawable);
    }

    //set title
    public void setToolbarTitle(String title) {
        // Reapplies the bold font on each call before setting the text.
        FontUtils.setFont(toolbar_title, "Gotham-Bold.otf");
        toolbar_title.setText(title);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers for the "registrationComplete" local broadcast; registerGcmServices, called in
        // onCreate, has created the receiver by the first onResume, and onPause unregisters the
        // same instance.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));
            // Together with deactivateApp in onPause, reports app activation to the Facebook app
            // events logger.
            AppEventsLogger.activateApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
            // Logs 'app deactivate' App Event.
            AppEventsLogger.deactivateApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the closing transition to match the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    @Override
    public void onBackPressed() {
        // While nobody is logged in, both social sessions are dropped so the next attempt asks for
        // an account again.
        if (!sharedPref.getBoolean("loginstatus", false)) {
            disconnectFromFacebook();
            signOut();
        }

        // On the register form, back returns to sign-in instead of leaving the activity.
        if (toolbar_title.getText().equals("REGISTER")) {
            signinLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
            setToolbarTitle("SIGN IN");
        } else {
            super.onBackPressed();
        }


    }

    /**
     * set shared preferences for user account
     *
     * @param binLoginRegisterResponse
     */
    private void saveSharedPref(BinLoginRegisterResponse binLoginRegisterResponse) {
        // Keeps the reply in response for SaveImage, then writes the profile with ids, flags and
        // role as strings and a null appLiked as false.
        response = binLoginRegisterResponse;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("appNotification", response.getResult().getAppNotification().toString());
        editor.putString("emailNotification", response.getResult().getEmailNotification().toString());
        editor.putString("smsNotification", response.getResult().getSmsNotification().toString());
        editor.putString("firstName", response.getResult().getFirstName());
        editor.putString("lastName", response.getResult().getLastName());
        editor.putString("userId", response.getResult().getUserId().toString());
        editor.putString("email", response.getResult().getEmail());
        editor.putString("roleId", response.getResult().getRoleId().toString());
        editor.putString("facebookId", response.getResult().getFacebookId());
        editor.putString("googleId", response.getResult().getGoogleId());
        editor.putString("promoCode", response.getResult().getPromoCode());
        editor.putString("profilePicture", response.getResult().getProfilePicture());
        editor.putBoolean("appLiked", response.getResult().getAppLiked() == null ? false : response.getResult().getAppLiked());

        // When the server holds no number, the number typed in the dialog or taken from login is
        // stored instead.
        if (response.getResult().getMobileNumber().equals("")) {
            editor.putString("mobileNumber", mobileNoSaved);
        } else {
            editor.putString("mobileNumber", response.getResult().getMobileNumber());
        }
        // The password from the reply is stored so updateUserProfile can send it back with the
        // profile.
        editor.putString("password", response.getResult().getPassword());
        editor.apply();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the activity without setting a result; the superclass
        // still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // register application using GCM services start here
    private void registerGcmServices() {
        // Registration complete. The receiver that onResume registered is kept, so that onPause
        // unregisters it.
        if (mRegistrationBroadcastReceiver == null) mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads "sentTokenToServer" from the default preferences, not from sharedPref, and
                // shows the token error message when it is false.
                try {
                    boolean sentToken = PreferenceManager.getDefaultSharedPreferences(context)
                            .getBoolean("sentTokenToServer", false);
                    if (sentToken) {
                        Log.v("sentToken", String.valueOf(sentToken));
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.token_error_message), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Check device for Play Services APK.
        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }


    /**
     * Passes the profile picture from response to Util.storeImageWithPath off the UI thread and
     * stores what it returns under "profilePicture" in onPostExecute; it needs sharedPref and
     * response set before it is constructed.
     */
    private class SaveImage extends AsyncTask<Void, Void, Void> {

        SharedPreferences.Editor editor = sharedPref.edit();
        String profilePicture;

        @Override
        protected Void doInBackground(Void... params) {
            profilePicture = Util.storeImageWithPath(response.getResult().getProfilePicture());
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            editor.putString("profilePicture", profilePicture);
            editor.apply();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the devices system settings.
     */
    private boolean checkPlayServices() {
        // A resolvable problem shows Google's error dialog with request code 9000; an unresolvable
        // one finishes the activity; both return false so GCM registration is skipped.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }


    /**
     * This method will disconnect facebook sdk for giving login
     * permission on every login attempt
     */
    public void disconnectFromFacebook() {

        // Without a current token there is nothing to revoke, so the method returns at once.
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        // The DELETE on the user's permissions revokes the app's Facebook grants, so the next
        // login asks for them again; the local session is logged out once the request completes.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/",
                null, HttpMethod.DELETE, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {

                LoginManager.getInstance().logOut();

            }
        }).executeAsync();
    }


}
