/*
 * The short name under which the app's code uses Kotlin's Ref.ObjectRef: a holder of one value,
 * shared between a listener and what it creates.
 */
package ta;

public final class q_2<T> {
    /** The held value (ObjectRef's element). */
    public T t;
}
