package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;

/**
 * Ranks the smaller value higher: the highest ranking with the two sides swapped.
 */
public class LowestExtentSelector extends HighestExtentSelector {

    @Override
    protected int compareExtentValues(BigDecimal lhsNumber, BigDecimal rhsNumber) {
        return super.compareExtentValues(rhsNumber, lhsNumber);
    }

    @Override
    protected int compareExtentValues(String lhsValue, String rhsValue) {
        return super.compareExtentValues(rhsValue, lhsValue);
    }
}
