/*
 * Builds one pager page for each open customer order and fills it with the order's delivery
 * window, fuel price, vehicle, card, status and unread message count. Buttons on the page open the
 * cancel and chat screens for that order. Each page also starts a countdown that shows the time
 * left in the delivery window as hours and minutes and moves a disabled seek bar and its label
 * with it. The remaining time comes from elapsed time stored in shared preferences under the order
 * id, so it carries on when pages are rebuilt. The timer is kept as the label's tag so destroyItem
 * can cancel it.
 */
package com.belmevan.gasdeliveryapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.Utils.FontUtils;
import com.belmevan.gasdeliveryapp.Utils.Util;
import com.belmevan.gasdeliveryapp.activities.CancleActivity;
import com.belmevan.gasdeliveryapp.chat.ChatActivity;
import com.belmevan.gasdeliveryapp.logger.Log;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderOfCustomerResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    private List<BinGetOpenOrderOfCustomerResponse.Result> resultList;
    private SharedPreferences sharedPref;
    /**
     * delayTime and minusTime hold the window length in milliseconds and in minutes.
     * instantiateItem sets them for each page and passes them to StartTimer. Because they are
     * fields, all pages share them.
     */
    private long delayTime;
    int minusTime = 0;

    public ViewPagerAdapter(Context context, List<BinGetOpenOrderOfCustomerResponse.Result> resultList) {
        this.context = context;
        this.resultList = resultList;
        sharedPref = context.getSharedPreferences((context.getPackageName()), Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a view matches only when
        // it is that same object.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String ultrafastStr = "";
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.runnig_status, container,
                false);
        LinearLayout runningstatuslayout = (LinearLayout) itemView.findViewById(R.id.runningstatuslayout);
        FontUtils.setFont(runningstatuslayout, "Gotham-Book.ttf");


        final BinGetOpenOrderOfCustomerResponse.Result result = resultList.get(position);
        TextView serviceWindowId = (TextView) itemView.findViewById(R.id.serviceWindowId);
        TextView vehicleType = (TextView) itemView.findViewById(R.id.vehicleType);
        TextView licencePlate = (TextView) itemView.findViewById(R.id.licencePlate);
        TextView orderNote = (TextView) itemView.findViewById(R.id.orderNote);
        TextView currentstatus = (TextView) itemView.findViewById(R.id.currentstatus);
        TextView creditCardNumber = (TextView) itemView.findViewById(R.id.creditCardNumber);
        TextView gasTypeId = (TextView) itemView.findViewById(R.id.gasTypeId);
        TextView cancleorderbtn = (TextView) itemView.findViewById(R.id.cancleorder);
        TextView contact = (TextView) itemView.findViewById(R.id.contact);
        TextView unreadMsgCount = (TextView) itemView.findViewById(R.id.unreadMsgCount);
        SeekBar mSeekBar = (SeekBar) itemView.findViewById(R.id.seekbar);
        final TextView timebgtxt = (TextView) itemView.findViewById(R.id.timebgtxt);

        // The seek bar's params are replaced only on API level 22 and up: above 22 it gets a 6px
        // right margin, at 22 no margins, and lower levels keep the layout's params.
        if (Build.VERSION.SDK_INT > 22) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, 6, 0);
            mSeekBar.setLayoutParams(params);
        } else if (Build.VERSION.SDK_INT == 22) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, 0, 0);
            mSeekBar.setLayoutParams(params);
        }

        cancleorderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("pressed", "id");
                Intent intent = new Intent(context, CancleActivity.class);
                intent.putExtra("orderId", result.getOrderId());
                context.startActivity(intent);
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("orderId", result.getOrderId());
                intent.putExtra("driverName", result.getDriverName());
                intent.putExtra("driverMobileNumber", result.getDriverMobileNumber());
                intent.putExtra("driverId", result.getDriverId());
                context.startActivity(intent);
            }
        });

        mSeekBar.setEnabled(false);

        // Window 1 is 60 minutes (3,600,000 ms) and adds the stored upcharge to the fuel text;
        // window 2 is 180 minutes (10,800,000 ms).
        if (result.getDeliveryTimeId() == 1) {
            serviceWindowId.setText(context.getResources().getString(R.string.ultrafast));
            String ultrafastUpcharge = sharedPref.getString("ultraFastUpcharge", "5¢/gal");
            ultrafastStr = " (+" + ultrafastUpcharge + ")";
            minusTime = 60;
            delayTime = 3600000;
        } else if (result.getDeliveryTimeId() == 2) {
            serviceWindowId.setText(context.getResources().getString(R.string.fast));
            ultrafastStr = " ";
            minusTime = 180;
            delayTime = 10800000;
        }

        // Gas type 1 shows as Regular and any other id as Premium, followed by the stored price
        // and the window suffix. With nothing stored and window 1, the text is "Regular none
        // (+5¢/gal)".
        if (result.getGasTypeId() == 1) {
            String regultarfual = sharedPref.getString("regularfual", "none");
            gasTypeId.setText("Regular " + regultarfual + ultrafastStr);
        } else {
            String premiumfual = sharedPref.getString("premiumfual", "none");
            gasTypeId.setText("Premium " + premiumfual + ultrafastStr);
        }
        if (result.getUnreadMsgCount() != 0) {
            unreadMsgCount.setVisibility(View.VISIBLE);
            unreadMsgCount.setText("" + result.getUnreadMsgCount());
        } else {
            unreadMsgCount.setVisibility(View.GONE);
        }
        vehicleType.setText(result.getModel());
        licencePlate.setText(result.getLicencePlate());
        // An empty note shows the word none in silver; any other note is shown in black.
        if (!"".equals(result.getOrderNote())) {
            orderNote.setText(result.getOrderNote());
            orderNote.setTextColor(context.getResources().getColor(android.R.color.black));
        } else {
            orderNote.setText("none");
            orderNote.setTextColor(context.getResources().getColor(R.color.silver));
        }
        creditCardNumber.setText("•••• " + result.getCreditCardNumber());
        // Status 2 is the only one drawn in red. Ids 1 to 6 each pick a fixed label, and any other
        // id leaves the layout's text.
        if (result.getOrderStatusId() == 2) {
            currentstatus.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            currentstatus.setTextColor(context.getResources().getColor(R.color.silver));
        }
        if (result.getOrderStatusId() == 1) {
            currentstatus.setText("Fyul Request Sent");
        } else if (result.getOrderStatusId() == 2) {
            currentstatus.setText("Pop your gas cap!");
        } else if (result.getOrderStatusId() == 3) {
            currentstatus.setText("Driver En Route");
        } else if (result.getOrderStatusId() == 4) {
            currentstatus.setText("Fyuling");
        } else if (result.getOrderStatusId() == 5) {
            currentstatus.setText("Fyul Request Completed");
        } else if (result.getOrderStatusId() == 6) {
            currentstatus.setText("Cancelled");
        }


        // For the 60-minute window, the earlier params are replaced by new ones that have only a
        // 3px left margin.
        if (minusTime == 60) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 0, 0, 0);
            mSeekBar.setLayoutParams(params);
        }
        // Every time the page is built, a new countdown starts for its order; the time left
        // depends on what earlier calls stored for the same order id.
        StartTimer(result.getOrderId(), mSeekBar, timebgtxt, delayTime, minusTime, 0);
        ImageView colorCar = (ImageView) itemView.findViewById(R.id.colorCar);
        ImageView cardType = (ImageView) itemView.findViewById(R.id.cardType);
        Util.setImageVehicle(result.getVehicleType(), result.getVehicleSize(),
                result.getColorCode(), colorCar);
        cardType.setImageResource(Util.getCardImage(result.getCardType()));

        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    /**
     * Works out the time left from two preference keys per order: TIME holds when this method last
     * ran, and TIMENew holds the milliseconds summed between runs. Example with a 3,600,000 ms
     * window: the first call finds no TIME, so xtime is 0 and the timer runs 60 minutes. A call 10
     * minutes later gets xtime 600,000 and a 3,000,000 ms timer, and TIMENew becomes 600,000. A
     * call 5 minutes after that gets 3,600,000 − (300,000 + 600,000) = 2,700,000.
     */
    private void StartTimer(final int orderId, final SeekBar seekBar, final TextView textView, final
    long mDelayTime, final int mMinusTime, long elapsedTime) {

        // Elapsed time for this order is accumulated in preferences across calls
        long xtime = (System.currentTimeMillis()) - sharedPref.getLong("TIME" + orderId, (System.currentTimeMillis()));
        // The stored total is read before it is updated below, so the current gap is counted once
        // in the timer and once in the new total.
        long timer = mDelayTime - (xtime + sharedPref.getLong("TIMENew" + orderId, 0));
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("TIMENew" + orderId, sharedPref.getLong("TIMENew" + orderId, 0) + xtime);
        editor.apply();
        // The timer ticks every 100 ms and is stored as the label's tag so destroyItem can find
        // and cancel it when the page is removed.
        textView.setTag(new CountDownTimer(timer, 100) {
            @Override
            public void onTick(long millis) {
                // Splits the remaining whole minutes into hours and minutes: 2,700,000 ms is 45
                // minutes, shown as 00:45. The bar, with max 60, gets progress 60 − 45 = 15, so it
                // fills as time runs out.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                long hour = TimeUnit.MINUTES.toHours(minutes);
                minutes = minutes - TimeUnit.HOURS.toMinutes(hour);
                String timeAttach = String.format("%02d", hour) + ":" + String.format("%02d", minutes);
                textView.setText(timeAttach);
                seekBar.setMax(mMinusTime);
                seekBar.setProgress(mMinusTime - ((int) TimeUnit.MILLISECONDS.toMinutes(millis)));
            }

            @Override
            public void onFinish() {

            }
        }.start());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // val is the thumb's pixel offset along the track. Example: width 300, thumb
                // offset 10, progress 15 of 60 gives val = 280 × 15 / 60 = 70. Since 15 is below
                // half of 60, x = bar x + 17 + 50 + 4. From the halfway mark on, the label is
                // shifted 34px left instead.
                int val = (seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * progress / seekBar.getMax();
                if (mMinusTime / 2 <= progress) {
                    textView.setX(seekBar.getX() - ((float) 0.34 * 100) + (val - 20)
                            + (seekBar.getThumbOffset() - 2) / 2);
                } else {
                    textView.setX(seekBar.getX() + ((float) 0.17 * 100) + (val - 20)
                            + (seekBar.getThumbOffset() - 2) / 2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The current time is stored last, so the next call measures its gap from the end of this
        // one.
        xtime = (System.currentTimeMillis());
        SharedPreferences.Editor editor1 = sharedPref.edit();
        editor1.putLong("TIME" + orderId, xtime);
        editor1.apply();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page after
        // notifyDataSetChanged, which restarts each countdown through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's countdown stops with it, so no timer outlives its views.
        ((CountDownTimer) ((View) object).findViewById(R.id.timebgtxt).getTag()).cancel();
        ((ViewPager) container).removeView((View) object);
    }
}
