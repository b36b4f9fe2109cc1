package app.util;

public class ThrowableUtils {
}
