/*
 * Handles the search-token reply for HomeFragment: a returned token is cached and then used to
 * request search details, and a failure switches the fragment to its no-record view.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.view.View;

import com.welmerix.cache.SearchTokenCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoSearchToken;
import com.welmerix.network.GeneralService;

class SearchTokenCallback extends ApiRequestCallback<DtoSearchToken> {

    final HomeFragment owner;

    SearchTokenCallback(HomeFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    public void onSuccessResult(DtoResult dto) {
        DtoSearchToken dtoSearchToken = (DtoSearchToken) dto.dataObject;

        // A success with no data object does nothing, so neither fragment view is switched.
        if (dtoSearchToken != null) {
            SearchTokenCache.getInstance().saveSearchToken(dtoSearchToken);

            // The detail request chains from here, with a SearchDetailCallback built from this
            // callback and its context.
            GeneralService.getInstance().getSearchDetail(
                    dtoSearchToken.task_agency_jwt, new SearchDetailCallback(this, context));
        }
    }

    @Override
    public void onFailureResult(DtoResult dto) {
        owner.relativeNoSearchRecord.setVisibility(View.VISIBLE);
        owner.relativeHaveDetail.setVisibility(View.GONE);
    }
}
