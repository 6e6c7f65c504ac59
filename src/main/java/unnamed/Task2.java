package unnamed;

/**
 * One no-argument, no-result method, so a lambda can implement it.
 */
public interface Task2 {

    void run();
}
