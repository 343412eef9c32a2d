/*
 * Main menu screen. On creation it opens and closes the WrongWriteDb database, loads the layout,
 * starts the ad SDK and runs the update check. Only when the update check reports completion does
 * the callback wire the three menu buttons and attach a banner ad, so the buttons have no
 * listeners before then. Resume and pause are forwarded to the statistics service.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobstat.StatService;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The database is opened only for the side effect of opening it. The handle is closed
        // right away and no data is read or written here.
        WrongWriteDb db = new WrongWriteDb(this, "WrongWriteDb", null, 1);
        db.getWritableDatabase();
        db.close();
        super.onCreate(savedInstanceState);
        Log.d("Debug0623","初始化完成");
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        BaiduManager.init(this); //百度
        // The rest of the screen setup happens in this callback, not in onCreate.
        BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The statistics service expects onResume and onPause in pairs for each activity to
        // measure sessions.
        StatService.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * findViewById works here because setContentView ran in onCreate before the update check
     * started.
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback{
        @Override
        public void onCheckComplete(){
            Button search_button = findViewById(R.id.search);//定义3个按钮
            Button wrong_write = findViewById(R.id.wrong_write);
            Button about = findViewById(R.id.about);
            // These keywords are set for ad targeting before the banner is created.
            AdSettings.setKey(new String[]{"学习","搜题","小升初","中考","高考"});//百度
            AdView adView = new AdView(MainActivity.this,new adclass().SDK_BANNER_AD_ID);
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            LinearLayout adlayout = findViewById(R.id.underad);
            // The banner is placed in the underad container.
            adlayout.addView(adView);
            search_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip dialog is drawn at 80 percent opacity. Only its button leads on: it
                    // dismisses the dialog first, then starts SearchActivity.
                    final Dialog tip = new Dialog(MainActivity.this,R.style.draw_dialog);
                    tip.setContentView(R.layout.dialoglayout);
                    WindowManager.LayoutParams winlp = tip.getWindow().getAttributes();
                    winlp.alpha = 0.8f;
                    tip.getWindow().setAttributes(winlp);
                    tip.show();
                    Button enter = tip.findViewById(R.id.button);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tip.dismiss();
                            Intent single_intent = new Intent(MainActivity.this, SearchActivity.class);
                            startActivity(single_intent);
                        }
                    });
                }
            });
            // Opens the WrongWrite screen directly, with no dialog.
            wrong_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, WrongWrite.class);
                    startActivity(intent);
                }
            });
            about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same dialog style and 0.8 alpha as the search tip, but its button
                    // only closes it.
                    final Dialog about = new Dialog(MainActivity.this,R.style.draw_dialog);
                    about.setContentView(R.layout.aboutlayout);

                    WindowManager.LayoutParams winlp = about.getWindow().getAttributes();
                    winlp.alpha = 0.8f;
                    about.getWindow().setAttributes(winlp);
                    about.show();
                    Button OK = about.findViewById(R.id.button2);
                    OK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            about.dismiss();
                        }
                    });
                }
            });
        }
    }

}
