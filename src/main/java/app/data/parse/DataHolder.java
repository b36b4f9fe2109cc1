package app.data.parse;

import android.content.Context;

/**
 * Common base for the singleton caches and reply parsers. Subclasses extend it without a type
 * argument; a parser overrides parse (parseResponse, dispatch) to turn one server reply into its
 * bean.
 */
public abstract class DataHolder<T> {

    /** Parses the reply to command cmd (binary body data, text body json); null when not handled. */
    public Object parse(Context context, int cmd, byte[] data, String json) {
        return null;
    }

    /** As parse, for the parsers that name it so. */
    public Object parseResponse(Context context, int cmd, byte[] data, String json) {
        return null;
    }

    /** As parse, for a pushed message. */
    public Object dispatch(Context context, int cmd, byte[] data, String json) {
        return null;
    }

}
