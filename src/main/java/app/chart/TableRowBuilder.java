/*
 * Turns device readings and records into display rows for tables and grids, using static builders
 * that keep no state between calls. Strings in a '>'-separated, '<'-delimited format are cut into
 * segments and fields by the split helpers, and splitAngleBrackets supplies the four-field
 * segments that the capacity builder reads. The capacity builder emits a header row whose column
 * labels come from the first element's title, then one or three data rows per element, and last
 * appends extras captured during parsing to the header labels. The grid builders lay out a label
 * column from the first module's dictionary entries, then an id cell and one value cell per entry
 * for each module.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.DataRowCapacityBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * description: 通用方法类
 */
public class TableRowBuilder {

    /**
     * 解析容量回路数据
     */
    public static List<DataRowCapacityBean> buildSwitchCapacityRows(Context context, List<ModuleDetailCapacityBean> moduleDetailCapacityBeanList) {
        // The result is never null: a null context returns this empty list before any string
        // resources are read.
        List<DataRowCapacityBean> tableRowCapacityBeanList = new ArrayList<>();
        if (context == null) return tableRowCapacityBeanList;
        // A null list counts as empty, and with no elements not even the header row is added, so
        // the caller gets an empty list.
        int size = moduleDetailCapacityBeanList == null ? 0 : moduleDetailCapacityBeanList.size();
        // These extras live across the whole element loop. Each parsed segment of a kind
        // overwrites its extra, so after the loop each holds what the last four-field segment of
        // that kind left. They are used only to decorate the header row at the end.
        String switchAlarmExtra = "", closeAlarmExtra = "", volumeExtra = "", temperatureExtra = "";
        if (size > 0) {
            // Header row with id -1. Its second column is left empty so only titles show there,
            // and its last column holds the over-current alarm title.
            DataRowCapacityBean tableRowCapacityBeanTemp = new DataRowCapacityBean(-1, 0,
                    context.getString(R.string.table_row_title_no),
                    "",  //只为了显示标题
                    context.getString(R.string.table_row_title_can_switch_content),
                    context.getString(R.string.table_row_title_can_close),
                    context.getString(R.string.table_row_title_volume),
                    context.getString(R.string.table_row_title_work_temperature),
                    context.getString(R.string.table_row_title_over_current_alarm_value));
            tableRowCapacityBeanList.add(tableRowCapacityBeanTemp);
            // Only the first element's title is read for labels, not each element's title.
            ModuleDetailCapacityBean moduleDetailCapacityBean0 = moduleDetailCapacityBeanList.get(0);
            String contentTemp = moduleDetailCapacityBean0.getTitle();
            List<String> contentValueList = new ArrayList<>();
            // The title is split on '-' into up to four labels for the switch, close, volume and
            // temperature columns. For example, "s-c-v-t" gives four labels. String.split drops
            // trailing empty parts, so "s-c-" gives two labels, while an empty middle part such as
            // "s--v" is kept as "". A title without '-' gives no labels.
            if (!TextUtils.isEmpty(contentTemp) && contentTemp.contains("-")) {
                String[] contentValueArray = contentTemp.split("-");
                String contentValueTemp;
                for (String s : contentValueArray) {
                    contentValueTemp = s;
                    if (TextUtils.isEmpty(contentValueTemp)) {
                        contentValueTemp = "";
                    }
                    contentValueList.add(contentValueTemp);
                }
            }
            // The label count also decides which data columns every row fills. With two labels,
            // for example, the volume and temperature columns become "-99" in every row, whatever
            // the content holds.
            int itemArraySize = contentValueList.size();
            // Reads back the same header object just added at index 0, so the setters below change
            // the row already in the list.
            tableRowCapacityBeanTemp = tableRowCapacityBeanList.get(0);
            if (tableRowCapacityBeanTemp != null) {
                // "-99" marks a column as absent. The decoration step at the end tests for it and
                // skips such columns.
                tableRowCapacityBeanTemp.setSwitchStatus(itemArraySize > 0 ? contentValueList.get(0) : "-99");
                tableRowCapacityBeanTemp.setCloseStatus(itemArraySize > 1 ? contentValueList.get(1) : "-99");
                tableRowCapacityBeanTemp.setVolume(itemArraySize > 2 ? contentValueList.get(2) : "-99");
                tableRowCapacityBeanTemp.setTemperature(itemArraySize > 3 ? contentValueList.get(3) : "-99");
            }

            // The loop index becomes each row's id. Only rows from index 0 get 1 as their second
            // constructor argument.
            for (int i = 0; i < size; i++) {
                ModuleDetailCapacityBean moduleDetailCapacityBean = moduleDetailCapacityBeanList.get(i);
                if (moduleDetailCapacityBean == null) {
                    continue;
                }
                int item = moduleDetailCapacityBean.getItem();
                String capacityNo = moduleDetailCapacityBean.getCapacityNo() + "";
                // Single-row elements get bus type "A" only when item is 0. Any other item gets a
                // blank bus column, unless the three-phase branch below overrides it.
                String busTypeTemp = item == 0 ? "A" : "";
                String content = moduleDetailCapacityBean.getContent();

                // The single-row parse below runs only when content holds '>' and item is not 1.
                // Empty content, or content without '>', adds no row for this element. Item 1 with
                // '>' is expanded into three phase rows inside this block.
                if (TextUtils.isEmpty(content) || !content.contains(">") || item == 1) {  //3相解析

                    if (!TextUtils.isEmpty(content) && content.contains(">") && item == 1) {
                        // For three-phase content, segments 0–2 hold the switch state of phases A,
                        // B and C, segments 3–5 the close state, 6–8 the volume and 9–11 the
                        // temperature. A group is read only if the array is long enough: with 6
                        // segments, only switch and close are filled.
                        String contentArray[] = content.split(">");
                        int itemArraySize1 = contentArray.length;
                        if (itemArraySize1 > 0) {
                            // These are declared once per element, outside the phase loop. If a
                            // later phase's segment is missing or not four fields, the row keeps
                            // the value parsed for the previous phase, or "" for phase A.
                            String switchStatus = "", closeStatus = "", volume = "", temperature = "";
                            String segment;
                            List<String> itemValueList;
                            String itemValue;
                            String itemValue0;
                            String itemValue3;
                            // j selects the phase: 0 is A, 1 is B and 2 is C. Each pass adds one
                            // row.
                            for (int j = 0; j < 3; j++) {
                                if (itemArraySize1 > 2) {
                                    // The nested conditional always yields j itself, the switch
                                    // segment of this phase.
                                    segment = contentArray[j == 0 ? 0 : (j == 1 ? 1 : 2)];
                                    // A segment counts only when it splits into exactly four
                                    // non-empty fields. Otherwise this column keeps its earlier
                                    // value.
                                    itemValueList = splitAngleBrackets(segment);
                                    if (itemValueList.size() == 4) {
                                        itemValue = itemValueList.get(2);
                                        itemValue0 = itemValueList.get(0);
                                        itemValue3 = itemValueList.get(3);
                                        // When field 0 parses to 1, field 3 is the shown value and
                                        // field 2 becomes the extra. Any other or non-numeric
                                        // first field makes field 2 the value and clears the
                                        // extra. For example, "1<a<b<c" gives status "c" with
                                        // extra "b", while "0<a<b<c" gives status "b".
                                        int switchState = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                                        if (switchState == 1) {
                                            switchAlarmExtra = itemValue;
                                            switchStatus = itemValue3;
                                        } else {
                                            switchAlarmExtra = "";
                                            switchStatus = itemValue;
                                        }

                                    }
                                }
                                if (itemArraySize1 > 5) {
                                    segment = contentArray[j == 0 ? 3 : (j == 1 ? 4 : 5)];
                                    itemValueList = splitAngleBrackets(segment);
                                    if (itemValueList.size() == 4) {
                                        itemValue = itemValueList.get(2);
                                        itemValue0 = itemValueList.get(0);
                                        itemValue3 = itemValueList.get(3);
                                        int closetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                                        if (closetemp == 1) {
                                            closeAlarmExtra = itemValue;
                                            closeStatus = itemValue3;
                                        } else {
                                            closeAlarmExtra = "";
                                            closeStatus = itemValue;
                                        }

                                    }
                                }
                                if (itemArraySize1 > 8) {
                                    segment = contentArray[j == 0 ? 6 : (j == 1 ? 7 : 8)];
                                    itemValueList = splitAngleBrackets(segment);
                                    if (itemValueList.size() == 4) {
                                        itemValue = itemValueList.get(2);
                                        itemValue0 = itemValueList.get(0);
                                        itemValue3 = itemValueList.get(3);
                                        int volumetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                                        if (volumetemp == 1) {
                                            volumeExtra = itemValue;
                                            volume = itemValue3;
                                        } else {
                                            volumeExtra = "";
                                            volume = itemValue;
                                        }

                                    }
                                }

                                if (itemArraySize1 > 11) {
                                    segment = contentArray[j == 0 ? 9 : (j == 1 ? 10 : 11)];
                                    itemValueList = splitAngleBrackets(segment);
                                    if (itemValueList.size() == 4) {
                                        itemValue = itemValueList.get(2);
                                        itemValue0 = itemValueList.get(0);
                                        itemValue3 = itemValueList.get(3);
                                        int temperaturetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                                        if (temperaturetemp == 1) {
                                            temperatureExtra = itemValue;
                                            temperature = itemValue3;
                                        } else {
                                            temperatureExtra = "";
                                            temperature = itemValue;
                                        }

                                    }
                                }
                                // The number column comes from the per-phase count of the element,
                                // and the bus column is overwritten with the phase letter.
                                String no;
                                if (j == 0) {
                                    no = moduleDetailCapacityBean.getAcnt() + "";
                                    busTypeTemp = "A";
                                } else if (j == 1) {
                                    no = moduleDetailCapacityBean.getBcnt() + "";
                                    busTypeTemp = "B";
                                } else {
                                    no = moduleDetailCapacityBean.getCcnt() + "";
                                    busTypeTemp = "C";
                                }
                                // All three phase rows share id i, and the column values are still
                                // gated by the header label count.
                                tableRowCapacityBeanTemp = new DataRowCapacityBean(i, i == 0 ? 1 : 0,
                                        capacityNo,
                                        busTypeTemp,
                                        itemArraySize > 0 ? switchStatus : "-99",
                                        itemArraySize > 1 ? closeStatus : "-99",
                                        itemArraySize > 2 ? volume : "-99",
                                        itemArraySize > 3 ? temperature : "-99",
                                        no);
                                tableRowCapacityBeanList.add(tableRowCapacityBeanTemp);
                            }
                        }
                    }

                    // Skips the single-row parse, so a three-phase element never also produces an
                    // "A" row from its first four segments.
                    continue;
                }
                // Single-row layout: segments 0 to 3 map directly onto the switch, close, volume
                // and temperature columns. Missing or malformed segments leave "".
                String contentArray[] = content.split(">");
                int itemArraySize1 = contentArray.length;
                String switchStatus = "", closeStatus = "", volume = "", temperature = "";
                if (itemArraySize1 > 0) {
                    String segment = contentArray[0];
                    List<String> itemValueList = splitAngleBrackets(segment);
                    if (itemValueList.size() == 4) {
                        String itemValue = itemValueList.get(2);
                        String itemValue0 = itemValueList.get(0);
                        String itemValue3 = itemValueList.get(3);
                        //首项为1时取第4项为值，第3项作为附加说明
                        int switchState = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                        if (switchState == 1) {
                            switchAlarmExtra = itemValue;
                            switchStatus = itemValue3;
                        } else {
                            switchAlarmExtra = "";
                            switchStatus = itemValue;
                        }

                    }
                }
                if (itemArraySize1 > 1) {
                    String segment = contentArray[1];
                    List<String> itemValueList = splitAngleBrackets(segment);
                    if (itemValueList.size() == 4) {
                        String itemValue = itemValueList.get(2);
                        String itemValue0 = itemValueList.get(0);
                        String itemValue3 = itemValueList.get(3);
                        int closetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                        if (closetemp == 1) {
                            closeAlarmExtra = itemValue;
                            closeStatus = itemValue3;
                        } else {
                            closeAlarmExtra = "";
                            closeStatus = itemValue;
                        }

                    }
                }
                if (itemArraySize1 > 2) {
                    String segment = contentArray[2];
                    List<String> itemValueList = splitAngleBrackets(segment);
                    if (itemValueList.size() == 4) {
                        String itemValue = itemValueList.get(2);
                        String itemValue0 = itemValueList.get(0);
                        String itemValue3 = itemValueList.get(3);
                        int volumetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                        if (volumetemp == 1) {
                            volumeExtra = itemValue;
                            volume = itemValue3;
                        } else {
                            volumeExtra = "";
                            volume = itemValue;
                        }

                    }
                }
                if (itemArraySize1 > 3) {
                    String segment = contentArray[3];
                    List<String> itemValueList = splitAngleBrackets(segment);
                    if (itemValueList.size() == 4) {
                        String itemValue = itemValueList.get(2);
                        String itemValue0 = itemValueList.get(0);
                        String itemValue3 = itemValueList.get(3);
                        int temperaturetemp = ValueFormatter.getInstance(context).isNumeric(itemValue0) ? Integer.parseInt(itemValue0) : -1;
                        if (temperaturetemp == 1) {
                            temperatureExtra = itemValue;
                            temperature = itemValue3;
                        } else {
                            temperatureExtra = "";
                            temperature = itemValue;
                        }

                    }
                }

                // The single row takes its number column from getAcnt, the same count used for
                // phase A in the three-phase branch.
                tableRowCapacityBeanTemp = new DataRowCapacityBean(i, i == 0 ? 1 : 0,
                        capacityNo,
                        busTypeTemp,
                        itemArraySize > 0 ? switchStatus : "-99",
                        itemArraySize > 1 ? closeStatus : "-99",
                        itemArraySize > 2 ? volume : "-99",
                        itemArraySize > 3 ? temperature : "-99",
                        moduleDetailCapacityBean.getAcnt() + "");

                tableRowCapacityBeanList.add(tableRowCapacityBeanTemp);
            }
        }
        // Decorates the header labels with the extras captured last, in parentheses. For example,
        // label "Sw" with a switch extra "x" becomes "Sw(x)". If the last parsed switch segment
        // did not start with 1, its extra is "" and the label stays as it was.
        if (tableRowCapacityBeanList.size() > 0) {
            DataRowCapacityBean tableRowCapacityBeanTemp = tableRowCapacityBeanList.get(0);
            if (tableRowCapacityBeanTemp != null) {
                String status = tableRowCapacityBeanTemp.getSwitchStatus();
                // Columns marked absent with "-99", or left empty, are not decorated.
                if (!TextUtils.isEmpty(status) && !status.equals("-99")) {
                    String exTemp = TextUtils.isEmpty(switchAlarmExtra) ? "" : "(" + switchAlarmExtra + ")";
                    tableRowCapacityBeanTemp.setSwitchStatus(tableRowCapacityBeanTemp.getSwitchStatus() + exTemp);
                }

                String closeStatus = tableRowCapacityBeanTemp.getCloseStatus();
                if (!TextUtils.isEmpty(closeStatus) && !closeStatus.equals("-99")) {
                    String exTemp = TextUtils.isEmpty(closeAlarmExtra) ? "" : "(" + closeAlarmExtra + ")";
                    tableRowCapacityBeanTemp.setCloseStatus(tableRowCapacityBeanTemp.getCloseStatus() + exTemp);
                }

                String volume = tableRowCapacityBeanTemp.getVolume();
                if (!TextUtils.isEmpty(volume) && !volume.equals("-99")) {
                    String exTemp = TextUtils.isEmpty(volumeExtra) ? "" : "(" + volumeExtra + ")";
                    tableRowCapacityBeanTemp.setVolume(tableRowCapacityBeanTemp.getVolume() + exTemp);
                }

                String temperature = tableRowCapacityBeanTemp.getTemperature();
                if (!TextUtils.isEmpty(temperature) && !temperature.equals("-99")) {
                    String exTemp = TextUtils.isEmpty(temperatureExtra) ? "" : "(" + temperatureExtra + ")";
                    tableRowCapacityBeanTemp.setTemperature( tableRowCapacityBeanTemp.getTemperature() + exTemp);
                }


            }
        }

        return tableRowCapacityBeanList;
    }

