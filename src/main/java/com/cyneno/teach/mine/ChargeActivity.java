/*
 * Takes an amount typed by the user and starts a recharge paid through Alipay. The submit button
 * goes through onViewClicked, which hides the keyboard, checks that the amount is not empty and
 * calls charge. charge shows a loading dialog and posts the recharge record. On success it opens
 * PayPopWindow with the amount. The popup's own submit passes the order string from the response's
 * data to PayUtils.payV2. The popup views are reached through PayPopWindow's static contentView
 * and window, so showPopListView must run before any of those lookups.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.R;
import com.cyneno.teach.alipay.sdk.pay.demo.PayUtils;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.SoftInputUtil;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.PayPopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值
 */

public class ChargeActivity extends Activity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_money)
    EditText etMoney;


    private void initEvent() {
        etMoney.addTextChangedListener(new TextWatcher() {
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


    /**
     * Posts the amount as rechargeRecordMoney, with the fixed rechargeRecordType "1", for the
     * stored user. The reply is an ErrorBean whose data carries the order string used for payment.
     */
    public void charge() {
        final String money = etMoney.getText().toString();
        // Repeats the check from onViewClicked, so a direct call to charge also stops on an empty
        // amount.
        if (StringUtils.isEmpty(money)) {
            UIUtils.showToast("请输入金额");
            return;
        }

        // Dismissed at the end of both onResponse branches and in onFailure, so it never stays
        // open after the request ends.
        final MyDialog myDialog = MyDialog.showDialog(ChargeActivity.this);
        myDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("rechargeRecordType", "1");

        // The text is sent exactly as typed, without parsing or rounding.
        map.put("rechargeRecordMoney", money);
        RetrofitManager.getInstance().recharge(SPutils.get("UserId"), PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onResponse(final ErrorBean errorBean) {
                if (SuccessUtils.isSuccess(errorBean.getStatus())) {

                    // This must come first, because each lookup below reads the contentView this
                    // call sets up.
                    PayPopWindow.showPopListView(ChargeActivity.this);
                    final TextView tv_money = PayPopWindow.contentView.findViewById(R.id.tv_money);
                    final RelativeLayout rl_charge = PayPopWindow.contentView.findViewById(R.id.rl_charge);
                    final RelativeLayout rl_ye = PayPopWindow.contentView.findViewById(R.id.rl_ye);
                    final RelativeLayout rl_jd = PayPopWindow.contentView.findViewById(R.id.rl_jd);
                    final RadioGroup pay_rg = PayPopWindow.contentView.findViewById(R.id.pay_rg);
                    final RadioButton zfb_rb = PayPopWindow.contentView.findViewById(R.id.zfb_rb);
                    final RadioButton jd_rb = PayPopWindow.contentView.findViewById(R.id.jd_rb);
                    final RadioButton ye_rb = PayPopWindow.contentView.findViewById(R.id.ye_rb);
                    final Button bt_submit = PayPopWindow.contentView.findViewById(R.id.bt_submit);
                    ImageView iv_close = PayPopWindow.contentView.findViewById(R.id.iv_close);
                    // Only the first payment option stays visible, and it is preselected,
                    // so submit always pays that way.
                    rl_charge.setVisibility(View.GONE);
                    rl_jd.setVisibility(View.GONE);
                    jd_rb.setVisibility(View.GONE);
                    rl_ye.setVisibility(View.GONE);
                    ye_rb.setVisibility(View.GONE);
                    // Shows the typed text unchanged, for example "50" appears as ￥50.
                    tv_money.setText("￥" + money);
                    zfb_rb.setChecked(true);

                    pay_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == zfb_rb.getId()) {//支付宝
                            } else if (checkedId == jd_rb.getId()) {
                            } else if (checkedId == ye_rb.getId()) {//余额
                            }
                        }
                    });
                    bt_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is closed before payment starts, so it is gone whether the
                            // payment succeeds or fails.
                            PayPopWindow.window.dismiss();
                            // Uses the data string of this recharge response. Each successful
                            // charge call creates its own popup handler holding its own order.
                            String orderInfo = errorBean.getData();//获取订单信息
                            // The anonymous subclass supplies the result callbacks. Only success
                            // clears the amount field, so after a failure the same amount can be
                            // submitted again.
                            PayUtils payUtils = new PayUtils(ChargeActivity.this) {
                                @Override
                                public void payfail() {
                                    Toast.makeText(ChargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                protected void paysuccess() {
                                    Toast.makeText(ChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                    etMoney.setText("");
                                }

                            };
                            payUtils.payV2(orderInfo);

                        }
                    });
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayPopWindow.window.dismiss();
                        }
                    });
                } else {
                    UIUtils.showToast(errorBean.getMsg());
                }
                // Runs after either the popup setup or the error toast, so the dialog closes in
                // both cases.
                myDialog.dismiss();
            }

            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
                myDialog.dismiss();
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        tvTitle.setText("充值");
        AppManager.getAppManager().addActivity(this);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_submit:
                // The keyboard is hidden before validation, so the toast is not hidden behind it.
                SoftInputUtil.hideSoftInput(ChargeActivity.this, etMoney );
                if (StringUtils.isEmpty(etMoney.getText().toString())) {
                    UIUtils.showToast("请输入金额");
                    return;
                }
                charge();
                break;
        }
    }
}
