package app.data.parse;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the module ranking rows shown before a fresh reply arrives; starts empty.
 */
public class ModuleManager extends DataHolder {
	public static volatile ModuleManager instance;
	public List<ModuleAnalysisBean> modules = new ArrayList<>();

	public static ModuleManager getInstance() {
		if (instance == null) {
			synchronized (ModuleManager.class) {
				if (instance == null) {
					instance = new ModuleManager();
				}
			}
		}
		return instance;
	}

	public List<ModuleAnalysisBean> getModules() {
		return modules;
	}
}
