/*
 * Stand-in for the UMeng share SDK's listener (com.umeng.socialize), which no registry here
 * serves: the app's share goes to Android's share sheet and reports here.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
