/*
 * Reads the back-end custom menu list into a code-to-value map and drives the home fragment's
 * service sections from it. A non-empty value under the self-service key fills and shows the
 * self-service grid, and the whole map then goes to enterpriseBanner. A null or empty list is
 * routed to onFailureResult, which hides the self-service header, the grid and the enterprise
 * pager together.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMainServiceList;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityCustomMenuList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面，自定义菜单的值，如果不为 null（有值，说明后台设置了有这个服务），显示
 */
class CustomMenuCallback extends ApiRequestCallback<DtoMainServiceList> {
    final HomeFragment fragment;

    CustomMenuCallback(HomeFragment homeFragment, Context context) {
        super(context);
        this.fragment = homeFragment;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoMainServiceList dataObject = (DtoMainServiceList) result.dataObject;
        if (dataObject != null && !ListUtils.isEmpty(dataObject.itemList)) {
            List<EntityCustomMenuList> itemList = dataObject.itemList;
            Map<String, String> stringStringMap = new HashMap<>();
            // If two items share a code, HashMap.put keeps the value of the later one.
            for (EntityCustomMenuList entityCustomMenuList : itemList) {
                stringStringMap.put(entityCustomMenuList.code, entityCustomMenuList.value);
            }
            String selfServiceMenuString = stringStringMap.get("GzSi_SelfService_ad");
            // Null and an empty string both count as unset here, which hides the grid and its
            // header.
            if (!TextUtils.isEmpty(selfServiceMenuString)) {
                fragment.setSelfServiceGrid(selfServiceMenuString);
                fragment.relativeSelfService.setVisibility(View.VISIBLE);
                fragment.gridViewService.setVisibility(View.VISIBLE);
            } else {
                fragment.gridViewService.setVisibility(View.GONE);
                fragment.relativeSelfService.setVisibility(View.GONE);
            }
            // Called on every non-empty response, whether or not the self-service value was
            // present.
            fragment.enterpriseBanner(stringStringMap);
        } else {
            onFailureResult(result);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        fragment.relativeSelfService.setVisibility(View.GONE);
        fragment.gridViewService.setVisibility(View.GONE);
        fragment.viewPagerEnterpriseService.setVisibility(View.GONE);
    }
}
