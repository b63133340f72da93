/*
 * Callbacks the share dialog fires, one for each share target.
 */
package com.renrolin.icebreaking.weiget.share;

public interface ShareActionListener{
  void onFacebookClick();
  
  void onLineClick();
  
  void onMessageClick();
  
  void onMoreClick();
  
  void onCopyClick();
}
