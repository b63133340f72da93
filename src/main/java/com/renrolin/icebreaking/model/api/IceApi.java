package com.renrolin.icebreaking.model.api;

import a.b.l;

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

    @GET("appStartCheck")
    l<BaseEntity<Object>> checkAppStart();

    @GET("loginOut")
    l<BaseEntity<Object>> logout();

    @GET("relationship/inputInviteCode")
    l<BaseEntity<Object>> inputInviteCode(@Query("inviteCode") String inviteCode);

    @GET("application/matchstick")
    l<BaseEntity<Object>> requestMatchstick(@Query("apprenticeId") String apprenticeId);

    @GET("application/ackMatchstick")
    l<BaseEntity<Object>> ackMatchstick(@Query("applicationId") String applicationId);

    @GET("property/getPropertyInfo")
    l<BaseEntity<PropertyInfo>> getPropertyInfo(@Query("iceId") String iceId);

    @GET("property/getUserIceInfo")
    l<BaseEntity<StatueInfo>> getUserIceInfo();

    @GET("relationship/listApprentice")
    l<BaseEntity<List<Apprentice>>> listApprentices();

    @GET("relationship/listTeacher")
    l<BaseEntity<List<Master>>> listTeachers();

    @GET("relationship/dismiss")
    l<BaseEntity<Object>> dismissRelationship(@Query("relationshipId") String relationshipId);

    @GET("relationship/dismissMaster")
    l<BaseEntity<Object>> dismissMaster(@Query("relationshipId") String relationshipId);

    @GET("sysParam/normalRubReducePoint")
    l<BaseEntity<HurtInfo>> getNormalRubReducePoint();

    @GET("game/useSalt")
    l<BaseEntity<UseSaltResult>> useSalt(@Query("saltId") String saltId,@Query("timestamp") long timestamp, @Query("sign") String sign);

    @GET("mission/watchVideoLog")
    l<BaseEntity<Object>> reportWatchVideo(@Query("timestamp") long timestamp,@Query("sign") String sign);

    @GET("game/luckyWheel/play")
    l<BaseEntity<LuckyGameResult>> playLuckyWheel();

    @GET("game/luckyWheel/listLuckyWheelParam")
    l<BaseEntity<LuckyGameParam>> listLuckyWheelParams();

    @POST("game/manualRub")
    l<BaseEntity<PropertyInfo>> manualRub(@Body ManualRub rubRecord);

    @GET("game/pourHotWater")
    l<BaseEntity<PropertyInfo>> pourHotWater(@Query("iceId") String iceId,@Query("hotWaterId") String hotWaterId);

    @GET("game/useMatchstick")
    l<BaseEntity<PropertyInfo>> useMatchstick(@Query("iceId") String iceId, @Query("matchstickId") String matchstickId,@Query("timestamp") long timestamp, @Query("sign") String sign);


    @GET("game/ackBreak")
    l<BaseEntity<AckBreakIceResult>> ackBreak(@Query("iceId") String iceId);



    @GET("mission/watchVideoChance")
    l<BaseEntity<WatchChange>> getWatchVideoChance();

    @GET("mission/luckyWheelWatchVideoLog")
    l<BaseEntity<Object>> reportLuckyWheelWatchVideo(@Query("timestamp") long timestamp, @Query("sign") String sign);

    @GET("ranking/balance")
    l<BaseEntity<RankBanlanceResult>> getRankBalance();

    @GET("ranking/rubCount")
    l<BaseEntity<RankRubCountResult>> getRankRubCount();

    @GET("message/getNewMessageCount")
    l<BaseEntity<MessageCount>> getNewMessageCount();

    @GET("message/listNoticeRecord")
    l<BaseEntity<List<Message>>> listNotices(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("languageType") int languageType);

    @GET("message/listAnnouncementRecord")
    l<BaseEntity<List<Announcement>>> listAnnouncements(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("languageType") int languageType);

    @GET("message/clearAllNoticeRecord")
    l<BaseEntity<Object>> clearNoticeRecords();


    @GET("message/clearAllAnnouncementRecord")
    l<BaseEntity<Object>> clearAnnouncementRecords();

    @GET(" user/bindingTel")
    l<BaseEntity<Object>> bindTelephone(@Query("telephone") String telephone,@Query("timestamp") long timestamp,@Query("sign") String sign);


    @POST("conversion/encash")
    l<BaseEntity<Object>> encash(@Body PaypaiParam paypaiParam);

    @GET("conversion/listCash ")
    l<BaseEntity<List<Paypai>>> listCash();

    @POST("chat/sendMessage")
    l<BaseEntity<Object>> sendChatMessage(@Body ChatSend send);

    @GET("chat/getMessage")
    l<BaseEntity<List<ChatGetMes>>> getChatMessages(@Query("isFirstIn") int isfirstIn, @Query("timestamp") long timestamp, @Query("sign") String sign);


}
