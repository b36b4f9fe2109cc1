/*
 * A lazily created singleton for the whole process, built with double-checked locking on a
 * volatile field. listener is a public field with no setter, so getListener returns null until the
 * field is assigned directly.
 */
package device.config;

/**
 * 持有配置结果监听器的单例
 */
public class ConfigManager {
    public static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public ConfigListener listener;

    public ConfigListener getListener() {
        return listener;
    }

    public interface ConfigListener {
        void onResult(boolean result);
    }
}