    /**
     * 充放电记录
     */
    public static List<DataRowCapacityBean> buildChargeRecordRows(Context context, List<ChargeRecordBean> chargeRecordInfoBeanList) {
        // Null context gives an empty list, as in the capacity builder.
        List<DataRowCapacityBean> tableRowCapacityBeanList = new ArrayList<>();
        if (context == null) return tableRowCapacityBeanList;
        // A null or empty record list returns an empty list with no header row.
        int size = chargeRecordInfoBeanList == null ? 0 : chargeRecordInfoBeanList.size();
        if (size > 0) {
            // The capacity title with an "(Ah)" suffix heads both of the last two columns, which
            // then both receive the same record value.
            String cap = context.getString(R.string.table_row_title_capacity_content) + "(Ah)";
            DataRowCapacityBean tableRowCapacityBeanTemp = new DataRowCapacityBean(-1, 0,
                    context.getString(R.string.table_row_title_no),
                    context.getString(R.string.table_row_title_content),
                    context.getString(R.string.table_row_title_date),
                    context.getString(R.string.table_row_title_charge_time),
                    cap,
                    cap);
            tableRowCapacityBeanList.add(tableRowCapacityBeanTemp);
            for (int i = 0; i < size; i++) {
                ChargeRecordBean chargeRecordInfoBean = chargeRecordInfoBeanList.get(i);
                if (chargeRecordInfoBean == null) {
                    continue;
                }
                int id = chargeRecordInfoBean.id;
                // The number column is i + 1, the one-based position in the input. Skipped null
                // records leave gaps: records [a, null, b] are numbered "1" and "3". The row id is
                // the zero-based index.
                tableRowCapacityBeanTemp = new DataRowCapacityBean(i, 0, (i + 1) + "",
                        chargeRecordInfoBean.name,
                        chargeRecordInfoBean.getsTime(),
                        chargeRecordInfoBean.geteTime(),
                        chargeRecordInfoBean.value + "",
                        chargeRecordInfoBean.value + ""
                );
                tableRowCapacityBeanList.add(tableRowCapacityBeanTemp);
            }
        }
        return tableRowCapacityBeanList;
    }


