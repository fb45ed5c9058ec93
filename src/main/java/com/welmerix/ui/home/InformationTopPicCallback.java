/*
 * Shows the pinned news picture on the home fragment. The first item of a non-empty response
 * becomes entityInformationTopPic, and its icon is loaded into imageTopPic with Picasso. A null
 * body or an empty list hides the image through onFailureResult, which also runs the base failure
 * handling.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.squareup.picasso.Picasso;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoInformationList;
import com.welmerix.dto.DtoResult;

/**
 * 资讯置顶图片请求的回调
 */
class InformationTopPicCallback extends ApiRequestCallback<DtoInformationList> {

    final HomeFragment fragment;

    InformationTopPicCallback(HomeFragment homeFragment, final Context context) {
        super(context);
        this.fragment = homeFragment;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoInformationList dataObject = (DtoInformationList) result.dataObject;
        if (dataObject != null && !ListUtils.isEmpty(dataObject.itemList)) {
            fragment.imageTopPic.setVisibility(View.VISIBLE);

            // Only the first item is used; any further items in the response are ignored.
            fragment.entityInformationTopPic = dataObject.itemList.get(0);
            // The icon URL goes through getImageCmsUrl before loading, and it is resized to the
            // fragment's information picture size.
            Picasso.with(context).load(BaseApplication.getImageCmsUrl(fragment.entityInformationTopPic.icon))
                    .resize(fragment.informationPicWidth, fragment.informationPicHeight)
                    .into(fragment.imageTopPic);
        } else {
            onFailureResult(result);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        // Only the image is hidden, and entityInformationTopPic keeps its earlier value.
        fragment.imageTopPic.setVisibility(View.GONE);
    }
}
