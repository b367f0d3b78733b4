/*
 * Holds the settings of one test and checks none of them; every field starts null or false until
 * set.
 */
package com.g1.component.consolidation.api.settings;

/**
 * Tests one field by an operation, against a literal value or, with valueFromField, the field that
 * value names.
 */
public class SimpleRule implements ConsolidationRule {
    private String _fieldName;
    private Operation _operation;
    /**
     * Null for operations that take no test value, such as IS_EMPTY, MOST_COMMON or the extents.
     */
    private String _value;
    /**
     * When set, _value is read as a field name, and each record supplies its own test value from
     * that field.
     */
    private boolean _valueFromField;
    /**
     * Chooses BigDecimal comparison over string comparison, so 2 equals 2.0 only when set.
     */
    private boolean _valueNumeric;

    public void setFieldName(String fieldName) {
        _fieldName = fieldName;
    }

    public void setOperation(Operation operation) {
        _operation = operation;
    }

    public void setValue(String value) {
        _value = value;
    }

    public void setValueFromField(boolean valueFromField) {
        _valueFromField = valueFromField;
    }

    public void setValueNumeric(boolean valueNumeric) {
        _valueNumeric = valueNumeric;
    }

    public String getFieldName() {
        return _fieldName;
    }

    public Operation getOperation() {
        return _operation;
    }

    public String getValue() {
        return _value;
    }

    public boolean isValueFromField() {
        return _valueFromField;
    }

    public boolean isValueNumeric() {
        return _valueNumeric;
    }
}