    /**
     * 从字符串中解析出 List<RowBean>，按“>”分段，每段按“<”分为4项
     */
    public static List<RowBean> parseRowBeans(Context context, String content) {
        List<RowBean> rowBeanList = new ArrayList<>();
        // Empty content, or content with no '>', yields an empty list. A lone record such as
        // "n<m<p<a" is therefore dropped, while "n<m<p<a>" gives one bean.
        if (TextUtils.isEmpty(content)) {
            return rowBeanList;
        }
        if (!content.contains(">")) {
            return rowBeanList;
        }
        String arrayContent[] = content.split(">");
        // String.split drops trailing empty segments, so a final '>' adds no extra segment.
        for (String s : arrayContent) {

            // Segments without '<' are skipped silently, without leaving a gap entry.
            if (TextUtils.isEmpty(s) || !s.contains("<")) {
                continue;
            }
            // Exactly four fields are required. Split keeps empty middle fields but drops trailing
            // ones, so "n<m<p<" yields three fields and is skipped, while "n<<p<a" is accepted
            // with an empty manufacturer.
            String rows[] = s.split("<");
            if (rows.length != 4) {
                continue;
            }

            String nameTemp = rows[0];
            String manufacturerTemp = rows[1];
            String pointIdTemp = rows[2];
            String address = rows[3];

            // Fields map in order to name, manufacturer, point id and address string. The first
            // constructor argument is always "".
            RowBean rowBeanTemp = new RowBean("", nameTemp,
                    manufacturerTemp, pointIdTemp, address);
            // A numeric address is also passed to setAddress as an int. A non-numeric one is
            // passed only as the string.
            if (ValueFormatter.getInstance(context).isNumeric(address)) {
                rowBeanTemp.setAddress(Integer.parseInt(address));
            }
            rowBeanList.add(rowBeanTemp);
        }
        return rowBeanList;
    }

