package com.g1.component.consolidation;

import com.g1.component.consolidation.expressionevaluator.BatchExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the operations taken when a given batch expression is true.
 */
public class IfExpression {
    /**
     * Actions run in list order, each against the same matched indexes. With no actions, the
     * engine leaves the condition's indexes set.
     */
    private List<Action> _actions = new ArrayList<Action>();
    private BatchExpression _condition;
 
    /** Creates a new instance of IfExpression */
    public IfExpression() {
    }
    
    public void addAction(Action action) {
        this._actions.add(action);
    }
    
    public void setCondition(BatchExpression bExpr) {
        this._condition = bExpr;
    }
    
    // Gets the condition that qualifies whether we execute the series of actions
    // This given batch expression object.
    public BatchExpression getCondition() {
       return this._condition; 
    }

    
    public List<Action> getActions() {
        return this._actions;
    }
}
