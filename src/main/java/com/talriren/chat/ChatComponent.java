/*
 * Process-wide singleton that sets up the chat SDK client, logs a user in, sends messages, and
 * holds the app-supplied hooks that chat and session list screens query for adapters, header
 * views, titles, names, avatars and status. init must run first: it stores the application
 * context, configures EMClient with its options and listeners, creates the notifier, and sets up
 * the big-image viewer with a Glide loader. setUser then chooses between a plain login and a
 * logout followed by a login. Sent messages go to the SDK and then to every registered
 * OnSendMessageListener, while received messages are handed to the notifier.
 */
package com.talriren.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.talriren.chat.chat.ChatAdapter;
import com.talriren.chat.utils.EaseNotifier;
import com.talriren.chat.utils.SampleEMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class ChatComponent {
    private static final String TAG = "ChatComponent";

    /**
     * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
     * an instance.
     */
    private static ChatComponent sInstance;

    private Context mContext;
    private String userId;
    private String password;
    private boolean debugMode;
    private EaseNotifier notifier;

    private ChatAdapterProvide chatAdapterProvide;
    private ChatHeaderViewProvide chatHeaderViewProvide;

    private ChatItemAvatarProvide chatItemAvatarProvide;
    private ChatToolbarTitleProvide chatToolbarTitleProvide;

    private SessionItemTitleProvide sessionItemTitleProvide;
    private SessionItemNameProvide sessionItemNameProvide;
    private SessionItemAvatarProvide sessionItemAvatarProvide;
    private SessionItemStatusProvide sessionItemStatusProvide;

    private EMConversation mCurrentConversation;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static ChatComponent getInstance() {
        if (sInstance == null) {
            synchronized (ChatComponent.class) {
                if (sInstance == null) {
                    sInstance = new ChatComponent();
                }
            }
        }
        return sInstance;
    }

    private ChatComponent() {
    }

    /**
     * Must run before setUser, login, sendMessage and the notification methods, since they rely on
     * EMClient or notifier being set up here. Keeping the application context rather than the
     * caller's means the singleton does not hold on to an Activity.
     */
    public void init(Context context, String appKey) {
        mContext = context.getApplicationContext();
        initEMClient(appKey);
        notifier = new EaseNotifier().init(mContext);
        GlideImageLoader glideImageLoader = GlideImageLoader.with(mContext);
        glideImageLoader.setThumbnailScaleType(ImageView.ScaleType.FIT_CENTER);
        BigImageViewer.initialize(glideImageLoader);
    }

    /**
     * Passes a null app key, so initEMClient leaves the key in EMOptions unset; returns this so
     * provider setters can be chained after it.
     */
    public ChatComponent init(Context context) {
        init(context, null);
        return this;
    }


    private void initEMClient(String appKey) {
        EMOptions options = new EMOptions();
        if (appKey != null) {
            options.setAppKey(appKey);
        }
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        //设置自动下载缩略图
        options.setAutoDownloadThumbnail(true);
        EMClient.getInstance().init(mContext, options);
        // debugMode is read only at this point, so setDebugMode has to be called before init for
        // the value to reach the client.
        EMClient.getInstance().setDebugMode(debugMode);
        // Both connection callbacks are empty, so connects and disconnects are not acted on
        // anywhere in this class.
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onDisconnected(int i) {
            }

            @Override
            public void onConnected() {

            }
        });
        initMessageListener();
        // Notification channels exist only from API 26; on older versions this step is skipped and
        // no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(mContext);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initNotificationChannel(Context applicationContext) {
        String name = "聊天消息";
        String id = "chat";
        NotificationManager notificationManager = (NotificationManager) applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, in which case no channel is created.
        if (notificationManager != null) {
            // Creating a channel whose id already exists does not add a second one, so running
            // init again with the same id is harmless.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableLights(true);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Built together with the instance and registered with the chat manager in
     * initMessageListener; only received messages reach the notifier, while changes, command
     * messages and recalls are just logged and delivery or read receipts are ignored.
     */
    private SampleEMMessageListener messageListener = new SampleEMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            notifier.onNewMesg(messages);
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
            Log.d(TAG, "onMessageChanged: " + emMessage);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.d(TAG, "onCmdMessageReceived: " + messages);
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            Log.d(TAG, "onMessageRecalled: " + messages);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }
    };

    private void initMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatManager().addConversationListener(new EMConversationListener() {
            @Override
            public void onCoversationUpdate() {
            }
        });
    }

    /**
     * Stores the credentials that both login overloads read, then logs in at once through
     * refreshUser.
     */
    public void setUser(String userId, String password) {
        this.userId = userId;
        this.password = password;
        refreshUser();
    }

    /**
     * Example: the client was logged in before as "alice" and setUser("bob", ...) is called, so
     * the ids differ and loggedAfterLogout signs out and then logs in as bob. With
     * setUser("alice", ...), an empty userId, or no earlier login, the logout is skipped and login
     * runs directly.
     */
    private void refreshUser() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            String currentUser = EMClient.getInstance().getCurrentUser();
            if (!TextUtils.isEmpty(userId) && !userId.equals(currentUser)) { // 不是上面的账号
                loggedAfterLogout();
                return;
            }
        }
        login();
    }

    /**
     * 登陆
     */
    public void login() {
        // Asynchronous; the outcome arrives in the callback. On success all groups and
        // conversations are loaded so the session screens can read them; on failure the code and
        // message are only logged.
        EMClient.getInstance().login(userId, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "login onError: " + code + " " + message);
            }
        });
    }

    /**
     * 登陆
     */
    public void login(EMCallBack callBack) {
        // Uses the same stored credentials as login(), but the caller's callback replaces the
        // default one, so the group and conversation loading done there does not happen here
        // unless the caller does it.
        EMClient.getInstance().login(userId, password, callBack);
    }

    /**
     * 登出后登陆
     */
    private void loggedAfterLogout() {
        // login() runs only from onSuccess, so the new account is logged in only after the old
        // session has ended; if logout fails, nothing further happens.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                login();
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * 登出
     */
    public void logout() {
        // All callbacks are empty, so the caller gets no signal when the logout finishes or fails.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }


    /**
     * 是否打印log
     *
     * @param debugMode bool
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * 发送消息
     *
     * @param message msg
     */
    public void sendMessage(@NonNull EMMessage message) {
        // The SDK send call comes first; afterwards each registered listener is called on the
        // calling thread, in registration order, with the same message object.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (sendMessageListeners.size() > 0) {
            for (OnSendMessageListener listener : sendMessageListeners) {
                listener.onSendMessage(message);
            }
        }
    }

    /**
     * A listener added twice is called twice per message, and removeOnSendMessageListener drops
     * only the first matching entry.
     */
    ArrayList<OnSendMessageListener> sendMessageListeners = new ArrayList<>();

    public void addOnSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.add(listener);
    }

    public void removeOnSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.remove(listener);
    }

    /**
     * Needs init to have run, since notifier is created there; returns this for chaining.
     */
    public ChatComponent setNotificationInfoProvider(EaseNotifier.EaseNotificationInfoProvider provider) {
        this.notifier.setNotificationInfoProvider(provider);
        return this;
    }

    /**
     * 重置notification
     */
    public void resetNotification() {
        // Delegates to the notifier's reset and likewise needs init to have run first.
        this.notifier.reset();
    }

    /**
     * Each provider setter replaces any earlier provider and returns this for chaining; the
     * matching getter returns null until a provider has been set.
     */
    public ChatComponent setChatAdapterProvide(ChatAdapterProvide chatAdapterProvide) {
        this.chatAdapterProvide = chatAdapterProvide;
        return this;
    }

    public ChatAdapterProvide getChatAdapterProvide() {
        return chatAdapterProvide;
    }

    public ChatComponent setChatHeaderViewProvide(ChatHeaderViewProvide chatHeaderViewProvide) {
        this.chatHeaderViewProvide = chatHeaderViewProvide;
        return this;
    }

    public ChatHeaderViewProvide getChatHeaderViewProvide() {
        return chatHeaderViewProvide;
    }

    public ChatComponent setSessionItemAvatarProvide(SessionItemAvatarProvide sessionItemAvatarProvide) {
        this.sessionItemAvatarProvide = sessionItemAvatarProvide;
        return this;
    }

    public SessionItemAvatarProvide getSessionItemAvatarProvide() {
        return sessionItemAvatarProvide;
    }

    public ChatComponent setSessionItemTitleProvide(SessionItemTitleProvide sessionItemTitleProvide) {
        this.sessionItemTitleProvide = sessionItemTitleProvide;
        return this;
    }

    public ChatComponent setSessionItemStatusProvide(SessionItemStatusProvide sessionItemStatusProvide) {
        this.sessionItemStatusProvide = sessionItemStatusProvide;
        return this;
    }

    public ChatComponent setSessionItemNameProvide(SessionItemNameProvide sessionItemNameProvide) {
        this.sessionItemNameProvide = sessionItemNameProvide;
        return this;
    }

    public SessionItemTitleProvide getSessionItemTitleProvide() {
        return sessionItemTitleProvide;
    }

    public SessionItemNameProvide getSessionItemNameProvide() {
        return sessionItemNameProvide;
    }

    public SessionItemStatusProvide getSessionItemStatusProvide() {
        return sessionItemStatusProvide;
    }

    public ChatComponent setChatItemAvatarProvide(ChatItemAvatarProvide chatItemAvatarProvide) {
        this.chatItemAvatarProvide = chatItemAvatarProvide;
        return this;
    }

    public ChatItemAvatarProvide getChatItemAvatarProvide() {
        return chatItemAvatarProvide;
    }

    public ChatComponent setChatToolbarTitleProvide(ChatToolbarTitleProvide chatToolbarTitleProvide) {
        this.chatToolbarTitleProvide = chatToolbarTitleProvide;
        return this;
    }

    public ChatToolbarTitleProvide getChatToolbarTitleProvide() {
        return chatToolbarTitleProvide;
    }

    /**
     * 设置当前会话对象
     *
     * @param currentConversation c
     */
    public void setCurrentConversation(EMConversation currentConversation) {
        // Only a stored reference; nothing in this class clears it, so it stays until set again,
        // and passing null clears it.
        this.mCurrentConversation = currentConversation;
    }

    /**
     * 获取当前会话对象
     */
    @Nullable
    public EMConversation getCurrentConversation() {
        return mCurrentConversation;
    }

    /**
     * Implemented by the app to fill the chat screen's action bar for a conversation; what the
     * boolean result means is up to the code that calls this hook.
     */
    public interface ChatToolbarTitleProvide {
        boolean bindChatToolbarTitle(ActionBar actionBar, EMConversation coversation);
    }

    /**
     * onCreateHeaderView builds a header view for the given conversation from the supplied
     * inflater and parent; onDestroyHeaderView is the matching teardown hook.
     */
    public interface ChatHeaderViewProvide {
        View onCreateHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull EMConversation conversation);

        void onDestroyHeaderView();
    }

    public interface ChatAdapterProvide {
        /**
         * Lets the app supply its own ChatAdapter; the message list passed in may be null.
         */
        ChatAdapter provideChatAdapter(@Nullable List<EMMessage> messages);
    }

    /**
     * Binds the avatar for a single message row, unlike SessionItemAvatarProvide, which binds one
     * per conversation.
     */
    public interface ChatItemAvatarProvide {
        void onBindAvatar(ImageView avatarView, EMMessage message);
    }

    /**
     * The session list hooks in this and the next three interfaces each get the row's view and its
     * conversation; the boolean results are interpreted by their callers.
     */
    public interface SessionItemTitleProvide {
        boolean onBindTitle(TextView msgView, EMConversation conversation);
    }

    public interface SessionItemAvatarProvide {
        void onBindAvatar(ImageView avatarView, EMConversation conversation);
    }

    public interface SessionItemNameProvide {
        boolean onBindName(TextView nameView, EMConversation conversation);
    }

    public interface SessionItemStatusProvide {
        boolean onBindStatus(TextView msgView, EMConversation conversation);
    }

    /**
     * Called from sendMessage only after the message has been handed to the chat manager.
     */
    public interface OnSendMessageListener {
        void onSendMessage(EMMessage message);
    }


}
