/*
 * Lists a user's saved payment cards, checks the default card, and lets the user remove a card or
 * choose a new default through calls on the APIService passed in. Choosing a card sends
 * setDefaultCard; on a success status it calls getDefaultCard, which reloads the default id into
 * cardIdDefult and then finishes the hosting activity with RESULT_OK. Removing a card first asks
 * for confirmation, then calls removeCard, and on success calls getDefaultCard and drops the row
 * locally. When the last row is removed, the stored CardId, CardType and CardNumber preferences
 * are reset to "0". Each request parses userId with Integer.parseInt, so it must hold a decimal
 * number.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.belmevan.gasdeliveryapp.model.request.BinRemoveCardRequest;
import com.belmevan.gasdeliveryapp.model.request.BinSetDefaultCardReq;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCardsByUserResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.services.APIService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyPaymentCardAdapter extends RecyclerView.Adapter<MyPaymentCardAdapter.ViewHolder> {
    private Activity mContext;
    private List<BinGetCardsByUserResponse.Result> resultList;
    /**
     * Kept as text and parsed for every request; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException before anything is sent.
     */
    private String userId;
    private String cardId ="0";
    private APIService service;
    private SharedPreferences sharedPref;
    private int positionCheck;
    /**
     * Card id shown as checked; set by the constructor and replaced when a getDefaultCard response
     * carries a result.
     */
    int cardIdDefult;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardinfolayout;
        public TextView cardnumber;
        public ImageView cardinfoImage,deleteCardInfo;
        public CheckBox cardCheckbox;

        public ViewHolder(View v) {
            super(v);
            cardinfolayout = (LinearLayout) v.findViewById(R.id.paymentcardlayout);
            cardnumber = (TextView) v.findViewById(R.id.cardnumber);
            cardinfoImage = (ImageView) v.findViewById(R.id.cardtypeimage);
            deleteCardInfo = (ImageView)v.findViewById(R.id.deleteCardInfo);
            cardCheckbox = (CheckBox) v.findViewById(R.id.paymentcardCheckbox);
        }
    }

    public MyPaymentCardAdapter(Activity context, List<BinGetCardsByUserResponse.Result> result, int cardId, String userId, APIService service) {
        mContext = context;
        resultList = result;
        this.userId = userId;
        this.cardIdDefult = cardId;
        // Preferences file named after the package, opened in private mode; removeItem writes the
        // card keys into it.
        sharedPref = context.getSharedPreferences(context.getPackageName(),Activity.MODE_PRIVATE);
        this.service = service;
    }

    @Override
    public MyPaymentCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paymentcard_info_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Removes the row and notifies the rows after it, because every click listener captured its
     * position at bind time. Example: removing index 1 of 4 shifts the old rows 2 and 3 to 1 and
     * 2, and they must rebind to get listeners with the new positions.
     */
    public void removeItem(int position) {
        resultList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, resultList.size());

        // An empty list means no card remains, so each stored card key is reset to "0".
        if(resultList.size()==0){
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("CardId", "0");
            editor.putString("CardType", "0");
            editor.putString("CardNumber", "0");
            editor.apply();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.deleteCardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog myQuittingDialogBox =new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.fyul))
                        .setMessage("Are you sure you  want to remove this card?")
                        .setIcon(R.mipmap.delete)
                        .setPositiveButton("Remove", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                // Id and default flag are read from the list when Remove is
                                // pressed, at the position captured when the row was bound.
                                deleteCardById(resultList.get(position).getCardId(),resultList.get(position).getIsDefault(),position);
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
        FontUtils.setFont(holder.cardnumber,"Gotham-Book.ttf");
        // Shows a masked prefix, a space and whatever getCardNumber returns, e.g. "•••• 1234" when
        // it returns "1234".
        holder.cardnumber.setText("••••"+" "+resultList.get(position).getCardNumber());
        // Util.getCardImage turns the card type into a drawable resource id for the icon.
        holder.cardinfoImage.setImageResource(Util.getCardImage(resultList.get(position).getCardType()));
        holder.cardinfolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionCheck = position;
                // The check does not move here: this rebind still uses the old cardIdDefult, and
                // only a later getDefaultCard response changes it.
                setDefaultCard(resultList.get(position).getCardId());
                notifyDataSetChanged();
            }
        });


        // A row is checked only when its card id equals cardIdDefult; every notify rebinds all
        // rows, so the check follows that field.
        if (cardIdDefult == resultList.get(position).getCardId()) {
            holder.cardCheckbox.setChecked(true);


        } else {
            holder.cardCheckbox.setChecked(false);

        }

    }

    /**
     * Sends the chosen card as the user's default; nothing changes locally unless the response
     * status equals 1.
     */
    private void setDefaultCard(int cardIdDefualt) {

        BinSetDefaultCardReq cardReq = new BinSetDefaultCardReq();
        cardReq.setUserId(Integer.parseInt(userId));
        cardReq.setCardId(cardIdDefualt);
        service.setDefaultCard(cardReq, new Callback<BinSucess>() {
            @Override
            public void success(BinSucess binSucess, Response response) {
                // Only a status equal to 1 counts as success; any other status is ignored with no
                // message to the user.
                if (binSucess.getStatus().equals(1)){
                    getDefaultCard(userId);
                    notifyDataSetChanged();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Only network failures produce a toast; HTTP, conversion and unexpected errors
                // end without feedback.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the card id, the parsed user id and the default flag; the row is removed locally only
     * after a status of 1.
     */
    private void deleteCardById(Integer mCardId, boolean isDefualt, final int position) {
        BinRemoveCardRequest request = new BinRemoveCardRequest();
        request.setCardId(mCardId);
        request.setUserId(Integer.parseInt(userId));
        request.setIsDefault(isDefualt);
        service.removeCard(request, new Callback<BinSucess>() {
            @Override
            public void success(final BinSucess binSucess, Response response) {

                if (binSucess.getStatus().equals(1)) {
                    Toast.makeText(mContext,binSucess.getMesssage(),Toast.LENGTH_SHORT).show();
                    // getDefaultCard only starts its request, so removeItem runs right away, and
                    // the later default-card response finishes the activity.
                    getDefaultCard(userId);
                    removeItem(position);
                    notifyDataSetChanged();
                } else {
                    // On any other status the server message is shown and rows are rebound with
                    // the list unchanged.
                    Toast.makeText(mContext, binSucess.getMesssage(), Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Every failure kind is logged at verbose level; only network failures reach the
                // user as a toast.
                Log.v("Error", error.toString());
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return resultList.size();
    }

    /**
     * Starts the request and returns cardIdDefult as it stands when the method returns; the new id
     * is stored only when the success callback runs.
     */
    public int getDefaultCard(final String userId) {
        BinUserIdRequest binUserIdRequest = new BinUserIdRequest();
        binUserIdRequest.setUserId(Integer.parseInt(userId));
        service.getDefaultCard(binUserIdRequest, new Callback<BinGetDefaultCardResp>() {
            @Override
            public void success(BinGetDefaultCardResp binGetDefaultCardResp, Response response) {

                // A null result leaves the previous default id in place.
                if (binGetDefaultCardResp.getResult() != null) {
                    cardIdDefult = binGetDefaultCardResp.getResult().getCardId();
                }

                notifyDataSetChanged();
                // Runs after every successful response, even with a null result: the hosting
                // activity is finished with RESULT_OK and an empty intent, so choosing or removing
                // a card closes this screen.
                Intent returnIntent = new Intent();
                mContext.setResult(Activity.RESULT_OK, returnIntent);
                mContext.finish();
                mContext.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return cardIdDefult;
    }

}