    /**
     * 按“>”分段，取每段中最后一个“<”之后的数值，无法解析时为-1
     */
    public static List<Double> parseDoubleValues(Context context, String content) {
        List<Double> doubleList = new ArrayList<>();
        // Content without '>' gets ">" appended, so a single segment still counts. For example,
        // "a<5" becomes "a<5>" and yields [5.0]. Empty content stays empty and yields an empty
        // list.
        if (TextUtils.isEmpty(content) || !content.contains(">")) {
            if (!TextUtils.isEmpty(content) && !content.contains(">")) {
                content = content + ">" + "";
            }
        }
        // Split drops trailing empty segments but keeps middle ones, so "a<1>>b<2" gives three
        // entries, the middle one being -1. Positions in the result match segment positions.
        String arrayContent[] = TextUtils.isEmpty(content) || !content.contains(">") ? new String[0] : content.split(">");
        for (String s : arrayContent) {

            String contentTemp = s;
            if (TextUtils.isEmpty(contentTemp)) {
                contentTemp = "";
            }
            // -1 marks any unreadable segment, so a real value of -1 cannot be told apart from a
            // failure.
            double rValue = -1;
            if (TextUtils.isEmpty(contentTemp) || !contentTemp.contains("<")) {
                doubleList.add(rValue);
                continue;
            }
            // Split drops trailing empty fields, so "a<5<" yields fields ["a","5"] and reads 5. A
            // segment of only '<' characters yields no fields, which the length check below
            // catches.
            String rows[] = contentTemp.split("<");
            int rowsSize = rows == null ? 0 : rows.length;
            if (rowsSize <= 0) {
                doubleList.add(rValue);
                continue;
            }
            // The value is the last field, however many fields precede it: "x<y<7" and "7<" both
            // read 7.
            String valueStr = rows[rowsSize - 1];
            if (TextUtils.isEmpty(valueStr)) {
                doubleList.add(rValue);
                continue;
            }
            // The isNumeric guard decides whether parseDouble runs. Non-numeric text leaves -1.
            if (ValueFormatter.getInstance(context).isNumeric(valueStr)) {
                rValue = Double.parseDouble(valueStr);
            }

            doubleList.add(rValue);
        }
        return doubleList;
    }

