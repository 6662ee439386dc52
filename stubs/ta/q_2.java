/*
 * The name the app's build gave to Kotlin's Ref.ObjectRef, kept because the first commit's files
 * use it under this name: a holder of one value, shared between a listener and what it creates.
 */
package ta;

public final class q_2<T> {
    /** The held value (ObjectRef's element). */
    public T t;
}
