/*
 * Turns any error raised in the reconnect observable into the value -1100, so CloseCallback
 * receives a result instead of an error.
 */
package app.calvotor.codec;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorCodeMapper implements Function<Throwable, Integer> {

	public ErrorCodeMapper(ConnectionManager manager) {
		mManager = manager;
	}

	@Override
	public Integer apply(@NonNull Throwable throwable) {
		return -1100;
	}

	public final ConnectionManager mManager;

}
