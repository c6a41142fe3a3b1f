/*
 * Robolectric tests of the Me tab, each logging in and opening the tab through Steps.meTab first.
 * They check the doctor's profile text and balance, that the wallet tile starts WalletActivity
 * with from set to "5", and that My code renders a QR bitmap with both black and white pixels.
 * They also check the customer service dialog: with CALL_PHONE granted its confirm starts
 * ACTION_CALL to the number shown. Without the grant, a permission dialog appears whose confirm
 * opens this app's details settings. callService taps the tile and returns the DefineDialog it
 * shows.
 */
package com.app.shiheng.presentation.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.account.Steps;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.presentation.activity.MyCodeActivity;
import com.app.shiheng.presentation.activity.WalletActivity;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.EaseAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me page, my QR code, calling customer service from it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyselfJobTest {

    private View me;

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
        me = Steps.meTab();
    }

    @Test
    public void meShowsTheDoctorAndTheBalanceAndACertifiedDoctorOpensTheWallet() {
        assertEquals("主治医师", text(me, R.id.title_tv));
        assertEquals("市第一人民医院", text(me, R.id.company_tv));
        assertEquals("痤疮与过敏性皮肤病", text(me, R.id.abstract_tv));
        // The seed's 986.00 yuan, less what other tests withdrew from the shared server.
        double balanceFen = DataManager.getInstance().getWalletMessage().toBlocking().single().getBalance();
        // The balance is in fen, so dividing by 100 gives yuan, for example 12345 becomes 123.45;
        // Locale.ROOT keeps the decimal point a dot whatever the device locale.
        String balance = String.format(java.util.Locale.ROOT, "可提现金额：%.2f 元", balanceFen / 100);
        Screens.awaitTrue("the balance", () -> balance.equals(text(me, R.id.tv_withdraw_money)));

        Screens.click(me.findViewById(R.id.layout_my_wallet));
        Intent wallet = Screens.awaitStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet is started with from set to "5".
        assertEquals("5", wallet.getStringExtra("from"));
    }

    @Test
    public void myCodeShowsTheDoctorsQrCode() {
        Screens.click(me.findViewById(R.id.layout_mycode));
        MyCodeActivity code = Steps.next(MyCodeActivity.class);
        assertEquals("王丽华", text(code.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("市第一人民医院", text(code.getWindow().getDecorView(), R.id.tv_hospital));
        ImageView qr = code.findViewById(R.id.tv_qrcode);
        // The image is ready once it is a bitmap as wide as the view.
        Screens.awaitTrue("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable
                && qr.getDrawable().getIntrinsicWidth() == qr.getWidth());
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        Set<Integer> colours = new HashSet<>();
        // One row across the middle of the bitmap is sampled; a drawn code must hold both black
        // and white there.
        for (int x = 0; x < image.getWidth(); x++) {
            colours.add(image.getPixel(x, image.getHeight() / 2));
        }
        assertTrue(colours.contains(Color.BLACK) && colours.contains(Color.WHITE));
    }

    @Test
    public void customerServiceDialsWhenAllowed() {
        // Granted before the dialog so the confirm tap can dial straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DefineDialog dialog = callService();
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Screens.click(dialog.findViewById(R.id.tv_confirm));

        Intent call = Screens.awaitStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void customerServiceRefusedOffersTheSettings() {
        // No CALL_PHONE grant here, so confirming leads to the permission dialog instead of a
        // call.
        Screens.click(callService().findViewById(R.id.tv_confirm));
        Screens.awaitTrue("the permission dialog", () -> ShadowDialog.getLatestDialog() instanceof EaseAlertDialog);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        Intent settings = Screens.awaitStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's own package.
        assertEquals("package:com.app.shiheng", settings.getDataString());
    }

    private DefineDialog callService() {
        Screens.click(me.findViewById(R.id.layout_customer_service));
        // The dialog is read right after the tap, so it must be shown synchronously by the click.
        DefineDialog dialog = (DefineDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(View root, int id) {
        // A null root gives null rather than a failed lookup.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }
}
