/*
 * Declares the game server's REST calls for Retrofit. Each method maps to a path relative to the
 * base URL set in IceApiClient. GET calls send their arguments as query parameters, and POST calls
 * send a Gson-serialized body. Every result arrives as an RxJava Observable of BaseEntity wrapping
 * the typed payload, so nothing is sent until a caller subscribes. Calls that take timestamp and
 * sign expect both from one signing step, which IceApiClient performs before calling through.
 * memberId and token are not declared here; the client's interceptor appends them to every
 * request.
 */
package com.renrolin.icebreaking.model.api;

import io.reactivex.Observable;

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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IceApi {

    /**
     * Returns an untyped Object payload, like the other calls whose result is only success or
     * failure, so Gson leaves any data as maps, lists or primitives.
     */
    @GET("appStartCheck")
    Observable<BaseEntity<Object>> checkAppStart();

    @GET("loginOut")
    Observable<BaseEntity<Object>> logout();

    @GET("relationship/inputInviteCode")
    Observable<BaseEntity<Object>> inputInviteCode(@Query("inviteCode") String inviteCode);

    @GET("application/matchstick")
    Observable<BaseEntity<Object>> requestMatchstick(@Query("apprenticeId") String apprenticeId);

    @GET("application/ackMatchstick")
    Observable<BaseEntity<Object>> ackMatchstick(@Query("applicationId") String applicationId);

    @GET("property/getPropertyInfo")
    Observable<BaseEntity<PropertyInfo>> getPropertyInfo(@Query("iceId") String iceId);

    @GET("property/getUserIceInfo")
    Observable<BaseEntity<StatueInfo>> getUserIceInfo();

    @GET("relationship/listApprentice")
    Observable<BaseEntity<List<Apprentice>>> listApprentices();

    @GET("relationship/listTeacher")
    Observable<BaseEntity<List<Master>>> listTeachers();

    @GET("relationship/dismiss")
    Observable<BaseEntity<Object>> dismissRelationship(@Query("relationshipId") String relationshipId);

    @GET("relationship/dismissMaster")
    Observable<BaseEntity<Object>> dismissMaster(@Query("relationshipId") String relationshipId);

    @GET("sysParam/normalRubReducePoint")
    Observable<BaseEntity<HurtInfo>> getNormalRubReducePoint();

    /**
     * IceApiClient.useSalt computes sign over exactly this saltId and timestamp and passes the
     * same values here.
     */
    @GET("game/useSalt")
    Observable<BaseEntity<UseSaltResult>> useSalt(@Query("saltId") String saltId,@Query("timestamp") long timestamp, @Query("sign") String sign);

    /**
     * Only the timestamp is signed; the wrapper signs the string timestamp=<millis> directly
     * rather than a parameter map.
     */
    @GET("mission/watchVideoLog")
    Observable<BaseEntity<Object>> reportWatchVideo(@Query("timestamp") long timestamp,@Query("sign") String sign);

    @GET("game/luckyWheel/play")
    Observable<BaseEntity<LuckyGameResult>> playLuckyWheel();

    @GET("game/luckyWheel/listLuckyWheelParam")
    Observable<BaseEntity<LuckyGameParam>> listLuckyWheelParams();

    /**
     * POST: Gson writes the whole ManualRub, including its sign and timestamp, into the request
     * body; null fields are written out because the client's Gson uses serializeNulls.
     */
    @POST("game/manualRub")
    Observable<BaseEntity<PropertyInfo>> manualRub(@Body ManualRub rubRecord);

    @GET("game/pourHotWater")
    Observable<BaseEntity<PropertyInfo>> pourHotWater(@Query("iceId") String iceId,@Query("hotWaterId") String hotWaterId);

    /**
     * Unlike pourHotWater, this call is signed over iceId, matchstickId and timestamp.
     */
    @GET("game/useMatchstick")
    Observable<BaseEntity<PropertyInfo>> useMatchstick(@Query("iceId") String iceId, @Query("matchstickId") String matchstickId,@Query("timestamp") long timestamp, @Query("sign") String sign);


    @GET("game/ackBreak")
    Observable<BaseEntity<AckBreakIceResult>> ackBreak(@Query("iceId") String iceId);



    @GET("mission/watchVideoChance")
    Observable<BaseEntity<WatchChange>> getWatchVideoChance();

    @GET("mission/luckyWheelWatchVideoLog")
    Observable<BaseEntity<Object>> reportLuckyWheelWatchVideo(@Query("timestamp") long timestamp, @Query("sign") String sign);

    @GET("ranking/balance")
    Observable<BaseEntity<RankBanlanceResult>> getRankBalance();

    @GET("ranking/rubCount")
    Observable<BaseEntity<RankRubCountResult>> getRankRubCount();

    @GET("message/getNewMessageCount")
    Observable<BaseEntity<MessageCount>> getNewMessageCount();

    /**
     * Paged listing: pageNo and pageSize pick the slice and languageType is sent as given;
     * listAnnouncements takes the same three parameters.
     */
    @GET("message/listNoticeRecord")
    Observable<BaseEntity<List<Message>>> listNotices(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("languageType") int languageType);

    @GET("message/listAnnouncementRecord")
    Observable<BaseEntity<List<Announcement>>> listAnnouncements(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("languageType") int languageType);

    @GET("message/clearAllNoticeRecord")
    Observable<BaseEntity<Object>> clearNoticeRecords();


    @GET("message/clearAllAnnouncementRecord")
    Observable<BaseEntity<Object>> clearAnnouncementRecords();

    @GET(" user/bindingTel")
    Observable<BaseEntity<Object>> bindTelephone(@Query("telephone") String telephone,@Query("timestamp") long timestamp,@Query("sign") String sign);


    /**
     * The PaypaiParam body carries its own timestamp and sign, which IceApiClient.encash writes
     * into it before this call.
     */
    @POST("conversion/encash")
    Observable<BaseEntity<Object>> encash(@Body PaypaiParam paypaiParam);

    @GET("conversion/listCash ")
    Observable<BaseEntity<List<Paypai>>> listCash();

    @POST("chat/sendMessage")
    Observable<BaseEntity<Object>> sendChatMessage(@Body ChatSend send);

    /**
     * isFirstIn travels as an int and is signed together with the timestamp.
     */
    @GET("chat/getMessage")
    Observable<BaseEntity<List<ChatGetMes>>> getChatMessages(@Query("isFirstIn") int isfirstIn, @Query("timestamp") long timestamp, @Query("sign") String sign);


}
