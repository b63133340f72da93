/*
 * Builds a separate Retrofit LoginApi on its own OkHttpClient, sharing only the base URL from
 * IceApiClient.serverUrl, and sends the login request. Unlike IceApiClient, it adds no memberId or
 * token to URLs; its interceptor only logs. login collects the account fields and a timestamp in a
 * map. buildSignedJson sorts the keys, joins them as key=value pairs, signs that string with
 * SignUtils.sign, and returns the fields plus sign as a JSON object posted as an application/json
 * body. login reads loginService directly, so init or getService must run first.
 */
package com.renrolin.icebreaking.model.api2;

import io.reactivex.Observable;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrolin.icebreaking.model.api.adapter.IntTypeAdapter;
import com.renrolin.icebreaking.model.api.LoginApi;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.model.bean.LoginResult;
import com.renrolin.icebreaking.model.ssl.PlatformTrustManager;
import com.renrolin.icebreaking.model.ssl.PlatformHostnameVerifier;
import com.renrolin.icebreaking.util.SignUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginClient {
    private static volatile OkHttpClient  okHttpClient = null;
    private static volatile LoginApi loginService = null;
    private static Gson gson = null;


    /**
     * Added with addInterceptor, so it runs once per call before OkHttp's retries and redirects;
     * the Stetho network interceptor then sees the wire traffic.
     */
    private static final Interceptor loggingInterceptor = new Interceptor() {
        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (request.body() == null) {
                Logger.d("LogTAG","request.body() == null");
            }

            // the login body carries the credential, so only the URL is logged
            Logger.d(request.url().toString());

            return chain.proceed(request);
        }
    };

    /**
     * Builds the login service ahead of use by delegating to getService.
     */
    public static void init(Context context) {
        getService();
    }


    /**
     * Double-checked locking on volatile fields, the same pattern as IceApiClient.getService, so
     * concurrent first calls still build only one service.
     */
    public  static LoginApi getService() {
        if (loginService == null) {
            synchronized (LoginClient.class) {
                if (loginService == null) {
                    loginService = new Retrofit.Builder()
                            .baseUrl(IceApiClient.serverUrl())
                            .client(getOkHttpClient())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(getGson()))
                            .build().create(LoginApi.class);
                }
            }
        }

        return loginService;
    }

    /**
     * Connect, read and write timeouts here are 10 seconds each, shorter than IceApiClient's 15.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (LoginClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .addInterceptor( loggingInterceptor)
                            .addNetworkInterceptor(new StethoInterceptor())
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .hostnameVerifier(new PlatformHostnameVerifier())
                            .sslSocketFactory(createSslSocketFactory(), new PlatformTrustManager())
                            .build();
                }
            }
        }

        return okHttpClient;
    }

    /**
     * Same construction as in IceApiClient: a TLS context over PlatformTrustManager, with null
     * returned if any step throws.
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
     * Configured the same way as IceApiClient's Gson, but kept as a separate instance.
     */
    public static Gson getGson() {
        if (gson == null) {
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

    /**
     * type is sent as sourceType, openId as identifier and token as credential; null arguments are
     * dropped by buildSignedJson, so they are neither signed nor sent.
     */
    public static Observable<BaseEntity<LoginResult>> login(String openId, String nickName, String email, String avatarUrl, int type, String sex, String token) {
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> param = new HashMap<>();
        param.put("timestamp",timestamp);
        param.put("sourceType",type);
        param.put("name",nickName);
        param.put("gender",sex);
        param.put("email",email);
        param.put("avatar",avatarUrl);
        param.put("identifier",openId);//openId
        param.put("credential",token);

        //body中参数按照字典排序
        JSONObject body = buildSignedJson(param);

        // The JSON text is posted as it is with an application/json content type, so Gson is not
        // used for this request body.
        return loginService.login(RequestBody.create(MediaType.parse("application/json"), body.toString()));

    }


    //按照字典排序加密body
    private static JSONObject buildSignedJson(HashMap<String, Object> param) {
        // The comparator is plain String.compareTo, so keys sort by UTF-16 code units: uppercase
        // comes before lowercase, and avatar sorts before credential.
        TreeMap<String, Object> objectTreeMap = new TreeMap<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2){
                return str1.compareTo(str2);
            }
        });
        // Entries with null values are skipped, so they are left out of both the signed string and
        // the JSON.
        for (String key : param.keySet()) {
            if (param.get(key) != null) {
                objectTreeMap.put(key, param.get(key));
            }
        }
        //字典排序
        String paramStr = "";
        // Joins entries in sorted order using each value's toString, so {timestamp=5, name=a,
        // gender=m} gives gender=m&name=a&timestamp=5.
        boolean isFirst = true;
        for (String key : objectTreeMap.keySet()) {
            if (isFirst){
                paramStr = key + "=" + objectTreeMap.get(key);
                isFirst = false;
            }else {
                paramStr +=  "&" + key + "=" + objectTreeMap.get(key);
            }

        }

        String sign = SignUtils.sign(paramStr);
        // sign is added only after the string is built, so it never signs itself; it then goes out
        // as one more JSON field.
        objectTreeMap.put("sign",sign);
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : objectTreeMap.keySet()) {
                jsonObject.put(key, objectTreeMap.get(key));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the object is returned with whatever fields
            // were put before it.
            e.printStackTrace();
        }


        return jsonObject;
    }



}
