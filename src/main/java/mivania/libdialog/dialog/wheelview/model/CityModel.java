/*
 * Holds a city name and a district list that starts empty and is filled in place through
 * getDistrictList(), as the XML parser does.
 */
package mivania.libdialog.dialog.wheelview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of area_data.xml with its districts.
 */
public class CityModel {
    public final String name;
    public final List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
