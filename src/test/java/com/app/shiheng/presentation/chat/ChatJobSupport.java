/*
 * Gives the chat tests a signed-in doctor and patient messages that arrive through the IM client.
 * signIn requests a verification code from the stub server, logs in with it, stores the user and
 * the doctor detail, logs the IM client out and hands the login's IM account to ChatComponent; the
 * tests call it before anything else. text, image and voice build unsent messages, and
 * patientSends stamps them with sender, room, group type and rising times before passing them to
 * the IM's receive path. findAll and shownTexts walk a view tree so the tests can read what a
 * screen shows.
 */
package com.app.shiheng.presentation.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.utils.ConsultCacheManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;
import com.talriren.chat.ChatComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/**
 * The seed doctor signed in as the app leaves them after start-up, and the patient's side of a
 * chat room.
 */
final class ChatJobSupport {

    /**
     * Both the code request and the login use this number, and the stub server's lastCode looks
     * the code up by it, so the two calls must agree.
     */
    static final String PHONE = "13800138000";

    private ChatJobSupport() {
    }

    /** Logged in as VerifyLoginPresenter does it, the doctor's detail cached and the IM logged in afresh (no conversations). */
    static void signIn() {
        ApiServer server = TestServer.get();
        // Makes the stub server issue and record a code for PHONE; toBlocking().single() waits for
        // the one result, so each step of the sign-in finishes before the next starts.
        DataManager.getInstance().getVerifyCode(PHONE, 1).toBlocking().single();
        // The login response carries the IM account id and password that the last step of signIn
        // hands to ChatComponent.
        LoginResponse login = DataManager.getInstance()
                .login("CLIENT_ID", "CLIENT_SECRET", "password", PHONE, server.lastCode(PHONE)).toBlocking().single();
        UserManager.getInstance().saveUser(PHONE, login);
        // The detail is fetched only after the user is saved and is kept in ConsultCacheManager
        // for the screens under test.
        ConsultCacheManager.saveDoctorDetail(DataManager.getInstance().getDoctorDetail().toBlocking().single());
        // The callback ignores every outcome and nothing waits for it, so the sign-in goes on
        // whether or not the logout succeeds.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The IM identity comes from the server's login response, not from PHONE.
        ChatComponent.getInstance().setUser(login.getHuanxinid(), login.getHuanxinpwd());
    }

    /** The IM delivers these messages of the patient to the doctor, a second apart. */
    static List<EMMessage> patientSends(String roomId, String patientId, EMMessage... messages) {
        // Starts one second per message before now, so the first message gets now - (n-1) seconds
        // and the last gets now; with three messages the times are now-2000, now-1000 and now,
        // none in the future.
        long time = System.currentTimeMillis() - messages.length * 1000L;
        for (EMMessage message : messages) {
            message.setFrom(patientId);
            message.setTo(roomId);
            // As group messages the room id is the recipient, which is why the tests look the
            // conversation up by room id.
            message.setChatType(EMMessage.ChatType.GroupChat);
            // += returns the new value, so the first message already gets the start time plus
            // 1000.
            message.setMsgTime(time += 1000);
        }
        // receiveMessages hands them to the chat manager as if the IM server had delivered them.
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(messages));
        return Arrays.asList(messages);
    }

    static EMMessage text(String text) {
        // Built as an outgoing message; patientSends later sets sender and recipient, so the
        // message only counts as the patient's after it has passed through patientSends.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    static EMMessage image(String url) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        // The adapter body gets empty local paths, so the image exists only as a remote url with a
        // 640x480 size and a thumbnail at the same url.
        EMAImageMessageBody body = new EMAImageMessageBody("", "");
        body.setThumbnailRemotePath(url);
        body.setSize(640, 480);
        EMImageMessageBody imageBody = new EMImageMessageBody(body);
        imageBody.setRemoteUrl(url);
        message.addBody(imageBody);
        return message;
    }

    static EMMessage voice(String url, int seconds) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        // The duration in seconds goes into the adapter body, and the local path is left empty.
        EMVoiceMessageBody body = new EMVoiceMessageBody(new EMAVoiceMessageBody("", seconds));
        body.setRemoteUrl(url);
        message.addBody(body);
        return message;
    }

    /** Every view of this type under root, in layout order. */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        // Pre-order depth-first: a matching root comes before its children and children come in
        // index order, so a row precedes the views inside it.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the shown TextViews under root, joined by "|". */
    static String shownTexts(View root) {
        StringBuilder builder = new StringBuilder();
        for (TextView textView : findAll(root, TextView.class)) {
            // isShown is false when the view or any ancestor is hidden; empty texts are skipped so
            // they leave no empty segment.
            if (textView.isShown() && textView.getText().length() > 0) {
                // Every text is followed by "|", so a row that shows 张 and 张敏 yields "张|张敏|", and
                // the result always ends in "|" unless nothing was found.
                builder.append(textView.getText()).append('|');
            }
        }
        return builder.toString();
    }
}
