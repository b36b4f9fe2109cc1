package app.base.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request's reply: each item goes to onResult. Subscription and completion are
 * ignored, and errors are only printed (the streams map them to a result with onErrorReturn).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onResult(T result);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
