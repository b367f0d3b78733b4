/*
 * Holds the settings of one rule action as mutable fields: the source (a field name or a literal),
 * whether that source names a field, the target field, an accumulate flag, an action type, and a
 * flag marking that rules were processed.
 */
package com.g1.component.consolidation;

public class Action {
    private String _buildFromField;
    /**
     * No default is set, and the best-of-breed and duplicate-posting strategies call
     * equalsIgnoreCase on this value, so it must be set before they run.
     */
    private String _buildFromDataType;
    private String _buildToField;
    /**
     * Defaults to "No"; best-of-breed sums only when this equals "Yes", ignoring case.
     */
    private String _accumulate = "No";
    private String _actionType = "";
    private boolean _rulesProcessed = false;


	public void setBuildFromField(String s){
		_buildFromField = s;
	}

	public void setBuildFromDataType(String s){
        _buildFromDataType = s;
    }

	public void setBuildToField(String s){
		_buildToField = s;
	}

	public void setAccumulate(String s){
		_accumulate = s;
	}

	public void setActionType(String s){
		_actionType = s;
	}

	public String getBuildFromField(){
		return _buildFromField;
	}

	public String getBuildFromDataType(){
        return _buildFromDataType;
    }

	public String getBuildToField(){
		return _buildToField;
	}

	public String getAccumulate(){
		return _accumulate;
	}

	public String getActionType(){
		return _actionType;
	}

    public void setRulesProcessed(boolean val) {
        _rulesProcessed = val;
    }

    public boolean getRulesProcessed() {
        return _rulesProcessed;
    }

}
