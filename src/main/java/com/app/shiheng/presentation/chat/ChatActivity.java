/*
 * Shows one chat conversation (single, group or chat room, chosen by an int chat type code from
 * the launching Intent) and sends text, voice, image and quick-reply messages into it. onCreate
 * resolves the EMConversation from the Intent extras and finishes at once if none is found.
 * Otherwise it seeds the ChatAdapter from the local database, or asks the presenter for server
 * history when the conversation has no last message; loadDataGone then reads a page from the
 * database. Incoming messages reach messageListener and are moved to the main thread before
 * touching the adapter, and CMD messages with the REVOKE_FLAG action remove their target through
 * updateDateList. Camera, gallery and recording first request runtime permissions and continue in
 * onRequestPermissionsResult, photos and quick replies return through onActivityResult, and
 * onDestroy undoes the listeners and the current conversation set up during creation.
 */
package com.app.shiheng.presentation.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shiheng.R;
import com.app.shiheng.mvp.MvpBaseActivity;
import com.app.shiheng.presentation.chat.session.SessionHeader;
import com.app.shiheng.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talriren.chat.ChatComponent;
import com.talriren.chat.chat.ChatAdapter;
import com.talriren.chat.utils.ChatCommonUtils;
import com.talriren.chat.utils.DensityUtil;
import com.talriren.chat.utils.EaseChatRowVoicePlayer;
import com.talriren.chat.utils.EaseVoiceRecorderView;
import com.talriren.chat.utils.OnTopScrollListener;
import com.talriren.chat.utils.SampleEMMessageListener;
import com.talriren.chat.utils.ToastUtils;
import com.talriren.chat.widget.VoiceRecorderPopupWindow;
import com.talriren.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：聊天(支持单聊、群聊)
 */
public class ChatActivity extends MvpBaseActivity<MessageContract.Presenter> implements MessageContract.View, ChatComponent.OnSendMessageListener, SwipeRefreshLayout.OnRefreshListener {

    static {
        // Lets AppCompat load vector drawables referenced from resources on older platform
        // versions; it runs once when the class is loaded, before any instance inflates its
        // layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds a launch Intent from an existing conversation: its id becomes the user id extra, and
     * its type is turned into the int code that initConversation maps back with
     * getConversationType. The display name goes into the user name extra and is later shown in
     * the title text view.
     */
    public static Intent newIntent(Context context, EMConversation conversation, String IsuserName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, conversation.conversationId()).putExtra(EXTRA_USER_NAME, IsuserName).putExtra
                (EXTRA_CHAT_TYPE, ChatCommonUtils.getConversationType2Int(conversation.getType()));
        return intent;
    }

