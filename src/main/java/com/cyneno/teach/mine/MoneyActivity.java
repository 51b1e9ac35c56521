/*
 * Shows the user's wallet: the balance, the withdrawable and non-withdrawable amounts, and whether
 * a bank card and Alipay are bound, all taken from one moneyInfo request. Each row in
 * onViewClicked opens a screen for recharge, records, binding or the bound accounts. getData runs
 * in onCreate and again on each later resume. The isFirst flag stops a second request on the first
 * display, so the screen refreshes after the user returns from any of those screens.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.R;
import com.cyneno.teach.bean.MoneyInfoData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

/**
 * 我的钱包
 */

public class MoneyActivity extends Activity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_bandalipay)
    RelativeLayout rlBndAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_canmoney)
    TextView tvCanmoney;
    @BindView(R.id.tv_cannotmoney)
    TextView tvCannotmoney;
    @BindView(R.id.rl_bandcard)
    RelativeLayout rlBandcard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_isbandalipay)
    TextView tvIsbandalipay;
    @BindView(R.id.tv_isbandcard)
    TextView tvIsbandcard;


    /**
     * Fetches the wallet for the stored "UserId" and writes the amount strings as returned,
     * without formatting. It then picks which card and Alipay rows are visible.
     */
    void getData() {
        RetrofitManager.getInstance().moneyInfo(SPutils.get("UserId")).enqueue(new MyCallback<MoneyInfoData>() {
            @Override
            public void onResponse(MoneyInfoData moneyInfoData) {
                if (SuccessUtils.isSuccess(moneyInfoData.getStatus())) {
                    tvMoney.setText(moneyInfoData.getData().getRemainderMoney());
                    tvCanmoney.setText(moneyInfoData.getData().getCanTakeMoney());
                    tvCannotmoney.setText(moneyInfoData.getData().getNoCanTakeMoney());
                    // Only the string "1" counts as bound, which shows the card row in place of
                    // the bind row. Any other value, including null, shows the bind row.
                    if ("1".equals(moneyInfoData.getData().getIsBindBankCard())) {
                        rlBandcard.setVisibility(View.GONE);
                        rlCard.setVisibility(View.VISIBLE);
                    } else {
                        rlBandcard.setVisibility(View.VISIBLE);
                        rlCard.setVisibility(View.GONE);
                    }
                    // Same rule for Alipay: "1" shows rl_alipay, and anything else shows
                    // rl_bandalipay.
                    if ("1".equals(moneyInfoData.getData().getIsBindAliPay())) {
                        rlBndAlipay.setVisibility(View.GONE);
                        rlAlipay.setVisibility(View.VISIBLE);
                    } else {
                        rlBndAlipay.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                    }
                } else {
                    UIUtils.showToast(moneyInfoData.getMsg());
                }

            }

            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        tvTitle.setText("我的钱包");
        AppManager.getAppManager().addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Starts false and becomes true after the first onResume, so true means a later resume.
     */
    private boolean isFirst = false;

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already loads the data, so only later resumes reload it
        if (isFirst) {
            getData();
        }
        // Trace: on create, onResume sees false, skips the load and sets true. After the user
        // returns from ChargeActivity, it sees true and calls getData.
        isFirst = true;

    }

    @OnClick({R.id.tv_back, R.id.rl_canmoney, R.id.rl_cannotmoney, R.id.rl_chargemoney, R.id.rl_recordmoney, R.id.rl_bandcard, R.id.rl_bandalipay, R.id.rl_alipay,R.id.rl_card})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_canmoney://可提现金额

                break;
            case R.id.rl_cannotmoney://不可提现金额

                break;
            case R.id.rl_chargemoney://充值
                intent = new Intent(this, ChargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_recordmoney://提现记录
                intent = new Intent(this, TiianActivity.class);
                startActivity(intent);
                break;
            // This row is visible only while no card is bound. After binding, the refresh on
            // resume swaps it for rl_card.
            case R.id.rl_bandcard://绑定银行卡
                intent = new Intent(MoneyActivity.this, BandCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_card://银行卡

                // Opens the card list, whose own resume reload shows the current cards.
                intent = new Intent(MoneyActivity.this, BandCardListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bandalipay://绑定支付宝
                intent = new Intent(MoneyActivity.this, BandAlipayActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_alipay://支付宝

                intent = new Intent(MoneyActivity.this, MyAlipayActivity.class);
                startActivity(intent);
                break;

        }
    }
}
