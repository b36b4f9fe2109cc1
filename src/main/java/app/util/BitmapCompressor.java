package app.util;

public class BitmapCompressor {
}