    /**
     * 判断是否是
     * 第一相数据3<第一相数据4<第一相数据5<第一相数据6
     * 格式的解析
     */
    public static List<String> splitAngleBrackets(String itemValue) {
        List<String> itemValueList = new ArrayList<>();
        // Empty input, or input without '<', gives an empty list, which callers treat as "not this
        // format".
        if (TextUtils.isEmpty(itemValue)) {
            return itemValueList;
        }
        if (!itemValue.contains("<")) {
            return itemValueList;
        }
        // The raw split must give exactly four parts, after split has already removed trailing
        // empty parts.
        String arrayTemp[] = itemValue.split("<");
        if (arrayTemp.length != 4) {
            return itemValueList;
        }
        // Empty fields are dropped here, so "1<<b<c" passes the length check but returns only
        // three items. Callers test size() == 4 to reject it.
        for (String s : arrayTemp) {
            String itemValueTemp = s;
            if (TextUtils.isEmpty(itemValueTemp)) {
                continue;
            }
            itemValueList.add(itemValueTemp);
        }

        return itemValueList;
    }

    /**
     * 按“>”拆分字符串
     */
    public static List<String> splitByArrow(Context context, String itemValue) {
        List<String> itemValueList = new ArrayList<>();
        // Input without '>' gets ">" appended, so "abc" yields ["abc"]. Empty input yields an
        // empty list.
        if (TextUtils.isEmpty(itemValue) || !itemValue.contains(">")) {
            if (!TextUtils.isEmpty(itemValue) && !itemValue.contains(">")) {
                itemValue = itemValue + ">" + "";
            }
        }
        // Split drops trailing empty parts, so "a>b>" gives ["a","b"]. A middle empty part, as in
        // "a>>b", is kept as "".
        String arrayTemp[] = TextUtils.isEmpty(itemValue) || !itemValue.contains(">") ? new String[0] : itemValue.split(">");
        for (String s : arrayTemp) {
            String itemValueTemp = s;
            if (TextUtils.isEmpty(itemValueTemp)) {
                itemValueTemp = "";
            }
            itemValueList.add(itemValueTemp);
        }

        return itemValueList;
    }

    /**
     * 按照指定分隔符拆分字符串
     */
    public static List<String> splitByDelimiter(Context context, String content, String splitTag) {
        List<String> itemValueList = new ArrayList<>();
        String arrayTemp[];
        // contains checks splitTag literally, while String.split treats it as a regular
        // expression.
        if (!TextUtils.isEmpty(content) && content.contains(splitTag)) {
            arrayTemp = content.split(splitTag);
        } else if (!TextUtils.isEmpty(content) && !content.contains(splitTag)) {
            arrayTemp = new String[]{content};
        } else {
            arrayTemp = new String[0];
        }
        for (String s : arrayTemp) {
            String itemValueTemp = s;
            if (TextUtils.isEmpty(itemValueTemp)) {
                itemValueTemp = "";
            }
            itemValueList.add(itemValueTemp);
        }
        return itemValueList;
    }

