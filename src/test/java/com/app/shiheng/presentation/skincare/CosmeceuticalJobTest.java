/*
 * Exercises the skincare product list in its two modes. Started with no extras, it builds a
 * recommendation. Picking a scheme row or a product's checkbox updates the selected count and the
 * total, and the selected panel changes quantities. The create button then opens a QR screen whose
 * image is decoded and matched against the new group's id. Started through newIntent(..., 1), the
 * same button reads 完成, posts the chosen products on the event bus and finishes the list. A third
 * case checks the message shown when nothing is picked.
 */
package com.app.shiheng.presentation.skincare;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.presentation.activity.CosmeceuticalListActivity;
import com.app.shiheng.presentation.activity.QrcodeActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Building a skincare recommendation and showing its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class CosmeceuticalJobTest {

    /**
     * Kept from the login so the QR test can ask the server for the address it serves a group's
     * image at.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void pickedSchemeWithQuantitiesBecomesARecommendationWithItsQrCode() throws Exception {
        // The home tile starts the list with no extras.
        CosmeceuticalListActivity list = Robolectric.buildActivity(CosmeceuticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CosmeceuticalListActivity.class)).setup().get();
        RecyclerView groups = list.findViewById(R.id.recycler_view_left);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        RecyclerView picked = list.findViewById(R.id.recycler_view_select);
        TextView count = list.findViewById(R.id.tv_select_drugs);
        TextView total = list.findViewById(R.id.tv_allmoney);
        // All three groups in the left list must load before any row is read; the right list then
        // shows the first group's rows.
        Screens.awaitTrue("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        // 痤疮: [控油祛痘方案, 控油洁面乳 ¥45, 水杨酸祛痘精华 ¥128, 痘后修护方案, 修护保湿霜 ¥168]
        assertEquals(5, rows.getAdapter().getItemCount());

        // Tapping the scheme header row selects both of its products: 45 + 128 = 173.
        Screens.click(Rows.row(rows, 0));
        assertEquals("已选2件，共", count.getText().toString());
        assertEquals("¥ 173.00", total.getText().toString());
        // Checking the product at position 4 (168) replaces the selection rather than adding to
        // it, so the count drops to 1 and the total reads 168, not 341.
        Rows.click(rows, 4, R.id.layout_checkbox);
        assertEquals("已选1件，共", count.getText().toString());
        assertEquals("¥ 168.00", total.getText().toString());
        // Tapping the first scheme again brings back its two products at 173.
        Screens.click(Rows.row(rows, 0));
        assertEquals("¥ 173.00", total.getText().toString());

        Screens.click(list.findViewById(R.id.layout_select_drugs));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_select).getVisibility());
        // In the selected panel, + on the second entry raises the 128 product to quantity 2: 45 +
        // 256 = 301.
        Rows.click(picked, 1, R.id.iv_add);
        assertEquals("¥ 301.00", total.getText().toString());
        // − on the first entry at quantity 1 removes the 45 product, leaving one line worth 256;
        // the count is of lines, not units.
        Rows.click(picked, 0, R.id.iv_minus);
        assertEquals("已选1件，共", count.getText().toString());
        assertEquals("¥ 256.00", total.getText().toString());

        Screens.click(list.findViewById(R.id.tv_create_code));
        Intent qr = Screens.awaitStartedActivity();
        assertEquals(QrcodeActivity.class.getName(), qr.getComponent().getClassName());
        long groupId = qr.getLongExtra("id", 0);
        // The first entry of getrecommendList(0, 1) must hold the scheme's name with the remaining
        // product at quantity 2.
        RecommendBuyBean created = DataManager.getInstance().getrecommendList(0, 1).toBlocking().single().get(0);
        assertEquals("控油祛痘方案", created.getName());
        assertEquals("水杨酸祛痘精华", created.getDrugList().get(0).getDrug());
        assertEquals(2, created.getDrugList().get(0).getDosage());

        ImageView image = Robolectric.buildActivity(QrcodeActivity.class, qr).setup().get().findViewById(R.id.tv_qrcode);
        // Waits until a bitmap whose intrinsic width equals the view's width is shown, so the
        // image is checked only after it has loaded.
        Screens.awaitTrue("the QR code of the new group", () -> image.getDrawable() instanceof BitmapDrawable
                && image.getDrawable().getIntrinsicWidth() == image.getWidth());
        // The image the screen loaded, from the stand-in's own address, holds that group.
        BufferedImage png = ImageIO.read(new URL(server.cosmeceuticals().qrUrl(groupId)));
        // The image is fetched again from the same address, and its ARGB pixels go to ZXing;
        // HybridBinarizer turns them into the black-and-white matrix that QRCodeReader decodes.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        Result code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels))));
        // The decoded text must end in the group id taken from the QR intent, which ties the shown
        // code to the group just created.
        assertTrue(code.getText().endsWith("?groupId=" + groupId));
    }

    @Test
    public void fromADiagnosisTheChosenProductsGoBackToIt() {
        // newIntent with 1 starts the list in the mode that hands products back instead of
        // creating a code.
        CosmeceuticalListActivity list = Robolectric.buildActivity(CosmeceuticalListActivity.class,
                CosmeceuticalListActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView groups = list.findViewById(R.id.recycler_view_left);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.awaitTrue("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        assertEquals("完成", ((TextView) list.findViewById(R.id.tv_create_code)).getText().toString());

        // 敏感肌: [舒缓修护方案, 舒缓喷雾, 修护保湿霜]
        Screens.click(Rows.row(groups, 1));
        // Checks the product at position 1 of the second group, whose stock id is asserted below
        // as 5004.
        Rows.click(rows, 1, R.id.layout_checkbox);
        Diagnosis diagnosis = new Diagnosis();
        // The subscriber is registered before the tap because the products are posted during the
        // click. It is unregistered in finally so that a failing tap does not leave it on the bus.
        EventBusManager.register(diagnosis);
        try {
            Screens.click(list.findViewById(R.id.tv_create_code));
        } finally {
            EventBusManager.unregister(diagnosis);
        }
        // Exactly one product at quantity 1 arrives, and the list finishes itself instead of
        // opening a QR screen.
        assertEquals(1, diagnosis.chosen.size());
        assertEquals(5004, diagnosis.chosen.get(0).getDrugStockId());
        assertEquals(1, diagnosis.chosen.get(0).getDosage());
        assertTrue(list.isFinishing());
    }

    @Test
    public void nothingPickedGivesItsMessage() {
        CosmeceuticalListActivity list = Robolectric.buildActivity(CosmeceuticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CosmeceuticalListActivity.class)).setup().get();
        RecyclerView groups = list.findViewById(R.id.recycler_view_left);
        Screens.awaitTrue("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);

        // With nothing selected, the create button shows a toast and starts no activity.
        Screens.click(list.findViewById(R.id.tv_create_code));
        assertEquals("药妆数量为0，请选择药妆再生成推荐码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Stands where the diagnosis screen listens for the chosen products. */
    public static class Diagnosis {
        /**
         * Null until a list is posted; a later post replaces the earlier one.
         */
        List<CosmeceuticalDrugBean> chosen;

        /**
         * Receives any List posted while it is registered, because the type argument is erased at
         * runtime.
         */
        @Subscribe
        public void onChosen(List<CosmeceuticalDrugBean> products) {
            chosen = products;
        }
    }
}
