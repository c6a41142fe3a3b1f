/*
 * Static launch helpers with no state. Each one builds the target screen's Intent through that
 * screen's static newIntent factory, except MainActivity, which gets a plain explicit Intent. It
 * then starts the Intent from the caller's context. Each extra is passed through without change,
 * so the names and defaults of the extras are decided by each target activity.
 */
package com.app.shiheng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.shiheng.presentation.PromotionActivity;
import com.app.shiheng.presentation.activity.CosmeceuticalListActivity;
import com.app.shiheng.presentation.activity.DrugDetailActivity;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.WebviewActivity;
import com.app.shiheng.presentation.consultation.PublicConsultationListActivity;
import com.app.shiheng.presentation.login.VerifyLoginActivity;

import java.util.ArrayList;

/**
 * Opens the app's screens with the extras each one reads.
 */
public final class AppRouter {

    /**
     * Private constructor: the class has only static members and cannot be instantiated.
     */
    private AppRouter() {
    }

    /**
     * The three overloads pass a growing set of extras to WebviewActivity.newIntent. What the
     * screen uses for the ones left out is decided there.
     */
    public static void showWebviewActivity(Context context, String title, String url) {
        context.startActivity(WebviewActivity.newIntent(context, title, url));
    }

    public static void showWebviewActivity(Context context, String title, String url, boolean isCanShare) {
        context.startActivity(WebviewActivity.newIntent(context, title, url, isCanShare));
    }

    public static void showWebviewActivity(Context context, String title, String url, String articleId,
                                           String description, String icon, boolean isCanShare) {
        context.startActivity(WebviewActivity.newIntent(context, title, url, articleId, description, icon, isCanShare));
    }

    public static void showVerifyLoginActivity(Context context, String mobile, String type) {
        context.startActivity(VerifyLoginActivity.newIntent(context, mobile, type));
    }

    /**
     * No flags are added, so when context is not an Activity, Android requires
     * FLAG_ACTIVITY_NEW_TASK, and this plain Intent lacks it.
     */
    public static void showMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The list is handed to PromotionActivity.newIntent as the same ArrayList object.
     */
    public static void showPromotionActivity(Context context, ArrayList<String> images) {
        context.startActivity(PromotionActivity.newIntent(context, images));
    }

    public static void showPublicListActivity(Context context) {
        context.startActivity(PublicConsultationListActivity.newIntent(context));
    }

    /**
     * flag 1 opens the list in selection mode: the chosen items come back as an event.
     */
    public static void showCosmeceuticalActivity(Activity activity, int flag) {
        activity.startActivity(CosmeceuticalListActivity.newIntent(activity, flag));
    }

    public static void showDrugDetailActivity(Context context, long drugStockId) {
        context.startActivity(DrugDetailActivity.newIntent(context, drugStockId));
    }
}
