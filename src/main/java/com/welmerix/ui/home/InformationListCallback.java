/*
 * Fills the home news list from a response, keeping no more than the first five items, and shows
 * the news section. A null body or an empty list is sent to onFailureResult. That method clears
 * the shared informationLists, pushes the empty list to the adapter and hides the section, so an
 * earlier list does not stay on screen after a failed refresh.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoInformationList;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityInformationList;

import java.util.List;

/**
 * 资讯列表请求的回调，最多显示5条
 */
class InformationListCallback extends ApiRequestCallback<DtoInformationList> {

    final HomeFragment fragment;

    InformationListCallback(HomeFragment homeFragment, Context context) {
        super(context);
        this.fragment = homeFragment;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoInformationList dataObject = (DtoInformationList) result.dataObject;
        if (dataObject != null && !ListUtils.isEmpty(dataObject.itemList)) {
            List<EntityInformationList> entityInformationLists = dataObject.itemList;
            // Cleared first so a refresh replaces earlier entries rather than adding to them.
            fragment.informationLists.clear();
            // With 8 items only indexes 0 to 4 are copied; with exactly 5 or with 3, all are taken
            // by addAll.
            if (entityInformationLists.size() > 5) {
                fragment.informationLists.add(entityInformationLists.get(0));
                fragment.informationLists.add(entityInformationLists.get(1));
                fragment.informationLists.add(entityInformationLists.get(2));
                fragment.informationLists.add(entityInformationLists.get(3));
                fragment.informationLists.add(entityInformationLists.get(4));
            } else {
                fragment.informationLists.addAll(entityInformationLists);
            }

            // The adapter receives the same list object that the click listener indexes into, and
            // is then told to redraw.
            fragment.informationListAdapter.setItems(fragment.informationLists, 0);
            fragment.informationListAdapter.notifyDataSetChanged();
            fragment.relativeInformation.setVisibility(View.VISIBLE);
        } else {
            onFailureResult(result);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        fragment.informationLists.clear();
        fragment.informationListAdapter.setItems(fragment.informationLists, 0);
        fragment.informationListAdapter.notifyDataSetChanged();
        fragment.relativeInformation.setVisibility(View.GONE);
    }
}
