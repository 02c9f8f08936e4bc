/*
 * Shows a fixed screen from the activity_rtmp_source layout, colours the status bar, and fills the
 * options menu from the rtmp_source menu resource. Its only other work is reporting each pause and
 * resume to Umeng's MobclickAgent, so that analytics can count time spent on this screen.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;

import com.ixlavia.geesen.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class RtmpSourceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtmp_source);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rtmp_source, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
