/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls; RequestClient turns it into
 * one shared proxy. Nearly all methods POST a Map body to a path relative to BASE_URL and return
 * an RxJava Observable of HttpResp holding the expected payload type. A few use absolute URLs,
 * which Retrofit sends as given instead of joining them to BASE_URL. Some paths are declared more
 * than once with different return types, so one server reply can be read as different models
 * depending on the method a caller picks.
 */
package com.app.shiheng.data.net;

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
import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;
import com.app.shiheng.data.model.home.BannerBean;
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
import com.app.shiheng.data.model.message.SubMessageGroupCreateResp;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.data.model.patientconsultation.PublicConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PublicPermissionBean;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.data.model.personalinfo.DeparmentBean;
import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.data.model.personalinfo.SkillResponseBean;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.IncomeBean;
import com.app.shiheng.data.model.wallet.TactorageBean;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.data.model.wallet.WithdrawRecordBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ServerAPI {
    /**
     * Matches the scheme, host and path prefix that begin submitComment's absolute URL. Because
     * that URL is absolute, Retrofit does not apply BASE_URL to it. The two GET getCode methods
     * also name the wx host in full. A null docid is left out of the query, while timeout is an
     * int and is always sent. When RequestClient's server property is set, its interceptor swaps
     * the scheme, host and port of these absolute requests too, keeping their paths.
     */
    String CMS_HOST = "https://cms.clinic-app.example/publiccms/";
    String BASE_URL = "https://api.clinic-app.example/v1/";


    /**
     * 社区，获取社区类别
     *
     * @return 社区类别列表
     */
    @POST("ask/article/categories")
    Observable<HttpResp<List<PatientFriendCategoriesBean>>> getcategories(@Body Map<String, Object> parameters);


    @POST("ask/article/createArticle")
    Observable<HttpResp<CommonResponse>> createArticle(@Body Map<String, Object> parameters);


    /**
     * 查询文章列表
     *
     * @param parameters 参数
     * @return 文章列表
     */
    @POST("ask/article/list")
    Observable<HttpResp<List<FriendCircleBean>>> getFriendlist(@Body Map<String, Object> parameters);

    /**
     * 查询新的评论
     *
     * @param parameters 参数
     * @return 新评论列表
     */
    @POST("ask/article/notifications")
    Observable<HttpResp<List<NotificationBean>>> getNotificationsList(@Body Map<String, Object> parameters);

    /**
     * 查询我的文章
     *
     * @param parameters 参数
     * @return 我的文章
     */
    @POST("ask/article/myArticles")
    Observable<HttpResp<List<FriendCircleBean>>> getArticleList(@Body Map<String, Object> parameters);

    /**
     * 我的评论
     *
     * @param parameters 参数
     * @return 我的评论
     */
    @POST("ask/article/myComments")
    Observable<HttpResp<List<MyCommentBean>>> myComments(@Body Map<String, Object> parameters);


    /**
     * 对文章点赞
     *
     * @param parameters 参数
     */
    @POST("ask/article/supportArticle")
    Observable<HttpResp<CommonResponse>> supportArticle(@Body Map<String, Object> parameters);

    /**
     * 查看某一篇文章
     *
     * @param parameters 参数
     * @return 文章
     */
    @POST("ask/article/findOne")
    Observable<HttpResp<FriendCircleBean>> getFriendDetail(@Body Map<String, Object> parameters);


    /**
     * 评论列表
     *
     * @param parameters 参数
     * @return 评论
     */
    @POST("ask/article/comments")
    Observable<HttpResp<List<CommentBean>>> getCommentList(@Body Map<String, Object> parameters);

    /**
     * 给帖子添加评论
     *
     * @param parameters 参数
     */
    @POST("ask/article/addComment")
    Observable<HttpResp<CommonResponse>> addComment(@Body Map<String, Object> parameters);

    /**
     * 请求圈子
     *
     * @param parameters 参数
     */
    @POST("ask/article/circles")
    Observable<HttpResp<List<PatientFriendCategoriesBean>>> getCircles(@Body Map<String, Object> parameters);

    /**
     * 获取验证码
     *
     * @param parameters 参数
     * @return 获取验证码 string
     */
    @POST("common/mobile/sendCode")
    Observable<HttpResp> getVerifyCode(@Body Map<String, Object> parameters);

    /**
     * 获取验证码
     *
     * @param parameters 参数
     * @return 验证码
     */
    @POST("common/mobile/sendCode")
    Observable<HttpResp<String>> obtainCode(@Body Map<String, Object> parameters);


    /**
     * 握手登录
     *
     * @return 登录
     */
    @POST("auth/authentic/token")
    Observable<HttpResp<LoginResponse>> login(@Body Map<String, Object> parameters);

    /**
     * 刷新token
     *
     * @param parameters 参数
     * @return 登录信息
     */
    @POST("auth/authentic/refreshToken")
    Observable<HttpResp<LoginResponse>> refreshToken(@Body Map<String, Object> parameters);

    /**
     * 轮播图
     *
     * @return 轮播图
     */
    @POST("common/client/getBanners")
    Observable<HttpResp<List<BannerBean>>> getBanner(@Body Map<String, Object> parameters);

    /**
     * 学术推荐和学术前沿
     *
     * @return 学术_group
     */
    @POST("doctor/academic/subjectDynamic")
    Observable<HttpResp<List<NewsBean>>> getNews(@Body Map<String, Object> parameters);

    /**
     * 学术轮播
     *
     * @return 学术轮播
     */
    @POST("doctor/academic/hotInformation")
    Observable<HttpResp<List<NewsBean>>> getNewsBanner(@Body Map<String, Object> parameters);

    /**
     * Reads the list into ConsultationBean, the same model that getAllConsultationList and
     * getEmergencyConsultationList use. A change to that class affects all three lists.
     */
    @POST("doctor/consultation/patientList")
    Observable<HttpResp<List<ConsultationBean>>> getConsultationList(@Body Map<String, Object> parameters);

    /**
     * Posts under doctor/doctor instead of doctor/consultation, but returns the same List of
     * ConsultationBean as getConsultationList, so both results share one element type.
     */
    @POST("doctor/doctor/consultationOfPatient")
    Observable<HttpResp<List<ConsultationBean>>> getAllConsultationList(@Body Map<String, Object> parameters);

    /**
     * getPatientConsult and getPatientConsultJi read consultation detail and emergency detail into
     * the same PatientConsult model. submitPatientConsult also returns PatientConsult, from
     * doctor/diagnosis/create, which is the path createRecord posts to while reading only a raw
     * HttpResp.
     */
    @POST("doctor/consultation/detail")
    Observable<HttpResp<PatientConsult>> getPatientConsult(@Body Map<String, Object> parameters);

    /**
     * Shares its result type with getPatientConsult. The emergency flow spreads over this method,
     * getEmergencyConsultationList, receptionPatientConsult for receptEmergency and
     * queryDoctorEmergencyFlag.
     */
    @POST("doctor/emergency/emergencyDetail")
    Observable<HttpResp<PatientConsult>> getPatientConsultJi(@Body Map<String, Object> parameters);

    /**
     * Gives the emergency list the same element type as the ordinary consultation lists. Another
     * shared path is doctor/doctor/index: receptionPublicConsultation reads it as
     * PublicConsultationBean, while queryEmergencyConStat reads it as EmergencyConStat. Changing
     * that server reply therefore touches both models.
     */
    @POST("doctor/emergency/queryEmergencyConList")
    Observable<HttpResp<List<ConsultationBean>>> getEmergencyConsultationList(@Body Map<String, Object> parameters);


    /**
     * 开始接急诊
     *
     * @return 开始接急诊的返回
     */
    @POST("doctor/emergency/receptEmergency")
    Observable<HttpResp<CommonResponse>> receptionPatientConsult(@Body Map<String, Object> parameters);


    /**
     * 查询未处理的咨询
     *
     * @return 详情
     */
    @POST("doctor/consultation/undealList")
    Observable<HttpResp<PatientResponseBean>> getConsultationUndealList(@Body Map<String, Object> parameters);


    /**
     * 查询患者进入条件
     *
     * @param parameters 参数
     * @return 条件
     */
    @POST("doctor/consultation/consultationQueryCondition")
    Observable<HttpResp<PatientChooseCondition>> getConsultationCondition(@Body Map<String, Object> parameters);

    /**
     * 查询医院
     *
     * @param parameters 参数
     * @return 医院信息
     */
    @POST("doctor/common/hospitalList")
    Observable<HttpResp<List<HospitalBean>>> getHospitalList(@Body Map<String, Object> parameters);


    /**
     * Reads disease templates into TemplateBean. getVerifyCode, createRecord, getDrugGroupList,
     * checkIn and several others declare a raw HttpResp, so the converter gets no payload type for
     * their data. obtainCode posts to the same sendCode path as getVerifyCode but asks for a
     * String payload. getTokenResult and getImageUploadToken both post to getUploadToken with a
     * TokenBean result.
     */
    @POST("doctor/disease/templateList")
    Observable<HttpResp<List<TemplateBean>>> getTemplate(@Body Map<String, Object> parameters);

    /**
     * 查询科室
     *
     * @param parameters 参数
     * @return 科室信息
     */
    @POST("doctor/common/departmentList")
    Observable<HttpResp<List<DeparmentBean>>> getDepartmentList(@Body Map<String, Object> parameters);

    /**
     * 查询技能
     *
     * @param parameters 参数
     * @return 技能信息
     */
    @POST("doctor/common/commonList")
    Observable<HttpResp<SkillResponseBean>> getSkillList(@Body Map<String, Object> parameters);


    /**
     * 提交评论
     *
     * @return 提交结果
     */
    @POST("https://cms.clinic-app.example/publiccms/comment/addComment.do")
    Observable<HttpResp> submitComment(@Body Map<String, Object> parameters);

    /**
     * 生成图片上传token
     *
     * @return 生成图片上传token
     */
    @POST("doctor/file/getUploadToken")
    Observable<HttpResp<TokenBean>> getTokenResult(@Body Map<String, Object> parameters);

    /**
     * 上传图片
     *
     * @return 上传图片
     */
    @POST("doctor/medicalRecord/supplyImages")
    Observable<HttpResp> uploadImage(@Body Map<String, Object> parameters);

    /**
     * 上传认证信息
     *
     * @return 上传认证信息
     */
    @POST("doctor/doctor/additionalAuthenticationInfo")
    Observable<HttpResp> uploadAuthInfo(@Body Map<String, Object> parameters);

    /**
     * 完善医生信息
     *
     * @return 完善医生信息
     */
    @POST("doctor/doctor/completeDoctorInfo")
    Observable<HttpResp> uploadDetailInfo(@Body Map<String, Object> parameters);


    /**
     * 创建诊断
     *
     * @return 创建诊断
     */
    @POST("doctor/diagnosis/create")
    Observable<HttpResp<PatientConsult>> submitPatientConsult(@Body Map<String, Object> parameters);

    /**
     * 创建诊断
     *
     * @return 创建诊断
     */
    @POST("doctor/diagnosis/create")
    Observable<HttpResp> createRecord(@Body Map<String, Object> parameters);

    /**
     * 创建电子病历与处方
     *
     * @return 创建电子病历与处方
     */
    @POST("doctor/medicalRecord/create")
    Observable<HttpResp<Long>> createElectronic(@Body Map<String, Object> parameters);

    /**
     * 请求电子病历
     *
     * @return 请求电子病历
     */
    @POST("doctor/medicalRecord/invitationHistory")
    Observable<HttpResp<List<ElectronicItemBean>>> getElectronicList(@Body Map<String, Object> parameters);


    /**
     * 首页公共咨询信息
     *
     * @return 返回公共咨询
     */
    @POST("doctor/doctor/index")
    Observable<HttpResp<PublicConsultationBean>> receptionPublicConsultation(@Body Map<String, Object> parameters);


    /**
     * 查询推荐购买药品
     *
     * @return 查询推荐购买药品
     */
    @POST("doctor/cosmeceutical/buyList")
    Observable<HttpResp<List<RecommendBuyBean>>> getrecommendList(@Body Map<String, Object> parameters);

    /**
     * 查询作为首诊的推荐购买药品
     *
     * @param parameters 参数
     * @return 药品
     */
    @POST("doctor/cosmeceutical/newList")
    Observable<HttpResp<List<CosmeceuticalGroupBean>>> cosmeceuticalNewList(@Body Map<String, Object> parameters);

    /**
     * 选择药品
     *
     * @return drug
     */
    @POST("doctor/cosmeceutical/list")
    Observable<HttpResp<List<CosmeceuticalGroupBean>>> cosmeceuticalList(@Body Map<String, Object> parameters);

    /**
     * 选择疾病
     *
     * @return 疾病列表
     */
    @POST("doctor/cosmeceutical/diseaseList")
    Observable<HttpResp<List<DieaseListBean>>> getDieaseList(@Body Map<String, Object> parameters);

    /**
     * 选择疾病最新
     *
     * @return 疾病列表
     */
    @POST("doctor/cosmeceutical/diseaseListNew")
    Observable<HttpResp<List<DieaseListBean>>> getDieaseListNew(@Body Map<String, Object> parameters);


    /**
     * 搜索关键字获得的结果
     *
     * @return 搜索关键字获得的结果
     */
    @POST("doctor/disease/list")
    Observable<HttpResp<List<Disease>>> getSearchResult(@Body Map<String, Object> parameters);

    /**
     * 查询药品分组
     *
     * @return 药品分组
     */
    @POST("doctor/cosmeceutical/groupList")
    Observable<HttpResp> getDrugGroupList(@Body Map<String, Object> parameters);


    /**
     * 查询疾病名称下的药品
     *
     * @return 查询疾病名称下的药品
     */
    @POST("doctor/drug/list")
    Observable<HttpResp<List<Drugs>>> getDrugList(@Body Map<String, Object> parameters);

    /**
     * 查询默认药品列表
     *
     * @return 默认药品列表
     */
    @POST("doctor/drug/defaultlist")
    Observable<HttpResp<List<Drugs>>> historyDrugs(@Body Map<String, Object> parameters);

    /**
     * 查询热搜
     *
     * @return 查询热搜
     */
    @POST("doctor/search/getDiseaseHotWord")
    Observable<HttpResp<List<Disease>>> getSearchHot(@Body Map<String, Object> parameters);

    /**
     * 查询药品详情
     *
     * @return 药品详情
     */
    @POST("doctor/drug/detail")
    Observable<HttpResp<DrugDetailBean>> getDrugDetail(@Body Map<String, Object> parameters);


    /**
     * 请求二次邀请
     *
     * @return 请求二次邀请
     */
    @POST("doctor/medicalRecord/sendSecondInvition")
    Observable<HttpResp> getSendResult(@Body Map<String, Object> parameters);

    /**
     * 查询药品是否可以购买
     *
     * @return 查询结果
     */
    @POST("doctor/drug/drugIsCanBuy")
    Observable<HttpResp<CommentBean>> isCanUse(@Body Map<String, Object> parameters);

    /**
     * 创建药品分组
     *
     * @return 创建药品分组
     */
    @POST("doctor/cosmeceutical/createGroup")
    Observable<HttpResp<CommonResponse>> createDrugGroup(@Body Map<String, Object> parameters);


    /**
     * 医生详情
     *
     * @return 医生详情
     */
    @POST("doctor/doctor/doctorDetail")
    Observable<HttpResp<DoctorDetail>> getDoctorDetail(@Body Map<String, Object> parameters);

    /**
     * 我的积分
     *
     * @param parameters 参数
     * @return 积分信息
     */
    @POST("doctor/doctor/myScore")
    Observable<HttpResp<ScoreBean>> getMyScore(@Body Map<String, Object> parameters);

    /**
     * 获取医生二维码
     *
     * @return 二维码
     */
    @POST("common/weixin/createDoctorQR")
    Observable<HttpResp<CommonResponse>> getMyQrcode(@Body Map<String, Object> parameters);

    /**
     * 获取图片上传token
     *
     * @return 图片上传token
     */
    @POST("doctor/file/getUploadToken")
    Observable<HttpResp<TokenBean>> getImageUploadToken(@Body Map<String, Object> parameters);


    /**
     * 创建医生个人信息
     *
     * @return 创建医生个人信息
     */
    @POST("doctor/doctor/createDcotorInfo")
    Observable<HttpResp> createDcotorInfo(@Body Map<String, Object> parameters);


    /**
     * 检测用户是否存在
     *
     * @return 检测医生是否存在
     */
    @POST("doctor/doctor/inspectDoctorInfo")
    Observable<HttpResp> checkDoctorExists(@Body Map<String, Object> parameters);


    /**
     * 创建子消息组
     *
     * @return 子消息组信息
     */
    @POST("doctor/message/subMessageGroupCreate")
    Observable<HttpResp<SubMessageGroupCreateResp>> subMessageGroupCreate(@Body Map<String, Object> parameters);


    /**
     * 获取助手id
     *
     * @return 助手id
     */
    @POST("common/message/getAssistantId")
    Observable<HttpResp<Map<String, String>>> getAssistantId(@Body Map<String, Object> parameters);


    /**
     * 消息详情
     *
     * @return 消息详情
     */
    @POST("doctor/message/loadMessageInfo")
    Observable<HttpResp<MessageListDetail>> getMessageDetail(@Body Map<String, Object> parameters);


    /**
     * 发送欢迎语
     *
     * @return 接受者extId
     */
    @POST("patient/message/sendWelcomeWord")
    Observable<HttpResp<Map<String, String>>> sendWelcomeWord(@Body Map<String, Object> parameters);

    /**
     * 启动页
     *
     * @return 图片
     */
    @POST("common/client/getAppBootPage")
    Observable<HttpResp<List<FestivalSplash>>> getAppBootPage();

    /**
     * 节日启动页
     *
     * @param parameters 参数
     * @return 启动页地址
     */
    @POST("common/client/getFestivalSplash")
    Observable<HttpResp<List<SplashUrlBean>>> getSplashUrl(@Body Map<String, Object> parameters);


    /**
     * 计算提现手续费
     *
     * @param parameters 参数
     * @return 到帐金额与手续费
     */
    @POST("doctor/doctor/calculationCharge")
    Observable<HttpResp<TactorageBean>> withDrawTaxMoney(@Body Map<String, Object> parameters);

    /**
     * 申请提现
     *
     * @param parameters 参数
     * @return 提现
     */
    @POST("doctor/doctor/applyWithdrawal")
    Observable<HttpResp<String>> withDrawMoney(@Body Map<String, Object> parameters);


    /**
     * 查询银行卡
     *
     * @param parameters 参数
     * @return 查询银行卡
     */
    @POST("doctor/doctor/myBankCard")
    Observable<HttpResp<BankCardBean>> getMyBankCard(@Body Map<String, Object> parameters);


    /**
     * 查询银行列表
     *
     * @param parameters 参数
     * @return 查询银行列表
     */
    @POST("doctor/common/bankList")
    Observable<HttpResp<List<BankBean>>> getBankList(@Body Map<String, Object> parameters);

    /**
     * 添加银行卡
     *
     * @param parameters 参数
     * @return 添加银行卡
     */
    @POST("doctor/doctor/bindBankCard")
    Observable<HttpResp<String>> bindingBankCard(@Body Map<String, Object> parameters);


    /**
     * 获取我的钱包信息
     *
     * @param parameters 参数
     * @return 获取我的钱包信息
     */
    @POST("doctor/doctor/doctorWallet")
    Observable<HttpResp<WalletBean>> getWalletMessage(@Body Map<String, Object> parameters);


    /**
     * 查询收入明细
     *
     * @param parameters 参数
     * @return 收入明细
     */
    @POST("doctor/doctor/walletDetailList")
    Observable<HttpResp<List<IncomeBean>>> getIncomeDetail(@Body Map<String, Object> parameters);


    /**
     * 查询提现记录
     *
     * @param parameters 参数
     * @return 查询提现记录
     */
    @POST("doctor/doctor/walletFrozenList")
    Observable<HttpResp<List<WithdrawRecordBean>>> getWithdrawRecord(@Body Map<String, Object> parameters);


    /**
     * 检查
     *
     * @param parameters 检查
     * @return 检查
     */
    @POST("common/clientlog/checkin")
    Observable<HttpResp> checkIn(@Body Map<String, Object> parameters);


    /**
     * 获取提示信息
     *
     * @return 提示信息
     */
    @POST("common/clientlog/getTipInfo")
    Observable<HttpResp<TipInfo>> getTipInfo();

    /**
     * 标记提示信息已读
     *
     * @param parameters 参数
     * @return 结果
     */
    @POST("common/clientlog/readTipInfo")
    Observable<HttpResp> readTipInfo(@Body Map<String, Object> parameters);


    /**
     * 点赞评论
     *
     * @param parameters 参数
     * @return 点赞
     */
    @POST("ask/article/supportComment")
    Observable<HttpResp<CommonResponse>> supportComment(@Body Map<String, Object> parameters);


    /**
     * 查询到九折二维码
     *
     * @param parameters 参数
     * @return 二维码
     */
    @POST("common/weixin/createCosmeceuticalQR")
    Observable<HttpResp<CommonResponse>> getCode(@Body Map<String, Object> parameters);


    /**
     * 快速回复列表
     *
     * @param parameters 参数
     * @return 快速回复列表
     */
    @POST("doctor/shotanswer/list")
    Observable<HttpResp<List<QuickReplyBean>>> quickReplyList(@Body Map<String, Object> parameters);

    /**
     * 快速回复排序
     *
     * @param parameters 参数
     * @return 快速回复排序
     */
    @POST("doctor/shotanswer/sort")
    Observable<HttpResp<CommonResponse>> quickReplySort(@Body Map<String, Object> parameters);

    /**
     * 快速回复编辑添加
     *
     * @param parameters 参数
     * @return 快速回复编辑添加
     */
    @POST("doctor/shotanswer/edit")
    Observable<HttpResp<CommonResponse>> quickReplyAdd(@Body Map<String, Object> parameters);

    /**
     * 快速回复编辑删除
     *
     * @param parameters 参数
     * @return 快速回复编辑删除
     */
    @POST("doctor/shotanswer/delete")
    Observable<HttpResp<CommonResponse>> quickReplyDelete(@Body Map<String, Object> parameters);


    /**
     * 快速回复使用
     *
     * @param parameters 参数
     * @return 快速回复使用
     */
    @POST("doctor/shotanswer/usage")
    Observable<HttpResp<CommonResponse>> quickReplyUsage(@Body Map<String, Object> parameters);

    /**
     * 公共设置
     *
     * @param parameters 参数
     * @return 设置
     */
    @POST("doctor/publicConsultation/publicConSetting")
    Observable<HttpResp<PublicPermissionBean>> publicPermission(@Body Map<String, Object> parameters);

    /**
     * 注册设备
     *
     * @param parameters 参数
     * @return 注册设备
     */
    @POST("common/client/registerDevice")
    Observable<HttpResp<WelcomeBean>> registerDevice(@Body Map<String, Object> parameters);

    /**
     * 检查更新
     *
     * @param parameters 参数
     * @return 检查更新
     */
    @POST("common/client/checkUpgrade")
    Observable<HttpResp<WelcomeBean>> appUpdate(@Body Map<String, Object> parameters);

    /**
     * 下载文件
     *
     * @param url 地址
     * @return 下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> downLoadFile(@Url String url);


    /**
     * 加载公共咨询结果
     *
     * @param parameters 参数
     * @return 公共咨询列表
     */
    @POST("doctor/publicConsultation/publicConsultationList")
    Observable<HttpResp<List<PublicConsultationBean>>> getPublicConsultation(@Body Map<String, Object> parameters);

    /**
     * 接受公共咨询
     *
     * @param parameters 参数
     * @return 接受公共咨询
     */
    @POST("doctor/publicConsultation/receptPublic")
    Observable<HttpResp<CommonResponse>> receptPublicConsult(@Body Map<String, Object> parameters);

    /**
     * 公共咨询退单
     *
     * @param parameters 参数
     * @return 退单
     */
    @POST("doctor/publicConsultation/publicConReturn")
    Observable<HttpResp<CommonResponse>> chargeback(@Body Map<String, Object> parameters);


    /**
     * 获取环信消息列表
     *
     * @return 环信消息列表
     */
    @POST("common/huanxin/getHuanxinMessageList")
    Observable<HttpResp<List<HistoryMessage>>> getHuanxinMessageList(@Body Map<String, Object> parameters);


    /**
     * 请求当前的紧急接人
     *
     * @param parameters 参数
     * @return 当前是否选择是否急
     */
    @POST("doctor/emergency/queryDoctorEmergencyFlag")
    Observable<HttpResp<EmergencyDoctor>> queryDoctorEmergencyFlag(@Body Map<String, Object> parameters);

    /**
     * 请求当前的开通状态
     *
     * @param parameters 参数
     * @return 开通状态
     */
    @POST("doctor/doctor/index")
    Observable<HttpResp<EmergencyConStat>> queryEmergencyConStat(@Body Map<String, Object> parameters);

    /**
     * 获取医生二维码
     *
     * @param docid 参数
     * @return 二维码
     */
    @GET("https://wx.clinic-app.example/weixin/create-doctor-qrcode")
    Call<ResponseBody> getCode(@Query("docid") Long docid);

    /**
     * 获取历史消息
     *
     * @param parameters 参数
     * @return 历史消息
     */
    @POST("/v1/common/historymsg/fetchHistoryMsg")
    Observable<HttpResp<HistoryMessage>> fetchHistoryMsg(@Body Map<String, Object> parameters);

    /**
     * 获取药品二维码
     *
     * @param cosmeceutical 参数
     * @return 二维码
     */
    @GET("https://wx.clinic-app.example/weixin/create-cosmeceutical-qrcode")
    Observable<HttpResp<CommonResponse>> getCode(@Query("cosmeceutical") Long cosmeceutical, @Query("timeout") int timeout);
}
