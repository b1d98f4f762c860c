/*
 * Subclasses the push SDK's PushService under this package, adding no behavior.
 */
package com.garnolor.android.common.notification;

import android.annotation.SuppressLint;

import com.igexin.sdk.PushService;

@SuppressLint({ "NoEmptyClassBody", "EmptyClassBlock" })
public final class ChinaPushService extends PushService
{

}
