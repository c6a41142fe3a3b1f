package com.talriren.chat.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.ChatComponent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Posts one notification, in channel "chat", for the new messages received since the last reset.
 * Its texts, icon and tap target come from the EaseNotificationInfoProvider. Messages of the
 * conversation open on screen are not notified.
 */
public class EaseNotifier {

    private static final int NOTIFY_ID = 0x3e8;
    private static final String CHANNEL_ID = "chat";

    private Context appContext;
    private NotificationManager notificationManager;
    private EaseNotificationInfoProvider notificationInfoProvider;

    /**
     * Conversations and count of the messages notified since the last reset.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private int notifyNum;

    public EaseNotifier init(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return this;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    /**
     * Counts the new messages and updates the notification with the newest one.
     */
    public synchronized void onNewMesg(List<EMMessage> messages) {
        EMConversation current = ChatComponent.getInstance().getCurrentConversation();
        EMMessage latest = null;
        for (EMMessage message : messages) {
            if (current != null && current.conversationId().equals(message.conversationId())) {
                continue;
            }
            fromUsers.add(message.conversationId());
            notifyNum++;
            latest = message;
        }
        if (latest != null) {
            postNotification(latest);
        }
    }

    /**
     * Clears the counts and removes the notification.
     */
    public synchronized void reset() {
        fromUsers.clear();
        notifyNum = 0;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    private void postNotification(EMMessage message) {
        if (notificationManager == null) {
            return;
        }
        String title;
        String text;
        String ticker;
        int smallIcon;
        Intent intent;
        if (notificationInfoProvider != null) {
            title = notificationInfoProvider.getTitle(message);
            text = notificationInfoProvider.getLatestText(message, fromUsers.size(), notifyNum);
            ticker = notificationInfoProvider.getDisplayedText(message);
            smallIcon = notificationInfoProvider.getSmallIcon(message);
            intent = notificationInfoProvider.getLaunchIntent(message);
        } else {
            title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
            text = EaseCommonUtils.getMessageDigest(message, appContext);
            ticker = text;
            smallIcon = appContext.getApplicationInfo().icon;
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Supplies what a chat notification shows.
     */
    public interface EaseNotificationInfoProvider {

        /**
         * Ticker text for the newest message.
         */
        String getDisplayedText(EMMessage message);

        /**
         * Content text, given how many conversations and messages the notification stands for.
         */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        /**
         * What a tap on the notification opens.
         */
        Intent getLaunchIntent(EMMessage message);
    }
}
