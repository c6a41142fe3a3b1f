/*
 * Builds a banner, adds it to the given container and shows it only while the chat client reports
 * no connection. A header sits in a static set while its container is attached to a window. The
 * first header built adds a single connection listener. That listener posts each connect or
 * disconnect to the main thread and updates every header in the set at that moment. A header whose
 * container is detached gets no updates and reads the current state again when it is reattached.
 */
package com.app.shiheng.presentation.chat.session;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Bar at the top of the chat screens that shows while the connection to the chat server is down.
 * It is added to the given container and follows the connection while the container is on
 * screen.
 */
public class SessionHeader {

    /**
     * Headers on screen; touched on the main thread only.
     */
    private static final Set<SessionHeader> sAttachedHeaders = new HashSet<>();
    /**
     * Set true once the shared listener is added and never reset in this class, so later headers
     * skip registration.
     */
    private static boolean sListening;

    private final TextView tvConnection;

    /**
     * The container must be a ViewGroup, since the cast below throws otherwise; the banner is
     * appended after the container's existing children.
     */
    public SessionHeader(View container) {
        tvConnection = new TextView(container.getContext());
        tvConnection.setText("与聊天服务器的连接已断开");
        tvConnection.setTextColor(Color.parseColor("#E04040"));
        tvConnection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvConnection.setGravity(Gravity.CENTER);
        tvConnection.setBackgroundColor(Color.parseColor("#FFEBEB"));
        int padding = Math.round(10 * container.getResources().getDisplayMetrics().density);
        tvConnection.setPadding(padding, padding, padding, padding);
        ((ViewGroup) container).addView(tvConnection, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the starting state here, because the listener only reports later changes.
        showConnected(EMClient.getInstance().isConnected());

        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                sAttachedHeaders.add(SessionHeader.this);
                // Reads the state again on reattach, because updates sent while detached never
                // reached this header.
                showConnected(EMClient.getInstance().isConnected());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                sAttachedHeaders.remove(SessionHeader.this);
            }
        });
        // Covers a container that is already on screen, for which the attach callback above does
        // not fire until a later reattach.
        if (ViewCompat.isAttachedToWindow(container)) {
            sAttachedHeaders.add(this);
        }
        listenToConnection();
    }

    private void showConnected(boolean connected) {
        tvConnection.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * One listener for all headers, registered with the first one.
     */
    private static void listenToConnection() {
        if (sListening) {
            return;
        }
        sListening = true;
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                dispatch(true);
            }

            @Override
            public void onDisconnected(int error) {
                dispatch(false);
            }
        });
    }

    private static void dispatch(final boolean connected) {
        // Connection callbacks may arrive on another thread, so the views and the set are touched
        // only inside a post to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy so a header added or removed during an update cannot break
                // the loop.
                for (SessionHeader header : new ArrayList<>(sAttachedHeaders)) {
                    header.showConnected(connected);
                }
            }
        });
    }
}
