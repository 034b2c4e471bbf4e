/*
 * Orders cities by first letter, putting the entry tagged "#" (the default city) first and "@"
 * (the located city) ahead of anything but "#"; all other letters compare as plain strings.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.bean.CityBean;

import java.util.Comparator;

// Compare the first letter of the city
class CityComparator implements Comparator<CityBean> {

    final CityListActivity activity;


    CityComparator(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public int compare(CityBean one, CityBean two) {
        if (one.getFirstLetter().equals("#")
                || (one.getFirstLetter().equals("@") && !two.getFirstLetter()
                        .equals("#"))) {
            return -1;
        } else {
            return one.getFirstLetter().compareTo(two.getFirstLetter());
        }
    }

}
