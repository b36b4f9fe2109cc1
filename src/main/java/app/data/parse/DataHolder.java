package app.data.parse;

import android.content.Context;

/**
 * Common base for the singleton caches and reply parsers. Subclasses extend it without a type
 * argument; a parser overrides parseResponse to turn one server reply into its bean.
 */
public abstract class DataHolder<T> {

    /** Parses the reply to command cmd (binary body data, text body json); null when not handled. */
    public Object parseResponse(Context context, int cmd, byte[] data, String json) {
        return null;
    }

}
