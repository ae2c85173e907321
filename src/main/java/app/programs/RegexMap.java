package app.programs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

// Keys are stored as case-insensitive patterns; lookups match against them before falling back to the map itself.
public class RegexMap<K,V> extends HashMap<K,V> {
    public ArrayList<Pattern> m_patterns = new ArrayList<>();
    public ArrayList<V> m_values = new ArrayList<>();

    @Override
    public V get(Object key)
    {
        // A null key throws NullPointerException here. Patterns are tried in insertion order, and
        // the first full match wins.
        String keyStr = key.toString();
        for (int i = 0; i < m_patterns.size(); i++)
            if (m_patterns.get(i).matcher(keyStr).matches())
                return m_values.get(i);
        return super.get(key);
    }

    @Override
    public V put(K k, V v)
    {
        // The key's string is compiled as a regex. A duplicate key adds another entry, and the
        // earlier one still wins on lookup.
        m_patterns.add(Pattern.compile(k.toString(), Pattern.CASE_INSENSITIVE));
        m_values.add(v);
        return v;
    }
}
