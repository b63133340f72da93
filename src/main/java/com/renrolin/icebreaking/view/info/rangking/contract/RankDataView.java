/*
 * Declares the ranking data-view contract as a DataView with no members of its own.
 */
package com.renrolin.icebreaking.view.info.rangking.contract;

import com.renrolin.icebreaking.view.base.DataView;

public interface RankDataView<T> extends DataView<T> {
}
