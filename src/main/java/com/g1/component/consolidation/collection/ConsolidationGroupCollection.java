package com.g1.component.consolidation.collection;

import java.util.List;
import java.util.Map;

/**
 * The records of one group, indexed in the same order as the list the engine is given.
 */
public class ConsolidationGroupCollection {
    private final List<Map> _records;

    public ConsolidationGroupCollection(List<Map> records) {
        _records = records;
    }

    public Map get(int index) {
        return _records.get(index);
    }

    public int size() {
        return _records.size();
    }
}
