package com.app.shiheng.presentation.community;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.fragment.FriendsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The community tab as the user reaches it: MainActivity opened on its circle tab, and the rows of a
 * list found by the text they show.
 */
final class Feed {

    private Feed() {
    }

    /** MainActivity on the circle tab (position 2), with its FriendsFragment shown. */
    static FriendsFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String tag = String.valueOf(R.id.rb_tab_patient);
        Screens.awaitTrue("the circle tab", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (FriendsFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The shown row of the list whose view `textId` reads `text`, once it is there. */
    static View awaitRow(View root, int textId, String text) {
        ListView list = root.findViewById(R.id.listview);
        View[] row = new View[1];
        Screens.awaitTrue("a row showing " + text, () -> (row[0] = find(list, textId, text)) != null);
        return row[0];
    }

    static View find(ViewGroup list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
