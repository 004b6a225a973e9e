/*
 * Lists the user's vehicles with their details and a vehicle image, checks the one whose id
 * matches vehicleid, and offers edit, delete and select actions on each row. Editing opens
 * AddNewVehicleActivity with the row's result, an update title and type "edit"; deleting asks for
 * confirmation, then calls deleteUserVehicle on a service the constructor builds. Selecting a row
 * that has no open order writes the vehicle's fields into shared preferences as strings and
 * finishes the hosting activity with RESULT_OK and an empty intent, so the choice travels only
 * through preferences. Deleting the selected vehicle and removing the last row both reset those
 * preference keys to "0".
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.activities.AddNewVehicleActivity;
import com.belmevan.gasdeliveryapp.model.request.chat.BinDeleteUserVehicleReq;
import com.belmevan.gasdeliveryapp.model.responce.BinGetUserVehicleByUserIdResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.services.APIService;
import com.belmevan.gasdeliveryapp.services.ServiceFactory;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyVehicleAdapter extends RecyclerView.Adapter<MyVehicleAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout vehicleinfolayout;
        public TextView maketxt,modeltxt,yeartxt, licenceplatetxt, gastypetxt, notetxt;
        public ImageView carinfoImage,editCarInfo,deleteCarInfo;
        public CheckBox vehicleCheckbox;

        /**
         * Looks up each row view once per inflated layout, so binding a recycled holder does not
         * search the view tree again.
         */
        public ViewHolder(View v) {
            super(v);
            vehicleinfolayout = (LinearLayout) v.findViewById(R.id.vehicleinfolayout);

            maketxt = (TextView) v.findViewById(R.id.maketxt);
            modeltxt = (TextView) v.findViewById(R.id.modeltxt);
            yeartxt = (TextView) v.findViewById(R.id.yeartxt);
            licenceplatetxt = (TextView) v.findViewById(R.id.licenceplatetxt);
            gastypetxt = (TextView) v.findViewById(R.id.gastypetxt);
            notetxt = (TextView) v.findViewById(R.id.notetxt);

            carinfoImage = (ImageView)v.findViewById(R.id.carinfoImage);
            editCarInfo = (ImageView)v.findViewById(R.id.editCarInfo);
            deleteCarInfo = (ImageView)v.findViewById(R.id.deleteCarInfo);

            vehicleCheckbox = (CheckBox) v.findViewById(R.id.vehicleCheckbox);
        }
    }

    /**
     * Holds an Activity, since the constructor only accepts one; the select handler casts it back
     * to set the result and finish.
     */
    private Context mContext;
    private int positionCheck;
    private List<BinGetUserVehicleByUserIdResponse.Result> resultList;
    private String userId;
    /**
     * Id of the selected vehicle as text; it stays "0" when the constructor receives null, and
     * rows are matched against it by string comparison.
     */
    private String vehicleid = "0";
    private APIService service;
    private boolean check = false;
    private SharedPreferences sharedPref;

    public MyVehicleAdapter(Activity context, List<BinGetUserVehicleByUserIdResponse.Result> result,String vehicleid ,String userId) {
        mContext = context;
        resultList = result;
        this.userId = userId;
        if (vehicleid != null){
            this.vehicleid = vehicleid;
        }
         // Same package-named private preferences file that the select, delete and removeItem
         // paths write the vehicle keys into.
         sharedPref = context.getSharedPreferences(context.getPackageName(),Activity.MODE_PRIVATE);
        // The service is built here from a fixed base URL rather than passed in by the caller.
        service = ServiceFactory.createRetrofitService(APIService.class,"https://backend.example/api/v1/WebService");

    }

    @Override
    public MyVehicleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vehicle_info_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FontUtils.setFont(holder.vehicleinfolayout,"ProximaNova-Reg.otf");
        // Final so every listener below captures this row's vehicle as it was at bind time.
        final BinGetUserVehicleByUserIdResponse.Result result = resultList.get(position);

        holder.maketxt.setText(result.getMake());
        holder.modeltxt.setText(result.getModel());
        holder.yeartxt.setText(result.getYear());
        holder.licenceplatetxt.setText(result.getLicencePlate());

        // Gas type 1 shows "Regular"; every other value, for example 2 or 0, shows "Premium".
        if (result.getGasTypeId().intValue() == 1){
            holder.gastypetxt.setText("Regular");
        }else{
            holder.gastypetxt.setText("Premium");
        }
        holder.notetxt.setText(result.getNote());
        Util.setImageVehicle(result.getVehicleType(), result.getVehicleSize(), result.getColorCode(), holder.carinfoImage);

        holder.editCarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,AddNewVehicleActivity.class);
                Bundle bundle= new Bundle();
                // The whole result goes to the edit screen as a serializable extra under "result",
                // with type "edit" and the update-vehicle title.
                bundle.putSerializable("result",result);
                bundle.putString("title",mContext.getResources().getString(R.string.updatevehicle));
                bundle.putString("type","edit");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        holder.deleteCarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog myQuittingDialogBox =new AlertDialog.Builder(mContext)
                        .setTitle("FYUL")
                        .setMessage("Are you sure you want to remove this vehicle?")
                        .setIcon(R.mipmap.delete)
                        .setPositiveButton("Remove", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                // Deletes by the vehicle id captured at bind time; the captured
                                // position is used only to remove the row locally afterwards.
                                deleteVehicleById(result.getVehicleId(),position);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .create();
                myQuittingDialogBox.show();
            }
        });

        holder.vehicleinfolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a value equal to Boolean false allows selection; a vehicle with an open
                // order gets an alert and nothing is stored.
                if (result.getAnyOpenOrder().equals(false)) {

                    positionCheck = position;
                    check = true;
                    notifyDataSetChanged();
                    // Each value is stored through String.valueOf, so a null field is saved as the
                    // text "null" and numbers as their decimal text.
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("UserVehicleId", String.valueOf(result.getVehicleId()));
                    editor.putString("GasTypeId", String.valueOf(result.getGasTypeId()));
                    editor.putString("Vehicletype", String.valueOf(result.getVehicleType()));
                    editor.putString("VehicleSize", String.valueOf(result.getVehicleSize()));
                    editor.putString("Model", String.valueOf(result.getModel()));
                    editor.putString("LicencePlate", String.valueOf(result.getLicencePlate()));
                    editor.putString("Vehiclecolor", String.valueOf(result.getColorCode()));
                    editor.apply();

                    // The returned intent carries no extras; the caller gets only RESULT_OK, and
                    // the details live in the preferences written above.
                    Intent returnIntent = new Intent();
                    ((Activity) mContext).setResult(Activity.RESULT_OK, returnIntent);
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                }else{

                    Util.showAlertDialog(mContext,"Vehicle is already in Order. Please select other vehicle");
                }
            }
        });

        // Compared as strings: vehicleid "12" checks the row whose vehicle id is 12, and the
        // default "0" checks a row only if some id is 0.
        if(vehicleid.equals(String.valueOf(result.getVehicleId()))) {
            holder.vehicleCheckbox.setChecked(true);
        }else{
            holder.vehicleCheckbox.setChecked(false);
        }

    }

    /**
     * Removes the row and notifies the rows after it, since their delete listeners captured
     * positions that are now shifted by one.
     */
    public void removeItem(int position) {
        resultList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, resultList.size());
        // With no vehicles left, every stored vehicle key is reset to "0".
        if(resultList.size()==0){
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("UserVehicleId", "0");
            editor.putString("GasTypeId", "0");
            editor.putString("Vehicletype", "0");
            editor.putString("VehicleSize", "0");
            editor.putString("Model", "0");
            editor.putString("LicencePlate", "0");
            editor.putString("Vehiclecolor", "0");
            editor.apply();
            }

    }

    /**
     * Sends the vehicle id and the parsed user id; userId must be a decimal number or
     * Integer.parseInt throws before the request.
     */
    private void deleteVehicleById(final Integer mVehicleId, final int position) {
        BinDeleteUserVehicleReq request = new BinDeleteUserVehicleReq();
        request.setVehicleId(mVehicleId);
        request.setUserId(Integer.parseInt(userId));
        service.deleteUserVehicle(request, new Callback<BinSucess>() {
            @Override
            public void success(BinSucess binSucess, Response response) {
                // The server message is shown for every response, whatever its status.
                Toast.makeText(mContext, binSucess.getMesssage(), Toast.LENGTH_SHORT).show();

                if (binSucess.getStatus().equals(1)) {
                    Toast.makeText(mContext,binSucess.getMesssage(),Toast.LENGTH_SHORT).show();
                    // Clears the stored keys only when the deleted vehicle is the one passed in as
                    // selected; deleting another vehicle leaves the stored selection alone.
                    if (vehicleid.equals(String.valueOf(mVehicleId))) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("UserVehicleId", "0");
                        editor.putString("GasTypeId", "0");
                        editor.putString("Vehicletype", "0");
                        editor.putString("VehicleSize", "0");
                        editor.putString("Model", "0");
                        editor.putString("LicencePlate", "0");
                        editor.putString("Vehiclecolor", "0");
                        editor.apply();
                    }
                    // Local removal happens only after a status of 1, so a refused delete keeps
                    // the row on screen.
                    removeItem(position);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Every failure is logged at verbose level; only network failures reach the user
                // as a toast.
                Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return resultList != null ? resultList.size() : 0;
    }
}
