/*
 * Static helpers for the project (line) and station screens. They filter and search ProjectBean
 * lists, map type, level and status codes to resource strings and back, and group station lists
 * per project. They also build PopupBean option lists for pickers, including randomly generated
 * candidate project IDs with already used ones removed. The methods hold no state; the three
 * synchronized list methods lock on the class and return a new outer list without modifying their
 * inputs. Every option builder returns null when the Context or its key argument is missing.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 线路辅助工具类（静态工具方法集合）。
 */
public class ProjectHelper {

    /**
     * 筛选有效的线路数据（剔除node==2的项目节点）。
     *
     * @param projects 线路列表
     * @return 过滤后的线路列表
     */
    public static synchronized List<ProjectBean> filterValidProjects(List<ProjectBean> projects) {
        // Only entries that are non-null and whose node is not 2 are copied. Null or empty input
        // gives a fresh empty list, never null.
        if (null != projects && projects.size() > 0) {
            List<ProjectBean> filtered = new ArrayList<>();
            for (int i = 0; i < projects.size(); i++) {
                ProjectBean bean = projects.get(i);
                if (null != bean && 2 != bean.getNode()) {
                    filtered.add(bean);
                }
            }
            return filtered;
        }
        return new ArrayList<>();
    }

    /**
     * 根据序号获取类型标签。
     *
     * @param context 上下文
     * @param index   类型序号
     * @return 类型标签
     */
    public static String getTypeLabel(Context context, int index) {
        // The fallback label comes from the application instance, so it is used when context is
        // null or index is outside 0 to 2.
        String label = EApplication.getInstance().getString(R.string.project_po);

        if (null == context) {
            return label;
        }

        switch (index) {
            // Indexes 0 and 1 give the same label. parseTypeIndex maps project_po to 1, so index 0
            // does not survive a round trip.
            case 0:
                label = context.getString(R.string.project_po);
                break;
            case 1:
                label = context.getString(R.string.project_po);
                break;
            case 2:
                label = context.getString(R.string.project_top);
                break;
            default:
                break;
        }

        return label;
    }

