/*
 * Runs the startup requests of the welcome screen: registering the device, checking for an app
 * update, reporting that the app was opened, renewing the token, loading doctor details and the
 * splash list. Each public method subscribes to one DataManager observable and hands the result or
 * the HttpException to the WelcomeView. Only getAssistantId and sendWelcomeWord use
 * subscribeObservable; the others use subscribeObservableUnLoading. getAssistantId also does local
 * work: it guards with a SharedPreferences key per phone number, reads the chat conversation's
 * last message, may call sendWelcomeWord, and saves one message-list row with LitePal.
 */
package com.app.shiheng.presentation.presenter;

import android.content.Context;
import android.util.Log;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.local.table.SplashUrlBean;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.WelcomeBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WelcomeView;
import com.app.shiheng.utils.HXMessageUtil;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.functions.Action1;

public class WelcomePresenter extends AbsLoadDataPresenter<WelcomeView> {
    public WelcomePresenter(WelcomeView view) {
        super(view);
    }

    /**
     * 申请设备Id
     */
    public void registerDevice(final Map<String,Object> requestMap){
        // requestMap goes to DataManager unchanged. The WelcomeBean reply is passed whole to
        // view.registerDevice.
        subscribeObservableUnLoading(DataManager.getInstance().registerDevice(requestMap), new Action1<WelcomeBean>() {
                    @Override
                    public void call(WelcomeBean registerDeviceBean) {
                        view.registerDevice(registerDeviceBean);
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }

    public void appUpdate(){
        // The update check replies with the same WelcomeBean type as device registration, but the
        // result goes to view.appUpdate.
        subscribeObservableUnLoading(DataManager.getInstance().appUpdate(), new Action1<WelcomeBean>() {
            @Override
            public void call(WelcomeBean appUpdateBean) {
                view.appUpdate(appUpdateBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 上报用户打开应用动作
     */
    public void uploadUserAction(){
        // The raw Action1 takes any payload and ignores it. Success only tells the view through
        // checkInResult.
        subscribeObservableUnLoading(DataManager.getInstance().uploadUserAction(), new Action1() {
                    @Override
                    public void call(Object noData) {
                        view.checkInResult();
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }

    /**
     * 获取新的token
     */
    public void refreshToken(String token){
        Observable obtainTokenObservable = DataManager.getInstance().refreshToken(token);
        // When DataManager returns no observable, nothing is subscribed and neither refreshToken
        // nor setError reaches the view.
        if(obtainTokenObservable!=null) {
            subscribeObservableUnLoading(obtainTokenObservable, new Action1<LoginResponse>() {
                @Override
                public void call(LoginResponse loginResponse) {
                    view.refreshToken(loginResponse);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }

    public void getDoctorDetail() {
        subscribeObservableUnLoading(DataManager.getInstance().getDoctorDetail(), new Action1<DoctorDetail>() {
            @Override
            public void call(DoctorDetail doctorDetail) {
                view.saveDoctorDetail(doctorDetail);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /*获取闪屏*/
    public void getSplashUrl(){
        subscribeObservableUnLoading(DataManager.getInstance().getSplashUrl(), new Action1<List<SplashUrlBean>>() {
            @Override
            public void call(List<SplashUrlBean> splashUrlBean) {
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取小助手群ID并写入本地消息列表
     */
    public void getAssistantId(final Context context, String phoneNum) {
        subscribeObservable(DataManager.getInstance().getAssistantId(), new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> assitantMap) {
                // The key is set to a marker before any other work. A second call for the same
                // phone number therefore skips the whole block from then on. The key is
                // overwritten with roomId only when a new row is saved.
                if (SharedPreferencesUtils.getString(context, "AssistantId" + phoneNum) == null) {
                    SharedPreferencesUtils.putString(context, "AssistantId" + phoneNum, "being");
                    String roomId = assitantMap.get("assistantId");
                    EMConversation conversation;
                    long msgTime = 0;
                    String msgContent = null;
                    // There are two ways to fill the row. If the conversation has a last message,
                    // that message's content and time go into the row. If there is no conversation
                    // or no message, the welcome word is requested instead, and the row keeps
                    // msgContent null and msgTime 0.
                    conversation = EMClient.getInstance().chatManager().getConversation(roomId);
                    if (conversation != null) {
                        EMMessage message = conversation.getLastMessage();
                        if (message != null) {
                            msgContent = HXMessageUtil.getMsgContent(message);
                            msgTime = message.getMsgTime();
                        } else {
                            // sendWelcomeWord is asynchronous, so the row below is saved without
                            // waiting for its reply.
                            sendWelcomeWord();
                        }
                    } else {
                        sendWelcomeWord();
                    }
                    // Apart from roomId, phoneNum and the message fields, the row holds fixed
                    // values, including the assistant's display name.
                    MessageListDetail messageListBean = new MessageListDetail();
                    messageListBean.setRoomId(roomId);
                    messageListBean.setPhoneNum(phoneNum);
                    messageListBean.setNewMessage("old");
                    messageListBean.setMsgContent(msgContent);
                    messageListBean.setPatientName("皮肤宝小助手");
                    messageListBean.setCreateType(4);
                    messageListBean.setIsDeleted("1");
                    messageListBean.setStatus(1);
                    messageListBean.setMsgTime(msgTime);
                    // The duplicate check uses roomId alone, so an existing row for this room
                    // under any phone number prevents the save.
                    MessageListDetail repeatOne = DataSupport.where("roomId = ?", roomId).findFirst(MessageListDetail.class);
                    if (repeatOne == null) {
                        if (messageListBean.save()) {
                            SharedPreferencesUtils.putString(context, "AssistantId" + phoneNum, roomId);
                            Log.i("WelcomePresenter:", "小助手群ID写入成功");
                        }
                    }
                }
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                // On failure the preference key is left as it is: the marker, if it was set.
                view.setError(e);
                Log.i("WelcomePresenter:", "小助手群ID写入失败");
            }
        });
    }

    /**
     * 发送小助手欢迎语
     */
    public void sendWelcomeWord() {
        Log.i("WelcomePresenter:", "小助手欢迎语已发送");
        // The reply's "msg" entry is only logged. Errors are logged too, and they never reach the
        // view.
        subscribeObservable(DataManager.getInstance().sendWelcomeWord(), new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> stringStringMap) {
                Log.i("WelcomePresenter:", "小助手欢迎语发送-" + stringStringMap.get("msg"));
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                Log.i("WelcomePresenter:", "小助手欢迎语发送错误-" + e.getMessage());
            }
        });
    }
}
