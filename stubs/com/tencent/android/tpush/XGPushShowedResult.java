package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): a notification that was shown. The app
 * reads nothing of it.
 */
public class XGPushShowedResult implements Serializable {
}
