/*
 * A plain Activity that registers itself with AppManager when created and calls AppManager's
 * finishActivity on itself when destroyed. Its back control finishes it, and its change-password
 * row starts ChangePassActivity on top of it.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyneno.teach.ChangePassActivity;
import com.cyneno.teach.R;
import com.cyneno.teach.utils.AppManager;

/**
 * Settings, reached from the "设置"/"安全设置" menu item: its one row opens ChangePassActivity.
 */
public class SettingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registered right after setContentView; onDestroy pairs this with finishActivity.
        AppManager.getAppManager().addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by finishing, which also leads to onDestroy and the AppManager call
                // there.
                finish();
            }
        });
        findViewById(R.id.rl_changepass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings is not finished here, so going back from ChangePassActivity returns to
                // it.
                startActivity(new Intent(SettingActivity.this, ChangePassActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
