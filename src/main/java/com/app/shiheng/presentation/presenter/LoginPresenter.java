/*
 * Drives sign-in: requesting a verification code, logging in, loading the doctor's profile and
 * emergency flag, and setting up the assistant chat. Each network step takes an Observable from
 * DataManager, forwards success to a LoginView method, and sends any HttpException to Logger and
 * then to view.setError. getAssistantId also works locally. It stores a per-phone marker in
 * SharedPreferences and writes a MessageListDetail row holding the assistant room ID. After a
 * successful save it records the real ID and calls sendWelcomeWord. The presenter keeps no fields
 * of its own, so the order of calls is decided by the caller.
 */
package com.app.shiheng.presentation.presenter;

import android.content.Context;
import android.util.Log;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.LoginView;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.talriren.log.Logger;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class LoginPresenter extends AbsLoadDataPresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * phone and codeType reach DataManager unchanged. A null Observable skips the request, and the
     * view then gets neither showVerifyCode nor an error.
     */
    public void getVerifyCode(String phone, final Integer codeType) {
        Observable<?> verifyCode = DataManager.getInstance().getVerifyCode(phone, codeType);
        if (verifyCode != null) {
            subscribeObservable(verifyCode, new Action1<Object>() {
                @Override
                public void call(Object s) {
                    view.showVerifyCode();
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    Logger.e(e);
                    view.setError(e);
                }
            });

        }
    }

    /**
     * All five credentials go to DataManager as given. The whole LoginResponse is passed to
     * showLoginResult without being read here.
     */
    public void login(String clientId, String clientSecret, String grantType, String phoneNumber, String verifyCode) {
        subscribeObservableUnLoading(DataManager.getInstance().login(clientId, clientSecret, grantType, phoneNumber, verifyCode), new Action1<LoginResponse>() {
            @Override
            public void call(LoginResponse loginResponse) {
                view.showLoginResult(loginResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                Logger.e(e);
                view.setError(e);
            }
        });
    }

    /**
     * Makes no request; it only calls view.showCheckDoctor.
     */
    public void checkDoctorExists() {
        view.showCheckDoctor();
    }

    public void getDoctorDetail() {
        subscribeObservableUnLoading(DataManager.getInstance().getDoctorDetail(), new Action1<DoctorDetail>() {
            @Override
            public void call(DoctorDetail doctorDetail) {
                // Nothing is written here; the DoctorDetail goes straight to the view's
                // saveDoctorDetail.
                view.saveDoctorDetail(doctorDetail);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                Logger.e(e);
                view.setError(e);
            }
        });
    }



    public void queryDoctorEmergencyFlag(){
        Observable<EmergencyDoctor> search = DataManager.getInstance().queryDoctorEmergencyFlag();

        if (search!=null){
            subscribeObservable(search, new Action1<EmergencyDoctor>() {
                @Override
                public void call(EmergencyDoctor s) {
                    view.showEMessageDetail(s);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    Logger.e(e);
                    view.setError(e);

                }
            });

        }

    }

    //获取登陆用户的小助手群ID，并保存到本地

    public void getAssistantId(final Context context, final String phoneNum){
        // The SharedPreferences key is "AssistantId" plus the phone number, so each phone has its
        // own marker. Any non-null stored value, whether the "being" marker or a saved room ID,
        // makes later calls skip the whole write. context and phoneNum are final so the anonymous
        // action can read them.
        subscribeObservable(DataManager.getInstance().getAssistantId(), new Action1<Map<String,String>>() {
            @Override
            public void call(Map<String, String> map) {
                    //本地没有写入小助手消息聊天窗口
                if(SharedPreferencesUtils.getString(context,"AssistantId"+ phoneNum) == null){
                    //方式重复写入，SharedPreferences中已写入查询状态，避免在未拿到结果前再次写入SQLite导致重复
                    SharedPreferencesUtils.putString(context,"AssistantId"+phoneNum,"being");
                    //获取到小助手群ID并写入SQLite
                    String assistantId = map.get("assistantId");
                    //开始写入SQLite
                    MessageListDetail messageListDetail = new MessageListDetail();
                    messageListDetail.setRoomId(assistantId);//ROOM ID
                    messageListDetail.setNewMessage("old");//消息状态 如果拼接成完整消息就是：[new]消息内容
                    messageListDetail.setPhoneNum(phoneNum);//手机号
                    messageListDetail.setCreateType(4);
                    messageListDetail.setIsDeleted("1");//0删除/1显示
                    messageListDetail.setStatus(1);//在线状态
                    // save() reports whether the row was written. Only when it returns true is the
                    // marker replaced by the room ID and the welcome message sent; when it returns
                    // false, the key keeps the value "being".
                    Boolean isSave = messageListDetail.save();
                    if(isSave ){
                        //如果写入成功，记录保存状态
                        SharedPreferencesUtils.putString(context,"AssistantId"+phoneNum,assistantId);
                        //执行一次欢迎语
                        sendWelcomeWord();
                        Log.i("LoginPresenter:","小助手群ID写入成功");
                    }
                }
            }
        }, new Action1<HttpException>() {
            // On failure the SharedPreferences key is never touched, because the marker is written
            // only in the success action; a later call will query again.
            @Override
            public void call(HttpException e) {
                Logger.e(e);
                view.setError(e);
                Log.i("LoginPresenter:","小助手群ID写入失败");
            }
        });

    }
    //发送输入欢迎语

    public void sendWelcomeWord(){
        // This log line is written before the request is even subscribed, whatever its outcome.
        Log.i("LoginPresenter:","小助手欢迎语已发送");
        // Unlike the other methods, an error here is logged but not passed to the view.
        subscribeObservable(DataManager.getInstance().sendWelcomeWord(),new Action1<Map<String,String>>() {
            @Override
            public void call(Map<String,String> s) {
                // If the map has no "msg" key, get returns null and string concatenation logs the
                // text null.
                Log.i("LoginPresenter:","小助手欢迎语发送-"+ s.get("msg"));
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                Logger.e(e);
                Log.i("LoginPresenter:","小助手欢迎语发送错误-"+ e.getMessage());

            }
        });
    }
}