    /**
     * Builds label/value grid cells from the dictionary's yx entries, but only for dcpType 21. Any
     * other type, a null bean, or fewer than two entries gives an empty list. Each non-null entry
     * adds two cells: a label cell with the entry name, then a value cell whose second argument is
     * the entry value and whose text is the dictionary name.
     */
    public static List<GridItemBean> buildDictionaryGridItems(Context context, int dcpType, DictionaryBean dictionaryBean) {
        List<GridItemBean> gridItemBeanList = new ArrayList<>();
        if (dcpType != 21) return gridItemBeanList;
        if (dictionaryBean == null) return gridItemBeanList;
        List<DictionaryBean.TableBean> yxTableBeanList = dictionaryBean.yx;
        int size = yxTableBeanList == null ? 0 : yxTableBeanList.size();
        if (size > 1) {
            // Sorts the list held by dictionaryBean in place, so the bean itself keeps the new
            // order after this call. The order comes from DisplayOrderComparator.
            Collections.sort(yxTableBeanList, new DisplayOrderComparator());
            GridItemBean gridItemBean;
            DictionaryBean.TableBean tableBeanTemp;

            for (int i = 0; i < size; i++) {
                tableBeanTemp = yxTableBeanList.get(i);
                if (tableBeanTemp == null) {
                    continue;
                }
                gridItemBean = new GridItemBean(-1, 0,
                        R.drawable.img_table_bg, R.color.yx_data_table_line,
                        "", tableBeanTemp == null ? "" : tableBeanTemp.name,
                        R.color.color_222222, R.color.color_222222,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 0);
                gridItemBeanList.add(gridItemBean);
                // The entry value is cast to int to fill the value cell's second constructor
                // argument.
                gridItemBean = new GridItemBean(0, tableBeanTemp == null ? 0 : (int) tableBeanTemp.value,
                        R.drawable.img_table_bg, R.color.yx_data_table_line,
                        "", dictionaryBean.name,
                        R.color.color_ffffff, R.color.color_ffffff,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 0);
                gridItemBeanList.add(gridItemBean);
            }

        }
        return gridItemBeanList;
    }

