package app.data.parse;

/**
 * Common base for the singleton caches. It declares no members, and subclasses extend it without a
 * type argument.
 */
public abstract class DataHolder<T> {

}
