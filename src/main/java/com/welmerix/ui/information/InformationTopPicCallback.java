/*
 * Fills the news tab's header image from the first item of a list reply, and hides the image when
 * the reply fails or holds no items. The chosen item is kept on the fragment as
 * entityInformationTopPic.
 */
package com.welmerix.ui.information;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.squareup.picasso.Picasso;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoInformationList;
import com.welmerix.dto.DtoResult;

class InformationTopPicCallback extends ApiRequestCallback<DtoInformationList>{
  final InformationTabFragment fragment;
  InformationTopPicCallback(InformationTabFragment fragment,Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onSuccessResult(DtoResult dtoResult) {
    DtoInformationList dto = (DtoInformationList) dtoResult.dataObject;
    if (dto != null && !ListUtils.isEmpty(dto.itemList)) {
      fragment.imageTopPic.setVisibility(View.VISIBLE);
      // Only the first item is used; any further items are ignored.
      fragment.entityInformationTopPic = dto.itemList.get(0);

      // The icon path passes through BaseApplication.getImageCmsUrl before loading.
      Picasso.with(context).load(BaseApplication.getImageCmsUrl(fragment.entityInformationTopPic.icon))
        .resize(fragment.informationPicWidth,fragment.informationPicHeight).into(fragment.imageTopPic);
    } else {
      onFailureResult(dtoResult);
    }
  }

  @Override
  public void onFailureResult(DtoResult dtoResult) {
    super.onFailureResult(dtoResult);
    fragment.imageTopPic.setVisibility(View.GONE);
  }
}
