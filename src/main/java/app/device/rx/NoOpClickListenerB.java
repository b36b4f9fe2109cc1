package app.device.rx;

import android.view.View;

/**
 * Click handler whose onClick body is empty, so tapping the view it is set on does nothing.
 */
public class NoOpClickListenerB implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public NoOpClickListenerB(DialogFactoryImpl host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
