/*
 * Binds video-monitor records to rows of three item types. Types 0 and 1 are list rows with a
 * numbered title and an image, either a stock device icon or a decoded capture file. Type 2 is a
 * panel of eight image buttons. Each tap or long press gets a listener object that holds this
 * adapter, the item type and the item. At event time the listener fetches the VideoActionCallback
 * and the adapter's item list through the static accessors here and calls onVideoAction. A panel
 * item that is not controllable has its buttons dimmed and its click listeners removed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.VideoMonitorBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ItemTypeProvider;
import app.widget.adapter.ViewHolderHelper;
import device.config.CaptureConfig;
import mivania.libdialog.R;

public class VideoAdapter extends HelperListAdapter<VideoMonitorBean> {
    /**
     * May be null. VideoButton0 to VideoButton6 and VideoItemLongClickListener then send nothing.
     */
    public VideoActionCallback listener;

    public VideoAdapter(Context context, ArrayList<VideoMonitorBean> datas, ItemTypeProvider<VideoMonitorBean> typeProvider) {
        super(context, datas, typeProvider);
    }

    @Override
    public void convert(ViewHolderHelper helper, VideoMonitorBean item) {
        // A null item leaves the row exactly as it was last bound.
        if (item == null) return;
        int itemType = item.getItemType();
        int position = helper.getPosition();
        String deviceName = item.getDeviceName();
        // Titles are numbered from 1, so position 0 with name "Cam" gives "1. Cam". A null name
        // becomes "1. null" through string concatenation.
        final String name = String.valueOf(position + 1) + ". " + deviceName;
        int product = item.getProduct();


        switch (itemType) {
            case 0:
            case 1:
                TextView titleText = helper.getView(R.id.list_item_text);
                titleText.setText(name);
                if (itemType == 1) {
                    // For captures, every occurrence of CaptureConfig.remoteJpgSuffix in the shown
                    // title becomes ".jpg". The deviceName used for the file path below keeps the
                    // suffix.
                    if (!TextUtils.isEmpty(deviceName) && deviceName.contains(CaptureConfig.remoteJpgSuffix)) {
                        titleText.setText(String.valueOf(position + 1) + ". " + deviceName.replace(CaptureConfig.remoteJpgSuffix, ".jpg"));
                    }
                }

                ImageView imageView = helper.getView(R.id.capture_image);

                // This dimension is the unit for the capture thumbnail, and type 1 makes it 7
                // units wide by 5 high. For example, 12 px gives 84 by 60.
                int dividerLeft = (int) context.getResources().getDimension(R.dimen.x12);
                switch (itemType) {
                    case 0:
                        // Wrap-content is restored because a reused row may still carry a capture
                        // thumbnail's fixed size.
                        ViewGroup.LayoutParams lparams = imageView.getLayoutParams();
                        lparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        imageView.setLayoutParams(lparams);
                        imageView.setImageResource(R.drawable.device);
                        break;
                    case 1:
                        ViewGroup.LayoutParams lpar = imageView.getLayoutParams();
                        lpar.height = 5 * dividerLeft;
                        lpar.width = 7 * dividerLeft;
                        imageView.setLayoutParams(lpar);

                        // Product 2 reads from captureDirAlt and any other product from
                        // captureDir. The device name is appended with no separator, so the
                        // directory value has to end with one for the path to point inside it.
                        String captureDirPath = (product == 2 ? CaptureConfig.captureDirAlt : CaptureConfig.captureDir);
                        final String path = captureDirPath + deviceName;
                        File file = new File(path);
                        // The sample size depends on the file's length alone. A missing file has
                        // length 0 and gets size 1, then decodeFile returns null, which clears the
                        // image.
                        BitmapFactory.Options options = createDecodeOptions(file);

                        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
                        break;
                }

                RelativeLayout root = helper.getView(R.id.video_root);

                // Selection is shown only by the background colour, which is set again on every
                // bind.
                root.setBackgroundResource(item.isSelected() ? R.color.color_d9d9d9 : R.color.color_ffffff);
                root.setOnClickListener(new VideoSettingsClickListener(this, itemType, item));
                root.setOnLongClickListener(new VideoItemLongClickListener(this, itemType, item));

                break;

            case 2:
                ImageView video_button0 = helper.getView(R.id.video_button0);
                ImageView video_button1 = helper.getView(R.id.video_button1);
                ImageView video_button2 = helper.getView(R.id.video_button2);
                ImageView video_button3 = helper.getView(R.id.video_button3);
                ImageView video_button4 = helper.getView(R.id.video_button4);
                ImageView video_button5 = helper.getView(R.id.video_button5);
                ImageView video_button6 = helper.getView(R.id.video_button6);
                ImageView video_button7 = helper.getView(R.id.video_button7);
                TextView tv_unconnected_preview = helper.getView(R.id.tv_unconnected_preview);

                // setRotation sets an absolute angle, so binding the same row again never adds to
                // an earlier rotation.
                video_button0.setRotation(270f);
                video_button1.setRotation(180f);
                video_button3.setRotation(90f);

                int control = item.getControl();
                String connectUrl = item.getConnectUrl();
                // Devices reached through this host are always treated as controllable
                if (!TextUtils.isEmpty(connectUrl) && connectUrl.equals("camera-relay.example")) {
                    // The flag is written onto the item itself, so it stays 1 on that bean after
                    // this bind, and the local value is read back from it.
                    item.setControl(1);
                    control = item.getControl();
                }

                // Any control value other than 1 counts as not connected.
                if (control != 1) {
                    String deviceText = context.getString(R.string.no_camera_is_connected_to_this_monitoring_device);
                    // When the title contains '!', the text before the first '!' replaces the
                    // stock message. For example, "1. Cam!x" shows "1. Cam".
                    if (!TextUtils.isEmpty(name) && name.contains("!")) {
                        String[] split = name.split("!");
                        if (split.length > 0) {
                            deviceText = split[0];
                        } else {
                            deviceText = name;
                        }
                    }
                    tv_unconnected_preview.setText(deviceText);

                    // Removing the click listeners and halving the alpha keeps a reused row from
                    // firing taps for the item it showed before.
                    video_button0.setOnClickListener(null);
                    video_button3.setOnClickListener(null);
                    video_button1.setOnClickListener(null);
                    video_button2.setOnClickListener(null);
                    video_button4.setOnClickListener(null);
                    video_button5.setOnClickListener(null);
                    video_button6.setOnClickListener(null);
                    video_button7.setOnClickListener(null);

                    video_button0.setAlpha(0.5f);
                    video_button3.setAlpha(0.5f);
                    video_button1.setAlpha(0.5f);
                    video_button2.setAlpha(0.5f);
                    video_button4.setAlpha(0.5f);
                    video_button5.setAlpha(0.5f);
                    video_button6.setAlpha(0.5f);
                    video_button7.setAlpha(0.5f);
                } else {
                    // When connected, the message is cleared and full opacity comes back, undoing
                    // an earlier unconnected bind of the same views.
                    tv_unconnected_preview.setText("");

                    video_button0.setAlpha(1f);
                    video_button3.setAlpha(1f);
                    video_button1.setAlpha(1f);
                    video_button2.setAlpha(1f);
                    video_button4.setAlpha(1f);
                    video_button5.setAlpha(1f);
                    video_button6.setAlpha(1f);
                    video_button7.setAlpha(1f);

                    // Each button gets its own listener class. Buttons 0 to 6 call onVideoAction
                    // with type 0 and their own view id.
                    video_button0.setOnClickListener(new VideoButton0ClickListener(this, itemType, item));
                    video_button1.setOnClickListener(new VideoButton1ClickListener(this, itemType, item));
                    video_button2.setOnClickListener(new VideoButton2ClickListener(this, itemType, item));
                    video_button3.setOnClickListener(new VideoButton3ClickListener(this, itemType, item));
                    video_button4.setOnClickListener(new VideoButton4ClickListener(this, itemType, item));
                    video_button5.setOnClickListener(new VideoButton5ClickListener(this, itemType, item));
                    video_button6.setOnClickListener(new VideoButton6ClickListener(this, itemType, item));
                    video_button7.setOnClickListener(new VideoPlayClickListener(this, itemType, item));

                    // Long presses get a separate listener class for each button, so each one can
                    // report differently from the tap on the same button.
                    video_button0.setOnLongClickListener(new VideoPreviewLongClickListener(this, itemType, item));
                    video_button1.setOnLongClickListener(new VideoRecordLongClickListener(this, itemType, item));
                    video_button2.setOnLongClickListener(new VideoSnapLongClickListener(this, itemType, item));
                    video_button3.setOnLongClickListener(new VideoLockLongClickListener(this, itemType, item));
                    video_button4.setOnLongClickListener(new VideoTalkLongClickListener(this, itemType, item));
                    video_button5.setOnLongClickListener(new VideoPtzLongClickListener(this, itemType, item));
                    video_button6.setOnLongClickListener(new VideoReplayLongClickListener(this, itemType, item));
                    video_button7.setOnLongClickListener(new VideoSettingsLongClickListener(this, itemType, item));
                }
                break;
        }
    }

    /**
     * The listeners read the callback at event time, so it can be set after rows are bound.
     */
    public void setListener(VideoActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Static access that the video listener classes use to read the callback when an event fires.
     */
    public static VideoActionCallback getListener(VideoAdapter adapter) {
        return adapter.listener;
    }

    /**
     * This and each getItems accessor below return the adapter's own item list, not a copy, so a
     * listener sees the list as it stands at event time.
     */
    public static List getItemsB(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsC(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsD(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsE(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsF(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsG(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsH(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsI(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsJ(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsK(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsL(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsM(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsN(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsO(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsP(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsQ(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsR(VideoAdapter adapter) {
        return adapter.items;
    }

    public static List getItemsS(VideoAdapter adapter) {
        return adapter.items;
    }

    // The same accessors in the instance form, under the names that the video click listeners call them.
    public VideoActionCallback getListener() { return getListener(this); }
    public List getLockItems() { return getItemsB(this); }
    public List getPlayItems() { return getItemsC(this); }
    public List getPreviewItems() { return getItemsD(this); }
    public List getPtzItems() { return getItemsE(this); }
    public List getRecordItems() { return getItemsF(this); }
    public List getReplayItems() { return getItemsG(this); }
    public List getSettingsItems() { return getItemsH(this); }
    public List getSettingsLongItems() { return getItemsI(this); }
    public List getSnapItems() { return getItemsJ(this); }
    public List getTalkItems() { return getItemsK(this); }

    /**
     * Chooses a downsampling factor from file size alone: 1 under 20 KiB, 2 under 50 KiB, 4 under
     * 300 KiB, 6 under 800 KiB, 8 under 1 MiB and 10 otherwise. For example, a 100 KiB file gets
     * 4, so it decodes at a quarter of its width and height.
     */
    public static BitmapFactory.Options createDecodeOptions(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        long imageLength = file.length();
        if (imageLength < 20 * 1024) {
            options.inSampleSize = 1;
        } else if (imageLength < 50 * 1024) {
            options.inSampleSize = 2;
        } else if (imageLength < 300 * 1024) {
            options.inSampleSize = 4;
        } else if (imageLength < 800 * 1024) {
            options.inSampleSize = 6;
        } else if (imageLength < 1024 * 1024) {
            options.inSampleSize = 8;
        } else {
            options.inSampleSize = 10;
        }
        return options;
    }

    /**
     * type is 0 from the button tap listeners and 1 from VideoItemLongClickListener. id is the
     * view id that fired, items is the adapter's list and item is the row's bean.
     */
    public interface VideoActionCallback {
        void onVideoAction(int type, int itemType, int id, List<VideoMonitorBean> items, VideoMonitorBean item);
        /**
         * Passes every argument unchanged to onVideoAction.
         */
        default void onItemEvent(int type, int itemType, int id, List<VideoMonitorBean> items, VideoMonitorBean item) { onVideoAction(type, itemType, id, items, item); }
    }

}
