/*
 * Runs a six-sector lucky wheel screen whose play rights are fetched from the server and can be
 * earned by watching a video ad. loadLuckyGameParam fills the sector labels and either enables
 * play or starts a countdown to the next chance. It is called on load, when the countdown ends,
 * after each spin and after a reward is recorded. A tap on the start button either requests a spin
 * through playLuckyWheel, which animates the wheel and ends in onRotateEnd, or shows a video ad.
 * Finishing that ad reports the view through submitRewardClaim. canPlay and the button's enabled
 * state are shared across these callbacks.
 */
package com.renrolin.icebreaking.testLuckygame;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.ads.VideoInterstitialAdProvider;
import com.renrolin.icebreaking.model.bean.LuckyGameParam;
import com.renrolin.icebreaking.model.bean.LuckyGameResult;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LuckyGame extends BaseActivity implements LuckPanLayout.AnimationEndListener {
    private TextView tipsText;
    private TextView okText;
    private LuckPanLayout luckPanLayout;
    private RotatePan rotatePan;
    /**
     * Indexed the same as wheelParamList, so the server list may hold at most six entries; a
     * seventh would throw ArrayIndexOutOfBoundsException in loadLuckyGameParam.
     */
    private String[] wheelPointLabels= new String[6];//6个扇区显示的文字


    private List<LuckyGameParam.LuckyWheelParamListBean> wheelParamList;
   private CountDownTimer countDownTimer;
   /**
    * Set on each tick as whole seconds rounded up; the text shows one less.
    */
   private long remainingSeconds; // 剩余秒数

    /**
     * Holds the point count of every winning spin; spins that return -1 are left out.
     */
    private List wonPoints=new ArrayList();//存储玩家所有获得的点数
    /**
     * Set true only when the server reports the wheel playable, and set false again by a
     * successful spin or a -701 failure.
     */
    private boolean canPlay=false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_game;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // These views must be bound before initRewardedAd and initInterstitialProvider run,
        // because ad callbacks and network results write to tipsText and okText.
        luckPanLayout= findViewById(R.id.luckpan_layout);
        rotatePan= findViewById(R.id.rotatePan);
        tipsText= findViewById(R.id.btn_lucky_tips);
        okText= findViewById(R.id.btn_lucky_ok);

        luckPanLayout.setAnimationEndListener(this);

        // initRewardedAd must run first because it creates adRequestBuilder, and
        // interstitialListener calls adRequestBuilder.build() when a Facebook ad finishes.
        initRewardedAd();
        initInterstitialProvider();

    }

    //可以玩时请求转盘结果，否则展示视频广告
    public void rotation(View view) {
        // The spin request goes out only when the last server state allowed play; otherwise the
        // tap tries to show a video ad that can earn a play.
        if(canPlay){
            playLuckyWheel();
            // Stays disabled until onRotateEnd (or a failed play), so a second tap cannot send
            // another play request mid-spin.
            okText.setEnabled(false);
        }else{
            showInterstitial();
        }
    }
    @Override
    public void onRotateEnd(int position) {
        // position is the sector index passed earlier to luckPanLayout.rotate, so it is read
        // against the current wheelParamList before the reload below replaces that list.
        LuckyGameParam.LuckyWheelParamListBean currentPoint=wheelParamList.get(position);
        int pos = currentPoint.getOrderNum();
        int point = currentPoint.getWheelPointCount();
        ToastUtils.show(wheelPointLabels[position]);

        // Reloading after each spin fetches the new play state and a new countdown, since the spin
        // used up the current chance.
        loadLuckyGameParam();//重新加载大转盘状态
        okText.setEnabled(true);//恢复按钮可用状态
    }

    @Override
    protected void loadData(boolean forceRefresh) {
        loadLuckyGameParam();
    }

    /**
     * Only one timer runs at a time, because any earlier one is cancelled before the new one
     * starts. millisInFuture is in milliseconds, and onFinish asks the server again instead of
     * enabling play directly.
     */
    private void startCountDown(long millisInFuture) {
        // 取消之前的倒计时任务（如果存在）
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(millisInFuture, 1000) { // 每秒回调一次
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余秒数
                remainingSeconds = millisUntilFinished / 1000 + 1;
                AppLogger.logWarning("backGround music prepare  >> "+(remainingSeconds));
                // Example: with millisUntilFinished at 3725400, the division gives 3725,
                // remainingSeconds becomes 3726, and 3725 seconds are passed on to be displayed.
                updateCountDownText(remainingSeconds-1); // 更新界面上的字符串格式

            }

            @Override
            public void onFinish() {
                loadLuckyGameParam();
            }
        };

        countDownTimer.start(); // 启动倒计时任务
    }
    // 更新界面上显示的倒计时文本  方法
    protected void updateCountDownText(long second) {
        // Example: 3725 seconds gives 3725/3600 = 1 hour, 3725/60 = 62 and 62%60 = 2 minutes, and
        // 3725%60 = 5 seconds.
        long hours = second/60/60%60;
        long mins = second / 60%60; // 计算剩余分钟数
        long secs = second  % 60; // 计算剩余秒数
        AppLogger.logWarning("mTimeLong_Cut   >> "+"还剩"+hours+"小时"+mins+"分钟"+secs+"秒");
        // 格式化时间字符串并显示在界面上
        String formattedHours = hours < 10 ? "0" + hours : "" + hours;
        String formattedMinutes = mins < 10 ? "0" + mins : "" + mins;
        String formattedSeconds = secs < 10 ? "0" + secs : "" + secs;
        tipsText.setText(formattedHours+":"+formattedMinutes+":"+formattedSeconds + " 后可以大轉盤哦~");
    }


    // 加载大转盘参数，状态等
    public void loadLuckyGameParam() {

        // The request runs on the IO scheduler and its callbacks run on the main thread, which is
        // why they can update views directly.
        IceApiClient.listLuckyWheelParams()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<LuckyGameParam>() {
            @Override
            protected void onSuccess(LuckyGameParam luckyGameParam) {
                Logger.e(luckyGameParam.toString());
                // The returned list replaces the one onRotateEnd indexes, and each entry sets the
                // label at the same index.
                wheelParamList=luckyGameParam.getLuckyWheelParamList();
                //生成扇区文字
                for (int i = 0; i<wheelParamList.size(); i++){
                    // A point count of -1 marks a no-prize sector, which gets fixed text instead
                    // of a number.
                    if(wheelParamList.get(i).getWheelPointCount()==-1){
                        wheelPointLabels[i]="謝謝參與";
                    }else{
                        wheelPointLabels[i]=wheelParamList.get(i).getWheelPointCount()+"";
                    }
                }
                rotatePan.setLabels(wheelPointLabels);
                //状态：可以\不可以玩
                if(!luckyGameParam.getLuckyWheelCanPlay().isCanPlay()){
                    startCountDown(luckyGameParam.getLuckyWheelCanPlay().getPlayAfter());

                    okText.setText("觀看視頻");
                }else{
                    //可以玩
                    canPlay=true;
                    // Stops any running countdown so a later tick cannot overwrite the "can play"
                    // text.
                    if (countDownTimer != null) countDownTimer.cancel();
                    tipsText.setText("您可以進行大轉盤");
                    okText.setText("點擊開始");

                }

            }
            // 失败处理
            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);

                Logger.e("( code: "+code+")"+message);
                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
            }
            // 发生异常时的处理
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.e(e.getMessage());
                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
               } });
    }


    // 请求转盘数据
    public void playLuckyWheel() {
        // On success canPlay drops to false before the animation starts. The button stays disabled
        // until onRotateEnd re-enables it, or a failure below does so without a spin.
        IceApiClient.playLuckyWheel()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LuckyGameResult>() {
                    @Override
                    protected void onSuccess(LuckyGameResult playResult) {
                        Logger.e(playResult.toString());

                        canPlay=false;
                        //转动大转盘动画
                        int orderNum = playResult.getOrderNum();
                        int wheelPointCount=playResult.getWheelPointCount();
                        // orderNum counts from 1 and the wheel index from 0. orderNum 3 turns to
                        // index 2, and any orderNum of 6 or more goes to the last index, 5.
                        luckPanLayout.rotate(orderNum<6?orderNum-1:6-1, 100);

                        // Only real prizes are kept; a -1 "no prize" result is not stored.
                        if(wheelPointCount != -1) {
                            wonPoints.add(wheelPointCount);
                        }
                    }
                    // 失败处理
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);

                        Logger.e("( code: "+code+")"+message);
                        // -701 is handled as the wheel's time not having come yet, so canPlay is
                        // cleared and the next tap goes to the video-ad path instead.
                        if(code==-701){
                            ToastUtils.show("大轉盤的時間還沒到哦");
                            canPlay=false;
                        }else{
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                        // Re-enables the button because no spin started, so onRotateEnd will not
                        // run to do it.
                        okText.setEnabled(true);
                    }
                    // 发生异常时的处理
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        okText.setEnabled(true);
                    }
                });

    }


    /**
     * Reports a watched video to the server when the user is logged in, and does nothing
     * otherwise. On success the wheel state is reloaded so an earned play shows at once.
     */
    public void submitRewardClaim() {
        //判断登陆状态
        if (isLoggedIn()) {
            IceApiClient.reportLuckyWheelWatchVideo()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object result) {
                        Logger.e(result.toString());

                        loadLuckyGameParam();//重新加载大转盘状态
                        ToastUtils.show("Success \uFF01");

                }
                // 失败处理
                @Override
                protected void onFailure(String message, int code) {
                        super.onFailure(message, code);

                        Logger.e("( code: " + code + ")" + message);
                        // -102 gets the login-token message; every other code gets the generic
                        // network error.
                        switch (code) {
                            case -102:
                             ToastUtils.show(ResourceHelper.getString(R.string.login_token_error));
                        break;
                        default:
                         ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                }

            }

                // 发生异常时的处理
                @Override
               public void onError(Throwable e) {
                      super.onError(e);
                       Logger.e(e.getMessage());
                       ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                 }
            });
        }

    }

    // 1.展示Facebook广告
    // 2.展示Google广告+订阅奖励接口
    // 3.重新load Facebook广告
    // 4.重新load Google广告

    VideoInterstitialAdProvider interstitialAdProvider;
    // 优先显示视频广告
    protected void showInterstitial() {
        // Facebook is tried first, then the Google rewarded video. If neither is loaded, both
        // loads are restarted and the user is asked to try again. Any exception here also ends in
        // the same toast.
        try {
            // 优先 facebook
            InterstitialAd fbAd = interstitialAdProvider.getFacebookInterstitialAd();
            if (fbAd != null && fbAd.isAdLoaded()) {
                fbAd.show();
            } else {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    // facebook + google 都没加载成功
                    if (interstitialAdProvider != null) {
                        // Both loads are restarted so that a later tap may find an ad ready.
                        interstitialAdProvider.loadInterstitialAd();
                    }
                    loadRewardedAd(adRequestBuilder.build());

                    ToastUtils.show("Load video failed, please try again later !");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("Load video failed, please try again later !");
        }
    }

    // 初始化Google奖励激励
    private RewardedVideoAd rewardedVideoAd;
    private AdRequest.Builder adRequestBuilder;

    private boolean adLoadFlag = false;
    private boolean adReadyFlag = false;

    private String logTag="MyWebActivity";
    /**
     * Ad SDK setup and the listener run only on the first call, but every call starts a new
     * rewarded-ad load.
     */
    private void initRewardedAd() {
        if (rewardedVideoAd == null) {

            MobileAds.initialize(this, getString(R.string.admob_app_id));
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            adRequestBuilder = new AdRequest.Builder();
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e(logTag, "on rewarded video ad loaded");
                    adLoadFlag = true;
                    adReadyFlag = true;
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Log.e(logTag, "on rewarded video ad opened");
                }

                @Override
                public void onRewardedVideoStarted() {
                    Log.e(logTag, "on rewarded video started");
                }

                // Reloads both networks after the video closes, so the next tap has a fresh ad.
                @Override
                public void onRewardedVideoAdClosed() {
                    Log.e(logTag, "on rewarded video ad closed");
                    // 关闭后重新load facebook + google
                    if (interstitialAdProvider != null) {
                        interstitialAdProvider.loadInterstitialAd();
                    }
                    loadRewardedAd(adRequestBuilder.build());
                }

                // The play is claimed only from this callback, not when the video is closed.
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.e(logTag, "on rewarded");
                    // 提交领取记录
                    submitRewardClaim();
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.e(logTag, "on rewarded videoad left application");
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // adReadyFlag is set here as on a successful load, but adLoadFlag is not.
                    Log.e(logTag, "on rewarded videoad failed to load: " + i);
                    adReadyFlag = true;
                }

                @Override
                public void onRewardedVideoCompleted() {
                }

            });
        }
        loadRewardedAd(adRequestBuilder.build());
    }


    /**
     * Load errors are logged and not thrown, so callers such as showInterstitial and the ad
     * callbacks go on as if the load had started.
     */
    private void loadRewardedAd(AdRequest adRequest) {
        try {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.loadAd(getString(R.string.ad_unit_id), adRequest);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            adLoadFlag = true;
        }
    }

    /**
     * Created with the activity, before initData runs, but its callbacks use adRequestBuilder,
     * which exists only after initRewardedAd.
     */
    private VideoInterstitialAdProvider.MyInterstitialAdListener interstitialListener = new VideoInterstitialAdProvider.MyInterstitialAdListener() {
        @Override
        public void onAdShowBegin() {
            Log.e(logTag, "fb： on ad show begin");
        }

        // For the Facebook ad, finishing the show counts as the reward; the claim is sent and then
        // both ad networks are reloaded.
        @Override
        public void onAdShowFinished() {
            Log.e(logTag, "fb： on ad show finished");
            // 提交领取状态记录
            submitRewardClaim();
            if (interstitialAdProvider != null) {
                interstitialAdProvider.loadInterstitialAd();
            }
            loadRewardedAd(adRequestBuilder.build());
        }

        @Override
        public void onAdLoaed(VideoInterstitialAdProvider.InterstitialAdInfo info) {
            Log.e(logTag, "fb： on adloaed");

        }

        @Override
        public void onAdLoadedFail() {
            Log.e(logTag, "fb： on ad loaded fail");
        }
    };

    /**
     * Starts loading the Facebook ad at once so it can be ready by the first tap.
     */
    private void initInterstitialProvider() {
        interstitialAdProvider = new VideoInterstitialAdProvider(this,
                interstitialListener, false);
        interstitialAdProvider.loadInterstitialAd();
    }

    /**
     * Cancelling the timer stops onFinish from firing a server request after the screen is gone.
     * Both ad objects are released here as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        if (interstitialAdProvider != null) {
            interstitialAdProvider.destroy();
        }
    }


}
