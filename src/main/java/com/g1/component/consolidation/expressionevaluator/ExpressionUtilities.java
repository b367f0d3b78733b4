package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;

/**
 * Value handling shared by the expressions.
 */
public final class ExpressionUtilities {

    private ExpressionUtilities() {
    }

    public static String defaultToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Compares two values as BigDecimal numbers when isValueNumeric, else as strings. Returns null
     * when a number does not parse, so that no comparison holds.
     */
    static Integer compareValues(String lhsValue, String rhsValue, boolean isValueNumeric) {
        if (!isValueNumeric) {
            return lhsValue.compareTo(rhsValue);
        }
        try {
            return new BigDecimal(lhsValue).compareTo(new BigDecimal(rhsValue));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
}
