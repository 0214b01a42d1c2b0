/*
 * Stand-in for the UMeng share SDK's platforms (com.umeng.socialize), which no registry here
 * serves: only the platforms this app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
