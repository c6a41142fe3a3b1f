/*
 * Holds app-wide keys, request codes, URLs and client credentials, plus a few mutable static
 * fields that act as process-wide session state. Doctor_id is read by
 * ConsultCacheManager.getDoctorId, which treats 0 as unset and then falls back to the cached
 * DoctorDetail.
 */
package com.app.shiheng.utils;

import com.app.shiheng.data.local.table.DoctorDetail;

public class ConstantConfig {
    public static final boolean IS_DEBUG = false;

    public static final String SCHEME = "package";
    public static final String CONSULT_FINISH = "concult_finish";
    public static final String RE_LOGIN = "relogin";
    public static final String WIFI_STATUS = "wifi_status";
    /**
     * 0 is the unset marker: while it holds, getDoctorId reads the cached profile instead.
     */
    public static long Doctor_id = 0;//当前用户的id用来区分用户
    public static int DEVICE_ID_VALUE = -1;//当前设备的DeviceId
    public static boolean hasIntent;//是否接收到推送消息

    public static DoctorDetail doctorDetail;

    /*微信标志*/
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * Ends with a slash, so a file key can be appended directly.
     */
    public static final String QIUNIUURL = "https://cdn.example/";



    public static final int COMPRESS_REQUEST_CODE = 2048;

    public static final String RELOAD_PATIENT = "relolad_patientlist";
    public static final int REQUEST_CODE=1024;
    public static final String iflyKey = "YOUR_IFLY_APP_ID";

    public static final String SHARE_NAME = "sp_pifubao_doctor";//sharePrefrence 文件
    /**
     * This key differs from ConsultCacheManager.DOCTOR_DETAIL ("doctordetail"), which names the
     * cache file, so the two are not interchangeable.
     */
    public static final String DOCTOR_DETAIL = "doctor_detail";//医生信息
    public static final String DEVICE_ID = "device_id";
    @Deprecated
    public static final String PHONE = "phoneNumber";
    public static final String PUSH_LOAD = "push_load";
    public static final String LOGIN_TYPE_MESSAGE = "login_message";
    public final static String PFB_DIR = "DCIM/bili/boxing";//保存图片的文件夹
    public static final String TAX_SCHEME = "https://static-c.example/tax-explain.html";
    public static final String PUBLIC_DESC_URL = "https://static-b.example/patient_opencon.htm";
    public static final String PROTOCAL = "https://static-a.example/patientinpr.html";
    public static final String ABOUT_US = "https://static-a.example/docaboutme.html";
    /**
     * Ends with bearer and an encoded space, so the URL is complete only once a token is appended.
     */
    public static final String DEFINE_PRICE = "http://h5.example/index.html#doctorpricesetting?Authorization=bearer%20";
    public static final String CLIENTID = "YOUR_CLIENT_ID";
    public static final String CLIENTSECREAT = "YOUR_CLIENT_SECRET";
    public static final int PAGE_SIZE = 10;
    public static final int VERIFYCODE_TYPE = 1;

    public static final String pifubao = "pifubao";
    public static String POP_DOWNTOUP="downtoup";
    public static String POP_UPTODOWN="uptodown";
}