    /**
     * Builds the status grid for dcpType 21 into a new list. Any other type returns it empty,
     * without even the title cell. The result starts with the title cell, then one label cell per
     * dictionary entry of the first module. Each module then adds its id cell followed by one
     * value cell per entry. context must be non-null here, since getString is called without a
     * check.
     */
    public static List<GridItemBean> appendModuleGridItems(Context context, List<DCPModuleBean> moduleBeanList,
                                                           int dcpType, List<GridItemBean> gridItemBeanList) {
        GridItemBean gridItemBean;
        List<GridItemBean> resultList = new ArrayList<>();
        if (dcpType != 21) {
            return resultList;
        }
        //加状态协议文字 start
        gridItemBean = new GridItemBean(-1, 0,
                R.drawable.img_table_bg, R.color.yx_data_table_line,
                "", context.getString(R.string.table_row_title_status),
                R.color.color_ffffff, R.color.color_ffffff,
                R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                1);
        resultList.add(gridItemBean);
        // The label column comes from the first module only, so value cells line up under it only
        // when every module lists the same entries in the same order.
        int moduleBeanListSize = moduleBeanList == null ? 0 : moduleBeanList.size();
        if (moduleBeanListSize > 0) {
            List<DCPModuleBean.DictBean> dictBeans = null;
            DCPModuleBean moduleBean = moduleBeanList.get(0);
            if (moduleBean != null) {
                dictBeans = moduleBean.dictBeanList;
            }
            int dictBeansSize = dictBeans == null ? 0 : dictBeans.size();
            DCPModuleBean.DictBean dictBeanTemp;
            String dCPTypeNameTemp, unitTemp, valueTemp, nameTemp;
            int statusTemp;
            for (int j = 0; j < dictBeansSize; j++) {//写协议
                dictBeanTemp = dictBeans.get(j);
                if (dictBeanTemp == null) continue;
                statusTemp = dictBeanTemp.status;
                dCPTypeNameTemp = dictBeanTemp.name;
                unitTemp = dictBeanTemp.unit;
                valueTemp = dictBeanTemp.value;
                nameTemp = dCPTypeNameTemp;
                // Numeric statuses 1 and 3 get their unit in parentheses, e.g. name "U" with unit
                // "V" becomes "U(V)". Other statuses, or an empty unit, show the bare name.
                if (statusTemp == 1 || statusTemp == 3) {

                    nameTemp = dCPTypeNameTemp + (TextUtils.isEmpty(unitTemp) ? "" : "(" + unitTemp + ")");

                }
                gridItemBean = new GridItemBean(-1, 0,
                        R.drawable.img_table_bg, R.color.yx_data_table_line,
                        "", nameTemp,
                        R.color.color_ffffff, R.color.color_ffffff,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                        1);
                resultList.add(gridItemBean);
            }
        }
        //加状态协议文字 end


        int capacityBeanListSize = moduleBeanList == null ? 0 : moduleBeanList.size();
        //加状态值
        if (capacityBeanListSize >= 1) {
            DCPModuleBean moduleBean;
            String dCPTypeNameTemp;
            List<DCPModuleBean.DictBean> dictBeanList = null;
            DCPModuleBean.DictBean dictBeanTemp;
            String valueTemp, unitTemp;
            int statusTemp = 0, rightStatusTemp;
            for (int i = 0; i < capacityBeanListSize; i++) {
                moduleBean = moduleBeanList.get(i);
                if (moduleBean == null) continue;
                // Module id cell with the oval drawable. Its first text argument is "-99" and its
                // second is the id.
                gridItemBean = new GridItemBean(-1, 0,
                        R.drawable.corner_oval_rank_color_ff4400, R.color.color_ffffff,
                        "-99", moduleBean.getModuleId() + "",
                        R.color.color_222222, R.color.color_222222,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                        0);
                resultList.add(gridItemBean);

                dictBeanList = moduleBean.dictBeanList;
                int dictBeanListTemp = dictBeanList == null ? 0 : dictBeanList.size();
                for (int k = 0; k < dictBeanListTemp; k++) {
                    dictBeanTemp = dictBeanList.get(k);
                    if (dictBeanTemp == null) continue;
                    statusTemp = dictBeanTemp.status;
                    dCPTypeNameTemp = dictBeanTemp.name;
                    unitTemp = dictBeanTemp.unit;
                    valueTemp = dictBeanTemp.value;
                    // Numeric values are reformatted by ValueFormatter.formatValue before display.
                    // Non-numeric values pass through unchanged.
                    if (!TextUtils.isEmpty(valueTemp)
                            && ValueFormatter.getInstance(context).isNumeric(valueTemp)) {
                        valueTemp = ValueFormatter.getInstance(context).formatValue(valueTemp);
                    }

                    boolean isItem = false;
                    int checkedTemp = 0;
                    int img_table_bg_temp = R.drawable.corner_oval_rank_color_ff4400;
                    int text_color = R.color.color_222222;
                    // 状态1、3显示数值；5、7按值切换文字颜色；其余按值为1显示选中
                    if (statusTemp == 1 || statusTemp == 3) {
                        // For statuses 1 and 3, the formatted value replaces the unit and becomes
                        // the cell text.
                        unitTemp = valueTemp;
                    } else if (statusTemp == 5 || statusTemp == 7) {
                        // For statuses 5 and 7, the value is truncated to int, and only the text
                        // color changes: 0 or a non-numeric value gives color_ff4400, while any
                        // other value, e.g. "2.7" read as 2, gives actionbar_bg.
                        rightStatusTemp = !TextUtils.isEmpty(valueTemp)
                                && ValueFormatter.getInstance(context).isNumeric(valueTemp)
                                ? (int) Double.parseDouble(valueTemp) : 0;
                        text_color = rightStatusTemp == 0 ?
                                R.color.color_ff4400 : R.color.actionbar_bg;
                    } else {
                        // Other statuses are shown as check cells. Only a value truncating to
                        // exactly 1 is checked, so "1.0" and "1.9" are checked while "0.9" and "2"
                        // are not. Unchecked cells switch to the plain table background.
                        rightStatusTemp = !TextUtils.isEmpty(valueTemp)
                                && ValueFormatter.getInstance(context).isNumeric(valueTemp)
                                ? (int) Double.parseDouble(valueTemp) : 0;
                        checkedTemp = rightStatusTemp == 1 ? 1 : 0;
                        if (checkedTemp == 0) {
                            img_table_bg_temp = R.drawable.img_table_bg;
                        }
                        unitTemp = "";
                        isItem = true;
                    }
                    // The first argument is 0 for check cells and -1 for text cells. Check cells
                    // carry "-99" as their text.
                    gridItemBean = new GridItemBean(isItem ? 0 : -1, checkedTemp,
                            img_table_bg_temp, R.color.color_ffffff, "-99", isItem ? "-99" : unitTemp,
                            R.color.color_222222, text_color,
                            R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                            0);
                    resultList.add(gridItemBean);
                }
            }
        }

        return resultList;
    }

