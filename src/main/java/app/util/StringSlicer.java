package app.util;

public class StringSlicer {
}
