/*
 * Compares two candidate records on one field for the extent rules that ExpressionFactory wraps in
 * ExtentExpression. Each side reads the configured field from its map (a null map counts as empty)
 * and is trimmed. In numeric mode both sides are parsed as BigDecimal: a parsable value beats an
 * unparsable one, two parsable values go to the subclass's BigDecimal comparison, and two
 * unparsable values fall through to the string comparison.
 */
package com.g1.component.consolidation.expressionevaluator;

import java.math.BigDecimal;
import java.util.Map;

public abstract class AbstractSingleFieldExtentSelector implements ExtentExpression.ExtentSelector {

    private String _field;
    private boolean _isValueNumeric;

    public void setField(String field) {
        _field = field;
    }

    public void setIsValueNumeric(boolean isNumeric) {
        _isValueNumeric = isNumeric;
    }

    @Override
    public final int comparePossibleExtents(Map lhsMap, Map rhsMap) {
        String lhsValue = lhsMap != null ? ExpressionUtilities.defaultToEmpty((String) lhsMap.get(_field)).trim() : "";
        String rhsValue = rhsMap != null ? ExpressionUtilities.defaultToEmpty((String) rhsMap.get(_field)).trim() : "";

        return compareExtentFieldValues(lhsValue, rhsValue);
    }

    /**
     * Compare extent field values.
     *
     * @param lhsValue
     *            the lhs value
     * @param rhsValue
     *            the rhs value
     * @return the int
     */
    final int compareExtentFieldValues(String lhsValue, String rhsValue) {
        if (_isValueNumeric) {
            BigDecimal lhsNumber = null;
            BigDecimal rhsNumber = null;

            try {
                lhsNumber = new BigDecimal(lhsValue);
            } catch (NumberFormatException nfe) {
                // just take the null
            }

            try {
                rhsNumber = new BigDecimal(rhsValue);
            } catch (NumberFormatException nfe) {
                // just take null
            }
            // Example: lhs "12" and rhs "n/a" return 1, so ExtentExpression treats the numeric
            // record as more extreme whatever the subclass.
            if (lhsNumber != null && rhsNumber == null) {
                return 1;
            } else if (lhsNumber == null && rhsNumber != null) {
                return -1;
            } else if (lhsNumber != null && rhsNumber != null) {
                return compareExtentValues(lhsNumber, rhsNumber);
            }
        }

        // Reached when numeric mode is off or neither side parsed as a number.
        return compareExtentValues(lhsValue, rhsValue);
    }

    protected abstract int compareExtentValues(BigDecimal lhsNumber, BigDecimal rhsNumber);

    protected abstract int compareExtentValues(String lhsValue, String rhsValue);

}
