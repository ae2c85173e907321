/*
 * Lets a parsed response model complete its own setup in one call.
 */
package api.request;

/**
 * A response model that finishes its own setup after Gson has filled it; the request classes call
 * process() once, right after parsing.
 */
public interface Processable {

    void process();
}
