/*
 * Switches the city chooser between browse mode and search mode as the search text changes. Empty
 * text shows the index bar and the full list and hides the search views. Other text hides the
 * browse views and refills cityResultList from searchCities, using the trimmed query and the
 * activity's showHot flag. It then shows either the result list or the no-result view.
 */
package com.welmerix.ui.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Whitespace-only text does not count as empty here, so it enters search mode with a
        // trimmed empty query.
        if (TextUtils.isEmpty(text)) {
            this.activity.indexBar.setVisibility(View.VISIBLE);
            this.activity.allCitiesList.setVisibility(View.VISIBLE);
            this.activity.searchResultListView.setVisibility(View.GONE);
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.searchLayout.setVisibility(View.GONE);
        } else {
            this.activity.searchLayout.setVisibility(View.VISIBLE);
            // The result list is cleared before it is refilled, so matches from the previous
            // keystroke never mix in; typing "a" and then "ab" replaces the matches for "a".
            this.activity.cityResultList.clear();
            this.activity.indexBar.setVisibility(View.GONE);
            this.activity.allCitiesList.setVisibility(View.GONE);
            List<EntityNewCity> results = this.activity.searchCities(text.toString().trim(), this.activity.showHot);
            this.activity.cityResultList.addAll(results);
            // Only the branch with results notifies the adapter; the no-result branch just hides
            // the list.
            if (this.activity.cityResultList.size() <= 0) {
                this.activity.noResultView.setVisibility(View.VISIBLE);
                this.activity.searchResultListView.setVisibility(View.GONE);
            } else {
                this.activity.noResultView.setVisibility(View.GONE);
                this.activity.searchResultListView.setVisibility(View.VISIBLE);
                this.activity.resultAdapter.notifyDataSetChanged();
            }
        }
    }
}
