/*
 * Holds the ordered list of if-rules that the engine walks in turn, plus a test flag.
 */
package com.g1.component.consolidation;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that holds a container which holds consolidation based rules.
 */ 
public class ConsolidationRules {
    /**
     * getIfExpression returns this list itself, so changes a caller makes to it change the rules.
     */
    private List<IfExpression> _ifExpression = new ArrayList<IfExpression>();

    private boolean _areTest = false;

    public ConsolidationRules() {
    }
    
    public void addIfExpression(IfExpression ifExpression) {
        this._ifExpression.add(ifExpression);
    }
    
    public List<IfExpression> getIfExpression() {
        return this._ifExpression;
    }

    public int size() {
	return this._ifExpression.size();
    }

    /**
     * Once the flag is true it stays true, and later calls passing false are ignored.
     */
    public void setAreTest(boolean areTest) {
        if(!_areTest) {
            _areTest = areTest;
        }
    }

    public boolean areTest() {
        return _areTest;
    }
}
