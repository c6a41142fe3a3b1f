/*
 * Wraps the server API in RxJava Observables for the rest of the app. Each request method packs
 * its arguments into a key-value map and passes it to RequestClient.getServerAPI(). Most of them
 * then map the HttpResp envelope through HttpRespFunc to a typed payload, while some hand back the
 * raw HttpResp. One eagerly built instance also owns a disk cache: loadPromotionImages chains the
 * boot-page request, a Glide download of each image in turn and a save of the resulting local
 * paths, which getPromotionImages later reads back. The request methods only build Observables and
 * never subscribe, so callers pick threads and start the work.
 */
package com.app.shiheng.data;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shiheng.AppContext;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.local.table.NotificationBean;
import com.app.shiheng.data.local.table.SplashUrlBean;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.FestivalSplash;
import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.TipInfo;
import com.app.shiheng.data.model.WelcomeBean;
import com.app.shiheng.data.model.ask.CommentBean;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.MyCommentBean;
import com.app.shiheng.data.model.ask.PatientFriendCategoriesBean;
import com.app.shiheng.data.model.electronicrecord.ElectronicImage;
import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;
import com.app.shiheng.data.model.electronicrecord.PrescriptionBean;
import com.app.shiheng.data.model.home.BannerBean;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.CosmeceuticalGroupBean;
import com.app.shiheng.data.model.home.DieaseListBean;
import com.app.shiheng.data.model.home.NewsBean;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.data.model.me.DrugDetailBean;
import com.app.shiheng.data.model.me.ScoreBean;
import com.app.shiheng.data.model.message.EmergencyConStat;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.data.model.message.HistoryMessage;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.data.model.message.QuickSortBean;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.data.model.patientconsultation.PublicConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PublicPermissionBean;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.data.model.personalinfo.DeparmentBean;
import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.data.model.personalinfo.ImageBean;
import com.app.shiheng.data.model.personalinfo.SkillResponseBean;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.IncomeBean;
import com.app.shiheng.data.model.wallet.TactorageBean;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.data.model.wallet.WithdrawRecordBean;
import com.app.shiheng.data.net.RequestClient;
import com.app.shiheng.rx.HttpRespFunc;
import com.app.shiheng.rx.RetryWithDelay;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.talriren.log.Logger;
import com.talriren.rxcache.CacheTarget;
import com.talriren.rxcache.RxCache;
import com.talriren.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Eager singleton: the one instance is built when the class initializes, so AppContext.context()
 * must already return a usable context the first time any member of DataManager is touched.
 */
public class DataManager {
    /**
     * Built during class initialization rather than lazily, so getInstance needs no locking and
     * every caller shares the same cache object.
     */
    private static final DataManager sInstance = new DataManager();

    /**
     * Disk cache used only by savePromotionImages and getPromotionImages, both keyed by
     * "promotion_images"; no request method reads or writes it.
     */
    private RxCache mRxCache;

    /**
     * Builds the cache in a "data-cache" folder under the app's cache directory, converts values
     * with Gson and caps disk use at 20 * 1024 * 1024 = 20,971,520 bytes; this runs once because
     * the constructor is private and only the static field calls it.
     */
    private DataManager() {
        mRxCache = new RxCache.Builder()
                .appVersion(1)
                .diskDir(new File(AppContext.context().getCacheDir().getPath() + File.separator + "data-cache"))
                .diskConverter(new GsonDiskConverter())
                .diskMax(20 * 1024 * 1024)
                .build();
    }

    /**
     * Returns the instance created at class load; it never returns null and never creates a second
     * one.
     */
    public static DataManager getInstance() {
        return sInstance;
    }

    /**
     * Builds the shared "common" block for requests: the app version name, a device id and a fixed
     * appId; JSONObject.put can throw JSONException, which is declared here and caught by
     * refreshToken.
     */
    public static JSONObject getCommonJSONObject() throws JSONException {
        JSONObject commonObject = new JSONObject();
        // The device id comes from shared preferences under "device_id"; when that read yields -1
        // the constant ConstantConfig.DEVICE_ID_VALUE is sent instead, so a stored 57 is sent as
        // 57 while -1 is never sent as is.
        int deviceId = SharedPreferencesUtils.getInt(AppContext.context(), "device_id");
        commonObject.put("appVersion", ApplicationUtils.getVersionName(AppContext.context()));
        commonObject.put("deviceId", deviceId == -1 ? ConstantConfig.DEVICE_ID_VALUE : deviceId);
        commonObject.put("appId", 2);
        return commonObject;
    }

    /**
     * Disease search by name, paged by offset and limit; HttpRespFunc unwraps the envelope into
     * the disease list, so subscribers receive only the payload.
     */
    public Observable<List<Disease>> getSearchList(String text, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", text);
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getSearchResult(map).map(new HttpRespFunc<List<Disease>>());
    }

