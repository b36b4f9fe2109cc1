package app.device.rx;

import android.view.View;

/**
 * Click handler with an empty onClick; a tap on the view it is attached to has no effect.
 */
public class NoOpClickListenerC implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public NoOpClickListenerC(DialogFactoryImpl host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
