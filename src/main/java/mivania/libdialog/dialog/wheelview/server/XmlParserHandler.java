/*
 * Builds the province tree while a SAX parser walks the file: province and city hold the latest
 * open parent, and each element attaches to it at its start tag. End tags are not handled, so a
 * parent stays current until the next element of its own level or higher replaces it. Read
 * getDataList() once parsing has finished.
 */
package mivania.libdialog.dialog.wheelview.server;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.wheelview.model.CityModel;
import mivania.libdialog.dialog.wheelview.model.DistrictModel;
import mivania.libdialog.dialog.wheelview.model.ProvinceModel;

/**
 * Reads area_data.xml, nested as
 * {@code <root><province name="…"><city name="…"><district name="…" zipcode="…"/></city></province></root>}.
 * A city or district outside a parent element is skipped.
 */
public class XmlParserHandler extends DefaultHandler {
    public final List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    public ProvinceModel province;
    public CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new ProvinceModel(name);
            provinceList.add(province);
            // Clearing city keeps the districts of a new province from joining the last city of
            // the previous one.
            city = null;
        } else if ("city".equals(qName) && province != null) {
            city = new CityModel(name);
            province.getCityList().add(city);
        } else if ("district".equals(qName) && city != null) {
            city.getDistrictList().add(new DistrictModel(name, attributes.getValue("zipcode")));
        }
    }
}
