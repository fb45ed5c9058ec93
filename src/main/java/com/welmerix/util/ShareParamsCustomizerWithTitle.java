/*
 * Does the same per-platform rewriting for Email, ShortMessage and WechatMoments as the base-URL
 * customizer, but every link comes from the url passed in, and each image choice prefers imageUrl
 * over imagePath.
 */
package com.welmerix.util;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import com.welmerix.constants.StoragePaths;
import com.welmerix.onekeyshare.ShareCustomizer;

final class ShareParamsCustomizerWithTitle implements ShareCustomizer {

    final String text ;
	final String url;
    final String imageUrl ;
    final String imagePath ;
	final String title;
    ShareParamsCustomizerWithTitle(String text, String url, String imageUrl,String imagePath, String title) {
        this.text = text;
		this.url = url;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
		this.title = title;
    }

    @Override
    public void customize(Platform platform, Platform.ShareParams params) {
		if ("Email".equals(platform.getName())) {
			String title = "";
			if (!TextUtils.isEmpty(text)) {
				title=text;
			}
			title=title+" \u70B9\u51FB\u67E5\u770B\u8BE6\u60C5\uFF1A" + url + "\u3010\u4EB2\u4EB2\u5C0F\u4FDD\u3011";

			params.setText(title);
			//设置邮件携带的附件
			if(TextUtils.isEmpty(imageUrl)){
				// Reached only when imageUrl is empty, so imagePath is the fallback attachment.
				params.setImagePath(imagePath);
			}else{
				params.setImagePath(imageUrl);
			}
		}else if ("ShortMessage".equals(platform.getName())) {

			String title = "";
			if (!TextUtils.isEmpty(text)) {
				// Title first, then the text on its own line if it is non-empty.
				title = this.title + "\n" + this.text;
			}else{
				title = this.title;
			}
			title=title+" \u70B9\u51FB\u67E5\u770B\u8BE6\u60C5\uFF1A" + url + "\u3010\u4EB2\u4EB2\u5C0F\u4FDD\u3011";

			params.setText(title);
			params.setImagePath("");
		}else if ("WechatMoments".equals (platform.getName())) {
			params.setImagePath ("");
			params.setTitle (title);
			params.setText(this.text + " " +url);
			params.setImageData(null);

			// An empty imageUrl falls back to the image directory path; otherwise the path emptied
			// above stays empty and imageUrl is sent as the image URL.
			if(TextUtils.isEmpty(imageUrl)) {
				params.setImagePath(StoragePaths.IMAGE_DIR);
			}else{
				params.setImageUrl(imageUrl);
			}
			params.setUrl(url);
		}
    }

}
