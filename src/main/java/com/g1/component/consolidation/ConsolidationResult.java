package com.g1.component.consolidation;

import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the strategies leave for the engine's output step: the record indexes that stay, and the
 * merged or posted fields. Both start empty.
 */
public class ConsolidationResult {
    private BitSet _eligibleIndexes = new BitSet();
    private final Map _resultMap = new LinkedHashMap();

    public BitSet getEligibleIndexes() {
        return _eligibleIndexes;
    }

    public void setEligibleIndexes(BitSet eligibleIndexes) {
        _eligibleIndexes = eligibleIndexes;
    }

    /**
     * The live map, filled in place by the strategies.
     */
    public Map getResultMap() {
        return _resultMap;
    }
}
