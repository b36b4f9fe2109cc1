package app.device.rx;

import android.view.View;

/**
 * Click handler with an empty onClick, so a tap on the view it is attached to has no effect.
 */
public class NoOpClickListenerA implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public NoOpClickListenerA(DialogFactoryImpl host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
