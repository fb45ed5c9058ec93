/*
 * Builds a display label for a city entry: a parent region name, a space, then Name; a null city
 * gives an empty string.
 */
package com.welmerix.ui.home;

import android.text.TextUtils;

import com.welmerix.entity.EntityNewCity;

public class CityNameFormatter {

    public static String formatCityName(EntityNewCity city) {
        String name = "";

        if (city != null) {
            // With no FirstName the parent is SecondName, e.g. SecondName "X" and Name "Y" give "X
            // Y".
            if (TextUtils.isEmpty(city.FirstName)) {
                name += city.SecondName + " " + city.Name;
            } else {
                name += city.FirstName + " " + city.Name;
            }
        }

        return name;
    }
}
