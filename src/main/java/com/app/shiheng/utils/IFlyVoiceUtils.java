/*
 * Runs one speech-to-text session in a dialog. The constructor creates the recognizer and dialog,
 * and startVoice sets the parameters, starts listening and shows the dialog. Each recognition
 * result is parsed and passed to the VoiceUpdate given to setUpdate. The dialog's buttons cancel
 * the session, finish it by sending "。", or listen again after an error. setUpdate must be called
 * before a result arrives or "说完了" is tapped, because printResult and finishVoice call update with
 * no null check.
 */
package com.app.shiheng.utils;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.VoiceUpdate;
import com.app.shiheng.data.model.XunFeiBean;
import com.app.shiheng.ui.widget.IflyVoiceDialog;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.List;

public class IFlyVoiceUtils {
    /**
     * Holds the current instance. A getInstance call for a different activity replaces it.
     */
    public static IFlyVoiceUtils instance;
    /**
     * Replaced by close() with a new recognizer after a session is cancelled, so a later
     * startVoice gets a fresh one.
     */
    private SpeechRecognizer mIat;
    private IflyVoiceDialog mDialog;
    private String mEngineType = "cloud";
    /**
     * Used for both the front and back silence endpoints in setParam.
     */
    private static final String TIMEOUT1 = "4000";
    private boolean isSpeak = false;
    private VoiceUpdate update;
    private BaseActivity context;

    /**
     * Field initialisers, including mRecoListener, run before this body, so the listener exists
     * before any listening starts.
     */
    public IFlyVoiceUtils(BaseActivity context) {
        this.isSpeak = false;
        this.context = context;
        //初始化识别对象

        mIat = SpeechRecognizer.createRecognizer(context, null);
        mDialog = new IflyVoiceDialog(context, "标题");
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setLeftListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                close();
            }
        });
        // Only sets up the right button. Listening begins in startVoice.
        startSpeak();

    }

    /**
     * A new instance is created when the context differs from the one of the current instance.
     */
    public static IFlyVoiceUtils getInstance(BaseActivity context) {
        // Compares the activity by identity, so each activity gets its own instance and calling
        // again from the same one reuses it.
        if (instance == null || instance.context != context) {
            instance = new IFlyVoiceUtils(context);
        }
        return instance;
    }

    public void startSpeak() {
        mDialog.setTextContent("开始说话...");
        mDialog.setRightListener("说完了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the finish label, the full stop is appended and the session is closed.
                // Otherwise listening starts again.
                if (mDialog.getConfirmText()=="说完了"){
                    finishVoice();
                    mDialog.dismiss();
                    close();
                }else {
                    speak();
                }
            }
        });
    }

    /**
     * Receives each recognized text and the closing "。".
     */
    public void setUpdate(VoiceUpdate update) {
        this.update = update;
    }

    /**
     * setParam must run before startListening so the recognizer uses this session's settings.
     */
    public void startVoice() {
        setParam();
        mIat.startListening(mRecoListener);
        mDialog.show();

    }

    /**
     * onResult can arrive several times in one session, and each partial result is passed to
     * update on its own.
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {

        //听写结果回调接口(返回Json 格式结果)；
        // 完整的识别内容是多次结果的累加；
        //isLast 等于true 时会话结束。
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            // The session ends only on the last result, which then closes the dialog and releases
            // the recognizer.
            if (isLast) {
                mDialog.dismiss();
                close();
            }
        }

        //会话发生错误回调接口
        public void onError(SpeechError error) {
            // The error description replaces the prompt, and the right button becomes a retry
            // button.
            mDialog.setTextContent(error.getErrorDescription());
            againSpeak();
        }

        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        //开始录音
        public void onBeginOfSpeech() {
            mDialog.setTitle("倾听中");

        }

        //音量值
        public void onVolumeChanged(int volume, byte[] data) {
            // Passes the current volume to the dialog's animation.
            mDialog.setAnim(volume);
        }

        //结束录音
        public void onEndOfSpeech() {
            mDialog.setTitle("请您继续");

        }

        // Replaces the right button so that tapping it restarts listening and then restores the
        // finish button through startSpeak.
        public void againSpeak() {
            mDialog.setRightListener("重新说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts listening without calling setParam again.
                    mIat.startListening(mRecoListener);
                    startSpeak();

                }
            });
        }
    };

    /**
     * Joins the first candidate of each word. For example, ws=[{cw:[{w:"你"}]},{cw:[{w:"好"}]}]
     * gives "你好".
     */
    private void printResult(RecognizerResult results) {
        StringBuffer resultBuffer = new StringBuffer();
        Gson gson = new Gson();
        // Throws if the result string is not valid JSON for XunFeiBean.
        XunFeiBean xunFeiBean = gson.fromJson(results.getResultString(), XunFeiBean.class);
        if (xunFeiBean != null) {
            List<XunFeiBean.WsBean> ws = xunFeiBean.getWs();
            if (ws != null && ws.size() > 0) {
                for (XunFeiBean.WsBean wsBean : ws) {
                    List<XunFeiBean.WsBean.CwBean> cw = wsBean.getCw();
                    if (cw != null && cw.size() > 0) {
                        // Only the top candidate is used, and the other alternatives are ignored.
                        String w = cw.get(0).getW();
                        resultBuffer.append(w);
                    }
                }
            }
        }
        String str = resultBuffer.toString();
        // An empty or unparsed result is still passed on as "".
        update.update(str);

    }

    /**
     * Sends a closing full stop through the same update callback as the recognized text.
     */
    public void finishVoice() {
        String str = "。";
        update.update(str);
    }

    /**
     * Clears all parameters first so that nothing from an earlier session remains, then sets cloud
     * engine, JSON results, Mandarin and punctuation.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        mIat.setParameter("language", "zh_cn");

        // 设置语音前端点:静音超时时间
        mIat.setParameter("vad_bos", TIMEOUT1);

        // 设置语音后端点:后端点静音检测时间
        mIat.setParameter("vad_eos", TIMEOUT1);

        // 设置标点符号
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // Saves the recorded audio as iat.wav under an msc folder on external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Safe to call more than once, because each step checks the current state first.
     */
    public void close() {
        if (null != mIat) {
            // 退出时释放连接
            if (mIat.isListening()) {
                // A recognizer is cancelled, destroyed and recreated only while it is listening.
                // An idle one is kept.
                mIat.cancel();
                mIat.destroy();
                mIat = SpeechRecognizer.createRecognizer(context, null);
            }
        }
        // The dialog is dismissed only when it is showing, so the "取消" button and onResult can
        // both call close.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }

        }
    }

    /**
     * Restarts listening and resets the prompt but leaves the right button as it is.
     */
    public void speak() {
        mIat.startListening(mRecoListener);
        mDialog.setTextContent("开始说话...");
    }
}
