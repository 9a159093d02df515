/*
 * After the splash ends, either shows a one-time consent dialog or goes straight to the game.
 * onSplashStop checks the "closepermission" metadata and a first-run flag in the "RGIsFirstRunPK"
 * preferences. Accepting the dialog clears the flag and calls goGame, which starts RescueGirl
 * after 200 ms and then finishes this activity; declining only finishes.
 */
package com.mx.beltera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.quicksdk.QuickSdkSplashActivity;
import com.why.project.permissiondialog.dialog.YinSiDialog;

import org.selsarex.java.RescueGirl;

public class SplashActivity extends QuickSdkSplashActivity {
    private Handler handler;
    private final int SPLASH_DISPLAY_LENGHT = 200;

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    }
    @Override
    public void onSplashStop() {
        String rgisshowYinSiXieYi = RescueGirl.getAppMetaIntData(this,"closepermission");
        SharedPreferences sharedPreferences = getSharedPreferences("RGIsFirstRunPK", MODE_PRIVATE);
        // A missing "rgisfirstrun" key reads as true, so a fresh install counts as a first run;
        // any metadata value other than "0", or none at all, skips the dialog.
        if(sharedPreferences != null && sharedPreferences.getBoolean("rgisfirstrun",true) && rgisshowYinSiXieYi != null && rgisshowYinSiXieYi.equals("0")) {
            //第一次运行才去请求
            YinSiDialog yinSiDialog = YinSiDialog.CreateDialog(SplashActivity.this).setCallbackListener(new YinSiDialog.OnCallbackListener () {
                @Override
                public void onCertainButtonClick() {
                    // The flag is cleared before goGame runs, so the dialog is not shown again on
                    // later launches.
                    SharedPreferences sharedPreferences = getSharedPreferences("RGIsFirstRunPK", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("rgisfirstrun",false);
                    editor.apply();
                    goGame();
                }

                @Override
                public void onCancelButtonClick() {
                    // Declining leaves the flag true, so the dialog returns on the next launch.
                    finish();
                }
            });
            String strmsg = "\t\t\t请您详细阅读<a href='http://docs.example/agreement.html'>《用户服务协议》</a>和<a href='http://docs.example/privacy.html'>《用户隐私政策》</a>来了解我们收集、使用、和存储您个人信息情况及您享有的相关权利，并决定是否同意。";
            yinSiDialog.SetYiSiText(strmsg);
            yinSiDialog.show();
        }else{
            goGame();
        }


    }
    private void goGame(){

        handler = new Handler ();
        handler.postDelayed (new Runnable () {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this,  RescueGirl.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed while the splash is up, so it cannot be dismissed by back before goGame
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public int getBackgroundColor () {
        return Color.WHITE;
    }

}