    /**
     * 根据状态位构建以逗号分隔的状态标签。
     *
     * @param context 上下文
     * @param status  状态值
     * @return 状态标签字符串
     */
    public static String getStatusSummary(Context context, int status) {
        if (null == context) {
            // Unlike the label lookups here, a missing Context yields null rather than a string.
            return null;
        }

        // Each BeanEncoder test that returns true for status contributes one label, in this fixed
        // order. A false test contributes an empty string, which is skipped below.
        String item0 = BeanEncoder.isBit4Set(status) ? context.getString(R.string.label_fqxs) : "";
        String item1 = BeanEncoder.isBit8Set(status) ? context.getString(R.string.measure_type_gd) : "";
        String item2 = BeanEncoder.hasAnyModeFlag(status) ? context.getString(R.string.label_mode_manual) : "";
        String item3 = BeanEncoder.isBit2Set(status) ? context.getString(R.string.measure_type_av) : "";
        String item4 = BeanEncoder.isBit16Set(status) ? context.getString(R.string.label_fan_off) : "";
        String item5 = BeanEncoder.isBit32Set(status) ? context.getString(R.string.label_fan_on) : "";

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item0)) {
            builder.append(item0);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(item1)) {
            builder.append(item1);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(item2)) {
            builder.append(item2);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(item3)) {
            builder.append(item3);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(item4)) {
            builder.append(item4);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(item5)) {
            builder.append(item5);
            builder.append(", ");
        }

        // Every appended label is followed by ", ", so the last two characters are cut. If only
        // the first and fourth tests pass, the result is the label_fqxs and measure_type_av texts
        // joined by ", "; if none pass, it is empty.
        String statusCode = builder.toString();
        if (!TextUtils.isEmpty(statusCode) && statusCode.endsWith(", ")) {
            statusCode = statusCode.substring(0,
                                              statusCode.length() - 2);
        }
        return statusCode;
    }

    /**
     * 解析类型标签（转换为对应数字）。
     *
     * @param context 上下文
     * @param label   类型标签
     * @return 类型对应数字
     */
    public static int parseTypeCode(Context context, String label) {
        if (null != context && !TextUtils.isEmpty(label)) {
            // This uses contains, so a longer label that includes the resource text still matches.
            // The first hit in this order wins, and anything unmatched falls back to 1, the same
            // value as industrial_power.
            if (label.contains(context.getString(R.string.industrial_power))) {
                return 1;
            } else if (label.contains(context.getString(R.string.project_rw))) {
                return 2;
            } else if (label.contains(context.getString(R.string.card_replace))) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * 查找线路名称（根据线路ID）。
     *
     * @param context        上下文
     * @param projectId      线路项目ID
     * @param projectBeanArr 线路集合
     * @return 线路名称
     */
    public static String findProjectName(Context context, String projectId, List<ProjectBean> projectBeanArr) {
        String groupName = "";
        if (null == context || TextUtils.isEmpty(projectId) || null == projectBeanArr || 0 == projectBeanArr.size()) {
            return groupName;
        }

        // The loop does not stop at a match, so with duplicate IDs the name of the last matching
        // project is returned. No match gives an empty string.
        for (int i = 0; i < projectBeanArr.size(); i++) {
            ProjectBean beanGroup = projectBeanArr.get(i);

            if (beanGroup != null && projectId.equals(beanGroup.getProjectID())) {
                groupName = beanGroup.getProjectName();
            }
        }

        return groupName;
    }

    /**
     * 解析级别标签（转换为对应数字）。
     *
     * @param context 上下文
     * @param label   级别标签
     * @return 级别对应数字
     */
    public static int parseLevelCode(Context context, String label) {
        if (null != context && !TextUtils.isEmpty(label)) {
            // pd_level_A gives 0 and heat_level_C gives 2. Any other label, including an empty
            // one, gives 1.
            if (label.contains(context.getString(R.string.pd_level_A))) {
                return 0;
            } else if (label.contains(context.getString(R.string.heat_level_C))) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * 根据线路名称，查找所属组ID。
     *
     * @param context        上下文
     * @param projectName    线路名称
     * @param projectBeanArr 线路集合
     * @return 组ID
     */
    public static String findGroupId(Context context, String projectName, List<ProjectBean> projectBeanArr) {
        if (null == context || TextUtils.isEmpty(projectName) || null == projectBeanArr) {
            return null;
        }

        // Null marks invalid arguments, while an empty string means no project had that name. The
        // loop breaks, so the first match decides, unlike findProjectName.
        String groupId = "";
        for (int i = 0; i < projectBeanArr.size(); i++) {
            ProjectBean beanProject = projectBeanArr.get(i);

            if (beanProject != null && projectName.equals(beanProject.getProjectName())) {
                groupId = beanProject.getGroupID();
                break;
            }
        }

        return groupId;
    }

    /**
     * 获取最后一个段值（逗号分隔）。
     *
     * @param context 上下文
     * @param value   逗号分隔的字符串
     * @return 最后一个段值
     */
    public static String lastSegment(Context context, String value) {
        String temp = "0";
        if (null == context || TextUtils.isEmpty(value)) {
            return temp;
        }

        // A value without a comma returns "0", not the value itself. String.split drops trailing
        // empty parts, so "a,b," yields "b"; "," yields an empty array, and the length check keeps
        // the result at "0".
        if (value.contains(",")) {
            String[] values = value.split(",");
            if (values.length >= 1) {
                temp = values[values.length - 1];
            }
        }
        return temp;
    }

    /**
     * 根据组ID筛选线路数据。
     *
     * @param projectBeanArr 线路集合
     * @param groupId        组ID
     * @return 筛选后的线路列表
     */
    public static synchronized List<ProjectBean> filterByGroup(List<ProjectBean> projectBeanArr, String groupId) {
        // Applies the same node filter as filterValidProjects plus an exact group ID match. An
        // empty groupId gives an empty list, not all projects.
        if (null != projectBeanArr && projectBeanArr.size() > 0 && !TextUtils.isEmpty(groupId)) {
            List<ProjectBean> filteredProjects = new ArrayList<>();

            for (int i = 0; i < projectBeanArr.size(); i++) {
                ProjectBean bean = projectBeanArr.get(i);
                if (bean != null && 2 != bean.getNode()) {
                    String projectGroupId = bean.getGroupID();
                    if (!TextUtils.isEmpty(projectGroupId) && projectGroupId.equals(groupId)) {
                        filteredProjects.add(bean);
                    }
                }
            }

            return filteredProjects;
        }
        return new ArrayList<>();
    }

    /**
     * 构建随机生成的几个线路ID集合。
     *
     * @param context 上下文
     * @return 随机几个线路ID集合
     */
    public static List<PopupBean> buildRandomCodes(Context context, String prefixId) {
        if (null == context || TextUtils.isEmpty(prefixId)) {
            return null;
        }
        List<PopupBean> randomNumList = new ArrayList<>();
        // Each candidate is the trimmed prefix, the current date as yyyyMMdd and a number from 100
        // to 999. Math.random() * 9 + 1 lies in [1, 10), and multiplying by 100 and truncating
        // gives that range. The ten draws are independent, so duplicates can occur.
        String prefix = prefixId.trim() + DateUtils.formatCurrentTime("yyyyMMdd");
        int i;
        for (i = 0; i < 10; i++) {
            String temp = prefix + (int) ((Math.random() * 9 + 1) * 100);
            // The second argument is the loop index here, whereas buildCodeOptions passes -1 and
            // assigns item IDs after filtering.
            randomNumList.add(new PopupBean(-1, i,
                                            temp));
        }

        return randomNumList;
    }

    /**
     * 构建线路ID集合（10个随机候选，剔除已使用的ID）。
     *
     * @param context         上下文
     * @param projectBeanArr  线路名称集合
     * @return 线路ID集合
     */
    public static List<PopupBean> buildCodeOptions(Context context, String projectId, List<ProjectBean> projectBeanArr) {
        if (null == context || TextUtils.isEmpty(projectId)) {
            return null;
        }
        List<PopupBean> projectCodeArr = new ArrayList<>();
        String prefix = projectId.trim() + DateUtils.formatCurrentTime("yyyyMMdd");
        int i;
        for (i = 0; i < 10; i++) {
            String temp = prefix + (int) ((Math.random() * 9 + 1) * 100);
            projectCodeArr.add(new PopupBean(-1, -1,
                                             temp));
        }

        // Existing project IDs are wrapped in PopupBeans so that removeAll can compare them, and
        // PopupBean.equals decides which candidates count as used. The result can hold fewer than
        // ten entries.
        if (null != projectBeanArr && projectBeanArr.size() > 0) {
            List<PopupBean> usedList = new ArrayList<>();

            for (i = 0; i < projectBeanArr.size(); i++) {
                ProjectBean projectBean = projectBeanArr.get(i);
                if (null != projectBean) {
                    usedList.add(new PopupBean(-1, -1,
                                               projectBean.getProjectID()));
                }
            }

            if (usedList.size() > 0) {
                projectCodeArr.removeAll(usedList);
            }
        }

        // Item IDs are assigned after removal so they run from 0 to size - 1 without gaps.
        for (i = 0; i < projectCodeArr.size(); i++) {
            PopupBean projectCode = projectCodeArr.get(i);
            if (projectCode != null) {
                projectCode.setItemId(i);
            }
        }

        return projectCodeArr;
    }

    /**
     * 将测站数据按线路ID分组。
     *
     * @param projectBeanArr   线路集合
     * @param stationGroupArr  测站分组集合
     * @return 按线路分组的测站集合
     */
    public static synchronized List<List<StationBean>> groupStationsByProject(List<ProjectBean> projectBeanArr, List<List<StationBean>> stationGroupArr) {
        if (null == projectBeanArr || projectBeanArr.size() <= 0 || null == stationGroupArr || stationGroupArr.size() <= 0) {
            return new ArrayList<>();
        }

        // One shared empty list stands in for every project without stations. The result therefore
        // has one entry per non-null project, in project order, and adding to one placeholder
        // would show under all of them.
        List<StationBean> emptyList = new ArrayList<>();
        List<List<StationBean>> resultList = new ArrayList<>();

        // 遍历线路集合
        for (int i = 0; i < projectBeanArr.size(); i++) {
            ProjectBean projectBean = projectBeanArr.get(i);
            if (projectBean == null) {
                continue;
            }

            String projectId = projectBean.getProjectID();

            // 查找该线路对应的测站分组
            for (int j = 0; j < stationGroupArr.size(); j++) {
                List<StationBean> stationGroup = stationGroupArr.get(j);

                if (stationGroup != null && stationGroup.size() > 0) {
                    // 检查该分组的第一个测站是否属于当前线路
                    if (stationGroup.get(0).getProjectID().equals(projectId)) {
                        resultList.add(stationGroup);
                        break; // 找到对应分组后直接退出内层循环
                    } else if (j == stationGroupArr.size() - 1) {
                        // 已遍历到最后一个分组，但未找到对应线路的测站分组
                        resultList.add(emptyList);
                    }
                } else if (j == stationGroupArr.size() - 1) {
                    // 测站分组为空或无测站
                    resultList.add(emptyList);
                }
            }
        }

        return resultList;
    }

    /**
     * 解析类型标签（与getTypeLabel对应，转换为序号）。
     *
     * @param context 上下文
     * @param label   类型标签
     * @return 类型序号
     */
    public static int parseTypeIndex(Context context, String label) {
        if (null != context && !TextUtils.isEmpty(label)) {
            if (label.contains(context.getString(R.string.project_po))) {
                return 1;
            } else if (label.contains(context.getString(R.string.project_top))) {
                return 2;
            }
        }
        return 1;
    }

    public static int parseCheckCode(Context context, String label) { return parseTypeIndex(context, label); }

    /**
     * 构建线路ID集合（100个随机候选，剔除已使用的ID）。
     *
     * @param context         上下文
     * @param projectId       线路ID前缀
     * @param projectBeanArr  线路集合
     * @return 线路ID集合
     */
    public static List<PopupBean> buildExtendedCodeOptions(Context context, String projectId, List<ProjectBean> projectBeanArr) {
        if (null == context || TextUtils.isEmpty(projectId)) {
            return null;
        }
        List<PopupBean> projectCodeArr = new ArrayList<>();
        String prefix = projectId.trim() + DateUtils.formatCurrentTime("yyyyMMdd");
        int i;
        // Same flow as buildCodeOptions but with 100 draws. Only 900 suffixes exist, so repeated
        // candidates are likely and the result size varies.
        for (i = 0; i < 100; i++) {
            String temp = prefix + (int) ((Math.random() * 9 + 1) * 100);
            projectCodeArr.add(new PopupBean(-1, -1,
                                             temp));
        }

        if (null != projectBeanArr && projectBeanArr.size() > 0) {
            List<PopupBean> usedList = new ArrayList<>();

            for (i = 0; i < projectBeanArr.size(); i++) {
                ProjectBean projectBean = projectBeanArr.get(i);
                if (null != projectBean) {
                    usedList.add(new PopupBean(-1, -1,
                                               projectBean.getProjectID()));
                }
            }

            if (usedList.size() > 0) {
                projectCodeArr.removeAll(usedList);
            }
        }

        for (i = 0; i < projectCodeArr.size(); i++) {
            PopupBean projectCode = projectCodeArr.get(i);
            if (projectCode != null) {
                projectCode.setItemId(i);
            }
        }

        return projectCodeArr;
    }

    public static List<PopupBean> buildLargeCodeOptions(Context context, String projectId, List<ProjectBean> projectBeanArr) { return buildExtendedCodeOptions(context, projectId, projectBeanArr); }

    /**
     * 根据序号获取级别标签。
     *
     * @param context 上下文
     * @param index   级别序号
     * @return 级别标签
     */
    public static String getLevelLabel(Context context, int index) {
        String label = EApplication.getInstance().getString(R.string.pd_level_A);

        if (null == context) {
            return label;
        }

        // Indexes 0 and 1 both give pd_level_A, which parseLevelCode maps to 0, so index 1 comes
        // back as 0.
        switch (index) {
            case 0:
                label = context.getString(R.string.pd_level_A);
                break;
            case 1:
                label = context.getString(R.string.pd_level_A);
                break;
            case 2:
                label = context.getString(R.string.heat_level_C);
                break;
            default:
                break;
        }

        return label;
    }

    /**
     * 构建编号选项：首项为提示文字，其余为前缀加两位序号。
     *
     * @param context 上下文
     * @param stationNum 编号前缀
     * @return 选项集合
     */
    public static List<PopupBean> buildNumberedOptions(Context context, String stationNum) {
        if (null == context || TextUtils.isEmpty(stationNum)) {
            return null;
        }

        List<PopupBean> stationNumList = new ArrayList<>();
        String stationNumPart = stationNum.trim();

        // Entry 0 is the select prompt. Entries 1 to 9 are zero-padded to two digits and 10 to 99
        // are appended as is, e.g. prefix "S" gives "S01" and "S10". Both numeric constructor
        // arguments carry the index.
        for (int i = 0; i < 100; i++) {
            if (i == 0) {
                stationNumList.add(new PopupBean(i, i,
                                                 context.getString(R.string.label_select)));
            } else if (i < 10) {
                stationNumList.add(new PopupBean(i, i,
                                                 stationNumPart + "0" + i));
            } else {
                stationNumList.add(new PopupBean(i, i,
                                                 stationNumPart + i));
            }
        }
        return stationNumList;
    }

    /**
     * 构建未被测站占用的编号选项。
     *
     * @param context         上下文
     * @param stationNum      测站标识
     * @param stationBeanArr  测站集合
     * @return 测站集合
     */
    public static List<PopupBean> buildAvailableStationOptions(Context context, String stationNum, List<StationBean> stationBeanArr) {
        if (null == context || TextUtils.isEmpty(stationNum)) {
            return null;
        }

        List<PopupBean> stationNumList = new ArrayList<>();
        String stationNumPart = stationNum.trim();

        // stationBeanArr is read without a null check, so callers must pass a list. Taken numbers
        // are skipped, not renumbered: if "S03" is used, the list goes from "S02" to "S04" with
        // second arguments 2 and 4. The first argument is -1 for every entry except the prompt at
        // 0.
        for (int i = 0; i < 100; i++) {
            if (i != 0) {
                boolean hasUsed = false;

                if (i < 10) {
                    String selection = stationNumPart + "0" + i;
                    for (int j = 0; j < stationBeanArr.size(); j++) {
                        StationBean stationBean = stationBeanArr.get(j);
                        if (stationBean != null && selection.equals(stationBean.getStationID())) {
                            hasUsed = true;
                            break;
                        }
                    }

                    if (!hasUsed) {
                        PopupBean popupBean = new PopupBean(-1, i,
                                                            stationNumPart + "0" + i);
                        stationNumList.add(popupBean);
                    }

                } else {
                    String selection = stationNumPart + i;

                    for (int j = 0; j < stationBeanArr.size(); j++) {
                        StationBean stationBean = stationBeanArr.get(j);
                        if (stationBean != null && selection.equals(stationBean.getStationID())) {
                            hasUsed = true;
                            break;
                        }
                    }

                    if (!hasUsed) {
                        PopupBean popupBean = new PopupBean(-1, i,
                                                            stationNumPart + i);
                        stationNumList.add(popupBean);
                    }
                }

            } else {
                stationNumList.add(new PopupBean(i, i,
                                                 context.getString(R.string.label_select)));
            }
        }

        return stationNumList;
    }

    /**
     * 根据已加载的Project数据，构建可选线路。
     *
     * @param context         上下文
     * @param projectBeanArr  线路名称集合
     * @return 线路名称集合
     */
    public static List<PopupBean> buildProjectOptions(Context context, List<ProjectBean> projectBeanArr) {

        if (null == context || null == projectBeanArr) {
            return null;
        }
        List<PopupBean> projectNameArr = new ArrayList<>();

        // The second argument is the position in projectBeanArr. Skipped null entries leave gaps,
        // and each option maps straight back to its source index.
        for (int i = 0; i < projectBeanArr.size(); i++) {
            ProjectBean projectBean = projectBeanArr.get(i);
            if (projectBean != null) {
                String projectName = projectBean.getProjectName();
                projectNameArr.add(new PopupBean(-1, i,
                                                 projectName));
            }
        }

        return projectNameArr;
    }

}
