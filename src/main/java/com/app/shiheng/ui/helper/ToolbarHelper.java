package com.app.shiheng.ui.helper;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.app.shiheng.R;

/**
 * Sets a toolbar of the activity's content view up as its action bar, e.g.
 * new ToolbarHelper(this).toolbar(R.id.toolbar).titleView(R.id.toolbar_title).title("标题").canBack(true).build().
 * Call it after setContentView. Without toolbar(id) the view with id R.id.toolbar is used.
 */
public class ToolbarHelper {

    /**
     * The toolbar, set by build().
     */
    public Toolbar toolbar;

    private final AppCompatActivity activity;
    @IdRes
    private int toolbarId = R.id.toolbar;
    @IdRes
    private int titleViewId;
    private CharSequence title;
    private boolean canBack;

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public ToolbarHelper toolbar(@IdRes int toolbarId) {
        this.toolbarId = toolbarId;
        return this;
    }

    /**
     * A TextView inside the toolbar that shows the title instead of the action bar's own title.
     */
    public ToolbarHelper titleView(@IdRes int titleViewId) {
        this.titleViewId = titleViewId;
        return this;
    }

    public ToolbarHelper title(String title) {
        this.title = title;
        return this;
    }

    public ToolbarHelper title(@StringRes int titleRes) {
        this.title = activity.getString(titleRes);
        return this;
    }

    /**
     * Shows the back arrow; a tap on it acts as the Back key.
     */
    public ToolbarHelper canBack(boolean canBack) {
        this.canBack = canBack;
        return this;
    }

    public ToolbarHelper build() {
        toolbar = (Toolbar) activity.findViewById(toolbarId);
        if (toolbar == null) {
            throw new IllegalStateException("The content view has no Toolbar with the given id");
        }
        TextView titleView = titleViewId == 0 ? null : (TextView) toolbar.findViewById(titleViewId);
        // The action bar's own title is shown only when there is no title view.
        toolbar.setTitle(titleView == null && title != null ? title : "");
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(titleView == null);
            actionBar.setDisplayHomeAsUpEnabled(canBack);
        }
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        if (canBack) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
        return this;
    }
}
