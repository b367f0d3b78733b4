package com.g1.component.consolidation.api.settings;

/**
 * Writes a value to a destination field: a source field's value with copyFromField, else the
 * source data itself; accumulate sums it over the matched records.
 */
public class ConsolidationAction {
    private boolean _accumulate;
    private boolean _copyFromField;
    private String _sourceData;
    private String _destinationFieldName;

    public void setAccumulate(boolean accumulate) {
        _accumulate = accumulate;
    }

    public void setCopyFromField(boolean copyFromField) {
        _copyFromField = copyFromField;
    }

    public void setSourceData(String sourceData) {
        _sourceData = sourceData;
    }

    public void setDestinationFieldName(String destinationFieldName) {
        _destinationFieldName = destinationFieldName;
    }

    public boolean isAccumulate() {
        return _accumulate;
    }

    public boolean isCopyFromField() {
        return _copyFromField;
    }

    public String getSourceData() {
        return _sourceData;
    }

    public String getDestinationFieldName() {
        return _destinationFieldName;
    }
}
