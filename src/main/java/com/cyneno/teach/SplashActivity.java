/*
 * Decides where the app goes after launch: a full-screen splash shows, then after a delay the user
 * is sent to the login screen or the main screen. onCreate calls initData, which posts an empty
 * message to the handler 1000 ms later; the handler either opens login at once or starts a
 * one-shot Timer whose task reads the stored UserId. An empty id leads to login; otherwise getData
 * asks the server for that user's info and routes to MainActivity on a success status, and to
 * login on a failure or any other status. Each route starts the next screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the splash, and the shared intent field holds whichever
 * Intent was built last.
 */
package com.cyneno.teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.cyneno.teach.bean.UserInfoData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends FragmentActivity {
    private Intent intent;
    /**
     * Created with no Looper argument on the thread that builds the activity, so handleMessage
     * runs on the main thread; the message's what and contents are ignored, and any message starts
     * routing.
     */
    private Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SPutils.put("ISFIRST","false");
            if (TextUtils.isEmpty(SPutils.get("ISFIRST"))){
               intent=new Intent(SplashActivity.this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                  // Drops any other pending message on this handler, so a second routing pass
                  // cannot follow this one.
                  handler.removeCallbacksAndMessages(null);
                SplashActivity.this.finish();
            }else {
              try {
                  // Runs 500 ms after the handler fires, which itself fires 1000 ms after
                  // onCreate, so the login check starts about 1.5 s after launch. TimerTask.run
                  // executes on the Timer's own thread, not the main thread; the one task ends it.
                  final Timer timer = new Timer();
                  timer.schedule(new TimerTask() {
                      @Override
                      public void run() {
                          timer.cancel();
                          String uid=SPutils.get("UserId");
                          LogUtils.e(uid);
                          if (StringUtils.isEmpty(uid)){
                              intent=new Intent(SplashActivity.this, LoginActivity.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              startActivity(intent);
                              SplashActivity.this.finish();
                          }else {
                              getData();

                          }

                      }
                  }, 500);
              }catch (Exception e){
              }


            }

        }
    };

    private void initData() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    void getData() {

        RetrofitManager.getInstance().userInfo(SPutils.get("UserId")).enqueue(new MyCallback<UserInfoData>() {
            @Override
            public void onFailure(ErrorBean t) {

                intent=new Intent(SplashActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SplashActivity.this.finish();


            }

            @Override
            public void onResponse(final UserInfoData body) {

                // Constant.userInfoData is assigned before startActivity, so the field already
                // holds this response when MainActivity is launched.
                if (SuccessUtils.isSuccess(body.getStatus())){
                    Constant.userInfoData=body;
                    intent=new Intent(SplashActivity.this, MainActivity.class);

                }else {
                    intent=new Intent(SplashActivity.this, LoginActivity.class);

                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SplashActivity.this.finish();


            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AppManager.getAppManager().addActivity(this);

        // Launched by bringing an existing task to the front: close this duplicate splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            finish();

            // Returning before initData means no delayed message is posted for this duplicate
            // instance.
            return;

        }

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from AppManager, matching the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
