/*
 * Holds a province name and a city list that starts empty; callers add cities through
 * getCityList(), which returns the live list.
 */
package mivania.libdialog.dialog.wheelview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of area_data.xml with its cities.
 */
public class ProvinceModel {
    public final String name;
    public final List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
