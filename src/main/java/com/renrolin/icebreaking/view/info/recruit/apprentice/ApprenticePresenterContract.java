/*
 * Declares no members of its own; the apprentice presenter's contract comes entirely from
 * BaseView.
 */
package com.renrolin.icebreaking.view.info.recruit.apprentice;

import com.renrolin.icebreaking.view.base.BaseView;

public interface ApprenticePresenterContract extends BaseView{
}
