/*
 * Base for tests that compare one record field against a value, either a literal or, when the
 * value-from-field flag is set, the contents of another field named by that value. doEvaluate(Map)
 * passes both sides through ExpressionUtilities.defaultToEmpty, trims them, and hands them with
 * the numeric flag to the subclass's three-argument doEvaluate, mapping its boolean to Result.TRUE
 * or FALSE.
 */
package com.g1.component.consolidation.expressionevaluator;

import java.util.Map;

public abstract class AbstractSingleFieldExpression extends AbstractSingleRecordExpression {
    private String _field;
    private String _value;
    private boolean _isValueFromField;
    private boolean _isValueNumeric;

    protected AbstractSingleFieldExpression() {

    }

    public void setField(String field) {
        _field = field;
    }

    public void setValue(String value) {
        _value = value;
    }

    public void setIsValueFromField(boolean isFromField) {
        _isValueFromField = isFromField;
    }

    public void setIsValueNumeric(boolean isNumeric) {
        _isValueNumeric = isNumeric;
    }

    @Override
    protected final Result doEvaluate(Map record) {
        String testValue = _value;
        String recordFieldValue = ExpressionUtilities.defaultToEmpty((String) record.get(_field));

        // look up the value of the field to compare to
        if (_isValueFromField) {
            // Example: value "AltName" with the flag set compares against record.get("AltName")
            // rather than the text "AltName".
            testValue = (String) record.get(_value);
        }

        testValue = ExpressionUtilities.defaultToEmpty(testValue);

        recordFieldValue = recordFieldValue.trim();
        testValue = testValue.trim();

        return doEvaluate(recordFieldValue, testValue, _isValueNumeric) ? Result.TRUE : Result.FALSE;
    }

    protected abstract boolean doEvaluate(String recordFieldValue, String testValue, boolean isValueNumeric);

}
