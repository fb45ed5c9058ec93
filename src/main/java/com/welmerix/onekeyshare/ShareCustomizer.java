package com.welmerix.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 按平台修改分享内容：在分享到所选平台之前调用
 */
public interface ShareCustomizer {

    void customize(Platform platform, Platform.ShareParams params);
}
