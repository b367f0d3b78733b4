package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;

/**
 * Ranks the shorter value higher: the longest ranking with the two sides swapped.
 */
public class ShortestExtentSelector extends LongestExtentSelector {

    @Override
    protected int compareExtentValues(BigDecimal lhsNumber, BigDecimal rhsNumber) {
        return super.compareExtentValues(rhsNumber, lhsNumber);
    }

    @Override
    protected int compareExtentValues(String lhsValue, String rhsValue) {
        return super.compareExtentValues(rhsValue, lhsValue);
    }
}
