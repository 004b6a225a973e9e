package com.belmevan.gasdeliveryapp.Utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.activities.HomeActivity;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens.
 */
public class Util {

    /**
     * Format of every date the web service sends, in UTC.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Forgets the signed-in user and reopens HomeActivity as a guest. The device token belongs to
     * the device, not the user, so it is kept for the next sign-in.
     */
    public static void signOutUser(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String deviceToken = sharedPref.getString("deviceToken", null);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        if (deviceToken != null) {
            editor.putString("deviceToken", deviceToken);
        }
        editor.apply();
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static String getCity(Context context, Double lat, Double lng) {
        Address address = getAddress(context, lat, lng);
        return address == null ? "" : address.getLocality();
    }

    public static String getState(Context context, Double lat, Double lng) {
        Address address = getAddress(context, lat, lng);
        return address == null ? "" : address.getAdminArea();
    }

    public static String getPostal(Context context, Double lat, Double lng) {
        Address address = getAddress(context, lat, lng);
        return address == null ? "" : address.getPostalCode();
    }

    private static Address getAddress(Context context, Double lat, Double lng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "2016-05-04 18:30:00" (UTC) becomes e.g. "04 May 2016, 01:30 PM" in local time.
     */
    public static String parseDateToddMMyyyy(String time) {
        return utcToLocal(time, "dd MMM yyyy, hh:mm a");
    }

    /**
     * "2016-05-04 18:30:00" (UTC) becomes e.g. "04-05-2016 01:30 PM" in local time.
     */
    public static String parseDateToddMMyyyyTo(String time) {
        return utcToLocal(time, "dd-MM-yyyy hh:mm a");
    }

    /**
     * "2016-05-04 18:30:00" (UTC) becomes e.g. "01:30 PM" in local time.
     */
    public static String UTC_To_Local_TimeFormatting(String time) {
        return utcToLocal(time, "hh:mm a");
    }

    /**
     * Returns the input unchanged when it is not in the server's format.
     */
    private static String utcToLocal(String time, String outputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            Date date = inputFormat.parse(time);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Shows the vehicle image for the type and size, tinted with the colour. A colour that cannot
     * be parsed leaves the image untinted.
     */
    public static void setImageVehicle(String type, String size, String colorCode, ImageView imageView) {
        setImageVehicle(type, size, imageView);
        if (getVehicleImage(type, size) == R.mipmap.nocar) {
            imageView.clearColorFilter();
            return;
        }
        try {
            imageView.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            imageView.clearColorFilter();
        }
    }

    /**
     * Shows the vehicle image for the type and size and keeps the current tint.
     */
    public static void setImageVehicle(String type, String size, ImageView imageView) {
        imageView.setImageResource(getVehicleImage(type, size));
    }

    /**
     * Types are "car", "suv" and "truck", sizes "small" and "large"; anything else of the size
     * counts as small. "nocar", "0", null or an unknown type give the empty placeholder.
     */
    private static int getVehicleImage(String type, String size) {
        if (type == null) {
            return R.mipmap.nocar;
        }
        boolean large = "large".equalsIgnoreCase(size);
        if ("car".equalsIgnoreCase(type)) {
            return large ? R.mipmap.vehicle_car_large : R.mipmap.vehicle_car_small;
        } else if ("suv".equalsIgnoreCase(type)) {
            return large ? R.mipmap.vehicle_suv_large : R.mipmap.vehicle_suv_small;
        } else if ("truck".equalsIgnoreCase(type)) {
            return large ? R.mipmap.vehicle_truck_large : R.mipmap.vehicle_truck_small;
        }
        return R.mipmap.nocar;
    }

    /**
     * Card icon for the brand names AddPaymentCardActivity sends.
     */
    public static int getCardImage(String cardType) {
        if ("Visa".equalsIgnoreCase(cardType)) {
            return R.mipmap.visa;
        } else if ("Mastercard".equalsIgnoreCase(cardType)) {
            return R.mipmap.master;
        } else if ("American Express".equalsIgnoreCase(cardType)) {
            return R.mipmap.american;
        } else if ("Discover".equalsIgnoreCase(cardType)) {
            return R.mipmap.discover;
        } else if ("JCB".equalsIgnoreCase(cardType)) {
            return R.mipmap.jcb;
        } else if ("Diners Club".equalsIgnoreCase(cardType)) {
            return R.mipmap.dinner;
        }
        return R.mipmap.placecard;
    }

    public static void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Fades the image from untinted into the colour.
     */
    public static void animateImageView(final ImageView imageView, String hexColor) {
        int color = Color.parseColor(hexColor);
        int transparent = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), transparent, color);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imageView.setColorFilter((Integer) animation.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP);
            }
        });
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Downloads the picture at url into SD_CARD/ImageTemp and returns the file's path, or null if
     * it could not be fetched. Runs on a background thread.
     */
    public static String storeImageWithPath(String url) {
        File dir = new File(UnitUtils.SD_CARD + "/ImageTemp");
        dir.mkdirs();
        File file = new File(dir, "profile_" + System.currentTimeMillis() + ".jpg");
        try {
            return ImageUtils.copy(new URL(url).openStream(), file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
