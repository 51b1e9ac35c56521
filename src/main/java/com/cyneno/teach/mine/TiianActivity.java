/*
 * Runs a withdrawal request screen: it loads the user's withdrawable balance, limits, fee rate and
 * fee-free window from the server, then checks each amount typed against them before it may be
 * submitted. Each edit of the amount field posts a delayed message to the handler, which calls
 * getFree(). getFree() stores the checked text in valtixian, and the text watcher skips text equal
 * to valtixian, so the check's own rewrites of the field do not start another check. Submit runs
 * getFree() once more and sends valtixian and type only when it returns true. tmoneyInfoData is
 * set by getData()'s callback and is read by every check.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.R;
import com.cyneno.teach.bean.TmoneyInfoData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TiianActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cannotmoney)
    TextView tvCannotmoney;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rt_card)
    RadioButton rtCard;
    @BindView(R.id.rt_zhifubao)
    RadioButton rtZhifubao;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_canmoney)
    TextView tvCanmoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * The radio listener also sets 3 for any checked label other than the two it compares, and the
     * value is sent as withdrawCashType.
     */
    private int type = 1; //1 银行卡，2 支付宝

    /**
     * Null until getData() gets a successful response; the balance click and getFree() do nothing
     * while it is null.
     */
    TmoneyInfoData tmoneyInfoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy through the same manager.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("提现申请");

        // Stays hidden until a check finds an amount that can be taken.
        tvTip.setVisibility(View.GONE);
        // Asynchronous, so the listeners set up below can fire before the data arrives, while
        // tmoneyInfoData is still null.
        getData();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The type is chosen by the checked button's visible label text, so renaming a
                // label in the layout changes which type is sent.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = findViewById(radioButtonId);
                if (rb.getText().toString().equals("支付宝")) {

                    type = 2;
                } else if (rb.getText().toString().equals("银行卡")) {
                    type = 1;
                } else {
                    type = 3;
                }
            }
        });
        initEventClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any fee checks still queued, so none runs getFree() after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_cannotmoney, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cannotmoney:
                // Fills the amount with the full balance, which fires the text watcher and
                // schedules a fee check. Before the data has loaded it does nothing.
                if (tmoneyInfoData == null)
                    return;
                etJine.setText(tmoneyInfoData.getData().getCanTakeMoney());
                break;
            case R.id.bt_submit:
                // Checks the current field text again and refreshes valtixian, which is what gets
                // sent; an amount above the maximum is rewritten to the maximum and still returns
                // true, so the maximum is sent.
                if (!getFree())
                    return;
                // Dismissed in both callbacks, whether the request fails or succeeds.
                final MyDialog dialog = MyDialog.showDialog(TiianActivity.this);
                dialog.show();
                Map<String,String> body = new HashMap<>();
                body.put("withdrawCashMoneyNum",valtixian);
                body.put("withdrawCashType",type+"");

                RetrofitManager.getInstance().takeMoney(SPutils.get("UserId"), PostBody.toBody(body)).enqueue(new MyCallback<ErrorBean>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        dialog.dismiss();
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(ErrorBean errorBean) {
                            if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                                UIUtils.showToast("提现记录已发起，请等待");
                                // Clearing the field fires the watcher: the empty text differs
                                // from valtixian, so a check runs and hides the tip.
                                etJine.setText("");
                            }else
                                UIUtils.showToast(errorBean.getMsg());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Created on the main thread, so checks run on the UI thread; messages with a what other than
     * 1 are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                getFree();
            }
            super.handleMessage(msg);
        }
    };

    private void initEventClick() {

        etJine.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own message and earlier ones are not removed, so fast typing
                // runs one check per edit, each 300 ms later. Text equal to the amount last checked
                // (the check's own rewrite of the field) posts none.
                if (s.toString().trim().equals(valtixian))
                    return;
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message,300);
            }
        });

    }

    /**
     * free holds the fee from the last check as a string ("0" in the free window), valtixian the
     * amount text last checked, and cantake that check's result.
     */
    private String free;
    private String valtixian;
    private boolean cantake;

    /**
     * Returns true only when the amount may be submitted. It may rewrite the field, and sets
     * valtixian, free and the tip. No data yet, empty input (or a lone ".") and an amount above the
     * balance all return false with no toast.
     */
    boolean getFree() {
        if (tmoneyInfoData == null)
            return false;
        // Reset on each call so any path that does not reach cantake = true returns false.
        free = "0";
        cantake = false;
        Date nowDate = new Date();
        // Used only to format today's date, so that parsing it back gives midnight today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // parseDate(String) returns null for a date it cannot parse.
        Date endTime = parseDate(tmoneyInfoData.getData().getWithdrawCashFreeEndTime());
        Date beginTime = parseDate(tmoneyInfoData.getData().getWithdrawCashFreeBeginTime());

        valtixian = etJine.getText().toString().trim();
        if (StringUtils.isEmpty(valtixian) || valtixian.equals(".")) {
            tvTip.setVisibility(View.GONE);
        }else {
            if (Double.valueOf(valtixian) > Double.valueOf(tmoneyInfoData.getData().getCanTakeMoney())) {
                //余额不足

            }else {
                // Dates parse to midnight. With begin A and end B, a withdrawal is free after
                // midnight starting day A and through all of day B (today's date is compared with
                // B), as the tip "A--B" shows.
                if (parseDate(sdf.format(nowDate)).getTime()<=endTime.getTime() && nowDate.getTime()>beginTime.getTime()) {
                    //当前时间在不计手续费时间
                    free ="0";
                    // With min 100 and max 5000: 50 shows a toast and returns false, 300 shows the
                    // tip and returns true, and 6000 goes to the last branch. An amount equal to
                    // max is taken by this first branch, so the last one only gets amounts above
                    // max.
                    if (Double.valueOf(valtixian)>=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMin())
                            && Double.valueOf(valtixian)<=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())) {

                        tvTip.setText("手续费0元，实际到账"+valtixian+"元\n"+tmoneyInfoData.getData().getWithdrawCashFreeBeginTime()+
                                "--"+tmoneyInfoData.getData().getWithdrawCashFreeEndTime()+"活动期间限免");
                        // Setting the same text fires the watcher again, which skips it as checked.
                        etJine.setText(valtixian);
                        tvTip.setVisibility(View.VISIBLE);
                        cantake = true;
                    }else if (Double.valueOf(valtixian)<Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMin())){
                        //小于最小
                        cantake =false;
                        tvTip.setVisibility(View.GONE);
                        UIUtils.showToast("最多能提取"+tmoneyInfoData.getData().getWithdrawCashMax()+",最少提取"+tmoneyInfoData.getData().getWithdrawCashMin());
                        return false;
                    }else if (Double.valueOf(valtixian)>=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())){

                        tvTip.setText("手续费0元，实际到账"+tmoneyInfoData.getData().getWithdrawCashMax()+"元\n"+tmoneyInfoData.getData().getWithdrawCashFreeBeginTime()+
                                "--"+tmoneyInfoData.getData().getWithdrawCashFreeEndTime()+"活动期间限免");
                        UIUtils.showToast("最多能提取"+tmoneyInfoData.getData().getWithdrawCashMax()+",最少提取"+tmoneyInfoData.getData().getWithdrawCashMin());
                        // setText fires the watcher while valtixian still holds the old text, e.g.
                        // "6000" against "5000", so one more check runs 300 ms later on the
                        // maximum; the next line then records the maximum as checked.
                        etJine.setText(tmoneyInfoData.getData().getWithdrawCashMax());
                        valtixian = etJine.getText().toString().trim();
                        cantake = true;
                    }
                }else {
                    //当前时间要扣手续费
                    free = Double.valueOf(valtixian)*Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()) +"";
                    if (Double.valueOf(valtixian)>=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMin())
                            && Double.valueOf(valtixian)<=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())) {

                        // The same example shows a fee of 6 and 994 received, both formatted by
                        // DoubleUtils.getStrDouble.
                        tvTip.setText("手续费"+DoubleUtils.getStrDouble(Double.valueOf(valtixian)*Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()))+"元，实际到账"+DoubleUtils.getStrDouble(Double.valueOf(valtixian)-Double.valueOf(valtixian)*Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()))+"元\n"+tmoneyInfoData.getData().getWithdrawCashFreeBeginTime()+
                                "--"+tmoneyInfoData.getData().getWithdrawCashFreeEndTime()+"活动期间限免");
                        etJine.setText(valtixian);
                        tvTip.setVisibility(View.VISIBLE);
                        cantake = true;
                    }else if (Double.valueOf(valtixian)<Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMin())){
                        //小于最小
                        etJine.setText(valtixian);
                        tvTip.setText("手续费0元，实际到账100元\n"+tmoneyInfoData.getData().getWithdrawCashFreeBeginTime()+
                                "--"+tmoneyInfoData.getData().getWithdrawCashFreeEndTime()+"活动期间限免");
                        cantake =false;
                        // The tip set just above stays hidden on this path.
                        tvTip.setVisibility(View.GONE);
                        UIUtils.showToast("最多能提取"+tmoneyInfoData.getData().getWithdrawCashMax()+",最少提取"+tmoneyInfoData.getData().getWithdrawCashMin());
                        return false;
                    }else if (Double.valueOf(valtixian)>=Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())){

                        tvTip.setText("手续费"+DoubleUtils.getStrDouble(Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())*Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()))+"元，实际到账"+
                                DoubleUtils.getStrDouble(Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())-Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())*Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()))+"元\n"+
                                tmoneyInfoData.getData().getWithdrawCashFreeBeginTime()+
                                "--"+tmoneyInfoData.getData().getWithdrawCashFreeEndTime()+"活动期间限免");
                        // Fee taken on the maximum, because the field is about to be set to it.
                        free =  Double.valueOf(tmoneyInfoData.getData().getWithdrawCashMax())  *Double.valueOf(tmoneyInfoData.getData().getWithdrawCashPoundage()) +"";
                        UIUtils.showToast("最多能提取"+tmoneyInfoData.getData().getWithdrawCashMax()+",最少提取"+tmoneyInfoData.getData().getWithdrawCashMin());
                        etJine.setText(tmoneyInfoData.getData().getWithdrawCashMax());
                        valtixian = etJine.getText().toString().trim();
                        tvTip.setVisibility(View.VISIBLE);
                        cantake = true;
                    }

                }
                // Moves the cursor to the end of the possibly rewritten amount; the paths that
                // return false earlier leave the cursor where it was.
                etJine.setSelection(valtixian.length());
            }
        }
        return cantake;
    }

    /**
     * A yyyy-MM-dd string gives midnight of that day in the default time zone; a parse error is
     * only printed.
     */
    Date parseDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date= null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * On a non-success status only the server's message is shown and tmoneyInfoData stays null, so
     * the balance click and getFree() stay inert.
     */
    void getData(){
        RetrofitManager.getInstance().tmoneyInfo(SPutils.get("UserId")).enqueue(new MyCallback<TmoneyInfoData>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(TmoneyInfoData tmoneyInfoData) {
                if (SuccessUtils.isSuccess(tmoneyInfoData.getStatus())) {

                    // From here on the balance click and getFree() can run.
                    TiianActivity.this.tmoneyInfoData = tmoneyInfoData;
                    tvCanmoney.setText(tmoneyInfoData.getData().getCanTakeMoney());
                }else {
                    UIUtils.showToast(tmoneyInfoData.getMsg());
                }
            }
        });
    }
}