    /**
     * Builds the same status grid as appendModuleGridItems, but every label cell and value cell
     * gets one more constructor argument. That argument is an entry count plus one, to cover the
     * id or title column.
     */
    public static List<GridItemBean> buildModuleGridItems(Context context, List<DCPModuleBean> moduleBeanList, int dcpType) {
        GridItemBean gridItemBean;
        List<GridItemBean> gridItemBeanList = new ArrayList<>();
        //加状态协议文字 start
        gridItemBean = new GridItemBean(-1, 0,
                R.drawable.img_table_bg, R.color.yx_data_table_line,
                "", context.getString(R.string.table_row_title_status),
                R.color.color_ffffff, R.color.color_ffffff,
                R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                1);
        gridItemBeanList.add(gridItemBean);
        int moduleBeanListSize = moduleBeanList == null ? 0 : moduleBeanList.size();
        if (moduleBeanListSize > 0) {
            List<DCPModuleBean.DictBean> dictBeans = null;
            DCPModuleBean moduleBean = moduleBeanList.get(0);
            if (moduleBean != null) {
                dictBeans = moduleBean.dictBeanList;
            }
            int dictBeansSize = dictBeans == null ? 0 : dictBeans.size();
            DCPModuleBean.DictBean dictBeanTemp;
            String dCPTypeNameTemp, unitTemp, valueTemp, nameTemp;
            int statusTemp;
            for (int j = 0; j < dictBeansSize; j++) {//写协议
                dictBeanTemp = dictBeans.get(j);
                if (dictBeanTemp == null) continue;
                statusTemp = dictBeanTemp.status;
                dCPTypeNameTemp = dictBeanTemp.name;
                unitTemp = dictBeanTemp.unit;
                valueTemp = dictBeanTemp.value;
                nameTemp = dCPTypeNameTemp;
                if (statusTemp == 1 || statusTemp == 3) {

                    nameTemp = dCPTypeNameTemp + (TextUtils.isEmpty(unitTemp) ? "" : "(" + unitTemp + ")");

                }
                // Label cells carry the first module's entry count plus one. With four entries,
                // for example, each label cell gets 5.
                gridItemBean = new GridItemBean(-1, 0,
                        R.drawable.img_table_bg, R.color.yx_data_table_line,
                        "", nameTemp,
                        R.color.color_ffffff, R.color.color_ffffff,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                        1, dictBeansSize + 1);
                gridItemBeanList.add(gridItemBean);
            }
        }
        //加状态协议文字 end

        int capacityBeanListSize = moduleBeanList == null ? 0 : moduleBeanList.size();
        //加状态值
        if (capacityBeanListSize >= 1) {
            DCPModuleBean moduleBean;
            String dCPTypeNameTemp;
            List<DCPModuleBean.DictBean> dictBeanList = null;
            DCPModuleBean.DictBean dictBeanTemp;
            String valueTemp, unitTemp;
            int statusTemp = 0, rightStatusTemp;
            for (int i = 0; i < capacityBeanListSize; i++) {
                moduleBean = moduleBeanList.get(i);
                if (moduleBean == null) continue;
                // Module id cells, like the title cell, are built without the count argument.
                gridItemBean = new GridItemBean(-1, 0,
                        R.drawable.corner_oval_rank_color_ff4400, R.color.color_ffffff,
                        "-99", moduleBean.getModuleId() + "",
                        R.color.color_222222, R.color.color_222222,
                        R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                        0);
                gridItemBeanList.add(gridItemBean);

                dictBeanList = moduleBean.dictBeanList;
                // Each value cell's count comes from its own module's entry list. A module with a
                // different number of entries from the first one therefore gives its cells a count
                // that differs from the label cells'.
                int dictBeanListTemp = dictBeanList == null ? 0 : dictBeanList.size();
                for (int k = 0; k < dictBeanListTemp; k++) {
                    dictBeanTemp = dictBeanList.get(k);
                    if (dictBeanTemp == null) continue;
                    statusTemp = dictBeanTemp.status;
                    dCPTypeNameTemp = dictBeanTemp.name;
                    unitTemp = dictBeanTemp.unit;
                    valueTemp = dictBeanTemp.value;
                    if (!TextUtils.isEmpty(valueTemp)
                            && ValueFormatter.getInstance(context).isNumeric(valueTemp)) {
                        valueTemp = ValueFormatter.getInstance(context).formatValue(valueTemp);
                    }

                    boolean isItem = false;
                    int checkedTemp = 0;
                    int img_table_bg_temp = R.drawable.corner_oval_rank_color_ff4400;
                    int text_color = R.color.color_222222;
                    // 状态1、3显示数值；5、7按值切换文字颜色；其余按值为1显示选中
                    if (statusTemp == 1 || statusTemp == 3) {
                        // Statuses 1 and 3 show the formatted value as the cell text, as in
                        // appendModuleGridItems.
                        unitTemp = valueTemp;
                    } else if (statusTemp == 5 || statusTemp == 7) {
                        rightStatusTemp = !TextUtils.isEmpty(valueTemp)
                                && ValueFormatter.getInstance(context).isNumeric(valueTemp)
                                ? (int) Double.parseDouble(valueTemp) : 0;
                        text_color = rightStatusTemp == 0 ?
                                R.color.color_ff4400 : R.color.actionbar_bg;
                    } else {
                        // Value truncated to int: only exactly 1 makes a checked cell on the oval
                        // drawable. Anything else, including non-numeric text, falls back to the
                        // plain background.
                        rightStatusTemp = !TextUtils.isEmpty(valueTemp)
                                && ValueFormatter.getInstance(context).isNumeric(valueTemp)
                                ? (int) Double.parseDouble(valueTemp) : 0;
                        checkedTemp = rightStatusTemp == 1 ? 1 : 0;
                        if (checkedTemp == 0) {
                            img_table_bg_temp = R.drawable.img_table_bg;
                        }
                        unitTemp = "";
                        isItem = true;
                    }
                    // A value cell with four entries in its module gets 5 as its last argument,
                    // matching the label cells only when the module's entry count equals the first
                    // module's.
                    gridItemBean = new GridItemBean(isItem ? 0 : -1, checkedTemp,
                            img_table_bg_temp, R.color.color_ffffff, "-99", isItem ? "-99" : unitTemp,
                            R.color.color_222222, text_color,
                            R.dimen.dimen_14_sp, R.dimen.dimen_14_sp,
                            0, dictBeanListTemp + 1);
                    gridItemBeanList.add(gridItemBean);
                }
            }
        }
        return gridItemBeanList;
    }
}
