package app.util;

public class ScreenUtil {
}
