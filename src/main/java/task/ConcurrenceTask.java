package task;

/**
 * A piece of a logic's work that may run at the same time as others; BaseManager runs it.
 */
public interface ConcurrenceTask {

    void run();
}
