/*
 * Wraps an AlertMessageFragment as a ListenerRegistry.CancelListener, adding no behaviour beyond
 * keeping the reference.
 */
package app.pdp.loader;

import app.common.text.ListenerRegistry;

public class FragmentRefHolder implements ListenerRegistry.CancelListener {

    public FragmentRefHolder(final AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    public final AlertMessageFragment fragment;
}
