/*
 * Shared integer values that jobs pass to the Params constructor.
 */
package assistant.jobs;

public class JobDelays {
    public static int shortDelay =500;
    public static int longDelay=1000;
}
