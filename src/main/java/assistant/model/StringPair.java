/*
 * Observable holder for two strings, taken from the first two list elements.
 */
package assistant.model;

import java.util.List;

public class StringPair extends androidx.databinding.BaseObservable {

    public String first;
    public String second;

    public StringPair(List<String> source) {
        // The list needs at least two elements; a null element leaves its field null.
        if (source.get(0) != null) {
            this.first = source.get(0);
        }
        if (source.get(1) != null) {
            this.second = source.get(1);
        }
    }

}
