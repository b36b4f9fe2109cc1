/*
 * Receives broadcasts and takes no action on them.
 */
package com.nortavo.eva.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver {
    public Receiver2() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
