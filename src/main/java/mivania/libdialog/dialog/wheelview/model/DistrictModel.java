/*
 * Immutable pair of a district name and postal code; either may be null when its element lacks
 * that attribute.
 */
package mivania.libdialog.dialog.wheelview.model;

/**
 * A district of area_data.xml and its postal code.
 */
public class DistrictModel {
    public final String name;
    public final String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
