/*
 * Tests the record-collecting form. It takes a photo, name, age, phone and gender and checks them
 * in a fixed order. On Wi-Fi it uploads the photos and then creates the consultation. Off Wi-Fi it
 * asks first, then creates the record without photos and keeps the photo paths in a LitePal table
 * under the doctor's phone number. The main screen's connectivity broadcast later starts
 * UploadImageService to upload them. RecordScreens fakes the network type and the photo pick. The
 * stub server's state holds the consultations and the uploaded bytes, so the tests read both
 * straight from it.
 */
package com.app.shiheng.presentation.pools;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.local.table.CacheImageBean;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.CreateMedicineRecordActivity;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.PatientListActivity;
import com.app.shiheng.presentation.service.UploadImageService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting a record (on Wi-Fi; its input checks; off Wi-Fi with the photos kept) and the
 * deferred upload once Wi-Fi connects.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectRecordJobTest {

    /**
     * Prefix the stub server puts on upload URLs; the rest of the URL is the upload's key in the
     * server state.
     */
    private static final String CDN = "https://cdn.example/";
    private ApiServer server;

    @Before
    public void setUp() {
        // Logs in as this number, which is also the phoneNum the off-Wi-Fi test looks up the kept
        // photos by.
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void onWifiThePhotosUploadAndTheNewPatientIsInThePatientList() throws Exception {
        CreateMedicineRecordActivity screen = Robolectric.buildActivity(CreateMedicineRecordActivity.class).setup().get();
        // The network type is set on the screen before the photo is picked and the form is
        // submitted, so the screen takes the Wi-Fi path.
        RecordScreens.network(ConnectivityManager.TYPE_WIFI, screen);
        RecordScreens.pickPhoto(screen, RecordScreens.photo("photo of 孙建华"));
        // The phone is typed with spaces, and the check below expects the stored phone to be its
        // 11 digits only.
        fill(screen, "孙建华", "52", "139 1234 5678");
        ((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.radio_female);
        Screens.click(screen.findViewById(R.id.create_btn));

        // The record screen must open with type 0 and the new consultation's id. The defaults -1
        // and 0 make a missing extra fail the checks.
        Intent next = Screens.awaitStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        JsonObject record = server.state().consultations().get(next.getLongExtra("id", 0));
        assertEquals("孙建华", record.get("patientName").getAsString());
        // The female radio button is expected to be stored as gender 2.
        assertEquals(2, record.get("patientGender").getAsInt());
        assertEquals("13912345678", record.get("patientPhone").getAsString());
        JsonArray photos = record.getAsJsonObject("symptomInfo").getAsJsonArray("symptomRes");
        assertEquals(1, photos.size());
        String url = photos.get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith(CDN));
        // The bytes the server received for the upload must equal the photo file's text, found by
        // the part of the URL after CDN.
        assertArrayEquals("photo of 孙建华".getBytes(StandardCharsets.UTF_8), server.state().upload(url.substring(CDN.length())));

        // A fresh patient list loads from the server. Its adapter may still be null or empty, so
        // the loop returns false until a ConsultationBean with the new name appears.
        ListView patients = Robolectric.buildActivity(PatientListActivity.class).setup().get().findViewById(R.id.listview);
        Screens.awaitTrue("the new patient in the patient list", () -> {
            ListAdapter adapter = patients.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof ConsultationBean
                        && "孙建华".equals(((ConsultationBean) adapter.getItem(i)).getPatientName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Each expect clicks create and compares the latest toast exactly. Every step fixes the
     * previous complaint so the next check is reached: photo, name, gender, age, phone missing,
     * phone not starting with 1, then a phone too short. For example, 139 1234 567 has 10 digits
     * once the spaces are dropped.
     */
    @Test
    public void eachMissingOrWrongInputHasItsMessage() throws Exception {
        CreateMedicineRecordActivity screen = Robolectric.buildActivity(CreateMedicineRecordActivity.class).setup().get();
        RadioGroup gender = screen.findViewById(R.id.radio_group);
        expect(screen, "请选择图片");
        RecordScreens.pickPhoto(screen, RecordScreens.photo("photo"));
        expect(screen, "请输入姓名");
        fill(screen, "孙建华", "", "");
        // Clearing the group leaves no gender chosen, whatever the screen selected when it was
        // created.
        gender.clearCheck();
        expect(screen, "请选择性别");
        gender.check(R.id.radio_male);
        expect(screen, "请输入年龄");
        fill(screen, "孙建华", "52", "");
        expect(screen, "请输入手机号码");
        fill(screen, "孙建华", "52", "23912345678");
        expect(screen, "请输入1开始的手机号码");
        fill(screen, "孙建华", "52", "139 1234 567");
        expect(screen, "请输入11位的手机号码");
        // No step may have passed every check and started the record screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offWifiThePhotosAreKeptAndUploadOnceWifiConnects() throws Exception {
        // The photo file is made first so its absolute path can be compared with the kept row.
        File photo = RecordScreens.photo("photo of 钱多多");
        CreateMedicineRecordActivity screen = Robolectric.buildActivity(CreateMedicineRecordActivity.class).setup().get();
        RecordScreens.network(ConnectivityManager.TYPE_MOBILE, screen);
        RecordScreens.pickPhoto(screen, photo);
        fill(screen, "钱多多", "30", "13955556666");
        Screens.click(screen.findViewById(R.id.create_btn));
        // Off Wi-Fi, create shows a dialog before anything is sent, and confirming goes on without
        // uploading.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        long id = Screens.awaitStartedActivity().getLongExtra("id", 0);
        JsonObject record = server.state().consultations().get(id);
        // The record exists but has no photos yet.
        assertEquals(0, record.getAsJsonObject("symptomInfo").getAsJsonArray("symptomRes").size());
        List<CacheImageBean> kept = DataSupport.where("phoneNum = ?", "13800138000").find(CacheImageBean.class);
        assertEquals(1, kept.size());
        assertEquals(photo.getAbsolutePath(), kept.get(0).getImagePath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wi-Fi is set on the main screen and on the application, so a connectivity check through
        // either context sees Wi-Fi when the broadcast arrives.
        RecordScreens.network(ConnectivityManager.TYPE_WIFI, main, RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // peekNextStartedService leaves the intent in the queue, so the getNextStartedService call
        // below takes the same one.
        Screens.awaitTrue("the upload service to start", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            return started != null && UploadImageService.class.getName().equals(started.getComponent().getClassName());
        });
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadImageService.ACTION_START_UPLOAD, start.getAction());
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command (flags 0, start id 1).
        Robolectric.buildService(UploadImageService.class, start).create().startCommand(0, 1);

        // The check polls this array, taken from the record object read earlier from the store,
        // until it holds one photo.
        JsonArray photos = record.getAsJsonObject("symptomInfo").getAsJsonArray("symptomRes");
        Screens.awaitTrue("the photo on the record", () -> photos.size() == 1);
        String url = photos.get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith(CDN));
        assertArrayEquals("photo of 钱多多".getBytes(StandardCharsets.UTF_8), server.state().upload(url.substring(CDN.length())));
        // Once uploaded, the kept row for this phone number must be gone.
        assertEquals(0, DataSupport.where("phoneNum = ?", "13800138000").find(CacheImageBean.class).size());
    }

    /**
     * Sets all three fields on every call, replacing any earlier text; an empty string clears a
     * field.
     */
    private static void fill(CreateMedicineRecordActivity screen, String name, String age, String phone) {
        ((EditText) screen.findViewById(R.id.name_et)).setText(name);
        ((EditText) screen.findViewById(R.id.age_et)).setText(age);
        ((EditText) screen.findViewById(R.id.phonenumber_et)).setText(phone);
    }

    /**
     * The input checks toast during the click itself, so the toast is compared without waiting.
     */
    private static void expect(CreateMedicineRecordActivity screen, String message) {
        Screens.click(screen.findViewById(R.id.create_btn));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
