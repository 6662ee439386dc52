/*
 * A single-method interface, so both Java and Kotlin lambdas can implement it.
 */
package app.paging;

/**
 * An action MainActivity queues to run on the next bottom-navigation click after a refresh.
 */
public interface PendingAction {
    void a();
}
