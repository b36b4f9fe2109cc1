package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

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
    public StationBean defaultStation;

    public static ProjectTreeParser instance = null;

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
    
    /**
     * All lists start empty and no project is current.
     */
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
        // Placeholder station made of empty strings, -1 markers and trailing zeros. The arguments
        // are positional and must match the StationBean constructor's order.
        defaultStation = new StationBean("", "", "", "", -1, "", -1, 
        		"", "", "", -1, -1, -1, "", -1,-1, "",-1.0F,-1.0,-1.0,-1, -1, -1, -1, 0, 0,0);
    }

    /**
     * The lock covers only handing out the reference; callers use the live list afterwards without
     * it.
     */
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
	public Object parseResponse(Context mContext, int cmd, byte[] data, String json) {
		Object obj = null;
		try{
			obj = parseProjects(mContext, data);

		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}

	public final Object parseProjects(Context mContext, byte[] data){
		return null;
	}
}
