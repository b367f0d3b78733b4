package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;

/**
 * Ranks the longer value higher; a number by the length of its plain written form.
 */
public class LongestExtentSelector extends AbstractSingleFieldExtentSelector {

    @Override
    protected int compareExtentValues(BigDecimal lhsNumber, BigDecimal rhsNumber) {
        return Integer.compare(lhsNumber.toPlainString().length(), rhsNumber.toPlainString().length());
    }

    @Override
    protected int compareExtentValues(String lhsValue, String rhsValue) {
        return Integer.compare(lhsValue.length(), rhsValue.length());
    }
}
