/*
 * Turns the JSON project and station reply into lists shared through one lazily created instance.
 * parse passes only the JSON text to parseProjects, which decodes it with Gson. On a 0 result it
 * rebuilds the project list, the per-project station groups, the flat station list, and a tree
 * node list with project nodes followed by station nodes. The lists keep their identity across
 * refills, and parseProjects shares the instance monitor with the synchronized getters.
 */
package app.data.parse;

import android.content.Context;

import com.google.gson.Gson;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

import app.action.xa.GatewayTreeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ProjectTreeParser
 * @Description: 站点与项目树形菜单---解析器
 */
public class ProjectTreeParser extends DataHolder{

    public List<ProjectBean> projects;
    public List<ProjectBean> selectedProjects;
    public List<List<StationBean>> stationGroups;
    public List<StationBean> stations;
    public List<ProjectBean> projectItems;
    public List<List<ProjectBean>> projectGroups;
    public List<List<List<StationBean>>> stationGroupLists;
    public ProjectBean currentProject;
    public List<ProjectBeanTreeSuper> projectTree;
    public List<ProjectBeanTreeSuper> projectTreeItems;
    /**
     * A placeholder station with empty strings and -1 or 0 values, built once in the constructor;
     * parseProjects never changes it.
     */
    public StationBean defaultStation;

    public static volatile ProjectTreeParser instance = null;

    public static ProjectTreeParser getInstance() {
        if (instance == null) {
            synchronized (ProjectTreeParser.class) {
                if (instance == null) {
                    instance = new ProjectTreeParser();
                }
            }
        }
        return instance;
    }
    
    public ProjectTreeParser(){
        projects = new ArrayList<ProjectBean>();
        selectedProjects = new ArrayList<ProjectBean>();
        stationGroups = new ArrayList<List<StationBean>>();
        stations = new ArrayList<StationBean>();
        projectItems = new ArrayList<ProjectBean>();
        projectGroups = new ArrayList<List<ProjectBean>>();
        stationGroupLists = new ArrayList<List<List<StationBean>>>();
        currentProject = null;
        projectTree = new ArrayList<ProjectBeanTreeSuper>();
        projectTreeItems = new ArrayList<ProjectBeanTreeSuper>();
        defaultStation = new StationBean("", "", "", "", -1, "", -1, 
        		"", "", "", -1, -1, -1, "", -1,-1, "",-1.0F,-1.0,-1.0,-1, -1, -1, -1, 0, 0,0);
    }

    public synchronized List<ProjectBeanTreeSuper> getProjectTreeItems() {
		return projectTreeItems;
	}

	public synchronized List<ProjectBeanTreeSuper> getProjectTree() {
		return projectTree;
	}

	public ProjectBean getCurrentProject() {
		return currentProject;
	}

	public synchronized List<ProjectBean> getProjectItems() {
		return projectItems;
	}

	public synchronized List<ProjectBean> getSelectedProjects() {
		return selectedProjects;
	}

	public synchronized List<ProjectBean> getProjects() {
		return projects;
	}

	public synchronized List<List<StationBean>> getStationGroups() {
		return stationGroups;
	}

	@Override
	public Object parse(Context mContext, int cmd, byte[] data, String json) {
		Object parsed = null;
		try{
			parsed = parseProjects(mContext, json);

		}catch(Exception e){
			e.printStackTrace();
		}
		return parsed;
	}

	/**
	 * 1011 reply: {"result", "data": [project {groupId, projectId, name, node, ..., "station": [station]}]}.
	 * Refills every list from it: projects (groups with node 2 among them), a station list per project
	 * that has stations, and the flat tree (projects, then their stations) that TreeBuilder links by id.
	 */
	public final synchronized Object parseProjects(Context mContext, String json){
		GroupProjectStationBean bean = new Gson().fromJson(json, GroupProjectStationBean.class);
		// A null bean, which Gson returns for null or empty text, or a nonzero result returns
		// early and leaves every list as it was. Malformed JSON throws, and parse catches it.
		if (bean == null || bean.result != 0) {
			return bean;
		}
		projects.clear();
		stationGroups.clear();
		stations.clear();
		projectTree.clear();
		currentProject = null;
		List<ProjectBeanTreeSuper> stationNodes = new ArrayList<ProjectBeanTreeSuper>();
		for (ProjectBean project : bean.group == null ? new ArrayList<ProjectBean>() : bean.group) {
			projects.add(project);
			ProjectBeanTree node = GatewayTreeUtils.toProjectTree(project);
			projectTree.add(new ProjectBeanTreeSuper(node.getPid(), node.getId(), node));
			// currentProject is the first project whose node is not 2. For example, nodes 2, 1, 3
			// pick the second project; if every node is 2 it stays null.
			if (currentProject == null && project.getNode() != 2) {
				currentProject = project;
			}
			List<StationBean> group = new ArrayList<StationBean>();
			// When there is no station list, the loop runs over the new empty group itself, so it
			// runs zero times.
			for (StationBean station : project.stationBeanList == null ? group : project.stationBeanList) {
				// Each station gets its parent's project id, which overwrites whatever the JSON
				// held.
				station.setProjectID(project.getProjectID());
				group.add(station);
				ProjectBeanTree leaf = GatewayTreeUtils.toStationTree(station);
				stationNodes.add(new ProjectBeanTreeSuper(leaf.getPid(), leaf.getId(), leaf));
			}
			// Projects without stations add no group, so stationGroups indexes need not match
			// projects. For example, A with 2 stations, B with none and C with 1 give [[A1, A2],
			// [C1]], where index 1 is C.
			if (group.size() > 0) {
				stationGroups.add(group);
				stations.addAll(group);
			}
		}
		// Station nodes go after all project nodes, so the tree list starts with every project.
		projectTree.addAll(stationNodes);
		projectItems.clear();
		projectItems.addAll(projects);
		// projectItems and selectedProjects are reset to contain every project, which drops any
		// previous selection.
		selectedProjects.clear();
		selectedProjects.addAll(projects);
		projectTreeItems.clear();
		projectTreeItems.addAll(projectTree);
		return bean;
	}
}
