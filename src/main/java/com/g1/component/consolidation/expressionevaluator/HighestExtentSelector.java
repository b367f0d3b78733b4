/*
 * Orders two values naturally: numbers by BigDecimal compareTo, so 10 and 10.0 tie, and text by
 * String compareTo, so "abc" ranks above "10".
 */
package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;

/**
 * Ranks the larger value higher.
 */
public class HighestExtentSelector extends AbstractSingleFieldExtentSelector {

    @Override
    protected int compareExtentValues(BigDecimal lhsNumber, BigDecimal rhsNumber) {
        return lhsNumber.compareTo(rhsNumber);
    }

    @Override
    protected int compareExtentValues(String lhsValue, String rhsValue) {
        return lhsValue.compareTo(rhsValue);
    }
}
