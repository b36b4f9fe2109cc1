/*
 * Builds ECharts option objects for the chart views and supplies sample station data. The geo
 * builder copies each StationBean into a SeriesBean pin and colours it from its state and alarm
 * flags. It also gives each pin its own tooltip, then sets the pins as the data of one scatter
 * series drawn over a map of China. The line builder pairs category labels with values in a single
 * series. Each result is a GsonOption whose JSON text EchartView passes to its page.
 */
package com.nortavo.eva.ui.echart;

import app.util.LogUtil;

import com.github.abel533.echarts.Geo;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Roam;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.code.Symbol;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Map;
import com.github.abel533.echarts.style.AreaStyle;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;
import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders, and each call creates a new option, so callers never share option
 * objects.
 */
public class EchartOptionUtil {

    /**
     * 图标option配置
     */
    public static GsonOption getGeoChartOptions(List<StationBean> data) {
        // 创建GsonOption生成图表的Java代码配置
        GsonOption option = new GsonOption();

        // 是否显示提示框和提示框组件中的默认内容
        option.tooltip().show(false).showContent(false);

        // 地理坐标系组件，tip: series 中的有些图，菜单设置中的数据视图等等都会使用到这个组件
        Geo geo = new Geo();
        // 地图类型
        geo.map("china");
        // 是否可以缩放和平游等
        geo.roam(Roam.zoom).z(8).zlevel(9).show(true).setZ(8);
        // 图形上的文本标签
        geo.label().setNormal(new Normal().show(true).color("#389dff").textStyle(new TextStyle().color("#666666")));
        // 地图的区域样式和各个标志状态的样式
        ItemStyle itemStyle = new ItemStyle();
        // 地图区域样式
        AreaStyle areaStyle = new AreaStyle();
        // The normal style outlines each region with a green border and a light shadow over a dark
        // fill, and the emphasis line below sets a separate fill so a hovered region turns orange.
        itemStyle.normal().borderColor("#009b42").shadowColor("#87CEEB").borderWidth(1).shadowBlur(1).shadowOffsetY(2).shadowOffsetX(0).areaStyle().color("#0d0059");
        itemStyle.emphasis().areaStyle().color("#ff8800");
        geo.itemStyle(itemStyle);
        option.setGeo(geo);

        // 地图上的散点图
        Map map = new Map();
        map.setSymbolSize(15);
        map.setName("TOP-5");
        // 散点图类型
        map.setType(SeriesType.scatter);
        // 坐标系
        map.coordinateSystem("geo");
        // z轴的值
        map.setZlevel(200);
        // 散点图标记类型
        map.symbol(Symbol.pin);
        // 每个标记的大小
        map.symbolSize(36);
        // 图形上的文本标签
        TextStyle textStyle1 = new TextStyle();
        textStyle1.color("#ff8800");
        textStyle1.fontSize(2);
        // ECharts replaces {b} with each data item's name, so every pin is labelled with the
        // station name taken from SeriesBean.name.
        map.label().setNormal(new Normal().show(true).textStyle(textStyle1).formatter("站点:{b}"));
        // 是否开启鼠标悬停提示。
        map.setHoverable(true);
        // 数图形的图形提示框组件
        Tooltip tooltip = map.tooltip();
        // 图形提示框组件的触发类型
        tooltip.trigger(Trigger.item)
                // 显示
                .showContent(true)
                // 内边距
                .padding(5)
                // 控制弧角
                .borderRadius(4)
                // 边框的颜色
                .borderColor("#0000ff")
                // 背景颜色
                .backgroundColor("#0000ff").show(true).enterable(true).alwaysShowContent(true).position(Position.top)
                .textStyle().color("#222222");

        // A null list counts as empty, which gives a series with no data items instead of an
        // exception.
        int size = data == null ? 0 : data.size();

        // The first pass copies the fields the chart needs from each station into a SeriesBean and
        // skips null entries.
        List<SeriesBean> beans = new ArrayList<SeriesBean>();
        for (int i = 0; i < size; i++) {
            StationBean stationBean = data.get(i);
            if (stationBean != null) {
                String name = stationBean.getStationName();
                String address = stationBean.getStationAddress();
                String content = stationBean.getComment();
                double longitude = stationBean.getLongitude();
                double latitude = stationBean.getLatitude();

                // ECharts geo coordinates put longitude first, so the Yantai sample (latitude
                // 37.52, longitude 121.39) becomes [121.39, 37.52].
                double[] values = new double[]{longitude, latitude};

                SeriesBean bean = new SeriesBean();
                bean.setName(name);
                bean.setAddress(address);
                bean.setContent(content);
                bean.setValue(values);
                bean.setmStationId(stationBean.getStationID());
                bean.setState(stationBean.getStationState());
                bean.setAlarm(stationBean.getAlarm());

                beans.add(bean);
            }
        }

        LogUtil.logError(LogUtil.callerTag(), "-->beans=" + beans.toString());

        int dataSize = beans.size();
        SeriesBean[] datas = new SeriesBean[size];

        // The second pass fills the array handed to the series and picks each pin's colour and
        // tooltip. The style objects are created per bean, so changing one pin's style leaves the
        // others alone.
        for (int i = 0; i < dataSize; i++) {
            SeriesBean bean = beans.get(i);
            datas[i] = bean;

            int state = bean.getState();
            int alarm = bean.getAlarm();

            int stated = state % 2;

            SeriesBean.ItemStyle itemStyleNa = new SeriesBean.ItemStyle();
            itemStyleNa.color = "#999999";
            SeriesBean.ItemStyle itemStyleAlarm = new SeriesBean.ItemStyle();
            itemStyleAlarm.color = "#ff4400";
            SeriesBean.ItemStyle itemStyleRun = new SeriesBean.ItemStyle();
            itemStyleRun.color = "#009b42";

            // Green is the default; the checks below can replace it, and the state check wins over
            // the alarm flag.
            SeriesBean.ItemStyle style = itemStyleRun;

            // 非运行状态显示灰色，运行中有告警显示红色
            if (state != 1) {
                // Any state other than 1 is grey whatever the alarm is. State 0 with alarm 1 gives
                // #999999, state 1 with alarm 1 gives #ff4400, and state 1 with alarm 0 keeps
                // #009b42.
                style = itemStyleNa;
            } else if (alarm == 1) {
                style = itemStyleAlarm;
            }
            bean.setItemStyle(style);

            SeriesBean.Tooltip tooltip1 = new SeriesBean.Tooltip();
            tooltip1.backgroundColor = "#f4f4f4";
            tooltip1.borderColor = "#0000ff";
            // The HTML <br/> puts name and address on two tooltip lines; a null name or address
            // shows as the text null because of string concatenation.
            tooltip1.formatter = "站点:" + bean.getName() + "<br/>地址:" + bean.getAddress();
            bean.setTooltip(tooltip1);

        }

        LogUtil.logError(LogUtil.callerTag(), "-->seriesBeans=" + datas.toString());

        // The beans become the series' data items, so their public field names (name, value,
        // itemStyle, tooltip) are the keys ECharts reads for each point.
        map.data(datas);
        // 添加
        option.series(map);
        return option;
    }

