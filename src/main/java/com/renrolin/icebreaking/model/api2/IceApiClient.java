/*
 * Builds and holds one Retrofit IceApi over one OkHttpClient and exposes static wrappers that
 * forward to it, adding request signatures where the calls take them. getService creates the
 * client, Gson and service lazily with double-checked locking, and init simply calls it. Every
 * wrapper reads the service field directly, so init or getService must run before the first
 * wrapper call or it throws NullPointerException. On every network request, authInterceptor
 * appends the stored memberId and token as query parameters. Signed wrappers read the clock once,
 * put that timestamp and the call's arguments into a map for SignUtils.signParams, and send the
 * same timestamp with the sign.
 */
package com.renrolin.icebreaking.model.api2;

import io.reactivex.Observable;

import android.content.Context;
import android.support.annotation.NonNull;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrolin.icebreaking.model.api.IceApi;
import com.renrolin.icebreaking.model.api.adapter.IntTypeAdapter;
import com.renrolin.icebreaking.model.bean.AckBreakIceResult;
import com.renrolin.icebreaking.model.bean.Announcement;
import com.renrolin.icebreaking.model.bean.Apprentice;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.model.bean.ChatGetMes;
import com.renrolin.icebreaking.model.bean.ChatSend;
import com.renrolin.icebreaking.model.bean.HurtInfo;
import com.renrolin.icebreaking.model.bean.LuckyGameParam;
import com.renrolin.icebreaking.model.bean.LuckyGameResult;
import com.renrolin.icebreaking.model.bean.ManualRub;
import com.renrolin.icebreaking.model.bean.Master;
import com.renrolin.icebreaking.model.bean.Message;
import com.renrolin.icebreaking.model.bean.MessageCount;
import com.renrolin.icebreaking.model.bean.Paypai;
import com.renrolin.icebreaking.model.bean.PaypaiParam;
import com.renrolin.icebreaking.model.bean.PropertyInfo;
import com.renrolin.icebreaking.model.bean.RankBanlanceResult;
import com.renrolin.icebreaking.model.bean.RankRubCountResult;
import com.renrolin.icebreaking.model.bean.StatueInfo;
import com.renrolin.icebreaking.model.bean.UseSaltResult;
import com.renrolin.icebreaking.model.bean.WatchChange;
import com.renrolin.icebreaking.model.ssl.PlatformTrustManager;
import com.renrolin.icebreaking.model.ssl.PlatformHostnameVerifier;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.SignUtils;
import com.renrolin.icebreaking.view.mian.entity.RubAction;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IceApiClient {

    /**
     * Marked volatile so the double-checked locking in getOkHttpClient and getService publishes
     * fully built objects to other threads.
     */
    private static volatile OkHttpClient  okHttpClient = null;
    private static volatile IceApi  service = null;
    private static Gson gson = null;


    /**
     * Registered as a network interceptor, so it runs for each request that actually goes over the
     * wire, including retries and redirects, and after the application-level logging interceptor.
     */
    public static Interceptor authInterceptor= new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request request = null;

            // The body is copied into this buffer only to build the log line; the outgoing request
            // keeps its original body.
            Buffer buffer = new Buffer();

            if (original.body() != null) {
                original.body().writeTo(buffer);
            }

            // Read from PersonalInfoStore on every request, so a token saved after login is used
            // by the next call without rebuilding the client.
            String token = PersonalInfoStore.getInstance().getString("token", "");
            String memberId = PersonalInfoStore.getInstance().getString("memberId","");
            // Request customization: add memberId and token as query parameters

            HttpUrl url = original.url().newBuilder()
                    .addQueryParameter("memberId", memberId)//拼接
                    .addQueryParameter("token", token)//拼接
                    .build();
            // Only the URL changes; method, headers and body carry over from the original request.
            request = original.newBuilder()
                    .url(url)
                    .build();

            // the logged URL is the one without the token
            Logger.e(original.url()+ (original.body() != null ?"?" + decodeBody(original.body(), buffer):""));
            return chain.proceed(request);



        }

    };

    /**
     * Builds the shared service ahead of the first call by delegating to getService.
     */
    public static void init(Context context) {
        AppLogger.logInfo( "(token)网络加载初始化.... ");
        getService();
    }


    /** The server's base URL: the system property icebreaking.server, else the game's own address. */
    static String serverUrl() {
        // Retrofit requires a base URL whose path ends in a slash, so an override through the
        // property must keep the trailing slash.
        return System.getProperty("icebreaking.server", "https://icebreaker.appobs.com/");
    }

    /**
     * Double-checked locking: the outer null check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from each building a service.
     */
    public  static IceApi getService() {
        if (service == null) {
            synchronized (IceApiClient.class) {
                if (service == null) {
                    service = new Retrofit.Builder()
                            .baseUrl(serverUrl())
                            .client(getOkHttpClient())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(getGson()))
                            .build().create(IceApi.class);
                }
            }
        }

        return service;
    }

    /**
     * Builds a TLS context that trusts through PlatformTrustManager, the same trust manager type
     * handed to OkHttp with the factory; if any step throws, the exception is swallowed and null
     * is returned.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new PlatformTrustManager()}, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return ssfFactory;
    }

    /**
     * Same double-checked locking as getService; connect, read and write are each limited to 15
     * seconds, and failed connections are retried.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (IceApiClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .addNetworkInterceptor(authInterceptor)
                            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                @Override
                                public void log(String message) {

                                }
                            }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(15L, TimeUnit.SECONDS)
                            .writeTimeout(15L, TimeUnit.SECONDS)
                            .hostnameVerifier(new PlatformHostnameVerifier())
                            .sslSocketFactory(createSslSocketFactory(), new PlatformTrustManager())
                            .build();
                }
            }
        }

        return okHttpClient;
    }

    /**
     * Built once; IntTypeAdapter is registered for both Integer and int because Gson matches
     * adapters by exact type, so the boxed registration alone would not cover primitive fields.
     */
    public static Gson getGson() {
        if (gson == null) {
            // serializeNulls makes Gson write null fields of request bodies such as ManualRub,
            // ChatSend and PaypaiParam as explicit nulls instead of leaving them out.
            gson = new GsonBuilder()
                    //json中带日期的字符转为日期格式
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .registerTypeAdapter(Integer .class, new IntTypeAdapter())
                    .registerTypeAdapter(int.class, new IntTypeAdapter())
                    .create();
        }
        return gson;
    }


    // A JSON body is logged as it is: it is not URL-encoded, and a '%' in its text would make URLDecoder throw
    @NonNull
    private static String decodeBody(RequestBody body, Buffer buffer) throws UnsupportedEncodingException {
        // A multipart body, or one without a content type, yields the text null. A JSON body is
        // read as it is. Any other body, such as a form, is URL-decoded, so name=a%20b is logged
        // as name=a b. Reading drains the buffer, so it can be decoded only once.
        return body.contentType() != null && !body.contentType().toString().contains("multipart") ?("json".equals(body.contentType().subtype()) ? buffer.readUtf8() : URLDecoder.decode(buffer.readUtf8(), "UTF-8")) : "null";
    }

    public static Observable<BaseEntity<Object>> checkAppStart() {

        return service.checkAppStart();

    }

    public static Observable<BaseEntity<Object>> logout() {
        return service.logout();
    }

    public static Observable<BaseEntity<Object>> inputInviteCode(String inviteCode) {
        return service.inputInviteCode(inviteCode);
    }

    public static Observable<BaseEntity<Object>> requestMatchstick(String apprenticeId) {
        return service.requestMatchstick(apprenticeId);
    }

    public static Observable<BaseEntity<Object>> ackMatchstick(String applicationId) {
        return service.ackMatchstick(applicationId);
    }

    public static Observable<BaseEntity<PropertyInfo>> getPropertyInfo(String iceId) {
        return service.getPropertyInfo(iceId);
    }

    public static Observable<BaseEntity<StatueInfo>> getUserIceInfo() {
        return service.getUserIceInfo();
    }

    public static Observable<BaseEntity<List<Apprentice>>> listApprentices() {
        return service.listApprentices();
    }

    public static Observable<BaseEntity<List<Master>>> listTeachers() {
        return service.listTeachers();
    }

    public static Observable<BaseEntity<Object>> dismissRelationship(String relationshipId) {
        return service.dismissRelationship(relationshipId);
    }

    public static Observable<BaseEntity<Object>> dismissMaster(String relationshipId) {
        return service.dismissMaster(relationshipId);
    }

    public static Observable<BaseEntity<HurtInfo>> getNormalRubReducePoint() {
        return service.getNormalRubReducePoint();
    }

    /**
     * Signs saltId and timestamp only; memberId and token, appended later by authInterceptor, are
     * not part of the signature.
     */
    public static Observable<BaseEntity<UseSaltResult>> useSalt(String saltId) {
        //生成签名
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("saltId",saltId);
        String sign = SignUtils.signParams(param);

        return service.useSalt(saltId,timestamp,sign);
    }

    public static Observable<BaseEntity<Object>> reportWatchVideo() {
        //生成签名
        long timestamp = System.currentTimeMillis();
        // Signs the single pair as a preformatted string, so a timestamp of 1234 signs
        // timestamp=1234, instead of going through signParams.
        String sign = SignUtils.sign("timestamp="+timestamp);


        return service.reportWatchVideo(timestamp,sign);
    }

    public static Observable<BaseEntity<Object>> reportLuckyWheelWatchVideo() {
        //生成签名
        long timestamp = System.currentTimeMillis();
        // Same signing as reportWatchVideo; only the endpoint differs.
        String sign = SignUtils.sign("timestamp="+timestamp);


        return service.reportLuckyWheelWatchVideo(timestamp,sign);
    }

    public static Observable<BaseEntity<WatchChange>> getWatchVideoChance() {

        return service.getWatchVideoChance();
    }

    /**
     * No signature: only iceId and hotWaterId are sent.
     */
    public static Observable<BaseEntity<PropertyInfo>> pourHotWater(String iceId, String hotWaterId) {

        return service.pourHotWater(iceId,hotWaterId);
    }


    /**
     * Signs iceId, matchstickId and timestamp, and all three are also sent as query parameters.
     */
    public static Observable<BaseEntity<PropertyInfo>> useMatchstick(String iceId, String matchstickId) {
        //生成签名
        long timestamp = System.currentTimeMillis();

        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("iceId",iceId);
        param.put("matchstickId",matchstickId);
        String sign = SignUtils.signParams(param);


        return service.useMatchstick(iceId,matchstickId,timestamp,sign);
    }

    public static Observable<BaseEntity<AckBreakIceResult>> ackBreak(String iceId) {

        return service.ackBreak(iceId);
    }

    public static Observable<BaseEntity<RankBanlanceResult>> getRankBalance() {
        return service.getRankBalance();
    }

    public static Observable<BaseEntity<RankRubCountResult>> getRankRubCount() {
        return service.getRankRubCount();
    }

    public static Observable<BaseEntity<MessageCount>> getNewMessageCount() {
        return service.getNewMessageCount();
    }

    public static Observable<BaseEntity<List<Message>>> listNotices(int pageNo, int pageSize,int languageType) {
        return service.listNotices(pageNo, pageSize,languageType);
    }

    public static Observable<BaseEntity<Object>> clearNoticeRecords() {
        return service.clearNoticeRecords();
    }

    public static Observable<BaseEntity<List<Announcement>>> listAnnouncements(int pageNo, int pageSize,int languageType) {
        return service.listAnnouncements(pageNo, pageSize,languageType);
    }

    public static Observable<BaseEntity<Object>> clearAnnouncementRecords() {
        return service.clearAnnouncementRecords();
    }

    /**
     * Signs telephone and timestamp, and both are also sent as query parameters.
     */
    public static Observable<BaseEntity<Object>> bindTelephone(String telephone) {
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> param = new HashMap<>();
        param.put("telephone",telephone);
        param.put("timestamp",timestamp);
        String sign = SignUtils.signParams(param);

        return service.bindTelephone(telephone,timestamp,sign);
    }

    /**
     * Mutates the caller's PaypaiParam: timestamp and sign are overwritten in place, and that same
     * object becomes the POST body.
     */
    public static Observable<BaseEntity<Object>> encash(PaypaiParam paypaiParam) {
        paypaiParam.setTimestamp(System.currentTimeMillis());
        // The signature covers timestamp, cashId, paypalName and paypalAccount, read back through
        // the getters after the timestamp has been set.
        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",paypaiParam.getTimestamp());
        param.put("cashId",paypaiParam.getCashId());
        param.put("paypalName",paypaiParam.getPaypalName());
        param.put("paypalAccount",paypaiParam.getPaypalAccount());
        paypaiParam.setSign(SignUtils.signParams(param));

        return service.encash(paypaiParam);
    }

    public static Observable<BaseEntity<List<Paypai>>> listCash() {

        return service.listCash();
    }

    /**
     * Builds the body from content: msgDetail and timestamp go both into ChatSend and into the
     * signed map.
     */
    public static Observable<BaseEntity<Object>> sendChatMessage(String content) {
        long timestamp = System.currentTimeMillis();
        ChatSend chatSend = new ChatSend();
        chatSend.setMsgDetail(content);
        chatSend.setTimestamp(timestamp);
        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("msgDetail",content);
        chatSend.setSign(SignUtils.signParams(param));
        return service.sendChatMessage(chatSend);
    }

    /**
     * isFirstIn is put into the map as an Integer and signed with the timestamp.
     */
    public static Observable<BaseEntity<List<ChatGetMes>>> getChatMessages(int isFirstIn) {
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> param = new HashMap<>();
        param.put("isFirstIn",isFirstIn);
        param.put("timestamp",timestamp);
        String sign = SignUtils.signParams(param);
        return service.getChatMessages(isFirstIn,timestamp, sign);
    }

    public static Observable<BaseEntity<LuckyGameParam>> listLuckyWheelParams() {
        return service.listLuckyWheelParams();
    }

    public static Observable<BaseEntity<LuckyGameResult>> playLuckyWheel() {
        return service.playLuckyWheel();
    }

    /**
     * Only timestamp and iceId are signed; recordList rides in the body but is not part of the
     * signature.
     */
    public static Observable<BaseEntity<PropertyInfo>> manualRub(List<RubAction> recordList,String iceId) {
        long timestamp = System.currentTimeMillis();
        ManualRub manualRub = new ManualRub();
        manualRub.setIceId(iceId);
        manualRub.setTimestamp(timestamp);
        manualRub.setRecordList(recordList);
        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("iceId",iceId);
        manualRub.setSign(SignUtils.signParams(param));
        return service.manualRub(manualRub);

    }
}
