package com.g1.component.consolidation.expressionevaluator;

/**
 * Passes when the field value is greater than the test value.
 */
public class GreaterExpression extends AbstractSingleFieldExpression {

    @Override
    protected boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric) {
        Integer comparison = ExpressionUtilities.compareValues(recordFieldValue, testValue, isValueNumeric);
        return comparison != null && comparison > 0;
    }
}
