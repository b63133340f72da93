/*
 * Callbacks through which the apprentice presenter hands this view a loaded apprentice list,
 * per-row request outcomes, the invite code and request completion.
 */
package com.renrolin.icebreaking.view.info.recruit.apprentice;

import com.renrolin.icebreaking.model.bean.Apprentice;
import com.renrolin.icebreaking.view.base.DataView;

import java.util.List;

public interface ApprenticeView extends DataView<List<Apprentice>> {
    void onMatchstickApplied(Object result, int position);

    void onDismissed(int position);

    void showInviteCode(String inviteCode);

    void onRequestFinished();
}
