package core.sdk.log;

/**
 * The video SDK log of the video screen: its file is set while the screen is open.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    public String logPath;
    public boolean open;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        open = true;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void release() {
        open = false;
        logPath = null;
    }
}
