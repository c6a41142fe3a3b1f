/*
 * Caches the logged-in doctor's profile and incoming notifications locally. The profile is stored
 * as Gson JSON in a file written and read through FileUtils; notifications are LitePal rows tagged
 * with a doctor id. getDoctorId ties the two together, preferring the in-memory
 * ConstantConfig.Doctor_id and otherwise reading the cached profile.
 */
package com.app.shiheng.utils;

import com.app.shiheng.AppContext;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.NotificationBean;
import com.google.gson.Gson;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ConsultCacheManager {

    public static final String DOCTOR_DETAIL = "doctordetail";

    public static void deleteDoctor() {
        FileUtils.deleteFile(AppContext.getContext(), DOCTOR_DETAIL);
    }

    //=========================医生信息=====================//
    public static void saveDoctorDetail(DoctorDetail doctorDetail) {
        // A null profile leaves any existing file untouched; deleteDoctor removes it.
        if (doctorDetail != null) {
            Gson gson = new Gson();
            String doctorstr = gson.toJson(doctorDetail);
            FileUtils.writeFile(AppContext.getContext(), DOCTOR_DETAIL, doctorstr);
        }
    }

    public static DoctorDetail getDoctorDetail() {
        String docstr = FileUtils.readFile(AppContext.getContext(), DOCTOR_DETAIL);
        DoctorDetail doctorDetail = null;
        // Returns null when the file has no content, so callers must handle a missing profile.
        if (!StringUtil.isEmpty(docstr)) {
            Gson gson = new Gson();
            doctorDetail = gson.fromJson(docstr, DoctorDetail.class);
        }
        return doctorDetail;
    }

    public static void setNotifications(List<NotificationBean> notificationBeans ) {
        int size = notificationBeans.size();
        for (int i = 0; i < size; i++) {
            NotificationBean bean = notificationBeans.get(i);
            // Rows match on the pair (originalArticleId, notificationId). A match keeps its row,
            // takes the new message and time, and adds the unread counts, e.g. stored 2 plus
            // incoming 3 gives 5; otherwise the bean is inserted. Each insert precedes the next
            // lookup, so a pair repeated within one list merges into one row.
            NotificationBean bean1 = DataSupport.where(
                    "originalArticleId = ? and notificationId = ?",
                    String.valueOf(bean.getOriginalArticleId()), String.valueOf(bean.getNotificationId()))
                    .findFirst(NotificationBean.class);
            if (bean1 != null) {
                bean1.setMessage(bean.getMessage());
                bean1.setUpdateTime(bean.getUpdateTime());
                bean1.setUnreadCount(bean1.getUnreadCount() + bean.getUnreadCount());
                bean1.setDoctorId(getDoctorId());
                bean1.update(bean1.getId());
            } else {
                bean.setDoctorId(getDoctorId());
                bean.save();
            }
        }
    }

    public static List<NotificationBean> getNotification(long doctorId ) {
        return DataSupport.where("doctorId = ?", String.valueOf(doctorId)).find(NotificationBean.class);
    }

    /**
     * Deletes by LitePal row id, not by notificationId.
     */
    public static void deleteNotification(Long id) {
        DataSupport.delete(NotificationBean.class, id);
    }


    public static long getDoctorId() {
        // The static field is not filled from the file here, so while it stays 0 every call
        // rereads and parses the profile; 0 is returned when neither source has an id.
        long doctorId = ConstantConfig.Doctor_id;
        if (doctorId == 0) {
            DoctorDetail doctor = getDoctorDetail();
            doctorId = doctor != null ? doctor.getDoctorId() : 0;
        }
        return doctorId;
    }

}
