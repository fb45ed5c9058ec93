/*
 * Rewrites share parameters according to the target platform's name, with branches for Email,
 * ShortMessage and WechatMoments; any other platform keeps the parameters it arrived with. The
 * four strings are fixed at construction. The email and SMS bodies end with fixed escaped text
 * around UrlConstants.BASE_URL, which WechatMoments also uses as its link.
 */
package com.welmerix.util;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import com.welmerix.constants.StoragePaths;
import com.welmerix.constants.UrlConstants;
import com.welmerix.onekeyshare.ShareCustomizer;

final class ShareParamsCustomizer implements ShareCustomizer {

    final String text ;
    final String imagePath ;
    final String imageUrl ;
	final String title;
    ShareParamsCustomizer(String text,String imagePath,String imageUrl,String title) {
        this.text = text;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
		this.title = title;
    }

    @Override
    public void customize(Platform platform, Platform.ShareParams params) {
        // An empty text gives a body of just the fixed suffix and base URL. The attachment is
        // imagePath, falling back to imageUrl when imagePath is empty.
        if ("Email".equals(platform.getName())) {
            String title = "";
            if (!TextUtils.isEmpty(text)) {
                title=text;
            }
            title=title+" \u70B9\u51FB\u67E5\u770B\u8BE6\u60c5\uFF1A" + UrlConstants.BASE_URL + "\u3010\u4EB2\u4EB2\u5C0F\u4FDD\u3011";
            params.setText(title);

            if(TextUtils.isEmpty(imagePath)){
                params.setImagePath(imageUrl);
            }else{
                params.setImagePath(imagePath);
            }
	   }else if ("ShortMessage".equals(platform.getName())) {

            // The title always leads, with the text on a new line only when text is non-empty; the
            // image path is then emptied so the message carries none.
            String title = "";
            if (!TextUtils.isEmpty(text)) {
                title = this.title+"\n"+this.text;
            }else{
                title = this.title;
            }
            title=title+" \u70B9\u51FB\u67E5\u770B\u8BE6\u60c5\uFF1A" + UrlConstants.BASE_URL + "\u3010\u4EB2\u4EB2\u5C0F\u4FDD\u3011";


            params.setText(title);
            params.setImagePath("");
        }else if ("WechatMoments".equals (platform.getName())) {
            params.setImagePath ("");
	        params.setTitle (title);
            params.setText(this.text + " " +UrlConstants.BASE_URL);
            params.setImageData(null);
            // With an empty imagePath the image directory path is set; otherwise the image path
            // stays empty from above and imagePath is passed as the image URL.
            if(TextUtils.isEmpty(imagePath)) {
                params.setImagePath(StoragePaths.IMAGE_DIR);
            }else{
                params.setImageUrl(imagePath);
            }
            params.setUrl(UrlConstants.BASE_URL);
        }
    }

}
