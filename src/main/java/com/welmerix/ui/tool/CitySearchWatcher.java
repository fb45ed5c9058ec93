package com.welmerix.ui.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welmerix.entity.EntityNewCity;

import java.util.List;

class CitySearchWatcher implements TextWatcher {
    final CityChooseActivity activity;
    CitySearchWatcher(CityChooseActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Here 0 is View.VISIBLE and 8 is View.GONE. Empty text restores the indexed full list. Any
     * other text, including spaces only, rebuilds the results from scratch.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text)) {
            this.activity.indexBar.setVisibility(0);
            this.activity.allCitiesList.setVisibility(0);
            this.activity.searchResultListView.setVisibility(8);
            this.activity.noResultView.setVisibility(8);
            this.activity.searchLayout.setVisibility(8);
        } else {
            this.activity.searchLayout.setVisibility(0);
            this.activity.cityResultList.clear();
            this.activity.indexBar.setVisibility(8);
            this.activity.allCitiesList.setVisibility(8);
            // The query is trimmed, so whitespace-only input searches with an empty string.
            List<EntityNewCity> results = this.activity.searchCities(text.toString().trim(), this.activity.showHot);
            this.activity.cityResultList.addAll(results);
            // With no match, the no-result view replaces the results list.
            if (this.activity.cityResultList.size() <= 0) {
                this.activity.noResultView.setVisibility(0);
                this.activity.searchResultListView.setVisibility(8);
            } else {
                this.activity.noResultView.setVisibility(8);
                this.activity.searchResultListView.setVisibility(0);
                this.activity.resultAdapter.notifyDataSetChanged();
            }
        }
    }
}
