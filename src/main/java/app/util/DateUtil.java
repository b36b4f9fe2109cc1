package app.util;

public class DateUtil {
}
