/*
 * Holds a join type and an ordered list of child rules; because a child may itself be a
 * ConjoinedRule, rules form a tree. The list starts empty and the join type stays null until set.
 */
package com.g1.component.consolidation.api.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins SimpleRules and further ConjoinedRules with AND or OR.
 */
public class ConjoinedRule implements ConsolidationRule {

    public enum JoinType {
        AND, OR
    }

    private JoinType _joinType;
    private List<ConsolidationRule> _consolidationRules = new ArrayList<ConsolidationRule>();

    public void setJoinType(JoinType joinType) {
        _joinType = joinType;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through here.
     */
    public void setConsolidationRules(List<ConsolidationRule> consolidationRules) {
        _consolidationRules = consolidationRules;
    }

    public JoinType getJoinType() {
        return _joinType;
    }

    public List<ConsolidationRule> getConsolidationRules() {
        return _consolidationRules;
    }
}
