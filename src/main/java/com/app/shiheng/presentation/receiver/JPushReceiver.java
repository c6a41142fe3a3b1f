package com.app.shiheng.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.shiheng.presentation.activity.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * A tapped push notification starts the app at WelcomeActivity with the push's extras
 * ("pushString"), notification id ("pushid"), title ("title") and alert text ("content").
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            context.startActivity(new Intent(context, WelcomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("pushString", intent.getStringExtra(JPushInterface.EXTRA_EXTRA))
                    .putExtra("pushid", intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0))
                    .putExtra("title", intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
                    .putExtra("content", intent.getStringExtra(JPushInterface.EXTRA_ALERT)));
        }
    }
}
