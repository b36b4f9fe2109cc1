/*
 * Body of the observable built in ConnectionManager.reconnect: on an io thread it calls
 * awaitClosed and then closeConnection on the CommandSender singleton, then emits 0 and completes.
 */
package app.calvotor.codec;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.command.CommandSender;

public class ConnectSubscriber implements ObservableOnSubscribe<Integer> {
	
	public ConnectSubscriber(ConnectionManager manager) {
		mManager = manager;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> emitter) {
		CommandSender session = CommandSender.getInstance();
		session.awaitClosed();
		session.closeConnection();
		if (emitter != null) {
			emitter.onNext(0);
			emitter.onComplete();
		}
	}

	public final ConnectionManager mManager;
}
