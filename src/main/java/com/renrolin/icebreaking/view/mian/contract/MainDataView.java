package com.renrolin.icebreaking.view.mian.contract;

import com.renrolin.icebreaking.model.bean.ChatGetMes;
import com.renrolin.icebreaking.model.bean.HurtInfo;
import com.renrolin.icebreaking.model.bean.MessageCount;
import com.renrolin.icebreaking.model.bean.PropertyInfo;
import com.renrolin.icebreaking.model.bean.UseSaltResult;
import com.renrolin.icebreaking.model.bean.WatchChange;
import com.renrolin.icebreaking.view.base.LifecycleBoundView;

import java.util.List;

/**
 * 主页面数据视图接口
 */
public interface MainDataView extends LifecycleBoundView {
    /**
     * 显示火柴棒使用结果
     *
     * @param propertyInfo 属性信息
     */
    void showProperty(PropertyInfo propertyInfo);

    /**
     * 显示盐使用结果
     *
     * @param saltResult 盐使用结果
     */
    void showSaltResult(UseSaltResult saltResult);

    /**
     * 显示热水浇灌结果
     *
     * @param hotWaterProperty 属性信息
     */
    void showHotWaterProperty(PropertyInfo hotWaterProperty);

    /**
     * 显示广播观看结果
     *
     * @param result    观看结果
     * @param errorCode 如果不为1，表示有错误
     */
    void showWatchResult(Object result, int errorCode);

    /**
     * 摩擦材料后的结果
     *
     * @param propertyInfo 属性信息
     */
    void showRubResult(PropertyInfo propertyInfo);

    /**
     * 确认打破冰块
     *
     * @param propertyInfo 属性信息
     */
    void showAckBreakIce(PropertyInfo propertyInfo);
    /**消息数量*/
    void showMessageCount(MessageCount messageCount);
    /*伤害信息*/
    void showHurtInfo(HurtInfo hurtInfo);

    /**
     * 显示切换新冰块后的属性信息
     *
     * @param propertyInfo 属性信息
     */
    void showNewIceProperty(PropertyInfo propertyInfo);

    /**
     * 显示广播变化
     */
    void showWatchChange(WatchChange watchChange);

    /**
     * 显示聊天消息
     *
     * @param messages 聊天消息列表
     */
    void showChatMessages(List<ChatGetMes> messages);

    /**
     * 消息发送完成回调
     */
    void onMessageSent();
}