    /**
     * 折线图配置
     */
    public static GsonOption getLineChartOptions(Object[] x, Object[] y) {
        // 创建GsonOption生成图表的Java代码配置
        GsonOption option = new GsonOption();
        // 配置标题
        option.title("折线图");
        // 配置图例
        option.legend("销量");

        // The axis trigger shows the tooltip for the whole category column under the pointer
        // rather than for a single point.
        Tooltip tooltip = option.tooltip();
        tooltip.trigger(Trigger.axis);
        // 配置y轴
        option.yAxis(new ValueAxis());
        // 配置x轴
        CategoryAxis category = new CategoryAxis();
        // onZero(false) keeps the category axis line at the bottom of the grid instead of at y =
        // 0. The boundary gap centres each value inside its category band.
        category.axisLine().onZero(false);
        category.boundaryGap(true);
        category.data(x);
        option.xAxis(category);

        // 创建线条
        Line line = new Line();
        // The series name must equal the legend entry 销量 set above for the legend to refer to this
        // line. Values are matched to categories by position, so y[i] is drawn at x[i].
        line.smooth(false).name("销量").data(y).itemStyle().normal().lineStyle().shadowColor("rgba(0,0,0,0.4)");
        // 将数据填入option
        option.series(line);
        return option;
    }

    /**
     * 中国主要城市地理位置列表
     */
    public static List<StationBean> getLocationListTest() {
        // Only name, coordinates and address are set on these nine samples, so their pin colours
        // depend on whatever state and alarm StationBean starts with.
        List<StationBean> list = new ArrayList<StationBean>();

        StationBean station1 = new StationBean();
        station1.setStationName("海门");
        station1.setLatitude(31.89);
        station1.setLongitude(121.15);
        station1.setStationAddress("内蒙古海门");
        list.add(station1);

        StationBean station2 = new StationBean();
        station2.setStationName("鄂尔多斯");
        station2.setLatitude(39.608266);
        station2.setLongitude(109.781327);
        station2.setStationAddress("内蒙古鄂尔多斯");
        list.add(station2);

        StationBean station3 = new StationBean();
        station3.setStationName("烟台");
        station3.setLatitude(37.52);
        station3.setLongitude(121.39);
        station3.setStationAddress("山东烟台");
        list.add(station3);

        StationBean station4 = new StationBean();
        station4.setStationName("东莞");
        station4.setLatitude(23.04);
        station4.setLongitude(113.75);
        station4.setStationAddress("广东东莞市");
        list.add(station4);

        StationBean station5 = new StationBean();
        station5.setStationName("广州");
        station5.setLatitude(23.16);
        station5.setLongitude(113.23);
        station5.setStationAddress("广东广州市");
        list.add(station5);

        StationBean station6 = new StationBean();
        station6.setStationName("泸州");
        station6.setLatitude(28.91);
        station6.setLongitude(105.39);
        station6.setStationAddress("四川泸州市");
        list.add(station6);

        StationBean station7 = new StationBean();
        station7.setStationName("海口");
        station7.setLatitude(20.02);
        station7.setLongitude(110.35);
        station7.setStationAddress("海南省海口市");
        list.add(station7);

        StationBean station8 = new StationBean();
        station8.setStationName("长沙");
        station8.setLatitude(28.21);
        station8.setLongitude(113.00);
        station8.setStationAddress("湖南省长沙市");
        list.add(station8);

        StationBean station9 = new StationBean();
        station9.setStationName("重庆");
        station9.setLatitude(29.59);
        station9.setLongitude(106.54);
        station9.setStationAddress("重庆市");
        list.add(station9);

        return list;
    }

}
