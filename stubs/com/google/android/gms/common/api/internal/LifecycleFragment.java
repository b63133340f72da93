// Stand-in for play-services-basement's LifecycleFragment: an activity's lifecycle callbacks, as the play-services-tasks AAR uses them.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    void addCallback(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> type);
}