    /**
     * 创建医生信息
     *
     * @param name
     * @param hospitalId
     * @param departmentId
     * @return
     */
    public Observable<HttpResp> createDcotorInfo(String name, int hospitalId, int departmentId, int jobTitleId, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("jobTitleId", jobTitleId);
        map.put("tag", tag);
        // Returns the raw HttpResp envelope, not mapped through HttpRespFunc, so the caller reads
        // the envelope directly instead of a typed payload.
        return RequestClient.getServerAPI().createDcotorInfo(map);
    }

    /**
     * Overload that calls the same getSearchResult endpoint as the name search; the only
     * difference is that it sends hospitalId instead of name.
     */
    public Observable<List<Disease>> getSearchList(int hospitalId, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", hospitalId);
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getSearchResult(map).map(new HttpRespFunc<List<Disease>>());
    }

    /**
     * The map is empty: the endpoint still takes a parameter map, and several methods below follow
     * the same pattern of sending one with no keys.
     */
    public Observable<List<ElectronicItemBean>> getElectronicList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getElectronicList(map).map(new HttpRespFunc<List<ElectronicItemBean>>());
    }


    /**
     * Drug search sends the query under "drugName" together with offset and limit.
     */
    public Observable<List<Drugs>> getDrugList(String search, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("drugName", search);
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getDrugList(map).map(new HttpRespFunc<List<Drugs>>());
    }

    public Observable<SkillResponseBean> getSkillList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getSkillList(map).map(new HttpRespFunc<SkillResponseBean>());
    }

    /**
     * Hospital search by name, with the same offset/limit paging keys as the disease search.
     */
    public Observable<List<HospitalBean>> getHospitalList(String text, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", text);
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getHospitalList(map).map(new HttpRespFunc<List<HospitalBean>>());
    }

    /**
     * The hospital argument is sent under the key "hospitalId", so the department list is filtered
     * by the hospital the caller has chosen.
     */
    public Observable<List<DeparmentBean>> getDepartmentList(int hospital, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", hospital);
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getDepartmentList(map).map(new HttpRespFunc<List<DeparmentBean>>());
    }

    public Observable<List<Disease>> getSearchHot() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getSearchHot(map).map(new HttpRespFunc<List<Disease>>());
    }

    public Observable<List<BannerBean>> getBanner() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getBanner(map).map(new HttpRespFunc<List<BannerBean>>());
    }

    /**
     * Page size is fixed at 10 here, so callers only vary offset to move through the news list.
     */
    public Observable<List<NewsBean>> getNews(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", 10);
        return RequestClient.getServerAPI().getNews(map).map(new HttpRespFunc<List<NewsBean>>());
    }

    /**
     * Always asks for the first slice (offset 0, limit 10) of the news banner endpoint; callers
     * cannot page it.
     */
    public Observable<List<NewsBean>> getNewsBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", 0);
        map.put("limit", 10);
        return RequestClient.getServerAPI().getNewsBanner(map).map(new HttpRespFunc<List<NewsBean>>());
    }

    /**
     * Passes the caller's map through unchanged, so the caller decides every key the server
     * receives.
     */
    public Observable<List<ConsultationBean>> getConsultationList(Map<String, Object> params) {
        return RequestClient.getServerAPI().getConsultationList(params).map(new HttpRespFunc<List<ConsultationBean>>());
    }

    /**
     * Convenience form of the overload below: it builds the offset, medicalRecordId and limit keys
     * itself, for example offset 0, record 12 and limit 20 give a three-key map for the same
     * endpoint.
     */
    public Observable<PatientResponseBean> getConsultationUndealList(int offset, int medicalRecordId, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("medicalRecordId", medicalRecordId);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getConsultationUndealList(map).map(new HttpRespFunc<PatientResponseBean>());
    }

    /**
     * Pass-through form for callers that need keys beyond the three the other overload sets.
     */
    public Observable<PatientResponseBean> getConsultationUndealList(Map<String, Object> params) {
        return RequestClient.getServerAPI().getConsultationUndealList(params).map(new HttpRespFunc<PatientResponseBean>());
    }


    /**
     * Reads the doctor's emergency flag; no parameters are sent.
     */
    public Observable<EmergencyDoctor> queryDoctorEmergencyFlag() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().queryDoctorEmergencyFlag(map).map(new HttpRespFunc<EmergencyDoctor>());
    }

    public Observable<EmergencyConStat> queryEmergencyConStat() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().queryEmergencyConStat(map).map(new HttpRespFunc<EmergencyConStat>());
    }

    /**
     * Fetches the filter options for consultation lists as one PatientChooseCondition object.
     */
    public Observable<PatientChooseCondition> getConsultationCondition() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getConsultationCondition(map).map(new HttpRespFunc<PatientChooseCondition>());
    }

    /**
     * Lists every consultation for one medical record, with no paging keys sent.
     */
    public Observable<List<ConsultationBean>> getAllConsultationList(long medicalRecordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("medicalRecordId", medicalRecordId);
        return RequestClient.getServerAPI().getAllConsultationList(map).map(new HttpRespFunc<List<ConsultationBean>>());
    }


    /**
     * Pass-through like getConsultationList but aimed at the emergency consultation endpoint.
     */
    public Observable<List<ConsultationBean>> getEmergencyConsultationList(Map<String, Object> params) {
        return RequestClient.getServerAPI().getEmergencyConsultationList(params).map(new HttpRespFunc<List<ConsultationBean>>());
    }

    /**
     * Same single consultationId parameter as getPatientConsultJi; the two differ only in the
     * endpoint they call.
     */
    public Observable<PatientConsult> getPatientConsult(long consultationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId", consultationId);
        return RequestClient.getServerAPI().getPatientConsult(map).map(new HttpRespFunc<PatientConsult>());
    }

    /**
     * Accepts a consultation by id; the typed CommonResponse comes from HttpRespFunc.
     */
    public Observable<CommonResponse> receptionPatientConsult(long consultationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId", consultationId);
        return RequestClient.getServerAPI().receptionPatientConsult(map).map(new HttpRespFunc<CommonResponse>());
    }


    /**
     * Same parameter shape as getPatientConsult but a separate endpoint, returning the same
     * PatientConsult type.
     */
    public Observable<PatientConsult> getPatientConsultJi(long consultationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId", consultationId);
        return RequestClient.getServerAPI().getPatientConsultJi(map).map(new HttpRespFunc<PatientConsult>());
    }

    /**
     * Counterpart of receptionPatientConsult for the public consultation endpoint, taking the same
     * consultationId key.
     */
    public Observable<CommonResponse> receptPublicConsult(long consultationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId", consultationId);
        return RequestClient.getServerAPI().receptPublicConsult(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * Sends the diagnosis result, instruction and prescription list for a consultation; the list
     * is put into the map as an object and serialized by the request layer along with the other
     * values.
     */
    public Observable<PatientConsult> submitPatientConsult(long consultationId, int createType, String result, String instruction, List<DrugsBean> prescription) {
        Map<String, Object> param = new HashMap<>();
        param.put("consultationId", consultationId);
        param.put("createType", createType);
        param.put("result", result);
        param.put("instruction", instruction);
        param.put("prescription", prescription);
        return RequestClient.getServerAPI().submitPatientConsult(param).map(new HttpRespFunc<PatientConsult>());
    }

    /**
     * Device registration takes a caller-built map, which may include the block from
     * getCommonJSONObject.
     */
    public Observable<WelcomeBean> registerDevice(Map<String, Object> param) {
        return RequestClient.getServerAPI().registerDevice(param).map(new HttpRespFunc<WelcomeBean>());
    }

    /**
     * Calls the checkIn endpoint with no parameters and returns the raw envelope.
     */
    public Observable<HttpResp> uploadUserAction() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().checkIn(map);
    }

    /**
     * Update check; the payload shares the WelcomeBean type with registerDevice.
     */
    public Observable<WelcomeBean> appUpdate() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().appUpdate(map).map(new HttpRespFunc<WelcomeBean>());
    }


    /**
     * Wallet summary for the signed-in doctor, with no parameters sent.
     */
    public Observable<WalletBean> getWalletMessage() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getWalletMessage(map).map(new HttpRespFunc<WalletBean>());
    }

    public Observable<List<BankBean>> getBankList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getBankList(map).map(new HttpRespFunc<List<BankBean>>());
    }

    public Observable<BankCardBean> getMyBankCard() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getMyBankCard(map).map(new HttpRespFunc<BankCardBean>());
    }

    /**
     * Requests an SMS code for a mobile number and code type, returning the unwrapped String
     * payload; getVerifyCode sends the same keys but returns the raw envelope.
     */
    public Observable<String> obtainCode(String number, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", number);
        map.put("type", type);
        return RequestClient.getServerAPI().obtainCode(map).map(new HttpRespFunc<String>());
    }

    /**
     * Card binding takes a caller-built map, so the field names live with the caller.
     */
    public Observable<String> bindingBankCard(Map<String, Object> params) {
        return RequestClient.getServerAPI().bindingBankCard(params).map(new HttpRespFunc<String>());
    }

    /**
     * Sends the withdrawal amount, commission and verification code as ints and a String; the
     * method does no range or sign checks, so the values go out exactly as given.
     */
    public Observable<String> withDrawMoney(int arrivalAmount, int commission, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("arrivalAmount", arrivalAmount);
        params.put("commission", commission);
        params.put("code", code);
        return RequestClient.getServerAPI().withDrawMoney(params).map(new HttpRespFunc<String>());
    }

    /**
     * Sends the amount under "amount" and returns a TactorageBean describing the result for that
     * amount.
     */
    public Observable<TactorageBean> withDrawTaxMoney(int money) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", money);
        return RequestClient.getServerAPI().withDrawTaxMoney(params).map(new HttpRespFunc<TactorageBean>());
    }

    /**
     * Income history paged with a fixed limit of 10.
     */
    public Observable<List<IncomeBean>> getIncomeDetail(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", 10);
        return RequestClient.getServerAPI().getIncomeDetail(map).map(new HttpRespFunc<List<IncomeBean>>());
    }

    /**
     * Withdrawal history paged with a fixed limit of 10, like getIncomeDetail.
     */
    public Observable<List<WithdrawRecordBean>> getWithdrawRecord(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", 10);
        return RequestClient.getServerAPI().getWithdrawRecord(map).map(new HttpRespFunc<List<WithdrawRecordBean>>());
    }

    /**
     * 获取医生详细信息
     *
     * @return
     */
    public Observable<DoctorDetail> getDoctorDetail() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getDoctorDetail(map).map(new HttpRespFunc<DoctorDetail>());
    }

    /**
     * Returns the list of splash entries as SplashUrlBean objects.
     */
    public Observable<List<SplashUrlBean>> getSplashUrl() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getSplashUrl(map).map(new HttpRespFunc<List<SplashUrlBean>>());
    }

    /**
     * 刷新token
     *
     * @param refreshToken
     * @return
     */
    public Observable<LoginResponse> refreshToken(String refreshToken) {
        // The body holds the common block, fixed client credentials, the grant type
        // "refresh_token" and the stored refresh token; unlike login, the credentials are not
        // passed in by the caller.
        Map<String, Object> map = new HashMap<>();
        try {
            // If building the common block throws, the stack trace is printed and the request
            // still goes out, just without a "common" key.
            map.put("common", getCommonJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("clientId", "YOUR_CLIENT_ID");
        map.put("clientSecret", "YOUR_CLIENT_SECRET");
        map.put("grantType", "refresh_token");
        map.put("refreshToken", refreshToken);
        return RequestClient.getServerAPI().refreshToken(map).map(new HttpRespFunc<LoginResponse>());
    }

    /**
     * Sends the caller's new ordering of quick replies as a list under "sortList".
     */
    public Observable<CommonResponse> quickReplySort(List<QuickSortBean> quickSortModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("sortList", quickSortModel);
        return RequestClient.getServerAPI().quickReplySort(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * Deletes one quick reply by its long id.
     */
    public Observable<CommonResponse> quickReplyDelete(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return RequestClient.getServerAPI().quickReplyDelete(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * Reports use of a quick reply, sending the same single id key as quickReplyDelete.
     */
    public Observable<CommonResponse> quickReplyUsage(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return RequestClient.getServerAPI().quickReplyUsage(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * Fetches every quick reply in one call, with no paging.
     */
    public Observable<List<QuickReplyBean>> quickReplyList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().quickReplyList(map).map(new HttpRespFunc<List<QuickReplyBean>>());
    }

    /**
     * The whole bean is sent under the key "shotAnswer"; changing that string changes the request
     * body the server receives.
     */
    public Observable<CommonResponse> quickReplyAdd(QuickReplyBean quickReplyBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("shotAnswer", quickReplyBean);
        return RequestClient.getServerAPI().quickReplyAdd(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * The payload is a String-to-String map rather than a bean, so callers read its entries by
     * key.
     */
    public Observable<Map<String, String>> sendWelcomeWord() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().sendWelcomeWord(map).map(new HttpRespFunc<Map<String, String>>());
    }

    /**
     * Same String-to-String payload shape as sendWelcomeWord, from a different endpoint.
     */
    public Observable<Map<String, String>> getAssistantId() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getAssistantId(map).map(new HttpRespFunc<Map<String, String>>());
    }

    /**
     * get upload image token
     *
     * @return token信息
     */
    public Observable<TokenBean> getImageUploadToken() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getImageUploadToken(map).map(new HttpRespFunc<TokenBean>());
    }

    /**
     * upload image id and practice image
     *
     * @param identifer
     * @param qualifications
     * @param practice
     * @return
     */
    public Observable<HttpResp> uploadInfo(String identifer, List<ImageBean> qualifications, List<ImageBean> practice) {
        // The raw HttpResp is returned.
        Map<String, Object> params = new HashMap<>();
        // The key is spelled "identifer", matching the parameter; renaming the string would change
        // the body the server receives.
        params.put("identifer", identifer);
        params.put("qualifications", qualifications);
        params.put("practice", practice);
        return RequestClient.getServerAPI().uploadAuthInfo(params);
    }

    /**
     * The result is a raw, untyped Observable.
     */
    public Observable uploadDetailInfo(String figureUri, int gender, String education, long enterAt, String resume, String introduce, String abstractStr) {
        // Sends seven profile fields, with enterAt as a long, and returns whatever the server API
        // call returns without unwrapping it.
        Map<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("introduce", introduce);
        params.put("resume", resume);
        params.put("enterAt", enterAt);
        params.put("figureUri", figureUri);
        params.put("abstractStr", abstractStr);
        params.put("education", education);
        return RequestClient.getServerAPI().uploadDetailInfo(params);
    }

    /**
     * 上传图片
     *
     * @param consultationId
     * @param files
     * @return
     */
    public Observable<HttpResp> uploadImage(double consultationId, List<ElectronicImage> files) {
        // consultationId is a double here and is stored boxed as a Double, while most consultation
        // calls in this class take a long.
        Map<String, Object> params = new HashMap<>();
        params.put("consultationId", consultationId);
        params.put("images", files);
        return RequestClient.getServerAPI().uploadImage(params);
    }


    public Observable<List<NotificationBean>> getNotificationsList(int offset) {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getNotificationsList(map).map(new HttpRespFunc<List<NotificationBean>>());
    }

    /**
     * 文章列表
     * @param offset
     * @return
     */
    public Observable<List<FriendCircleBean>> getArticleList(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", 10);
        return RequestClient.getServerAPI().getArticleList(map).map(new HttpRespFunc<List<FriendCircleBean>>());
    }

    /**
     *  我的回复列表
     * @param offset
     * @return
     */
    public Observable<List<MyCommentBean>> getrepleyList(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", 10);
        return RequestClient.getServerAPI().myComments(map).map(new HttpRespFunc<List<MyCommentBean>>());
    }
    /**
     * 创建文章
     * @param title
     * @param content
     * @param topicId
     * @param circleId
     * @param images
     * @return
     */
    public Observable<CommonResponse> createArticle(String title,String content,String topicId,String circleId,List<String> images){
        Map<String, Object> map = new HashMap<>();
        map.put("title",title);
        map.put("content",content);
        map.put("topicId",topicId);
        map.put("circleId",circleId);
        map.put("images",images);
        return RequestClient.getServerAPI().createArticle(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 评论
     * @param id
     * @param content
     * @return
     */
    public Observable<CommonResponse> addComment(String id ,String content){
        Map<String, Object> map = new HashMap<>();
        map.put("articleId",id);
        map.put("content",content);
        return RequestClient.getServerAPI().addComment(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 评论点赞
     * @param id
     * @return
     */
    public Observable<CommonResponse> supportComment(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        return RequestClient.getServerAPI().supportComment(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 获取文章评论列表
     * @param id
     * @param offset
     * @return
     */
    public Observable<List<CommentBean>> getCommentList(String id,int offset){
        Map<String, Object> map = new HashMap<>();
        map.put("articleId",id);
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getCommentList(map).map(new HttpRespFunc<List<CommentBean>>());
    }

    /**
     * 文章详情
     * @param id
     * @return
     */
    public Observable<FriendCircleBean> getFriendDetail(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        return RequestClient.getServerAPI().getFriendDetail(map).map(new HttpRespFunc<FriendCircleBean>());
    }

    /**
     * 文章点赞
     * @param id
     * @return
     */
    public Observable<CommonResponse> supportArticle(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        return RequestClient.getServerAPI().supportArticle(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 文章列表
     * @param circleId
     * @param categoryId
     * @param offset
     * @return
     */
    public Observable<List<FriendCircleBean>> getFriendlist(String circleId,String categoryId,int offset){
        Map<String, Object> map = new HashMap<>();
        map.put("circleId",circleId);
        map.put("categoryId",categoryId);
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getFriendlist(map).map(new HttpRespFunc<List<FriendCircleBean>>());
    }

    /**
     * 患友经验
     * @return
     */
    public Observable<List<DieaseListBean>> getDieaseList(int offset){
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getDieaseList(map).map(new HttpRespFunc<List<DieaseListBean>>());
    }

    /**
     * 患友经验
     * @return
     */
    public Observable<List<DieaseListBean>> diseaseListNew(int offset){
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getDieaseListNew(map).map(new HttpRespFunc<List<DieaseListBean>>());
    }

    /**
     * 患友圈数据模型
     * @return
     */
    public Observable<List<PatientFriendCategoriesBean>> getcategories(){
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getcategories(map).map(new HttpRespFunc<List<PatientFriendCategoriesBean>>());
    }

    /**
     * 患友圈
     * @return
     */
    public Observable<List<PatientFriendCategoriesBean>> getCircles(String id){
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getCircles(map).map(new HttpRespFunc<List<PatientFriendCategoriesBean>>());
    }


    /**
     * 药妆列表
     * @return
     */
    public Observable<List<CosmeceuticalGroupBean>> cosmeceuticalList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().cosmeceuticalList(map).map(new HttpRespFunc<List<CosmeceuticalGroupBean>>());
    }

    /**
     * 消息推送药妆列表
     * @return
     */
    public Observable<List<CosmeceuticalGroupBean>> cosmeceuticalNewList() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().cosmeceuticalNewList(map).map(new HttpRespFunc<List<CosmeceuticalGroupBean>>());
    }
    /**
     * 创建药组
     * @return
     */
    public Observable<CommonResponse> createDrugGroup(long collectionId, String name,List<CosmeceuticalDrugBean> drugList,String diseaseName,String advice) {
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId",collectionId);
        map.put("name",name);
        map.put("diseaseName",diseaseName);
        map.put("advice",advice);
        map.put("drugList",drugList);
        return RequestClient.getServerAPI().createDrugGroup(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 获取药组列表
     * @return
     */
    public Observable<HttpResp> getDrugGroupList(int offset ,int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",limit);
        return RequestClient.getServerAPI().getDrugGroupList(map);
    }

    /**
     * 推荐商品列表
     * @return
     */
    public Observable<List<RecommendBuyBean>> getrecommendList(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getrecommendList(map).map(new HttpRespFunc<List<RecommendBuyBean>>());
    }

    /**
     * 推荐药品列表
     * @return
     */
    public Observable<List<RecommendBuyBean>> getrecommendList(int offset,int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",limit);
        return RequestClient.getServerAPI().getrecommendList(map).map(new HttpRespFunc<List<RecommendBuyBean>>());
    }
    /**
     * 获取商品二维码
     * @param id
     * @return
     */
    public Observable<CommonResponse> getQrcode(long id,int type) {
        // The id is sent as "groupId".
        Map<String, Object> map = new HashMap<>();
        map.put("groupId",id);
        return RequestClient.getServerAPI().getCode(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * The id is sent as "doctorId" to get the QR code for that doctor.
     */
    public Observable<CommonResponse> getMyQrcode(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("doctorId",id);
        return RequestClient.getServerAPI().getMyQrcode(map).map(new HttpRespFunc<CommonResponse>());
    }

    /**
     * 获取诊断模板列表
     * @param id
     * @return
     */
    public Observable<List<TemplateBean>> getTemplate(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("diseaseId",id);
        return RequestClient.getServerAPI().getTemplate(map).map(new HttpRespFunc<List<TemplateBean>>());
    }

    /**
     * 获取积分列表
     * @return
     */
    public Observable<ScoreBean> getMyScore(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",10);
        return RequestClient.getServerAPI().getMyScore(map).map(new HttpRespFunc<ScoreBean>());
    }

    /**
     * 获取药品详情
     * @param id
     * @return
     */
    public Observable<DrugDetailBean> getDrugDetail(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("drugStockId",id);
        return RequestClient.getServerAPI().getDrugDetail(map).map(new HttpRespFunc<DrugDetailBean>());
    }

    /**
     * 新建问诊记录
     * @param id
     * @param createType
     * @param prognosis
     * @param advice
     * @param prescription
     * @return
     */
    public Observable<HttpResp> createRecord(double id , int createType , String prognosis ,String advice, List<PrescriptionBean> prescription){
        // Sends the same five keys as submitPatientConsult (prognosis goes out as "result" and
        // advice as "instruction") but calls createRecord with a double id and returns the raw
        // envelope.
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId",id);
        map.put("createType",createType);
        map.put("result",prognosis);
        map.put("instruction",advice);
        map.put("prescription",prescription);
        return RequestClient.getServerAPI().createRecord(map);
    }

    /**
     * 是否可用
     */
    public Observable<CommentBean> isCanUse(int drugId){
        // Checks a drug by "drugId"; the payload is mapped to CommentBean by HttpRespFunc.
        Map<String, Object> map = new HashMap<>();
        map.put("drugId",drugId);
        return RequestClient.getServerAPI().isCanUse(map).map(new HttpRespFunc<CommentBean>());
    }

    /**
     * 历史处方
     * @param conCreateType
     * @return
     */
    public Observable<List<Drugs>> historyDrugs(int conCreateType){
        // Fetches previously prescribed drugs filtered by the consultation's creation type.
        Map<String, Object> map = new HashMap<>();
        map.put("conCreateType",conCreateType);
        return RequestClient.getServerAPI().historyDrugs(map).map(new HttpRespFunc<List<Drugs>>());
    }

    /**
     * 新建病历接口
     * @param name
     * @param gender
     * @param age
     * @param phone
     */
    public Observable<Long> createElectronic(String name,int gender,int age,String phone,List<ElectronicImage> LocalPaths){
        // The phone goes out as "mobile" and the image list as "images"; the unwrapped payload is
        // a Long.
        Map<String, Object> map = new HashMap<>();
        map.put("name",name);
        map.put("gender",gender);
        map.put("age",age);
        map.put("mobile",phone);
        map.put("images",LocalPaths);
        return RequestClient.getServerAPI().createElectronic(map).map(new HttpRespFunc<Long>());
    }



    /**
     * Sends a patient phone number to the getSendResult endpoint and returns the raw envelope.
     */
    public Observable<HttpResp> getSendRequest(String patientPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("patientPhone", patientPhone);
        return RequestClient.getServerAPI().getSendResult(map);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     * @return
     */
    public Observable<HttpResp> getVerifyCode(String phone, Integer type) {
        // A null type is allowed, because HashMap accepts null values, and it is placed in the
        // body as is.
        Map<String, Object> vertifyCodeRequest = new HashMap<>();
        vertifyCodeRequest.put("mobile", phone);
        vertifyCodeRequest.put("type", type);
        return RequestClient.getServerAPI().getVerifyCode(vertifyCodeRequest);
    }

    /**
     * 登录
     *
     * @param clientId
     * @param clientSecret
     * @param grantType
     * @param phoneNumber
     * @param verifyCode
     * @return
     */
    public Observable<LoginResponse> login(String clientId, String clientSecret, String grantType, String phoneNumber, String verifyCode) {
        // Unlike refreshToken, the client id, secret and grant type all come from the caller; the
        // envelope is unwrapped to LoginResponse.
        Map<String, Object> loginRequest = new HashMap<>();
        loginRequest.put("clientId", clientId);
        loginRequest.put("clientSecret", clientSecret);
        loginRequest.put("grantType", grantType);
        loginRequest.put("mobile", phoneNumber);
        loginRequest.put("verifyCode", verifyCode);
        return RequestClient.getServerAPI().login(loginRequest).map(new HttpRespFunc<LoginResponse>());
    }

    /**
     * Returns the raw envelope with no parameters, leaving it to the caller to interpret.
     */
    public Observable<HttpResp> checkDoctorExists(){
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().checkDoctorExists(map);
    }
    

    /**
     * 消息详情
     * @param id
     * @return
     */
    public Observable<MessageListDetail> getMessageDetail(String id){
        // The message id is sent as "roomId".
        Map<String, Object> map = new HashMap<>();
        map.put("roomId",id);
        return RequestClient.getServerAPI().getMessageDetail(map).map(new HttpRespFunc<MessageListDetail>());
    }



    /**
     * Unlike addComment, this sends the user id and phone explicitly and puts the text under
     * "commentContent", returning the raw envelope.
     */
    public Observable<HttpResp> submitComment(String articleId,String uid,String phone,String content){
        Map<String, Object> map = new HashMap<>();
        map.put("articleId",articleId);
        map.put("userId",uid);
        map.put("userPhone",phone);
        map.put("commentContent",content);
        return RequestClient.getServerAPI().submitComment(map);
    }


    /**
     * Takes no parameter map at all; loadPromotionImages uses this list as the source of the image
     * URLs.
     */
    public Observable<List<FestivalSplash>> getAppBootPage() {
        return RequestClient.getServerAPI().getAppBootPage().map(new HttpRespFunc<List<FestivalSplash>>());
    }

    /**
     * 保存Splash Images
     *
     * @param imgList
     * @return
     */
    public Observable<Boolean> savePromotionImages(ArrayList<String> imgList) {
        // Writes the list to disk only, under the key that getPromotionImages reads; subscribeOn
        // moves the write to the io scheduler once something subscribes.
        return mRxCache.save("promotion_images", imgList, CacheTarget.Disk).subscribeOn(Schedulers.io());
    }

    /**
     * 获取Splash Images
     *
     * @return
     */
    public Observable<ArrayList<String>> getPromotionImages() {
        // The TypeToken tells the Gson converter to rebuild a List<String> from disk; with no
        // subscribeOn, the read runs on whatever thread the caller subscribes on.
        return mRxCache.load("promotion_images", new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 更新推广图片
     */
    public void loadPromotionImages() {
        // Runs the whole refresh: fetch the boot-page entries, download each image, then cache the
        // local paths; nothing is returned, so callers cannot observe the outcome.
        getInstance().getAppBootPage()
                .filter(new Func1<List<FestivalSplash>, Boolean>() {
                    @Override
                    public Boolean call(List<FestivalSplash> list) {
                        // A null or empty list is dropped here, so nothing is downloaded or saved
                        // and the previously cached path list stays as it was.
                        return list != null && list.size() > 0;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<FestivalSplash>, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(List<FestivalSplash> splashBeens) {
                        // Turns the list of entries into one emission of local file paths; see
                        // downloadSplashImg.
                        return downloadSplashImg(splashBeens);
                    }
                })
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> pathList) {
                        // Logs the full list of downloaded paths before it is saved.
                        Logger.e(pathList);
                        // The cast relies on RxJava 1's toList() producing an ArrayList; the saved
                        // Observable is subscribed so that the write actually runs.
                        getInstance().savePromotionImages((ArrayList<String>) pathList)
                                .subscribe();// must be subscribe
                    }
                });
    }

    /**
     * 下载图片
     *
     * @param splashBeens
     * @return
     */
    private Observable<List<String>> downloadSplashImg(final List<FestivalSplash> splashBeens) {
        // concatMap downloads one image at a time in list order, so the paths line up with the
        // input; toList waits for all of them, so three entries give one list of three paths, and
        // any one failure turns the whole list into an error.
        return Observable.from(splashBeens)
                .concatMap(new Func1<FestivalSplash, Observable<String>>() {
                    @Override
                    public Observable<String> call(FestivalSplash splash) {
                        Logger.e(splash);
                        // Each entry contributes only its splash URL; the rest of the
                        // FestivalSplash object is logged but not used.
                        return downloadSplashImg(splash.getSplashURL());
                    }
                })
                .toList();
    }

    private Observable<String> downloadSplashImg(final String url) {
        // Adapts Glide's callback-based downloadOnly request into an Observable of one file path;
        // each subscription starts a new Glide request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Glide.with(AppContext.context())
                        .downloadOnly()
                        .load(url)
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                // Emits the downloaded file's path and then completes, but only
                                // while someone is still subscribed.
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(resource.getPath());
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load becomes onError with a bare NullPointerException,
                                // which carries no detail from Glide, and this error reaches
                                // retryWhen in loadPromotionImages.
                                super.onLoadFailed(errorDrawable);
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(new NullPointerException());
                                }
                            }

                            @Override
                            public void onDestroy() {
                                // If the target is torn down before a file arrives, completing
                                // without onNext lets concatMap move on, and that URL is simply
                                // missing from the path list.
                                super.onDestroy();
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Lists public consultations, paged by the caller's offset and limit.
     */
    public Observable<List<PublicConsultationBean>> getPublicConsultation(int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        return RequestClient.getServerAPI().getPublicConsultation(map).map(new HttpRespFunc<List<PublicConsultationBean>>());
    }

    /**
     * Accepts one public consultation by "id" and returns the updated bean.
     */
    public Observable<PublicConsultationBean> receptionPublicConsultation(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return RequestClient.getServerAPI().receptionPublicConsultation(map).map(new HttpRespFunc<PublicConsultationBean>());
    }

    /**
     * The isAutoPush argument is sent under the key "flag", next to "isReceivePublic".
     */
    public Observable<PublicPermissionBean> publicPermission(int isAutoPush, int isReceivePublic) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", isAutoPush);
        map.put("isReceivePublic", isReceivePublic);
        return RequestClient.getServerAPI().publicPermission(map).map(new HttpRespFunc<PublicPermissionBean>());
    }

    /**
     * 退单
     *
     * @param id
     * @return
     */
    public Observable<CommonResponse> chargeback(long id) {
        // Returns a consultation by id, sent as "consultationId", with a CommonResponse payload.
        Map<String, Object> map = new HashMap<>();
        map.put("consultationId", id);
        return RequestClient.getServerAPI().chargeback(map).map(new HttpRespFunc<CommonResponse>());
    }
    /**
     * Sends an empty map and unwraps the result to a list of HistoryMessage.
     */
    public Observable<List<HistoryMessage>> getHuanxinMessageList(){
        HashMap<String, Object> map = new HashMap<>();
        return RequestClient.getServerAPI().getHuanxinMessageList(map).map(new HttpRespFunc<List<HistoryMessage>>());
    }
    /**
     * Takes no parameters; the single TipInfo payload is unwrapped by HttpRespFunc.
     */
    public Observable<TipInfo> getTipInfo(){
        return RequestClient.getServerAPI().getTipInfo().map(new HttpRespFunc<TipInfo>());
    }

    /**
     * Marks one tip as read by "tipId" and returns the raw envelope.
     */
    public Observable<HttpResp> readTipInfo(long tipId){
        Map<String, Object> map = new HashMap<>();
        map.put("tipId",tipId);
        return RequestClient.getServerAPI().readTipInfo(map);
    }
    /**
     * pageSize is sent as "count" next to "page", and the cursor is always sent empty, so paging
     * relies on the page number alone.
     */
    public Observable<HistoryMessage> getChatHistoryMessage(String id, int pageSize, int page){
        Map<String, Object> map = new HashMap<>();
        map.put("toId",id);
        map.put("count",pageSize);
        map.put("page",page);
        map.put("cursor","");
        return RequestClient.getServerAPI().fetchHistoryMsg(map).map(new HttpRespFunc<HistoryMessage>());
    }

    /**
     * Returns a Retrofit Call rather than an Observable, so the caller must execute or enqueue it
     * and close the ResponseBody it gets back.
     */
    public Call<ResponseBody> downLoadFile(String url){
        return RequestClient.getServerAPI().downLoadFile(url);
    }
}
