package mivania.libdialog.dialog.wheelview;

/**
 * Told when the user moves a wheel to another item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
