/*
 * Lazily created singleton holding a list of DCPModuleBean plus primary and active module slots,
 * both null until something assigns them.
 */
package app.data.parse;

import com.nortavo.eva.entity.DCPModuleBean;

import java.util.ArrayList;
import java.util.List;

public class DcpModuleCache extends DataHolder {
	public static volatile DcpModuleCache instance;
	public DCPModuleBean primaryModule = null;
	public DCPModuleBean activeModule = null;
	public List<DCPModuleBean> modules = new ArrayList<>();

	public static DcpModuleCache getInstance() {
		if (instance == null) {
			synchronized (DcpModuleCache.class) {
				if (instance == null) {
					instance = new DcpModuleCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the active slot as it is, so callers must handle null.
	 */
	public DCPModuleBean getActiveModule() {
		return activeModule;
	}
}
