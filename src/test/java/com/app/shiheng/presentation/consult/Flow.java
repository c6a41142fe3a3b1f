package com.app.shiheng.presentation.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.presentation.activity.DoctorAdviseActivity;
import com.app.shiheng.presentation.activity.ModifyDrugsActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.SearchDiseaseActivity;
import com.app.shiheng.presentation.activity.SearchDrugsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the diagnosis screens as the user does: each screen a tap opens for a result is built from
 * the intent it was started with, and what it sets as its result goes back to its caller.
 */
public final class Flow {

    /** When the last ModifyDrugsActivity resumed: it taps its drug name 2 s later from a thread of its own. */
    private static long lastModifyDrugs;

    private Flow() {
    }

    public static ModifyDrugsActivity openModifyDrugs(Intent intent) {
        lastModifyDrugs = System.currentTimeMillis();
        return open(ModifyDrugsActivity.class, intent);
    }

    /** Lets the last ModifyDrugsActivity's delayed tap run inside this test, not the next one. */
    public static void settle() {
        long wait = lastModifyDrugs + 2500 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PatientConsultActivity openConsult(long id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientConsultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return open(PatientConsultActivity.class, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns the screen it starts for a result. */
    public static ShadowActivity.IntentForResult tapForResult(Activity activity, View view) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // drop earlier ones
        }
        Screens.click(view);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Screens.awaitTrue("a screen started for a result",
                () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** Hands the finished screen's result to the caller that started it. */
    public static void deliver(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the disease search and waits, as the user does, for its hot diseases before typing. */
    public static SearchDiseaseActivity openSearchDisease(Intent intent) {
        int hot = DataManager.getInstance().getSearchHot().toBlocking().single().size();
        SearchDiseaseActivity search = open(SearchDiseaseActivity.class, intent);
        AdapterView<?> list = search.findViewById(R.id.disease_listview);
        Screens.awaitTrue("the hot diseases", () -> count(list, Disease.class) == hot);
        return search;
    }

    /**
     * Opens the drug picker and waits, as the user does, for its drug history and first page of
     * drugs before typing (rows that arrive after a keyword is typed are added to its results).
     */
    public static SearchDrugsActivity openSearchDrugs(Intent intent) {
        List<Drugs> history = DataManager.getInstance().historyDrugs(intent.getIntExtra("createType", 0)).toBlocking().single();
        int shown = (history == null ? 0 : history.size()) + DataManager.getInstance().getDrugList("", 0, 10).toBlocking().single().size();
        SearchDrugsActivity search = open(SearchDrugsActivity.class, intent);
        AdapterView<?> list = search.findViewById(R.id.listview);
        Screens.awaitTrue("the drug history and the first drugs", () -> count(list, Drugs.class) == shown);
        return search;
    }

    private static int count(AdapterView<?> list, Class<?> type) {
        int count = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            count += type.isInstance(list.getAdapter().getItem(i)) ? 1 : 0;
        }
        return count;
    }

    static void addDisease(PatientConsultActivity consult, String keyword, String name) {
        ShadowActivity.IntentForResult started = tapForResult(consult, consult.findViewById(R.id.tv_add_kind));
        SearchDiseaseActivity search = openSearchDisease(started.intent);
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        AdapterView<?> list = search.findViewById(R.id.disease_listview);
        int[] at = {-1};
        Screens.awaitTrue("the disease " + name, () -> (at[0] = indexOf(list, name)) >= 0);
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        deliver(consult, started, search);
    }

    /** Picks the drug in SearchDrugsActivity and returns ModifyDrugsActivity with the search screen. */
    static Object[] pickDrug(PatientConsultActivity consult, String keyword, String name) {
        ShadowActivity.IntentForResult started = tapForResult(consult, consult.findViewById(R.id.tv_add_drugs));
        SearchDrugsActivity search = openSearchDrugs(started.intent);
        ((EditText) search.findViewById(R.id.search_content)).setText(keyword);
        AdapterView<?> list = search.findViewById(R.id.listview);
        int[] at = {-1};
        Screens.awaitTrue("the drug " + name, () -> (at[0] = indexOf(list, name)) >= 0);
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        ShadowActivity.IntentForResult modify = null;
        long end = System.currentTimeMillis() + 5000;
        while (modify == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            modify = shadowOf(search).getNextStartedActivityForResult();
        }
        return new Object[]{started, search, modify};
    }

    /** Adds the drug with the quantity and frequency it comes with. */
    static void addDrug(PatientConsultActivity consult, String keyword, String name) {
        Object[] picked = pickDrug(consult, keyword, name);
        ModifyDrugsActivity modify = openModifyDrugs(((ShadowActivity.IntentForResult) picked[2]).intent);
        confirm(modify);
        finishDrug(consult, picked, modify);
    }

    static void finishDrug(PatientConsultActivity consult, Object[] picked, ModifyDrugsActivity modify) {
        SearchDrugsActivity search = (SearchDrugsActivity) picked[1];
        deliver(search, (ShadowActivity.IntentForResult) picked[2], modify);
        deliver(consult, (ShadowActivity.IntentForResult) picked[0], search);
    }

    static void writeAdvice(PatientConsultActivity consult, String advice) {
        ShadowActivity.IntentForResult started = tapForResult(consult, consult.findViewById(R.id.tv_add_suggest));
        DoctorAdviseActivity advise = open(DoctorAdviseActivity.class, started.intent);
        ((EditText) advise.findViewById(R.id.tv_one)).setText(advice);
        confirm(advise);
        deliver(consult, started, advise);
    }

    /** The toolbar's 确定. */
    static void confirm(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Screens.awaitTrue("the toolbar menu", () -> toolbar.getMenu().size() > 0);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog showing this text. */
    static Dialog dialogWith(String text) {
        Screens.awaitTrue("the dialog " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view in the latest dialog that shows this text. */
    static void tapInDialog(String button) {
        Dialog dialog = dialogWith(button);
        Screens.click(find(dialog.getWindow().getDecorView(), button));
    }

    /** Turns the picker dialog's wheel to this index and taps 确定. */
    static void pickOption(int index) {
        Dialog dialog = dialogWith("确定");
        NumberPicker wheel = findPicker(dialog.getWindow().getDecorView());
        wheel.setValue(index);
        Screens.click(find(dialog.getWindow().getDecorView(), "确定"));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int indexOf(AdapterView<?> list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String label = item instanceof Disease ? ((Disease) item).getName()
                    : item instanceof Drugs ? ((Drugs) item).getName() : String.valueOf(item);
            if (name.equals(label)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lays out a drug row at a phone's width, checks that its name has room on one line beside the
     * quantity, and returns its number, name, quantity, usage and advice as they read.
     */
    public static String drugRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 720, row.getMeasuredHeight());
        TextView name = row.findViewById(R.id.tv_name);
        TextView num = row.findViewById(R.id.tv_num);
        assertTrue("the name has room", name.getWidth() > 0 && name.getRight() <= num.getLeft());
        assertEquals(1, name.getLineCount());
        StringBuilder read = new StringBuilder();
        for (int id : new int[]{R.id.iv_point, R.id.tv_name, R.id.tv_num, R.id.tv_use, R.id.tv_use_two, R.id.tv_advice}) {
            TextView text = row.findViewById(id);
            boolean shown = text.length() > 0;
            for (View view = text; view != row; view = (View) view.getParent()) {
                shown &= view.getVisibility() == View.VISIBLE;
            }
            if (shown) {
                read.append(read.length() > 0 ? " " : "").append(text.getText().toString().replace("•  ", "").trim());
            }
        }
        return read.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
