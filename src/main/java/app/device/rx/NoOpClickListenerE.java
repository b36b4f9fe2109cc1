package app.device.rx;

import android.view.View;

/**
 * Click handler with an empty onClick body, so taps on the view it is set on have no effect.
 */
public class NoOpClickListenerE implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public NoOpClickListenerE(DialogFactoryImpl host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
