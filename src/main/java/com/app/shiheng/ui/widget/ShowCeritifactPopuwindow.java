/*
 * Full-screen popup that shows the inflated image layout and closes when its root layout is
 * tapped.
 */
package com.app.shiheng.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.shiheng.R;

public class ShowCeritifactPopuwindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View popupView;
    private LinearLayout layout_root;

    public ShowCeritifactPopuwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = View.inflate(activity, R.layout.popu_show_image, null);
        layout_root = (LinearLayout) popupView.findViewById(R.id.layout_root);
        layout_root.setOnClickListener(this);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focusable, outside-touchable popup can close on
        // outside touches and the back key on older platform releases.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popupView);

    }

    @Override
    public void onClick(View view) {
        // Only the root layout registers this listener, so any click reaching it dismisses the
        // popup.
        switch (view.getId()) {
            case R.id.layout_root:
                dismiss();
                break;
            default:
                break;
        }
    }
}
