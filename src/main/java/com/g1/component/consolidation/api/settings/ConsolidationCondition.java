package com.g1.component.consolidation.api.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition: a rule that selects records, and the actions run on the records it selects.
 */
public class ConsolidationCondition {
    private List<ConsolidationAction> _actions = new ArrayList<ConsolidationAction>();
    private ConsolidationRule _consolidationRule;

    public void setActions(List<ConsolidationAction> actions) {
        _actions = actions;
    }

    public void setConsolidationRule(ConsolidationRule consolidationRule) {
        _consolidationRule = consolidationRule;
    }

    public List<ConsolidationAction> getActions() {
        return _actions;
    }

    public ConsolidationRule getConsolidationRule() {
        return _consolidationRule;
    }
}
