/*
 * Collects bank card details from seven text fields plus a card type radio choice, then posts them
 * for the stored UserId to bind a card. bankCardType starts at 1 and is switched by the radio
 * group's listener. validateData copies every field into the instance fields and checks them in a
 * fixed order, showing a message only for the first failure. Only when validation passes is the
 * map built from those fields and sent, with a progress dialog that both callbacks dismiss; a
 * success status closes the screen.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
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
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.CheckBankCard;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class BandCardActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bankcardnumber)
    EditText etBankcardnumber;
    @BindView(R.id.et_bankcardmingcheng)
    EditText etBankcardmingcheng;
    @BindView(R.id.et_bankcardprovence)
    EditText etBankcardprovence;
    @BindView(R.id.et_bankcardname)
    EditText etBankcardname;
    @BindView(R.id.et_bankcardcity)
    EditText etBankcardcity;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.bt_submit)
    Button btSubmit;
/**
 * The holder, card and bank fields are rewritten from the edit texts on each validateData call, so
 * the posted map always matches the text at submit time.
 */
private String bankCarkHolderName;
private String bankCarkHolderPhone;
private String bankCarkNum;
private String bankName;
private String bankBranchName;
private String bankProvince;
private String bankCity;
    @BindView(R.id.rt_chuxu)
    RadioButton rtChuxu;
    @BindView(R.id.rt_xinyong)
    RadioButton rtXinyong;
/**
 * Starts at 1 and changes only through the checked-change listener, so 1 is sent unless such a
 * change event has happened.
 */
int bankCardType=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandcard);
        ButterKnife.bind(this);
        tvTitle.setText("绑定银行卡");
        AppManager.getAppManager().addActivity(this);
        // The type is chosen by the checked button's label text, not its id. A label of exactly
        // "信用卡" gives 2, and any other label gives 1.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                //借用中间变量id 获取当前点击RadioButton的对象
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = findViewById(radioButtonId);
                if (rb.getText().toString().equals("信用卡")){
                    bankCardType=2;
                }else {
                    bankCardType=1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.bt_submit, R.id.et_bankcardname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_bankcardname:
                // This view is registered for clicks, but this case takes no action.
                break;
            case R.id.bt_submit:

                if (validateData()) {
                    // Shown before the request and dismissed in both callbacks, so it covers the
                    // whole round trip.
                    final MyDialog dialog = MyDialog.showDialog(this);
                    dialog.show();
                    // Keys do not all follow field names. bankBranchName, read from
                    // etBankcardmingcheng, goes out as
                    // "bankChildrenName".
                    Map map = new HashMap();
                    map.put("bankCardHolderName",bankCarkHolderName);
                    map.put("bankCardHolderPhone",bankCarkHolderPhone);
                    map.put("bankCardNum",bankCarkNum);
                    map.put("bankName",bankName);
                    map.put("bankChildrenName",bankBranchName);
                    map.put("bankProvince",bankProvince);
                    map.put("bankCity",bankCity);
                    // bankCardType is put in as an Integer, unlike the string values around it.
                    map.put("bankCardType",bankCardType);
                    // The request runs asynchronously. The activity finishes only on a success
                    // status; an error status shows the server's message and leaves the form
                    // filled.
                    RetrofitManager.getInstance().bankCard(SPutils.get("UserId"), PostBody.toBody(map))
                            .enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean response) {
                            if (SuccessUtils.isSuccess(response.getStatus())) {
                                UIUtils.showToast("添加成功！");
                                finish();
                            } else {
                                UIUtils.showToast(response.getMsg());
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(ErrorBean response) {
                            dialog.dismiss();
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks run in this order: holder name, phone, card number, card number validity, bank name,
     * branch, province, city. The method stops at the first failure. For example, an empty phone
     * with everything else filled shows only the phone prompt and returns false. The phone is
     * checked only for emptiness.
     */
    boolean validateData() {
         bankCarkHolderName = etName.getText().toString();
        bankCarkHolderPhone = etPhone.getText().toString();
        bankCarkNum = etBankcardnumber.getText().toString();
        bankName = etBankcardname.getText().toString();
        bankBranchName = etBankcardmingcheng.getText().toString();
        bankProvince = etBankcardprovence.getText().toString();
        bankCity = etBankcardcity.getText().toString();
        String msg = "";
        if (StringUtils.isEmpty(bankCarkHolderName)) {
            msg = "请输入持卡人姓名";
        } else if (StringUtils.isEmpty(bankCarkHolderPhone)) {
            msg = "请输入手机号";
        } else if (StringUtils.isEmpty(bankCarkNum)) {
            msg = "请输入银行卡号";
        } else if (!StringUtils.isEmpty(bankCarkNum) && !CheckBankCard.checkBankCard(bankCarkNum)) {
            msg = "请检查银行卡号";
        } else if (StringUtils.isEmpty(bankName)) {
            msg = "请输入所属银行";
        } else if (StringUtils.isEmpty(bankBranchName)) {
            msg = "请输入所属支行名称";
        } else if (StringUtils.isEmpty(bankProvince)) {
            msg = "请输入省份";
        } else if (StringUtils.isEmpty(bankCity)) {
            msg = "请输入所属城市";
        }else {
            return true;
        }
        UIUtils.showToast(msg);
        return false;

    }
}
