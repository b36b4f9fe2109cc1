package mivania.libdialog.widget.photoview;

import android.graphics.Matrix;

/**
 * A PhotoView's zoom and pan at one moment, as the nine values of its matrix.
 */
public class Info {
    public final float[] values = new float[9];

    public Info(Matrix matrix) {
        matrix.getValues(values);
    }
}
