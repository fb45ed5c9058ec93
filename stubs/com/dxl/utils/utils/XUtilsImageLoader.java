package com.dxl.utils.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Stand-in for the private com.dxl.utils library: loads pictures (network address or local
 * path) into image views through xUtils 3's x.image(), which puts the picture into the view
 * itself and then calls the callback. Needs x.Ext.init(application) before the first load.
 */
public class XUtilsImageLoader {

    private ImageOptions circleOption;

    public XUtilsImageLoader(Context context) {
        // x.image() works with the application given to x.Ext.init
    }

    /** Options for a round picture (avatars). */
    public ImageOptions getCircleOption() {
        if (circleOption == null) {
            circleOption = new ImageOptions.Builder()
                    .setCircular(true)
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
        }
        return circleOption;
    }

    public void loadDrawable(ImageView imageView, String url) {
        x.image().bind(imageView, url, ImageOptions.DEFAULT);
    }

    public void loadDrawable(ImageView imageView, String url, ImageOptions options) {
        x.image().bind(imageView, url, options);
    }

    public void loadDrawable(ImageView imageView, String url, DefaultBitmapLoadCallBack callBack) {
        x.image().bind(imageView, url, ImageOptions.DEFAULT, callBack);
    }
}
