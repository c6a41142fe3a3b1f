package com.app.shiheng.presentation.pools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.ModifyDrugsActivity;
import com.app.shiheng.presentation.activity.SearchDiseaseActivity;
import com.app.shiheng.presentation.activity.SearchDrugsActivity;
import com.app.shiheng.presentation.consult.Flow;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the collected-record tests do around the screens: the network type, a photo picked through
 * the screen's picker menu, and the diagnosis sub-screens (each screen a tap opens for a result is
 * built from the intent it was started with, and its result goes back to its caller).
 */
final class RecordScreens {

    private RecordScreens() {
    }

    /** The device's active network, Wi-Fi or mobile data, as these contexts' ConnectivityManagers report it. */
    static void network(int type, Context... contexts) {
        for (Context context : contexts) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
        }
    }

    /** A photo file with these bytes. */
    static File photo(String bytes) throws IOException {
        File file = File.createTempFile("record", ".jpg");
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        file.deleteOnExit();
        return file;
    }

    /**
     * Taps the add-photo button, "从相册选择" in its menu, and returns the file from the picker the
     * screen opened.
     */
    static void pickPhoto(Activity screen, File file) throws ReflectiveOperationException {
        Screens.click(screen.findViewById(R.id.add_image_iv));
        Field field = screen.getClass().getDeclaredField("imageSelectorPopupWindow");
        field.setAccessible(true);
        PopupWindow menu = (PopupWindow) field.get(screen);
        Screens.click(((LinearLayout) menu.getContentView()).getChildAt(1));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia("1", file.getAbsolutePath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
    }

    /** Taps the view and returns the screen it started for a result. */
    /** "添加" disease: searches the keyword in SearchDiseaseActivity and taps the disease. */
    static void addDisease(Activity record, String keyword, String name) {
        ShadowActivity.IntentForResult started = Flow.tapForResult(record, record.findViewById(R.id.tv_add_kind));
        SearchDiseaseActivity search = Flow.openSearchDisease(started.intent);
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        tapRow(search.findViewById(R.id.disease_listview), name);
        Flow.deliver(record, started, search);
    }

    /** "添加" drug: searches and taps it in SearchDrugsActivity, then 确定 in ModifyDrugsActivity. */
    static void addDrug(Activity record, String keyword, String name) {
        ShadowActivity.IntentForResult started = Flow.tapForResult(record, record.findViewById(R.id.tv_add_drugs));
        assertEquals(1, started.intent.getIntExtra("createType", 0));
        SearchDrugsActivity search = Flow.openSearchDrugs(started.intent);
        ((EditText) search.findViewById(R.id.search_content)).setText(keyword);
        tapRow(search.findViewById(R.id.listview), name);
        ShadowActivity.IntentForResult[] modify = new ShadowActivity.IntentForResult[1];
        Screens.awaitTrue("the drug editor", () -> (modify[0] = shadowOf(search).getNextStartedActivityForResult()) != null);
        ModifyDrugsActivity editor = Flow.openModifyDrugs(modify[0].intent);
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        Screens.awaitTrue("the toolbar menu", () -> toolbar.getMenu().size() > 0);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Flow.deliver(search, modify[0], editor);
        Flow.deliver(record, started, search);
    }

    /** Writes the doctor's opinion in the editor that "填写"/"编辑" opens. */
    static void writeOpinion(CollectionActivity record, String opinion) {
        Screens.click(record.findViewById(R.id.tv_add_suggest));
        DialogFragment editor = (DialogFragment) record.getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) editor.getView().findViewById(R.id.et_suggest_content)).setText(opinion);
        Screens.click(editor.getView().findViewById(R.id.tv_ok));
    }

    private static void tapRow(AdapterView<?> list, String name) {
        int[] at = {-1};
        Screens.awaitTrue(name + " in the list", () -> (at[0] = Flow.indexOf(list, name)) >= 0);
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }
}
