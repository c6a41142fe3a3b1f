/*
 * Opens a product's detail screen from the skincare list and checks what it shows. The list's row
 * at position 2, a product of the first scheme, is tapped, and the intent it starts builds
 * DrugDetailActivity. Once the name has loaded, the text fields are compared and the visibility of
 * sections is checked. The company section stays visible, while the pharmacological-action and
 * clinical-trial sections are hidden.
 */
package com.app.shiheng.presentation.skincare;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.CosmeceuticalListActivity;
import com.app.shiheng.presentation.activity.DrugDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Viewing product details.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugDetailJobTest {

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
    }

    @Test
    public void tappedProductShowsItsDetailsWithEmptySectionsHidden() {
        CosmeceuticalListActivity list = Robolectric.buildActivity(CosmeceuticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CosmeceuticalListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Five rows means the first group has loaded, headers and products; position 2 is then a
        // product row, not a scheme header.
        Screens.awaitTrue("the schemes", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        Screens.click(Rows.row(rows, 2));
        Intent details = Screens.awaitStartedActivity();
        assertEquals(DrugDetailActivity.class.getName(), details.getComponent().getClassName());

        DrugDetailActivity screen = Robolectric.buildActivity(DrugDetailActivity.class, details).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        // The name is filled only after the details arrive, so the other fields are read only once
        // it matches.
        Screens.awaitTrue("the details", () -> "水杨酸祛痘精华".equals(name.getText().toString()));
        assertEquals("30ml", text(screen, R.id.tv_specification));
        assertEquals("水杨酸、烟酰胺、甘草酸二钾", text(screen, R.id.tv_ingredients));
        assertEquals("对水杨酸过敏者禁用。", text(screen, R.id.tv_contraindications));
        assertEquals("妆字J20180001", text(screen, R.id.tv_drugApprovalNumber));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_company).getVisibility());
        // GONE, not INVISIBLE: these sections take no space when they have nothing to show.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_pharmacologicalActions).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_clinicalTral).getVisibility());
    }

    /**
     * Reads a TextView's text by id; an id naming any other kind of view would throw
     * ClassCastException.
     */
    private static String text(DrugDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
