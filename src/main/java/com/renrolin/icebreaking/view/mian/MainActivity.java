/*
 * Runs the ice-breaking game screen. It keeps the last server state of the ice and tools, shows
 * that state, and turns taps, rubs and tool use into presenter calls. The presenter answers
 * through the MainDataView callbacks, which mostly go through showState. Timers on a background
 * thread post their work to a main-looper Handler, so presenter calls and view changes happen on
 * the UI thread. Ad, chat, keyboard and popup handling share the same fields, and onDestroy
 * detaches and stops each of them before the activity goes away.
 */
package com.renrolin.icebreaking.view.mian;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.mobileads.MoPubView;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.ChatAdapter;
import com.renrolin.icebreaking.adapter.ChatSimpleAdapter;
import com.renrolin.icebreaking.model.bean.ChatGetMes;
import com.renrolin.icebreaking.model.bean.HurtInfo;
import com.renrolin.icebreaking.model.bean.MessageCount;
import com.renrolin.icebreaking.model.bean.PropertyInfo;
import com.renrolin.icebreaking.model.bean.UseSaltResult;
import com.renrolin.icebreaking.model.bean.WatchChange;
import com.renrolin.icebreaking.testLuckygame.LuckyGame;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.NumberFormatter;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.collection.ListUtils;
import com.renrolin.icebreaking.util.keyboard.KeyboardUtils;
import com.renrolin.icebreaking.util.media.player.AtmospherePlayer;
import com.renrolin.icebreaking.util.media.player.MusicPlayer;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.login.SignInActivity;
import com.renrolin.icebreaking.view.message.MessageActivity;
import com.renrolin.icebreaking.view.mian.contract.MainDataView;
import com.renrolin.icebreaking.view.mian.entity.HotWater;
import com.renrolin.icebreaking.view.mian.entity.IceBreak;
import com.renrolin.icebreaking.view.mian.entity.Matchstick;
import com.renrolin.icebreaking.view.mian.entity.RubAction;
import com.renrolin.icebreaking.view.mian.entity.Salt;
import com.renrolin.icebreaking.view.mian.presenter.MainPresenter;
import com.renrolin.icebreaking.weiget.EmojiRainLayout;
import com.renrolin.icebreaking.weiget.MDragView;
import com.renrolin.icebreaking.weiget.NumberView;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.renrolin.icebreaking.weiget.ice.AnimationEndListener;
import com.renrolin.icebreaking.weiget.ice.interfac.IceImageView;
import com.renrolin.icebreaking.weiget.ice.interfac.RubListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The game screen: the ice and its tools, the video reward, the world chat and the ways to the other
 * screens. The views and onViewClicked are bound by MainActivity_ViewBinding, the other controls
 * through the forwarders of this package.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainDataView {
    // taps and rubs are sent together, this long after the first one
    private static final long RUB_SUBMIT_DELAY = 500;
    /**
     * The heartbeat is sent when the screen resumes and then every 30 s while it is in front.
     */
    private static final long HEARTBEAT_PERIOD = 30 * 1000;
    /**
     * The first chat poll comes 10 s after resume and then every 10 s, so it does not overlap the
     * load done in loadData.
     */
    private static final long CHAT_REFRESH_PERIOD = 10 * 1000;
    /**
     * How long the hot-water hurt text stays before an empty text is posted to clear it.
     */
    private static final long EFFECT_TEXT_DURATION = 1500;
    /**
     * The broken ice fades from alpha 1 to 0 over this many milliseconds before the new ice is
     * shown.
     */
    private static final long BREAK_ANIMATION_DURATION = 800;
    /**
     * PersonalInfoStore key under which showState saves the current ice id and loadData reads it
     * back.
     */
    private static final String ICE_ID_KEY = "sp_game_relative_ice_id";

    MoPubView moPubView;
    NumberView mIconWaterTips;
    NumberView mIconSaltTips;
    NumberView mIconFireTips;
    NumberView mIconMessageTips;
    ViewGroup root_view;
    RelativeLayout rootView2;
    ImageView background_floor;
    ImageView mIconHotWater;
    ImageView mIconSalt;
    ImageView mIconFire;
    ImageView mIconDiary;
    LinearLayout mToolContain;
    ImageView mIcon_Pan;
    ImageView mIcon_Woods;
    IceImageView mIcon_Ice;
    MDragView to_lucky_game;
    ImageView ice_animation_wood;
    ImageView open_chat;
    RelativeLayout chat_window;
    RelativeLayout small_et;
    TextView woos_num_tips;
    TextView ice_value;
    TextView mTime_cut;
    ProgressBar progressBar;
    ProgressBar progressBarLoading;
    EmojiRainLayout mContainer;

    RecyclerView chatList;
    RecyclerView chatSimpleList;
    EditText chatInput;
    TextView saltTips;
    TextView effectTips;
    View signInButton;
    ChatAdapter chatAdapter;
    ChatSimpleAdapter chatSimpleAdapter;
    PopupWindow videoPopup;
    PopupWindow breakPopup;

    /**
     * Bound to the main looper, so every runnable posted here, including those from the Timer
     * thread, runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once per batch: the first rub of a batch schedules it, and later rubs only join the
     * list.
     */
    private final Runnable rubSubmitter = RubSubmitRunner.create(this);
    private final Runnable chatScroller = ChatScrollRunner.create(this);
    private final Runnable woodsUpdater = UpdateRunner.create(this);
    private Timer timer;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private BroadcastReceiver receiver;
    private RewardedVideoAd rewardedVideoAd;

    // the last state from the server and the ice it shows
    private PropertyInfo propertyInfo;
    /**
     * The id of the ice being played, taken from the last state that had an ice; it is sent with
     * rubs, matchsticks and hot water.
     */
    private String iceId;
    /**
     * The member whose game was loaded last; null after sign-out, so the next sign-in loads again.
     */
    private String loadedMemberId;
    private HurtInfo hurtInfo;
    /**
     * Rubs and taps waiting to be sent. Each holds its state and the time it happened.
     */
    private final List<RubAction> rubActions = new ArrayList<>();
    /**
     * True from the moment a broken, unconfirmed ice is seen until the new ice is shown; while
     * true, rubs are ignored and no second ack is sent.
     */
    private boolean breaking;
    /**
     * Damage multiplier from the salt in use: 1 when no salt is in use, otherwise the first used
     * salt's value.
     */
    private int saltMultiple = 1;
    /**
     * Seconds of burning left, counted down by updateWoods.
     */
    private int burnSeconds;
    /**
     * The hot water sent last, kept so its hurt can be shown when the server answers.
     */
    private HotWater pouredHotWater;
    /**
     * Seconds left before the next video can be watched; counted down once a second, never below
     * 0.
     */
    private int watchWaitSeconds;
    private boolean keyboardShown;
    /**
     * The keyboard state and height last passed to the listener, so unchanged layouts are not
     * reported again.
     */
    private int keyboardHeight;

    private final RubListener rubListener = new RubListener() {
        @Override
        public void onRub(int state) {
            // The state is passed as is; addRubAction treats 1 as a rub and any other value as a
            // tap.
            addRubAction(state);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The presenter is created here, before initData and loadData use it.
        presenter = new MainPresenter(this);
    }

    @Override
    protected void initData() {
        chatList = findViewById(R.id.chat_list);
        chatSimpleList = findViewById(R.id.chat_simple_list);
        chatInput = findViewById(R.id.chat_input);
        saltTips = findViewById(R.id.salt_tips);
        effectTips = findViewById(R.id.effect_tips);
        signInButton = findViewById(R.id.btn_sign_in);

        chatAdapter = new ChatAdapter(new ArrayList<ChatGetMes>(), this);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        chatSimpleAdapter = new ChatSimpleAdapter(new ArrayList<ChatGetMes>(), this);
        chatSimpleList.setLayoutManager(new LinearLayoutManager(this));
        chatSimpleList.setAdapter(chatSimpleAdapter);

        open_chat.setOnClickListener(OpenChatClickForwarder.create(this));
        findViewById(R.id.chat_close).setOnClickListener(CloseChatClickForwarder.create(this));
        findViewById(R.id.chat_send).setOnClickListener(SendChatClickForwarder.create(this));
        small_et.setOnClickListener(ChatStripClickForwarder.create(this));
        // the strip's list and its lines take every touch: a tap on them, a line too, works the strip
        final GestureDetector stripTaps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // A single tap on the strip's list clicks the strip, so it opens the chat like a
                // tap on the strip itself.
                return small_et.performClick();
            }
        });
        chatSimpleList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
                stripTaps.onTouchEvent(event);
                // Returning false leaves the event to the list, so it can still scroll and get
                // touches; the detector only watches.
                return false;
            }
        });
        findViewById(R.id.icon_message).setOnClickListener(MessageClickForwarder.create(this));
        findViewById(R.id.watch_video).setOnClickListener(WatchVideoClickForwarder.create(this));
        signInButton.setOnClickListener(SignInClickForwarder.create(this));
        mTime_cut.setOnClickListener(TimeCutClickForwarder.create(this));
        findViewById(R.id.icon_ranking).setOnClickListener(RankingClickForwarder.create(this));
        findViewById(R.id.chat_mask).setOnClickListener(ChatMaskClickForwarder.create(this));
        for (int i = 0; i < mToolContain.getChildCount(); i++) {
            mToolContain.getChildAt(i).setOnClickListener(ToolClickForwarder.create(this));
        }
        to_lucky_game.setOnDragViewClickListener(DragEventForwarder.create(this));
        mIcon_Ice.setOnRubActionListner(rubListener);
        // The forwarder gets root_view and the size-change forwarder; onLayoutChanged works out
        // the keyboard from root_view's visible frame.
        layoutListener = LayoutListenerForwarder.create(this, root_view, SizeChangeForwarder.create(this));
        root_view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        videoPopup = createPopup(R.layout.popup_watch_video);
        videoPopup.getContentView().findViewById(R.id.popup_watch).setOnClickListener(PopupWatchClickForwarder.create(this));
        videoPopup.getContentView().findViewById(R.id.popup_cancel).setOnClickListener(PopupCancelClickForwarder.create(this));
        breakPopup = createPopup(R.layout.popup_break_ice);
        breakPopup.getContentView().findViewById(R.id.popup_ok).setOnClickListener(PopupOkClickForwarder.create(this));
        // When the break popup is dismissed in any way, the emoji rain started for the break is
        // stopped through onDismiss.
        breakPopup.setOnDismissListener(DismissForwarder.create(this));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case BroadcastHelper.ACTION_LOGIN_CHANGE:
                        // A login change goes through loadData, which opens sign-in when signed
                        // out and reloads only when the member differs.
                        loadData(true);
                        break;
                    case BroadcastHelper.ACTION_SOUND_CHANGE:
                        playSound();
                        break;
                    case BroadcastHelper.ACTION_MUSIC_CHANGE:
                        playMusic();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastHelper.ACTION_LOGIN_CHANGE);
        filter.addAction(BroadcastHelper.ACTION_SOUND_CHANGE);
        filter.addAction(BroadcastHelper.ACTION_MUSIC_CHANGE);
        // A local broadcast manager only gets broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        moPubView.setAdUnitId(getString(R.string.mopub_ad_unit_id));
        moPubView.loadAd();
        initRewardedVideo();
    }

    private PopupWindow createPopup(int layoutId) {
        // Passing true makes the popup focusable, so it takes key and touch input while shown.
        PopupWindow popup = new PopupWindow(getLayoutInflater().inflate(layoutId, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside the popup's content are delivered to it, so a tap outside can close it.
        popup.setOutsideTouchable(true);
        return popup;
    }

    private void initRewardedVideo() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // ready for the next watch
                loadRewardedVideo();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The watch is reported only when the reward is granted; closing the video early
                // does not call startWatch.
                presenter.startWatch();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        // The first video is requested at start-up, so it may be ready by the time the player asks
        // for it.
        loadRewardedVideo();
    }

    private void loadRewardedVideo() {
        rewardedVideoAd.loadAd(getString(R.string.ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * Signed out, the sign-in screen is opened; signed in, the member's game is loaded once.
     */
    @Override
    protected void loadData(boolean isRefresh) {
        // Signed out, the loaded member is forgotten and sign-in is opened for a result; the
        // answer comes back in onActivityResult.
        if (!isLoggedIn()) {
            loadedMemberId = null;
            progressBarLoading.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);
            SignInActivity.startForResult(this);
            return;
        }
        signInButton.setVisibility(View.GONE);
        String memberId = PersonalInfoStore.getInstance().getString("memberId", "");
        // The same member again, for example after another login broadcast, does not trigger a
        // second load.
        if (memberId.equals(loadedMemberId)) {
            return;
        }
        loadedMemberId = memberId;
        progressBarLoading.setVisibility(View.VISIBLE);
        presenter.loadHurtInfo();
        String storedIceId = PersonalInfoStore.getInstance().getString(ICE_ID_KEY, "");
        // An empty stored id becomes null, so the presenter is not given an empty ice id.
        presenter.updateGameData(TextUtils.isEmpty(storedIceId) ? null : storedIceId);
        presenter.loadWatchChange();
        presenter.loadChatMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled Timer cannot take new tasks, so each resume makes a new one after onPause
        // cancelled the old.
        timer = new Timer();
        timer.schedule(new HeartbeatTask(), 0, HEARTBEAT_PERIOD);
        // The countdown starts 1 s after resume and ticks once a second, matching
        // watchWaitSeconds, which is kept in seconds.
        timer.schedule(new WatchCountdownTask(), 1000, 1000);
        timer.schedule(new ChatRefreshTask(), CHAT_REFRESH_PERIOD, CHAT_REFRESH_PERIOD);
        // the unread count, again each time the screen comes back
        presenter.loadMessageCount();
        playSound();
        playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops all three tasks, so no heartbeat or poll runs while the screen is in
        // the background.
        timer.cancel();
        MusicPlayer.getInstance(this).pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 with data from request 101 carries the ice to switch to as the "iceId" extra;
        // RESULT_OK from request 1000 reloads.
        if (requestCode == 101 && resultCode == 100 && data != null) {
            presenter.changeToNewIce(data.getStringExtra("iceId"));
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending rub submits, woods ticks, chat scrolls and timer posts are dropped, so none of
        // them touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // The listeners are detached before the views go away, so no callback reaches a destroyed
        // activity.
        root_view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        to_lucky_game.setOnDragViewClickListener(null);
        mIcon_Ice.setOnRubActionListner(null);
        breakPopup.setOnDismissListener(null);
        // Popups are dismissed before the activity ends, because a window left showing would
        // outlive its activity.
        breakPopup.dismiss();
        videoPopup.dismiss();
        mContainer.stopDropping();
        moPubView.destroy();
        rewardedVideoAd.destroy(this);
        MusicPlayer.getInstance(this).stop();
        super.onDestroy();
    }

    private void playSound() {
        // Sound is on unless the setting was turned off; when no value is stored, the default is
        // true.
        if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_sound", true)) {
            AtmospherePlayer.getInstance(this).play("sound/atmosphere.mp3", false);
        }
    }

    private void playMusic() {
        MusicPlayer player = MusicPlayer.getInstance(this);
        if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_backgroup_music", true)) {
            // Paused music is resumed first; only if nothing is then playing does the background
            // track start from the beginning, looped.
            player.resume();
            if (!player.isPlaying()) {
                player.play("sound/background_music1.mp3", true);
            }
        } else {
            // With music off, the player is stopped rather than paused.
            player.stop();
        }
    }

    // ---- the ice

    private void addRubAction(int state) {
        // Rubs are ignored before the first state arrives, when there is no ice, or while a break
        // is being shown.
        if (propertyInfo == null || propertyInfo.getIce() == null || breaking) {
            return;
        }
        rubActions.add(new RubAction(state, System.currentTimeMillis()));
        // shown at once; the server's answer replaces it
        if (hurtInfo != null) {
            IceBreak ice = propertyInfo.getIce();
            // Example: ice hp 100, clickHurt 3 and salt multiple 2; a tap shows 100 - 3 * 2 = 94.
            // The result is never below 0.
            int hurt = state == 1 ? hurtInfo.getRubValue() : hurtInfo.getClickHurt();
            ice.setIceHp(Math.max(0, ice.getIceHp() - hurt * saltMultiple));
            showIce(ice);
        }
        // Only the first action of a batch posts the submitter. Actions within the next 500 ms
        // join the same batch.
        if (rubActions.size() == 1) {
            handler.postDelayed(rubSubmitter, RUB_SUBMIT_DELAY);
        }
    }

    void submitRubActions() {
        // The list can be empty when the submitter runs, so nothing is sent then.
        if (rubActions.isEmpty()) {
            return;
        }
        // A copy is sent because the list is cleared right after; the next action then has size 1
        // and starts a new batch.
        presenter.submitRubActions(new ArrayList<>(rubActions), iceId);
        rubActions.clear();
    }

    private void showState(PropertyInfo info) {
        // Every server answer replaces the whole held state, including the tool lists that useTool
        // takes from.
        propertyInfo = info;
        progressBarLoading.setVisibility(View.GONE);
        mIconFireTips.setNumber(info.getMatchstick());
        mIconSaltTips.setNumber(info.getSalt());
        mIconWaterTips.setNumber(info.getHotWater());
        showSalt(info.getUsingSaltList());
        burnSeconds = 0;
        if (info.getUsingMatchstickList() != null) {
            for (Matchstick matchstick : info.getUsingMatchstickList()) {
                // The woods burn as long as the longest matchstick in use: durations 40 and 90
                // give 90.
                burnSeconds = Math.max(burnSeconds, matchstick.getRestDuration());
            }
        }
        // Removing the pending tick first keeps only one countdown running; two would each post
        // again and the seconds would drop twice as fast.
        handler.removeCallbacks(woodsUpdater);
        handler.post(woodsUpdater);

        IceBreak ice = info.getIce();
        // Without an ice, only the tools are updated, and the old iceId stays in use.
        if (ice == null) {
            return;
        }
        iceId = ice.getId();
        // Saved so the next load can ask for this same ice.
        PersonalInfoStore.getInstance().putString(ICE_ID_KEY, iceId);
        showIce(ice);
        // A broken ice that is not yet confirmed is acknowledged only once; the answer arrives in
        // showAckBreakIce.
        if (ice.getIsBreaked() == 1 && ice.getIsConfirmed() == 0 && !breaking) {
            breaking = true;
            presenter.ackBreakIce(iceId);
        }
    }

    private void showIce(IceBreak ice) {
        progressBar.setProgress((int) (ice.getIceHp() / ice.getMaxHp() * 100d));
        // The ice value is divided by 100 before formatting, so a value of 1250 is shown from
        // 12.5.
        ice_value.setText("$" + NumberFormatter.formatDecimal(ice.getIceValue() / 100d));
    }

    private void showSalt(List<Salt> usingSalts) {
        // Only the first salt in use sets the multiplier; a null or empty list means no salt is in
        // use, so the multiplier is 1.
        saltMultiple = ListUtils.isEmpty(usingSalts) ? 1 : usingSalts.get(0).getHurtMultiply();
        saltTips.setText(getString(R.string.salt_multiple, saltMultiple));
        // The tips are shown only when salt raises the damage, so a multiple of 1 hides them.
        saltTips.setVisibility(saltMultiple > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the burning woods and their seconds left, once a second until they are out.
     */
    void updateWoods() {
        boolean burning = burnSeconds > 0;
        ice_animation_wood.setVisibility(burning ? View.VISIBLE : View.INVISIBLE);
        woos_num_tips.setVisibility(burning ? View.VISIBLE : View.GONE);
        if (burning) {
            // The current value is shown, then counted down: from 3 it shows 3, 2 and 1 a second
            // apart, and the next tick at 0 hides the woods and posts no further tick.
            woos_num_tips.setText(getString(R.string.woods_burning, burnSeconds));
            burnSeconds--;
            handler.postDelayed(woodsUpdater, 1000);
        }
    }

    void showText(String text) {
        effectTips.setText(text);
        // An empty text hides the tips, which is how a posted empty text clears the effect text.
        effectTips.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRubResult(PropertyInfo propertyInfo) {
        showState(propertyInfo);
    }

    @Override
    public void showNewIceProperty(PropertyInfo propertyInfo) {
        showState(propertyInfo);
    }

    @Override
    public void showHurtInfo(HurtInfo hurtInfo) {
        // Kept for the local damage preview in addRubAction; until it arrives, rubs are sent but
        // the ice is not updated locally.
        this.hurtInfo = hurtInfo;
    }

    @Override
    public void showAckBreakIce(PropertyInfo propertyInfo) {
        // The reward is the value of the broken ice still held, taken before the new state is
        // shown; the balance comes from the acknowledged state.
        int value = this.propertyInfo.getIce().getIceValue();
        TextView des = breakPopup.getContentView().findViewById(R.id.popup_des);
        des.setText(getString(R.string.break_ice_reward, NumberFormatter.formatDecimal(value / 100d),
                NumberFormatter.formatDecimal(propertyInfo.getBalance() / 100d)));
        breakPopup.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        mContainer.startDropping();
        ObjectAnimator fade = ObjectAnimator.ofFloat(mIcon_Ice, "alpha", 1f, 0f);
        fade.setDuration(BREAK_ANIMATION_DURATION);
        // The new state is handed to the fade's end listener, so it is shown only after the broken
        // ice has faded out.
        fade.addListener(new BreakAnimationEnd(propertyInfo));
        fade.start();
    }

    void onDismiss() {
        mContainer.stopDropping();
    }

    // ---- tools

    private void useTool(int viewId) {
        if (propertyInfo == null) {
            return;
        }
        // The top-bar icon and the tool-bar item of the same kind take the same path.
        switch (viewId) {
            case R.id.icon_fire:
            case R.id.tool_fire:
                if (ListUtils.isEmpty(propertyInfo.getMatchstickList())) {
                    ToastUtils.show(R.string.game_tool_none_left);
                } else {
                    // The first matchstick in the list is used, against the current ice.
                    presenter.useMatchstick(propertyInfo.getMatchstickList().get(0).getId(), iceId);
                }
                break;
            case R.id.icon_salt:
            case R.id.tool_salt:
                if (ListUtils.isEmpty(propertyInfo.getSaltList())) {
                    ToastUtils.show(R.string.game_tool_none_left);
                } else {
                    // Salt is sent without an ice id; showSaltResult answers with the salt lists.
                    presenter.useSalt(propertyInfo.getSaltList().get(0).getId());
                }
                break;
            case R.id.icon_hot_water:
            case R.id.tool_hot_water:
                if (ListUtils.isEmpty(propertyInfo.getHotWaterList())) {
                    ToastUtils.show(R.string.game_tool_none_left);
                } else {
                    // Kept because the answer in showHotWaterProperty shows this water's hurt.
                    pouredHotWater = propertyInfo.getHotWaterList().get(0);
                    presenter.useHotWater(pouredHotWater.getId(), iceId);
                }
                break;
        }
    }

    void onToolClick(View view) {
        useTool(view.getId());
    }

    @Override
    public void showProperty(PropertyInfo propertyInfo) {
        showState(propertyInfo);
    }

    @Override
    public void showSaltResult(UseSaltResult saltResult) {
        List<Salt> untapped = saltResult.getUntappedSaltList();
        // Only the salt list and its count are replaced; a null list shows 0.
        propertyInfo.setSaltList(untapped);
        mIconSaltTips.setNumber(untapped == null ? 0 : untapped.size());
        showSalt(saltResult.getUsingSaltList());
    }

    @Override
    public void showHotWaterProperty(PropertyInfo hotWaterProperty) {
        showState(hotWaterProperty);
        // Two TextTaskRunner posts are queued: the water's hurt as "-N" now and an empty text
        // after EFFECT_TEXT_DURATION.
        handler.post(TextTaskRunner.create(this, "-" + pouredHotWater.getHurt()));
        handler.postDelayed(TextTaskRunner.create(this, ""), EFFECT_TEXT_DURATION);
    }

    // ---- other screens

    public void onViewClicked(View view) {
        // Only these ids are handled here; any other id does nothing.
        switch (view.getId()) {
            case R.id.icon_hot_water:
            case R.id.icon_salt:
            case R.id.icon_fire:
                useTool(view.getId());
                break;
            case R.id.icon_diary:
                // The number picks the InfoActivity page: 0 for diary, 1 for the tree back room, 2
                // for caos, and 3 for ranking in onRankingClick.
                InfoActivity.start(this, iceId, 0);
                break;
            case R.id.tree_back_room:
                InfoActivity.start(this, iceId, 1);
                break;
            case R.id.caos:
                InfoActivity.start(this, iceId, 2);
                break;
        }
    }

    void onRankingClick(View view) {
        InfoActivity.start(this, iceId, 3);
    }

    void onMessageClick(View view) {
        MessageActivity.start(this);
    }

    @Override
    public void showMessageCount(MessageCount messageCount) {
        mIconMessageTips.setNumber(messageCount.getCount());
    }

    void onSignInClick(View view) {
        SignInActivity.startForResult(this);
    }

    void onDragClick() {
        startActivity(new Intent(this, LuckyGame.class));
    }

    // ---- video reward

    void onWatchVideoClick(View view) {
        showVideoPopup();
    }

    void onTimeCutClick(View view) {
        showVideoPopup();
    }

    private void showVideoPopup() {
        TextView des = videoPopup.getContentView().findViewById(R.id.popup_des);
        // The popup repeats the chances or wait text currently shown on time_cut.
        des.setText(mTime_cut.getText());
        videoPopup.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    void onPopupWatchClick(View view) {
        // The popup closes first; if no ad has loaded yet, a toast is shown instead of the ad.
        videoPopup.dismiss();
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            ToastUtils.show(R.string.video_not_ready);
        }
    }

    void onPopupCancelClick(View view) {
        videoPopup.dismiss();
    }

    void onPopupOkClick(View view) {
        breakPopup.dismiss();
    }

    @Override
    public void showWatchResult(Object result, int errorCode) {
        // Only an error code of 1 is treated as success; any other code leaves the screen as it
        // is.
        if (errorCode != 1) {
            return;
        }
        // the reward came: reload the tools and the chances
        presenter.updateGameData(iceId);
        presenter.loadWatchChange();
        if (presenter.getWatchChange() != null) {
            // The wait is read from the change the presenter already holds, and only when it holds
            // one.
            watchWaitSeconds = presenter.getWatchChange().getDuration();
        }
    }

    @Override
    public void showWatchChange(WatchChange watchChange) {
        // A wait is taken only when the change is not marked as past its duration; otherwise the
        // running countdown is kept.
        if (watchChange != null && !watchChange.isExceedDuration()) {
            watchWaitSeconds = watchChange.getDuration();
        }
        showWatchChance(watchChange);
    }

    private void showWatchChance(WatchChange watchChange) {
        if (watchChange == null) {
            return;
        }
        if (watchWaitSeconds > 0) {
            // The wait is split into minutes and seconds: 125 s shows as 2 and 5.
            mTime_cut.setText(getString(R.string.watch_video_wait, watchChange.getRestCount(),
                    watchWaitSeconds / 60, watchWaitSeconds % 60));
        } else {
            mTime_cut.setText(getString(R.string.watch_video_chances, watchChange.getRestCount()));
        }
    }

    // ---- chat

    void onOpenChatClick(View view) {
        chat_window.setVisibility(View.VISIBLE);
    }

    void onChatStripClick(View view) {
        chat_window.setVisibility(View.VISIBLE);
    }

    void onCloseChatClick(View view) {
        closeChat();
    }

    void onChatMaskClick(View view) {
        closeChat();
    }

    private void closeChat() {
        KeyboardUtils.hideKeyboard(chatInput);
        chat_window.setVisibility(View.GONE);
    }

    void onSendChatClick(View view) {
        String message = chatInput.getText().toString().trim();
        // Text that is blank after trimming is not sent, and the input keeps it.
        if (!TextUtils.isEmpty(message)) {
            presenter.sendChatMessage(message);
        }
    }

    @Override
    public void onMessageSent() {
        // The input is cleared only once the send has succeeded, and the list is then reloaded to
        // show the new message.
        chatInput.setText("");
        presenter.loadChatMessages();
    }

    @Override
    public void showChatMessages(List<ChatGetMes> messages) {
        // New messages go to both the full list and the strip, so each adapter gets the same
        // batch.
        chatAdapter.appendMessages(messages);
        chatSimpleAdapter.appendMessages(messages);
        // The scroll is posted so it runs after the adapters have taken the new items.
        handler.post(chatScroller);
    }

    /**
     * Scrolls both chat lists to the newest message once they hold it.
     */
    void scrollChatToNewest() {
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        chatSimpleList.scrollToPosition(chatSimpleAdapter.getItemCount() - 1);
    }

    /**
     * Works out from the visible frame whether the keyboard is up, and tells the listener only
     * when that or its height changed.
     */
    void onLayoutChanged(View view, KeyboardListener listener) {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int screenHeight = view.getRootView().getHeight();
        // Whatever the visible frame leaves uncovered below it is counted as the keyboard height.
        int height = screenHeight - frame.bottom;
        // More than a quarter of the screen counts as the keyboard. On a 1920 px screen with a
        // frame bottom of 1100, 820 > 480 means shown; a bottom of 1800 leaves 120, which is not.
        boolean shown = height > screenHeight / 4;
        // Layout passes that change neither the state nor the height are not passed on.
        if (shown == keyboardShown && height == keyboardHeight) {
            return;
        }
        keyboardShown = shown;
        keyboardHeight = height;
        listener.onKeyboardChanged(shown, height, screenHeight);
    }

    /**
     * Keeps the chat input above the keyboard.
     */
    void handleKeyboardChanged(boolean shown, int keyboardHeight, int screenHeight) {
        // The window moves up by exactly the keyboard height and returns to 0 when the keyboard is
        // hidden.
        chat_window.setTranslationY(shown ? -keyboardHeight : 0);
    }

    interface KeyboardListener {
        void onKeyboardChanged(boolean shown, int keyboardHeight, int screenHeight);
    }

    /**
     * Sends the heartbeat; the timer thread hands it to the UI thread.
     */
    class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the work is posted to the main-looper
            // handler; the runner calls refreshData there.
            handler.post(HeartbeatRunner.create(this));
        }

        void refreshData() {
            presenter.sendHeartbeat();
        }
    }

    /**
     * Counts down the wait for the next video and shows the chances left on time_cut.
     */
    class WatchCountdownTask extends TimerTask {
        @Override
        public void run() {
            handler.post(WatchCountdownRunner.create(this));
        }

        void refreshData() {
            // The wait stops at 0; the chances are shown again on every tick, including after it
            // reaches 0.
            if (watchWaitSeconds > 0) {
                watchWaitSeconds--;
            }
            showWatchChance(presenter.getWatchChange());
        }
    }

    /**
     * Fetches the chat messages sent since the last read.
     */
    class ChatRefreshTask extends TimerTask {
        @Override
        public void run() {
            handler.post(ChatRefreshRunner.create(this));
        }

        void refreshData() {
            // Signed out, polls are skipped, while the timer keeps ticking.
            if (isLoggedIn()) {
                presenter.loadChatMessages();
            }
        }
    }

    /**
     * Shows the new ice once the broken one has faded out.
     */
    class BreakAnimationEnd extends AnimationEndListener {
        private final PropertyInfo info;

        BreakAnimationEnd(PropertyInfo info) {
            this.info = info;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The new state is posted to the handler, so it is shown on the UI thread after the
            // fade ends.
            handler.post(PropertyTaskRunner.create(this, info));
        }

        void showInfo(PropertyInfo info) {
            // The flag is cleared and alpha restored before showState, because the fade left the
            // ice at alpha 0 and the new ice must accept rubs.
            breaking = false;
            mIcon_Ice.setAlpha(1f);
            showState(info);
        }
    }
}
