/*
 * Supplies the chat library with its app-specific hooks through one shared instance from
 * getInstance: the message adapter, the header view, message avatars, the chat toolbar title and
 * the session-list title, name and status. The session-list and toolbar bindings first look up the
 * room's ChatUser in the local database and, on a miss, call getRoomDetail and return false.
 * getRoomDetail fetches the room from DataManager off the main thread and stores it as a ChatUser.
 * It then titles any toolbar still waiting, passes the detail to
 * MyChatHeaderViewProvide.bindMessage and notifies every OnNewChatUserListener. subscriptionMap
 * keeps at most one running fetch per room.
 */
package com.app.shiheng.presentation.chat;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shiheng.AppContext;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.db.DBRepository;
import com.app.shiheng.data.db.table.ChatUser;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.presentation.activity.WaitingDiagnoseActivity;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.GlideApp;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.ChatComponent;
import com.talriren.chat.chat.ChatAdapter;
import com.talriren.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Single process-wide instance behind every chat hook. titleName and patientId hold the patient of
 * the chat on screen, recorded when its toolbar is titled.
 */
public class MyChatGlobalProvide
        implements ChatComponent.ChatHeaderViewProvide,
        ChatComponent.ChatAdapterProvide,
        ChatComponent.ChatItemAvatarProvide,
        ChatComponent.ChatToolbarTitleProvide,
        ChatComponent.SessionItemAvatarProvide,
        ChatComponent.SessionItemTitleProvide,
        ChatComponent.SessionItemNameProvide,
        ChatComponent.SessionItemStatusProvide {


    /**
     * Room id and toolbar of the chat that was bound before its user was in the database. The weak
     * reference lets the bar be collected if the chat closes before the fetch ends; get() then
     * yields null and titleChat skips the title. titleChat clears it, and each later miss replaces
     * it.
     */
    private Pair<String, WeakReference<ActionBar>> actionBarPair;


    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static MyChatGlobalProvide getInstance() {

        if (sInstance == null) {
            synchronized (MyChatGlobalProvide.class) {
                if (sInstance == null) {
                    sInstance = new MyChatGlobalProvide();
                }
            }
        }
        return sInstance;
    }

    private static MyChatGlobalProvide sInstance;

    /**
     * Fetch per room id, read by getRoomDetail to skip a room whose fetch is still running;
     * entries are overwritten, never removed.
     */
    private HashMap<String, Subscription> subscriptionMap = new HashMap<>();
    private MyChatHeaderViewProvide myChatHeaderViewProvide = new MyChatHeaderViewProvide();
    private String titleName;
    private long patientId;


    private MyChatGlobalProvide() {
    }

    @Override
    public ChatAdapter provideChatAdapter(List<EMMessage> data) {
        return new MyChatAdapter(data);
    }

    @Override
    public View onCreateHeaderView(@NonNull LayoutInflater inflater,
                                   @NonNull ViewGroup parent,
                                   @NonNull EMConversation emConversation) {
        // The view comes from MyChatHeaderViewProvide, then the room is fetched, because only that
        // fetch's result reaches bindMessage, which decides whether the header shows. A fetch
        // already running for the room is reused rather than doubled.
        View view = myChatHeaderViewProvide.onCreateHeaderView(inflater,
                parent, emConversation);
        String chatId = emConversation.conversationId();
        getRoomDetail(chatId);
        return view;
    }


    @Override
    public void onDestroyHeaderView() {
        myChatHeaderViewProvide.onDestroyHeaderView();
    }

    public void showHeadView() {
        myChatHeaderViewProvide.showHeadView();
    }

    public void hideHeadView() {
        myChatHeaderViewProvide.hideHeadView();
    }

    /**
     * Returning false means no title was bound. The fetch then caches the user and notifies
     * OnNewChatUserListeners.
     */
    @Override
    public boolean onBindTitle(TextView tvSession, EMConversation emConversation) {
        String roomId = emConversation.conversationId();
        ChatUser chatUser = DBRepository.getDaoSession().getChatUserDao().load(roomId);
        if (chatUser != null) {
            tvSession.setText(chatUser.getName());
            return true;
        } else {
            getRoomDetail(emConversation.conversationId());
            return false;
        }
    }

    @Override
    public void onBindAvatar(ImageView ivAvatar, EMConversation emConversation) {

    }

    @Override
    public boolean onBindName(TextView tvName, EMConversation emConversation) {
        String roomId = emConversation.conversationId();
        ChatUser chatUser = DBRepository.getDaoSession().getChatUserDao().load(roomId);
        if (chatUser != null) {
            // Shows only the first character of the cached name; for example, a three-character
            // name shows just its first character.
            tvName.setText(chatUser.getName().substring(0, 1));
            return true;
        } else {
            getRoomDetail(emConversation.conversationId());
            return false;
        }
    }

    @Override
    public boolean onBindStatus(TextView tvStatus, EMConversation emConversation) {
        String roomId = emConversation.conversationId();
        ChatUser chatUser = DBRepository.getDaoSession().getChatUserDao().load(roomId);
        if (chatUser != null) {
            // Deal status 0 shows the status label and every other value hides it; both branches
            // set visibility so a reused item view does not keep the previous room's state.
            if (chatUser.getDealStatus() == 0) {
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            return true;
        } else {
            getRoomDetail(emConversation.conversationId());
            return false;
        }
    }


    @Override
    public void onBindAvatar(ImageView ivAvatar, EMMessage message) {
        String userId = EMClient.getInstance().getCurrentUser();
        // The message's sender is compared with the logged-in user. Own messages get the doctor's
        // cached figure, circle-cropped. Anyone else's avatar gets a click listener that opens the
        // diagnosis page for the patient of the chat on screen.
        if (message.getFrom().equals(userId)) {
            String figureUri = ConsultCacheManager.getDoctorDetail().getFigureUri();
            GlideApp.with(ivAvatar.getContext())
                    .load(figureUri)
                    .circleCrop()
                    .into(ivAvatar);
        } else {
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // titleName and patientId are read when clicked: the patient of the chat on
                    // screen. Names containing either fixed marker never open the diagnosis page.
                    if (titleName != null && !(titleName.contains("小助手") ||
                            titleName.contains("系统"))) {
                        Intent intent = new Intent();
                        intent.setClass(AppContext.getContext(), WaitingDiagnoseActivity.class);
                        // The application context is not an Activity, so starting from it needs
                        // FLAG_ACTIVITY_NEW_TASK; this path sends type 1 with medicalId and
                        // patientName, while the header path sends type 0 with a list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("medicalId", patientId);
                        intent.putExtra("patientName", titleName);
                        intent.putExtra("type", 1);
                        AppContext.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Records the room's patient for the avatar click. If the room is not cached, a fetch starts
     * and the ActionBar is remembered in actionBarPair, to be titled when the user arrives.
     */
    @Override
    public boolean bindChatToolbarTitle(ActionBar actionBar, EMConversation chatUser) {
        ChatUser first = DBRepository.getDaoSession().getChatUserDao().load(chatUser.conversationId());
        if (first != null) {
            titleChat(actionBar, first);
            return true;
        } else {
            // Cleared so that an avatar click while the fetch runs opens nothing, rather than the
            // previous chat's patient.
            titleName = null;
            getRoomDetail(chatUser.conversationId());
            actionBarPair = new Pair<>(chatUser.conversationId(),
                    new WeakReference<>(actionBar));
            return false;
        }
    }

    /**
     * Titles the chat on screen (its bar may be gone) with the room's user and records that
     * patient for the avatar click.
     */
    private void titleChat(ActionBar actionBar, ChatUser chatUser) {
        if (actionBar != null) {
            actionBar.setTitle(chatUser.getName());
        }
        patientId = chatUser.getMedicalRecordId();
        titleName = chatUser.getName();
        actionBarPair = null;
    }

    /**
     * Starts a network fetch of the room detail unless one for the same room is still subscribed;
     * a finished or cancelled fetch lets a new one start. Work runs on the io scheduler and
     * results arrive on the main thread, so onNext may touch views and the listener list. It
     * fetches even when the room is already cached; loadRoomDetailCheck is the variant that skips
     * cached rooms.
     */
    public void getRoomDetail(String chatId) {
        Subscription subscription = subscriptionMap.get(chatId);
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        subscription = DataManager.getInstance().getMessageDetail(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MessageListDetail>() {
                    @Override
                    public void onNext(MessageListDetail messageListDetail) {
                        Logger.i(messageListDetail.toString());
                        ChatUser chatUser = new ChatUser();
                        chatUser.setRoomId(messageListDetail.getRoomId());
                        chatUser.setMedicalRecordId(messageListDetail.getMedicalRecordId());
                        chatUser.setName(messageListDetail.getPatientName());
                        chatUser.setDealStatus(messageListDetail.getStatus());
                        // insertOrReplace overwrites any stored row for the room, so a name or
                        // status changed on the server replaces the cached one.
                        DBRepository.getDaoSession()
                                .getChatUserDao()
                                .insertOrReplace(chatUser);
                        // The chat on screen that was bound before its user was cached gets its
                        // title and patient now.
                        if (actionBarPair != null && actionBarPair.first.equals(chatUser.getRoomId())) {
                            titleChat(actionBarPair.second.get(), chatUser);
                        }
                        // The fixed assistant name never reaches the header binder, which also
                        // checks for it on its own side.
                        if (!chatUser.getName().equals("皮肤小助手")) {
                            myChatHeaderViewProvide.bindMessage(messageListDetail);
                        }
                        // Listeners run on the main thread in the order they were added.
                        for (OnNewChatUserListener subPageCallback : onNewChatUserListeners) {
                            subPageCallback.onNewChatUser(chatUser);
                        }
                    }
                });
        subscriptionMap.put(chatId, subscription);
    }

    public void loadRoomDetailCheck(String conversationId) {
        ChatUser chatUser = DBRepository.getDaoSession()
                .getChatUserDao().load(conversationId);
        if (chatUser == null) {
            // Fetches only rooms missing from the database, unlike getRoomDetail, which fetches
            // regardless.
            getRoomDetail(conversationId);
        }
    }


    /**
     * Kept in the order added; the same listener added twice is notified twice, and each remove
     * call drops one occurrence.
     */
    private ArrayList<OnNewChatUserListener> onNewChatUserListeners = new ArrayList<>();


    public void addOnNewChatUserListener(OnNewChatUserListener listener) {
        this.onNewChatUserListeners.add(listener);
    }

    public void removeOnNewChatUserListener(OnNewChatUserListener listener) {
        this.onNewChatUserListeners.remove(listener);
    }

    public interface OnNewChatUserListener {
        void onNewChatUser(ChatUser chatUser);
    }


}
