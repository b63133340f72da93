/*
 * Packs a BreakAnimationEnd owner and a PropertyInfo into a Runnable that calls
 * owner.showInfo(info) when run; both are fixed by create, so the info shown is the one given
 * there.
 */
package com.renrolin.icebreaking.view.mian;

import com.renrolin.icebreaking.model.bean.PropertyInfo;

final class PropertyTaskRunner implements Runnable {
  private final MainActivity.BreakAnimationEnd owner;

  private final PropertyInfo info;

  private PropertyTaskRunner(MainActivity.BreakAnimationEnd owner, PropertyInfo info) {
    this.owner = owner;
    this.info = info;
  }

  public static Runnable create(MainActivity.BreakAnimationEnd owner, PropertyInfo info) {
    return new PropertyTaskRunner(owner, info);
  }

  @Override
  public void run() {
    owner.showInfo(info);
  }
}
