/*
 * Builds the project list shown by UserProjectListActivity from data the ProjectTreeParser
 * singleton has already parsed. It keeps only the projects that match the activity's selected
 * project ID, groups the parsed stations under each kept project, and stores both lists on the
 * activity. It then emits a single result code and completes.
 */
package app.ui.callbacks;

import app.chart.ProjectHelper;
import app.data.parse.ProjectTreeParser;
import app.util.LogUtil;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.user.UserProjectListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class ProjectListLoader implements ObservableOnSubscribe<Integer> {
    public final UserProjectListActivity activity;

    public ProjectListLoader(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            List<ProjectBean> projects = ProjectTreeParser.getInstance().getProjects();
            List<List<StationBean>> allStations = ProjectTreeParser.getInstance().getStationGroups();
            UserProjectListActivity.setProjectList(activity, ProjectHelper.filterByGroup(projects, UserProjectListActivity.getSelectedProjectId(activity)));
            // This uses the filtered list just stored, so the station groups line up with the
            // projects by index.
            UserProjectListActivity.setStationLists(activity, ProjectHelper.groupStationsByProject(UserProjectListActivity.getProjectList(activity), allStations));
            LogUtil.logDebug(LogUtil.callerTag(), "--->匹配集团项目的个数--mProjectBeanList=" + UserProjectListActivity.getProjectList(activity).size()
                    + "-->mStationBeatList=" + UserProjectListActivity.getStationLists(activity).size());
            e.onNext(0);
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures emit -1 through onNext instead of onError, so the observer handles them as
            // an ordinary failure code.
            e.onNext(-1);
            e.onComplete();
        }
    }
}
