/*
 * Runs the verification-code login for VerifyLoginView. A successful code request starts a
 * 60-second resend countdown. login posts the number and code, saves the session, sets the push
 * alias and the chat user, then fetches doctor details and an emergency flag before reporting
 * success. Each request is an RxJava subscription registered with addSubscription2Destroy.
 * Subscriber and timer callbacks check isViewAttached before they update the view.
 */
package com.app.shiheng.presentation.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.shiheng.AppContext;
import com.app.shiheng.AppException;
import com.app.shiheng.base.BaseRxPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.exception.IMException;
import com.app.shiheng.presentation.activity.CompletePersonalInfoActivity;
import com.app.shiheng.rx.ProgressSubscriber;
import com.app.shiheng.rx.SchedulersCompat;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.talriren.chat.ChatComponent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class VerifyLoginPresenter extends BaseRxPresenter<VerifyLoginView> {
    private String mType;
    /**
     * Set at the start of every login call and read in the zip step to build the permission key,
     * so it holds the number from the latest attempt.
     */
    private String mMobile;

    /**
     * One shared timer runs 60,000 ms with a tick every 1,000 ms; it is started by each successful
     * code request and cancelled in destroy.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                // Whole seconds left, by integer division; for example, 45,300 ms shows 45.
                getView().showCountDownTimeMillis(millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            if (isViewAttached()) {
                getView().showCountDownTimeFinish();
            }
        }
    };


    public VerifyLoginPresenter(String type) {
        mType = type;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the countdown so it does not keep ticking after the presenter is destroyed.
        mCountDownTimer.cancel();
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     */
    public void getVerifyCode(final String mobile, int type) {
        // ProgressSubscriber takes the view's context, so the view must be attached when this is
        // called.
        Subscription subscription = DataManager.getInstance().getVerifyCode(mobile, type)
                .compose(SchedulersCompat.<HttpResp>applyIoSchedulers())
                .subscribe(new ProgressSubscriber<HttpResp>(getView().provideContext()) {
                    @Override
                    public void onNext(HttpResp response) {
                        // The countdown starts even when the view has detached, because only the
                        // timer's callbacks check attachment.
                        mCountDownTimer.start();
                        if (isViewAttached()) {
                            getView().showToast("验证码已经发送到您的手机,请注意查收");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Dismissed here because the 310101 and 700/400 branches return before
                        // reaching super.onError.
                        dismissProgressDialog();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            // 310101 launches CompletePersonalInfoActivity with no message. 700 or
                            // 400 shows the same "sent" toast as success, but the countdown does
                            // not start.
                            if (code == 310101) {
                                CompletePersonalInfoActivity.launch(getView().provideContext());
                                return;
                            } else if (code == 700 || code == 400) {
                                getView().showToast("验证码已经发送到您的手机,请注意查收");
                                return;
                            } else {
                                // Other HTTP codes show a toast and then also fall through to
                                // super.onError, as every non-HTTP error does.
                                ToastUtil.showToast(AppException.getExceptionMessage(e));
                            }
                        }
                        super.onError(e);
                    }
                });
        addSubscription2Destroy(subscription);
    }

    /**
     * 验证登录
     *
     * @param mobile     手机号
     * @param verifyCode 验证码
     */
    public void login(final String mobile, String verifyCode) {
        // Stored before validation, so even a rejected attempt updates mMobile.
        mMobile = mobile;
        // An empty code stops here with a toast and sends no request; the mobile number itself is
        // not checked again.
        if (TextUtils.isEmpty(verifyCode)) {
            getView().showToast("请输入您收到的验证码");
            return;
        }

        Subscription subscription = DataManager.getInstance()
                .login("CLIENT_ID", "CLIENT_SECRET", "password", mobile, verifyCode)
                .flatMap(new Func1<LoginResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(LoginResponse loginResponse) {
                        // Runs in order once the login response arrives: save the user, store the
                        // number under "phoneNumber" for LoginActivity to pre-fill next time, set
                        // the push alias and tags, then set the chat user from the response. An
                        // exception thrown here ends the chain in onError.
                        UserManager.getInstance().saveUser(mobile, loginResponse);
                        SharedPreferencesUtils.putString(AppContext.context(), "phoneNumber", mobile);
                        JPushInterface.getRegistrationID(AppContext.context());
                        setPushAlias(loginResponse.getAlias());
                        ChatComponent.getInstance().setUser(loginResponse.getHuanxinid(), loginResponse.getHuanxinpwd());
                        return Observable.just(true);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Boolean aBoolean) {
                        // zip emits only after both requests deliver an item; if either fails, the
                        // whole login reports an error.
                        return Observable.zip(DataManager.getInstance().getDoctorDetail(),
                                DataManager.getInstance().queryDoctorEmergencyFlag(), new Func2<DoctorDetail, EmergencyDoctor, Void>() {
                                    @Override
                                    public Void call(DoctorDetail doctorDetail, EmergencyDoctor emergencyDoctor) {
                                        if (doctorDetail != null) {
                                            ConsultCacheManager.saveDoctorDetail(doctorDetail);
                                        }

                                        // The flag is true when isEmergencyDoctor or isDutyDoctor
                                        // is non-zero (0 and 1 gives true), and false when both
                                        // are 0 or no flag object arrived. StringUtil.joinString
                                        // builds the key from "permission" and mMobile, so each
                                        // number keeps its own flag.
                                        if(emergencyDoctor != null && (emergencyDoctor.getIsEmergencyDoctor() != 0 || emergencyDoctor.getIsDutyDoctor() != 0))
                                            SharedPreferencesUtils.putBoolean(getView().provideContext(), StringUtil.joinString("permission",mMobile), true);
                                        else
                                            SharedPreferencesUtils.putBoolean(getView().provideContext(), StringUtil.joinString("permission",mMobile), false);
                                        // Void carries no value; the null only signals that both
                                        // requests finished.
                                        return null;
                                    }
                                });
                    }
                })
                .compose(SchedulersCompat.<Void>applyIoSchedulers())
                .subscribe(new ProgressSubscriber<Void>(getView().provideContext()) {
                    @Override
                    public void onNext(Void v) {
                        // showSuccess runs only after the zip step, so the doctor details and the
                        // permission flag are already stored.
                        if (isViewAttached()) {
                            getView().showSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The dialog is dismissed here because the handled cases never reach
                        // super.onError. HTTP codes other than 310101, 700 and 400 show a
                        // toast.
                        dismissProgressDialog();
                        // 700 or 400 is reported here as a wrong code, while in getVerifyCode the
                        // same codes show the "sent" message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 310101) {
                                CompletePersonalInfoActivity.launch(getView().provideContext());
                            } else if (code == 700 || code == 400) {
                                getView().showToast("验证码输入错误,请重新输入");
                            } else {
                                ToastUtil.showToast(AppException.getExceptionMessage(e));
                            }
                        } else if (e instanceof IMException) {
                            getView().showToast(e.getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                });
        addSubscription2Destroy(subscription);
    }

    private void setPushAlias(String alias) {
        // The device is tagged with three values, "2", the formatted app version name and
        // "developer_default", under the alias from the login response.
        Set<String> tags = new HashSet<>();
        tags.add("2");
        tags.add(ApplicationUtils.getFormatedVersionName(AppContext.context()));
        tags.add("developer_default");
        JPushInterface.setAliasAndTags(AppContext.context(), alias, tags, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }

    private void getAssistantId(final Context context, final String phoneNum) {
        Subscription subscription = DataManager.getInstance().getAssistantId().subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> map) {
                        if (SharedPreferencesUtils.getString(context, "AssistantId" + phoneNum) == null) {
                            SharedPreferencesUtils.putString(context, "AssistantId" + phoneNum, "being");
                            String assistantId = map.get("assistantId");
                            MessageListDetail messageListDetail = new MessageListDetail();
                            messageListDetail.setRoomId(assistantId);
                            messageListDetail.setNewMessage("old");
                            messageListDetail.setPhoneNum(phoneNum);
                            messageListDetail.setCreateType(4);
                            messageListDetail.setIsDeleted("1");
                            messageListDetail.setStatus(1);
                            if (messageListDetail.save()) {
                                SharedPreferencesUtils.putString(context, "AssistantId" + phoneNum, assistantId);
                                sendWelcomeWord();
                                Log.i("LoginPresenter:", "小助手群ID写入成功");
                            }
                        }
                    }
                });
        addSubscription2Destroy(subscription);
    }

    private void sendWelcomeWord() {
        Subscription subscription = DataManager.getInstance().sendWelcomeWord().subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        Log.i("LoginPresenter:", "小助手欢迎语发送-");
                    }
                });
        addSubscription2Destroy(subscription);
    }
}
