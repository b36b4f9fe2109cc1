/*
 * Counts a seconds value down by one each second on a TextView. After each tick it shows the
 * remaining seconds and tells a listener whether zero has been reached. setTimes stores days,
 * hours and minutes, but only seconds is decremented and shown.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable {
    public long days;   
    public long hours;   
    public long minutes;   
    public long seconds; 
    public boolean running = false;   
    public final void tick(){
        seconds -= 1;   
    }
    public TimeOverListener listener;
    
    public TimerTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);   
    }     
    @Override
    public void run() {  
        if (running) {  
            tick();
            setText(String.valueOf(seconds));   
            if(seconds <= 0){   
                if(listener != null) {   
                    listener.onTimeOver(true);   
                }   
                running = false;
            }
            else {   
                if(listener != null) {   
                    listener.onTimeOver(false);   
                }   
            }   
            // When the count reaches zero, running is cleared but one more run is still posted.
            // That run finds running false and removes the callbacks.
            postDelayed(this, 1000);   
        }   
        else{ 
            removeCallbacks(this);   
        }    
    }   
    public boolean isRun() {
        return running;
    }

    /**
     * Shows the current seconds and starts the one-second ticks.
     */
    public void beginRun() {
        running = true;
        setText(String.valueOf(seconds));
        // Removing pending callbacks before posting keeps repeated beginRun calls from running
        // several tick chains at once.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    public void stopRun() {
        running = false;
        removeCallbacks(this);
    }

    public void setRunTimeOverLister(TimeOverListener lis){   
        listener = lis;   
    }   
    public interface TimeOverListener{   
        void onTimeOver(boolean isOver); 
    }    
    /**
     * The array needs at least four elements, in the order days, hours, minutes, seconds.
     */
    public void setTimes(long times[]){   
        days = times[0];   
        hours = times[1];   
        minutes = times[2];   
        seconds = times[3];   
    }   
}
