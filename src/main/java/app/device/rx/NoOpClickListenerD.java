package app.device.rx;

import android.view.View;

/**
 * Click handler whose onClick does nothing, so tapping the view it is attached to has no effect.
 */
public class NoOpClickListenerD implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public NoOpClickListenerD(DialogFactoryImpl host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