    /**
     * Variant without a display name, so personName is null in the started activity. chartType is
     * the int code read in initConversation, where 2 is also the default when the extra is
     * missing.
     */
    public static Intent newIntent(Context context, String userId, int chartType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_CHAT_TYPE, chartType);
        return intent;
    }

    /**
     * Same extras as the conversation-based overload, for callers that only hold the id and the
     * int chat type code.
     */
    public static Intent newIntent(Context context, String userId, int chartType, String IsuserName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_USER_NAME, IsuserName).putExtra(EXTRA_CHAT_TYPE, chartType);
        return intent;
    }

    /**
     * Extra keys shared by the newIntent factories and initConversation; a caller that builds the
     * Intent by hand must use the same keys.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult; they only need to
     * differ from each other.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 2;
    private static final int QUCICK_REQUEST_CODE = 3;

    /**
     * Permission request codes matched in onRequestPermissionsResult; that callback is separate
     * from onActivityResult, so sharing values with the result codes above causes no clash.
     */
    private static final int PERMISSION_REQUEST_CODE_GALLERY = 0x1;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 0x2;
    private static final int PERMISSION_REQUEST_CODE_VOICE = 0x3;

    /**
     * Conversation id taken from the Intent; every outgoing message created in this class is
     * addressed to it.
     */
    private String toUserName;
    private String personName;
    /**
     * Int chat type code; doSendMessage maps 2 to group chat and 3 to chat room, and any other
     * value keeps the chat type the message was created with.
     */
    private int chatType;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AppCompatImageView ivActionVoice;
    private TextView tvActionRecording;
    private AppCompatEditText etChat;
    private AppCompatImageView ivActionMore;
    private TextView btnSend;
    private TextView barTitle;
    private VoiceRecorderPopupWindow recorderPopupWindow;
    /**
     * Target file handed to the camera app. It is saved in the instance state because the activity
     * may be recreated while the camera is in front, and onActivityResult reads it to send the
     * picture.
     */
    private File photoFile;
    private ChatAdapter mAdapter;
    private EMConversation mConversation;
    /**
     * Main-thread handler; messageListener posts received messages through it, and onDestroy drops
     * whatever is still queued.
     */
    private Handler mHandler = new Handler();
    /**
     * Last server history page loaded; 0 means unknown, in which case onRefresh derives it from
     * the adapter size. loadDataGone overwrites it with the page it receives.
     */
    private int currentPageIndex = 0;
    /**
     * Number of messages read from the local database each time loadDataGone runs.
     */
    private int pageSize = 20;
    /**
     * Conversation id passed to the presenter's history requests.
     */
    private String roomid;
    /**
     * Page size for server history requests; a returned page smaller than this disables
     * pull-to-refresh in loadDataGone.
     */
    private int loadDataPageSize = 25;
    private LinearLayout layout_menu;
    private InputMethodManager mInputManager;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path written in onSaveInstanceState, so a recreated activity
        // can still send the photo when the camera result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // The conversation is resolved before inflating. If none is found the activity finishes
        // right after setContentView, and nothing below runs, including listener registration.
        initConversation();
        setContentView(R.layout.activity_chat);
        if (mConversation == null) {
            finish();
            return;
        }

        initView();
        mInputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A conversation with a stored last message is shown from the local database; otherwise
        // the adapter starts empty and history is fetched through the presenter while the refresh
        // spinner shows.
        if (mConversation.getLastMessage() != null) {
            // Loads up to 18 messages, starting from the newest because the start id is null. The
            // last message is appended only when it is not already the final element, so it never
            // appears twice; if the loaded list ends with id B and the last message is also B,
            // nothing is added.
            List<EMMessage> list = mConversation.loadMoreMsgFromDB(null, 18);
            EMMessage emMessage = mConversation.getLastMessage();
            if (emMessage != null) {
                if (list.size() > 0) {
                    EMMessage mData = list.get(list.size() - 1);
                    if (!emMessage.getMsgId().equals(mData.getMsgId())) {
                        list.add(emMessage);
                    }
                } else {
                    list.add(emMessage);
                }
            }
            mAdapter = createAdapter(list);
        } else {
            mAdapter = createAdapter(null);
            // With currentPageIndex still 0 this requests page 1, with the first-load flag set to
            // true.
            getPresenter().getHistoryMessage(roomid, loadDataPageSize, currentPageIndex + 1, true);
            refreshLayout.setRefreshing(true);
        }
        mAdapter.setOnItemLongClickListener(new ChatAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                final EMMessage item = mAdapter.getItem(position);
                // only own messages sent within the last two minutes can be revoked
                if (item.getFrom().equals(EMClient.getInstance().getCurrentUser())
                        && new Date().getTime() - item.getMsgTime() <= 2 * 60 * 1000) {
                    putLongClickListener(item);
                }
            }
        });
        mAdapter.attachRecyclerView(recyclerView);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list area shrank, for example when the soft keyboard
                // opens; scrolling to the bottom in a post runs after the current layout pass and
                // keeps the newest message in view.
                if (oldBottom > bottom) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.scrollToBottom();
                        }
                    });
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag on the list closes the keyboard and the attachment menu.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hidePanelAndKeyboard();
                }
            }
        });
        // Both registrations are removed in onDestroy; each listener refers back to this activity.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        ChatComponent.getInstance().addOnSendMessageListener(this);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total scroll range; for
     * example extent 800 plus offset 1200 against range 2000 counts as being at the bottom.
     */
    private boolean isScrollToBottom(RecyclerView mRecyclerView) {
        return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange();
    }

    /**
     * Hides the soft keyboard for the chat field's window, drops its focus and collapses the
     * attachment menu. It uses mInputManager, which onCreate sets only after initView, so it must
     * not run during initView.
     */
    private void hidePanelAndKeyboard() {

        mInputManager.hideSoftInputFromWindow(etChat.getWindowToken(), 0);

        etChat.clearFocus();

        layout_menu.setVisibility(View.GONE);
    }

    /**
     * Reads the extras and resolves the conversation, first asking the chat manager for one of the
     * mapped type with creation allowed, then falling back to a lookup by id alone. On success it
     * records the id for history requests, marks all messages read and publishes the conversation
     * as current to ChatComponent. On failure it only shows a toast and leaves mConversation null
     * for onCreate to handle.
     */
    private void initConversation() {
        Intent userIntent = getIntent();
        toUserName = userIntent.getStringExtra(EXTRA_USER_ID);
        personName = userIntent.getStringExtra(EXTRA_USER_NAME);
        // A missing chat type extra defaults to 2, which doSendMessage treats as group chat.
        chatType = userIntent.getIntExtra(EXTRA_CHAT_TYPE, 2);
        EMChatManager emChatManager = EMClient.getInstance().chatManager();
        mConversation = emChatManager.getConversation(toUserName, ChatCommonUtils.getConversationType(chatType), true);
        if (mConversation == null) {
            mConversation = emChatManager.getConversation(toUserName);
        }
        if (mConversation == null) {
            Toast.makeText(ChatActivity.this, "无法询问", Toast.LENGTH_SHORT).show();
        } else {

            roomid = mConversation.conversationId();
            mConversation.markAllMessagesAsRead();
            ChatComponent.getInstance().setCurrentConversation(mConversation);
        }
    }

    /**
     * Binds views and wires the input handlers. It reads mConversation for the title and the
     * header provider, so it must run after initConversation has found one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // An optional title provider from ChatComponent may bind the title itself; when it is
            // absent or returns false, the conversation id becomes the title.
            ChatComponent.ChatToolbarTitleProvide toolbarTitleProvide = ChatComponent.getInstance().getChatToolbarTitleProvide();
            boolean bindTitle = false;
            if (toolbarTitleProvide != null) {
                bindTitle = toolbarTitleProvide.bindChatToolbarTitle(actionBar, mConversation);
            }
            if (!bindTitle) {
                actionBar.setTitle(mConversation.conversationId());
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = ((RecyclerView) findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.sr_refresh));
        refreshLayout.setColorSchemeColors(Color.parseColor("#34bbff"));
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ivActionVoice = ((AppCompatImageView) findViewById(R.id.iv_action_voice));
        tvActionRecording = ((TextView) findViewById(R.id.tv_action_recording));
        etChat = ((AppCompatEditText) findViewById(R.id.et_chat));
        btnSend = ((TextView) findViewById(R.id.btn_send));
        barTitle = ((TextView) findViewById(R.id.tv_title));
        ivActionMore = ((AppCompatImageView) findViewById(R.id.iv_action_more));
        layout_menu = (LinearLayout) findViewById(R.id.layout_menu);
        ivActionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_menu.setVisibility(View.VISIBLE);
                DensityUtil.hideIme(ChatActivity.this);
            }
        });
        new SessionHeader((View) findViewById(R.id.session_header));
        // An optional header provider can insert a view above the list; onDestroy calls its
        // onDestroyHeaderView.
        ChatComponent.ChatHeaderViewProvide provide = ChatComponent.getInstance().getChatHeaderViewProvide();
        if (provide != null) {
            LinearLayout ll_chat_header = (LinearLayout) findViewById(R.id.ll_chat_header);
            View headerView = provide.onCreateHeaderView(LayoutInflater.from(this), ll_chat_header, mConversation);
            if (headerView != null) {
                ll_chat_header.addView(headerView);
            }
        }

        barTitle.setText(personName);
        // Reaching the top prepends up to 18 older messages from the database, keyed by the id of
        // the oldest message shown. An empty list loads nothing here and leaves the first load to
        // the refresh path.
        recyclerView.addOnScrollListener(new OnTopScrollListener() {
            @Override
            public void onTop(RecyclerView recyclerView) {
                List<EMMessage> data = mAdapter.getData();
                if (data.size() > 0) {
                    List<EMMessage> list = mConversation.loadMoreMsgFromDB(data.get(0).getMsgId(), 18);
                    mAdapter.addData(0, list);
                }
            }
        });
        etChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_menu.setVisibility(View.GONE);
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each text change: Send replaces the more button only while there is text
                // and voice mode is off, otherwise the more button shows.
                if (s.length() > 0 && !ivActionVoice.isSelected()) {
                    ivActionMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    ivActionMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is still sent and shown while disconnected; the toast is only a
                // warning.
                if (!EMClient.getInstance().isConnected()) {
                    Toast.makeText(ChatActivity.this, "未连接聊天服务器，不会存储该消息", Toast.LENGTH_SHORT).show();
                }
                sendTextMessage(etChat.getText().toString());
                etChat.setText("");
            }
        });
        ivActionVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the voice icon is the voice-mode flag, and each click
                // flips it.
                switchVoiceInput(!v.isSelected());
            }
        });
        tvActionRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without microphone permission the touch requests it and returns false, so the
                // gesture is not consumed. Recording starts on a later touch after the grant.
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE_VOICE);
                    return false;
                }
                // The recorder popup is created on the first touch and then reused. It receives
                // every event of the press and calls back with the file path and length when a
                // recording completes.
                if (recorderPopupWindow == null) {
                    recorderPopupWindow = new VoiceRecorderPopupWindow(ChatActivity.this, getWindow().getDecorView());
                }
                recorderPopupWindow.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
                return true;
            }
        });

        findViewById(R.id.panel_menu_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto4Gallery();
            }
        });
        findViewById(R.id.panel_menu_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto4Camera();
            }
        });
        findViewById(R.id.panel_menu_quick_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Quick replies are picked in another activity addressed by class name; the text
                // it returns is sent in onActivityResult.
                intent.setClassName(ChatActivity.this, "com.app.shiheng.presentation.activity.QuickreplyListActivity");
                startActivityForResult(intent, QUCICK_REQUEST_CODE);
            }
        });
    }

    /**
     * Swaps the text field for the press-to-talk label and back. Entering voice mode also hides
     * the keyboard and the menu; leaving it does not reopen the keyboard.
     */
    private void switchVoiceInput(boolean isVoice) {
        if (isVoice) {
            tvActionRecording.setVisibility(View.VISIBLE);
            etChat.setVisibility(View.GONE);
            ivActionVoice.setSelected(true);
            hidePanelAndKeyboard();
        } else {
            tvActionRecording.setVisibility(View.GONE);
            etChat.setVisibility(View.VISIBLE);
            ivActionVoice.setSelected(false);
        }
    }

    protected void sendTextMessage(String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toUserName);
        doSendMessage(message);
    }


    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toUserName);
        doSendMessage(message);
    }


    /**
     * false asks the SDK not to send the full-size original image.
     */
    protected void sendImageMessage(String filePath) {
        EMMessage message = EMMessage.createImageSendMessage(filePath, false, toUserName);
        doSendMessage(message);
    }

    /**
     * Common send path: sets the group or room type from chatType, hands the message to the SDK
     * and adds it to the adapter at once, without waiting for delivery.
     */
    protected void doSendMessage(@NonNull EMMessage message) {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(ChatActivity.this, "未连接聊天服务器，不会存储该消息", Toast.LENGTH_SHORT).show();
        }
        // Case 2 breaks explicitly; case 3 is the last branch, so the switch ends after it anyway.
        switch (chatType) {
            case 2: {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            break;
            case 3: {
                message.setChatType(EMMessage.ChatType.ChatRoom);
            }
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.addData(message, true);
    }

    /**
     * Called by ChatComponent while this activity is registered as a send listener; the message is
     * only added to the list here.
     */
    @Override
    public void onSendMessage(EMMessage message) {
        mAdapter.addData(message, true);
    }


    /**
     * Uses the adapter from ChatComponent's provider when one is registered, else a default
     * ChatAdapter; messages is null when the list starts empty.
     */
    protected ChatAdapter createAdapter(List<EMMessage> messages) {
        ChatComponent.ChatAdapterProvide adapterProvide = ChatComponent.getInstance().getChatAdapterProvide();
        if (adapterProvide != null) {
            return adapterProvide.provideChatAdapter(messages);
        }
        return new ChatAdapter(messages);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing Back while the attachment menu is open only closes the menu and consumes the
        // event, so the activity stays open; otherwise normal back handling runs.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (layout_menu.getVisibility() == View.VISIBLE) {
                DensityUtil.hideIme(this);
                layout_menu.setVisibility(View.GONE);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void takePhoto4Camera() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            doTakePhoto4Camera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Creates the photo folder under the external cache and names the file with the current millis
     * so each shot gets a new file. The path is stored in photoFile before launching the camera so
     * onActivityResult can send it.
     */
    private void doTakePhoto4Camera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(getExternalCacheDir() + "/photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = getExternalCacheDir() + "/photo" + File.separator + System.currentTimeMillis() + "Photo.jpg";
        photoFile = new File(filePath);

        // From API 24 passing a file Uri to another app throws FileUriExposedException, so a
        // FileProvider content Uri is used, with an authority built from the package name plus
        // ".photo.provider".
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        } else {
            Uri contentUri = FileProvider.getUriForFile(ChatActivity.this, getPackageName() + ".photo.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }

        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void takePhoto4Gallery() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            doTakePhoto4Gallery();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_GALLERY);
        }
    }

    private void doTakePhoto4Gallery() {
        Intent intent;
        // Before API 19 a generic image content picker is used; later versions pick straight from
        // the external images store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied entry makes the whole request count as denied.
        boolean hasAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }


        if (requestCode == PERMISSION_REQUEST_CODE_GALLERY) {
            if (hasAllGranted) {
                doTakePhoto4Gallery();
            } else {
                openAppDetails("发送相册图片需要访问“外部存储器”，请到 “应用信息 -> 权限” 中授予！");
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_CAMERA) {
            if (hasAllGranted) {
                doTakePhoto4Camera();
            } else {
                openAppDetails("拍照需要访问“相机”，请到 “应用信息 -> 权限” 中授予！");
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_VOICE) {
            // On a microphone grant nothing resumes; the user presses the talk label again.
            if (!hasAllGranted) {
                openAppDetails("发送语言需要“录音权限”，请到 “应用信息 -> 权限” 中授予！");
            }
        }
    }

    /**
     * Explains the denial and offers to open this app's system settings page, where permissions
     * can be granted by hand. The page opens in a new task kept out of history and recents.
     */
    private void openAppDetails(String tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
        builder.setMessage(tip);
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, but the menu is collapsed afterwards in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // photoFile was set in doTakePhoto4Camera, or restored in onCreate after
                    // recreation.
                    sendImageMessage(photoFile.getPath());
                    break;
                case GALLERY_REQUEST_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The picked Uri is resolved to a file path through the media DATA
                            // column. The cursor is closed in finally, and nothing is sent when
                            // the column is missing or there is no row.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            if (cursor != null) {
                                String picturePath = null;
                                try {
                                    int columnIndex = cursor.getColumnIndex(proj[0]);
                                    if (cursor.moveToFirst() && columnIndex >= 0) {
                                        picturePath = cursor.getString(columnIndex);
                                    }
                                } finally {
                                    cursor.close();
                                }
                                if (picturePath != null) {
                                    sendImageMessage(picturePath);
                                }
                            }
                        }
                    }
                    break;
                case QUCICK_REQUEST_CODE:
                    // The quick-reply activity returns its text under the "content" extra.
                    String content = data.getStringExtra("content");
                    sendTextMessage(content);
                    break;
            }
        }
        layout_menu.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onCreate rebuilds the File from it.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and initConversation set up: the message listener, pending handler
        // posts, the send listener, the header view and the current conversation.
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        mHandler.removeCallbacksAndMessages(null);
        ChatComponent.getInstance().removeOnSendMessageListener(this);
        ChatComponent.ChatHeaderViewProvide headerViewProvide = ChatComponent.getInstance().getChatHeaderViewProvide();
        if (headerViewProvide != null) {
            headerViewProvide.onDestroyHeaderView();
        }
        ChatComponent.getInstance().setCurrentConversation(null);
    }

    /**
     * Handles chat SDK callbacks; every adapter or list change is moved onto the main thread
     * first.
     */
    private SampleEMMessageListener messageListener = new SampleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Only messages of this conversation are kept; an empty filtered list is still posted.
            final List<EMMessage> emMessages = new ArrayList<>();
            for (EMMessage message : messages) {
                if (message.conversationId().equals(mConversation.conversationId())) {
                    emMessages.add(message);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addData(emMessages, true);
                }
            });

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                //获取透传消息
                EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
                String action = cmdMessageBody.action();
                // Only REVOKE_FLAG commands are handled; other actions are ignored.
                if (action.equals("REVOKE_FLAG")) {
                    String msgId = null;

                    try {
                        msgId = message.getStringAttribute("msgId");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    // The revoke applies only when the referenced message exists locally and has
                    // the same sender as the command; otherwise the command is skipped.
                    EMMessage original = msgId == null ? null : EMClient.getInstance().chatManager().getMessage(msgId);
                    if (original == null || original.getFrom() == null || !original.getFrom().equals(message.getFrom())) {
                        continue;
                    }
                    // Copied into a final local for use inside the Runnable.
                    final String finalMsgId = msgId;
                    ((ChatActivity) provideContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String str = "对方撤销了一个消息！";
                            updateDateList(finalMsgId, str);
                        }
                    });


                }
            }
        }

        // SDK recall events are left unhandled; revoking goes through REVOKE_FLAG CMD messages
        // instead.
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    @Override
    @NonNull
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onPause() {
        // Marking all read here keeps messages that arrived while the chat was open from counting
        // as unread; voice playback is also stopped.
        super.onPause();
        mConversation.markAllMessagesAsRead();
        EaseChatRowVoicePlayer.getInstance(this).stop();
    }

    @Override
    public void onRefresh() {
        List<EMMessage> data = mAdapter.getData();
        if (currentPageIndex == 0) {
            // On the first refresh, the page index is derived from how many messages are already
            // shown. For example, 45 loaded / 25 = 1, so page 2 is requested; 18 loaded / 25 = 0,
            // so page 1 is requested and the index is derived again next time.
            currentPageIndex = data.size() / loadDataPageSize;
        }
        // Requests the page after currentPageIndex, with the first-load flag false.
        getPresenter().getHistoryMessage(roomid, loadDataPageSize, currentPageIndex + 1, false);
    }


    /**
     * Stores the given page index, then reads up to pageSize messages from the database before the
     * oldest one shown, or from the newest when the list is empty, and prepends them. A history
     * page smaller than loadDataPageSize, for example 12 of 25, disables pull-to-refresh because
     * there is nothing older to fetch.
     */
    @Override
    public void loadDataGone(int currentpage, int historypage, boolean isfrist) {
        currentPageIndex = currentpage;
        List<EMMessage> data = mAdapter.getData();
        List<EMMessage> list = null;
        if (data == null || data.size() == 0) {
            list = mConversation.loadMoreMsgFromDB(null, pageSize);
        } else {
            list = mConversation.loadMoreMsgFromDB(data.get(0).getMsgId(), pageSize);
        }
        mAdapter.addData(0, list);
        refreshLayout.setRefreshing(false);
        if (historypage < loadDataPageSize) {
            refreshLayout.setEnabled(false);
        }
    }


    @Override
    public void loadGroupIconFinish() {

    }

    /**
     * Asks for confirmation and then sends a CMD message with action REVOKE_FLAG whose msgId
     * attribute holds the target id; the receiver matches it in onCmdMessageReceived. The local
     * copy is removed only in the success callback.
     */
    public void putLongClickListener(final EMMessage item) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(provideContext());
        builder.setTitle("温馨提示");
        builder.setMessage("你确定要撤销这条信息吗？");
        builder.setPositiveButton("撤回消息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The window is checked again at click time because the dialog may have stayed
                // open; 2 * 60 * 1000 = 120000 ms, so a message sent 130 s ago is refused.
                if (new Date().getTime() - item.getMsgTime() > 2 * 60 * 1000) {
                    ToastUtil.showToastLongCenter("目前只能撤销两分钟以内的消息");

                } else {
                    Log.i("pifubao", "===============" + item.toString());
                    EMMessage ms = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    // The command copies chat type, sender, time and receiver from the target, so
                    // it travels in the same conversation.
                    ms.setChatType(item.getChatType());
                    EMCmdMessageBody custombody = new EMCmdMessageBody("REVOKE_FLAG");

                    ms.addBody(custombody);
                    ms.setFrom(item.getFrom());
                    ms.setMsgTime(item.getMsgTime());
                    ms.setTo(item.getTo());
                    ms.setAttribute("msgId", item.getMsgId());

                    ms.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            ((ChatActivity) provideContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新界面
                                    String str = "您消息撤销成功！";
                                    updateDateList(item.getMsgId(), str);
                                }
                            });


                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String error) {

                            // On failure only the error text is shown, and the message stays in
                            // the list.
                            ToastUtils.show(provideContext(), error);
                        }
                    });
                    EMClient.getInstance().chatManager().sendMessage(ms);
                }

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * Removes the message from the SDK conversation, then finds it by id in the adapter's data,
     * removes it, shows the given text and refreshes the list. The loop stops right after
     * removing, so the for-each iterator is not used after the list changed; if the id is not in
     * the list, only the conversation copy is dropped.
     */
    public synchronized void updateDateList(String msgId, String str) {
        mConversation.removeMessage(msgId);
        Logger.i("=========================" + Thread.currentThread().getName());
        List<EMMessage> data = mAdapter.getData();
        for (EMMessage em : data) {
            if (em.getMsgId().equals(msgId)) {
                data.remove(em);
                ToastUtil.showToastLongCenter(str);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
