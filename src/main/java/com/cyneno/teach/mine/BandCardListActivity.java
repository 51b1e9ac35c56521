/*
 * Shows the user's bank cards in a list loaded from the server, with a right-hand "添加" button that
 * opens BandCardActivity. onCreate binds the views, builds the adapter over the shared list and
 * calls getData. onResume calls getData as well, so the first display of the screen sends two
 * requests. getData fills the list in place and switches between the list and the status layout.
 * On an error status or a failed request it shows a retry view whose tap calls getData again.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.R;
import com.cyneno.teach.bean.CardData;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.nodata.StatusFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */

public class BandCardListActivity extends Activity {

    /**
     * Each CardData.Data is drawn into item_card. The adapter reads from list, so every change to
     * list must be followed by notifyDataSetChanged.
     */
    private CommonAdapter<CardData.Data> adapter;

    /**
     * Holds the same instance the adapter was given, so getData changes its contents and never
     * reassigns it.
     */
    List<CardData.Data> list;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_layout)
    StatusFrameLayout statusLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Requests the cards for the "UserId" stored in SPutils and handles the reply in the callback
     * below, which touches the bound views directly.
     */
    private void getData() {
        RetrofitManager.getInstance().bankCardInfo(SPutils.get("UserId")).enqueue(new MyCallback<CardData>() {
            @Override
            public void onResponse(CardData cardData) {
                if (SuccessUtils.isSuccess(cardData.getStatus())) {
                    // Clearing before addAll keeps repeated loads, one per resume, from adding
                    // duplicate rows.
                    list.clear();
                    list.addAll(cardData.getData());
                    adapter.notifyDataSetChanged();
                    // An empty result hides the list and shows the status layout's empty view
                    // instead, for example a user with no cards.
                    if(cardData.getData().size()==0){
                        statusLayout.showEmpty();
                        statusLayout.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }else{
                        statusLayout.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                    }
                }else{
                    UIUtils.showToast(cardData.getMsg());
                    statusLayout.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    // The retry listener calls getData again, so a tap sends a new request and the
                    // outcome again decides which view is shown.
                    statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }

            }

            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
                statusLayout.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The list must exist before the adapter is built, since the adapter is given this
        // instance.
        list = new ArrayList<>();
        tvTitle.setText("银行卡");
        tvRight.setText("添加");
        adapter = new CommonAdapter<CardData.Data>(BandCardListActivity.this, list, R.layout.item_card) {
            @Override
            public void convert(ViewHolder holder, CardData.Data object, int position) {
                holder.setText(R.id.tv_cardname, object.getBankName());
                holder.setText(R.id.tv_cardtype, object.getBankCardType());
                holder.setText(R.id.tv_cardnumber, object.getBankCarkNum());
            }
        };
        lv.setAdapter(adapter);
        // onResume also calls getData right after this, so both requests refresh the same list.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a card added in BandCardActivity shows up
        // when the user comes back.
        getData();
    }


    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(BandCardListActivity.this, BandCardActivity.class));
                break;
        }
    }

}
