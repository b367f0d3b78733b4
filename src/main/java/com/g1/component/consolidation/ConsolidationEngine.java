/*
 * Runs a set of if-rules over a group of records and shapes the output by consolidation type. Each
 * record is first passed through processRecord, so every rule's batch expression can evaluate it
 * by index. processConsolidationRules then applies the type's strategy to each matching rule's
 * actions and to the union of matches. The list-returning overload finally selects, tags or merges
 * records. clearAllIndexes and finishAllRules call the matching reset and finish operations on
 * every rule's expression.
 */
package com.g1.component.consolidation;

import com.g1.component.consolidation.api.settings.ConsolidationType;
import com.g1.component.consolidation.collection.ConsolidationGroupCollection;
import com.g1.component.consolidation.expressionevaluator.BatchExpression;
import com.g1.component.consolidation.expressionevaluator.ConsolidationPostProcessor;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConsolidationEngine {

    /**
     * Fixed at construction; it picks both the strategy and which output branch runs.
     */
    private final ConsolidationType consolidationType;
    private final ConsolidationStrategyFactory consolidationStrategyFactory = ConsolidationStrategyFactoryImpl.INSTANCE;
    /**
     * Passed as the accumulate value of the synthetic action given to the post step; it is empty
     * when the one-argument constructor is used.
     */
    private final String count;
	static final Log log = LogFactory.getLog(ConsolidationEngine.class);
    
    /** Creates a new instance of ConsolidationEngine */
    public ConsolidationEngine(ConsolidationType type) {
        this(type, "");
    }
    
    public ConsolidationEngine(ConsolidationType type, String count) {
	this.consolidationType = type;
	this.count = count;
    }
    
    private ConsolidationStrategy initConsolidation() {
        return consolidationStrategyFactory.createConsolidationStrategy(consolidationType);
    }

    /**
     * Evaluates the condition of every rule against a single record.
     * @param rules
     * @param index
     * @param record
     * @throws ConsolidationException
     */
    public void consolidateEligibleIndexes(ConsolidationRules rules, int index, Map record) throws ConsolidationException {
	    // Unlike clearAllIndexes and finishAllRules, this method has no null check, so rules must
	    // be non-null.
	    List<IfExpression> rulesArrayList = rules.getIfExpression();

        for(IfExpression ifExpression : rulesArrayList){
            BatchExpression batchExpression = ifExpression.getCondition();
            // Evaluate the batch expression.
            batchExpression.evaluate(index,record);
        }
    }

    public void clearAllIndexes(ConsolidationRules rules){
        if (rules!= null){
            List<IfExpression> rulesArrayList = rules.getIfExpression();

            for(IfExpression ifExpression : rulesArrayList){
                BatchExpression batchExpression = ifExpression.getCondition();
                batchExpression.clearIndexes();
            }
        }
    }

    public void finishAllRules(ConsolidationRules rules){
        if (rules!= null){
            List<IfExpression> rulesArrayList = rules.getIfExpression();

            for(IfExpression ifExpression : rulesArrayList){
                BatchExpression batchExpression = ifExpression.getCondition();
                batchExpression.finishEvaluation();
            }
        }
    }
    
    /**
     * This is the method you call on each record to send to the engine to evaluate the ifExpressions.
     * @throws com.g1.component.consolidation.ConsolidationException
     */
    public void processRecord(ConsolidationRules consolidationRules, int index, Map dataMap) throws ConsolidationException {
        consolidateEligibleIndexes(consolidationRules, index, dataMap);
    }

    public List<Map> processConsolidationRules(ConsolidationRules rules, List<Map> records, ConsolidationResult consolidationResult, ConsolidationGroupCollection consolidationGroupCollection) throws ConsolidationException {
        List<Map> results = new ArrayList<Map>();

        // The strategy runs first, so the result's map and eligible indexes are filled in before
        // the output is chosen below.
        processConsolidationRules(rules, consolidationGroupCollection, consolidationResult);

        if (consolidationType.equals(ConsolidationType.DuplicatePosting)) {
            Map resultMap = consolidationResult.getResultMap();
            for(int i = 0; i < records.size(); i++) {
                Map record = records.get(i);
                // Every input record is changed in place to receive all the collected fields, and
                // the same list is returned.
                record.putAll(resultMap);
            }

            results = records;
        } else if (consolidationType.equals(ConsolidationType.DuplicateReduction)
                || consolidationType.equals(ConsolidationType.Survivor)) {

            results = new ArrayList<Map>();

            BitSet eligibleIndexes = consolidationResult.getEligibleIndexes();
            // The strategy has already reduced the indexes: for example, DuplicateReduction with 3
            // records and a match on {1} keeps records 0 and 2, and Survivor with matches {2,4}
            // keeps record 2 only.
            for(int i = eligibleIndexes.nextSetBit(0); i != -1; i = eligibleIndexes.nextSetBit(i + 1)) {
                results.add(records.get(i));
            }
        } else if (consolidationType.equals(ConsolidationType.Primary)) {
            // If nothing is eligible, record 0 becomes the primary. With 3 records and primary
            // index 1, record 1 is tagged Primary and records 0 and 2 are tagged Secondary.
            int primaryIndex = 0;
            // grab the primary index out
            if (consolidationResult.getEligibleIndexes().cardinality() > 0) {
                primaryIndex = consolidationResult.getEligibleIndexes().nextSetBit(0);
            }
            
            for(int i = 0; i < records.size(); i++) {
                Map record = records.get(i);
                if (i == primaryIndex) {
                    record.put("CollectionRecordType", "Primary");
                } else {
                    record.put("CollectionRecordType", "Secondary");
                }
            }
            
            results = records;
        } else if (consolidationType.equals(ConsolidationType.BestOfBreed)) {
            if(!consolidationResult.getResultMap().isEmpty()) {
                // The merged row is appended to the caller's list, so n input records come back as
                // n+1.
                records.add(consolidationResult.getResultMap());
            }
            results = records;

        } else if (consolidationType.equals(ConsolidationType.Composite)) {
            if (!consolidationResult.getResultMap().isEmpty()) {
                Map composite = consolidationResult.getResultMap();
                // The merged row replaces the whole group, without its record-type tag; when
                // nothing was merged, the input records are returned as they were.
                composite.remove("CollectionRecordType");
                results.add(composite);
            } else {
                results = records;
            }
        } else if (consolidationType.equals(ConsolidationType.BestComposite)) {
            if(!consolidationResult.getResultMap().isEmpty()) {
                // Only the merged row is returned, or an empty list when nothing was merged.
                results.add(consolidationResult.getResultMap());
            }
        } else if (consolidationType.equals(ConsolidationType.ClusterBuster)) {

            BitSet eligibleIndexes = consolidationResult.getEligibleIndexes();

            // Returns the union of rule matches, or all records when no rule matched.
            if(eligibleIndexes != null && eligibleIndexes.cardinality() > 0) {
                for(int i = eligibleIndexes.nextSetBit(0); i != -1; i = eligibleIndexes.nextSetBit(i + 1)) {
                    results.add(records.get(i));
                }
            } else {
                results = records;
            }
        }

        // Any type without a branch above, such as NumberOfRecords, yields an empty list.
        return results;
    }

    public void processConsolidationRules(ConsolidationRules rules, ConsolidationGroupCollection records, ConsolidationResult consolidationResult) throws ConsolidationException {
        ConsolidationStrategy consolidationStrategy = initConsolidation();

        // An empty group returns before any rule work, so the result is left untouched.
        if (records.size() == 0) {
            return;
        }
        
        boolean rulesProcessed = false;
        
        // For these types the post step runs even when no rule matched. For example,
        // DuplicateReduction then receives an empty union and keeps every record. For other types
        // the post step runs only after some action ran.
        switch(consolidationType) {
            case Survivor:
            case Primary:
            case DuplicateReduction:
            case ClusterBuster:
            case NumberOfRecords:
                {
                    rulesProcessed = true;
                    break;
                }
            default:
                break;
        }
        
        List<IfExpression> rulesArrayList = rules.getIfExpression();

        // Modify all the batch expressions based on the environment of the expressions
        ConsolidationPostProcessor.process(rulesArrayList, records);

        // The union of every rule's matches, gathered before each rule's own set is cleared below.
        BitSet accumulatedIndexes = new BitSet();
        for(IfExpression ifExpression : rulesArrayList) {
            List<Action> actions = ifExpression.getActions();
            BatchExpression batchExpression = ifExpression.getCondition();

            BitSet eligibleIndexes = batchExpression.getIndexes();
            if(eligibleIndexes != null) {
                accumulatedIndexes.or(eligibleIndexes);
            }
            for (Action action : actions) {
                // Actions run only for a rule that matched, and each of its actions sees the same
                // set of indexes.
                if (eligibleIndexes.cardinality() > 0) {
                    rulesProcessed = true;
                    consolidationResult = consolidationStrategy.rulesProcess(records, action, eligibleIndexes, consolidationResult);
                }
            }
            if(!actions.isEmpty()) {
                // Clearing happens after the union was taken, so accumulatedIndexes keeps these
                // matches; a rule with no actions keeps its bits.
                eligibleIndexes.clear();
            }
        }

        // Call postRulesProcess if any one of our rules ran some calculations
       if(rulesProcessed) {
           // This synthetic action carries only count, as its accumulate value, and the processed
           // flag; its other fields stay null or at their defaults.
           Action action = new Action();
           action.setAccumulate(count);
           action.setRulesProcessed(true);
           // The return value is not used; this works because every strategy shown changes the
           // passed result in place and returns that same object.
           consolidationStrategy.postRulesProcess(records, action, accumulatedIndexes, consolidationResult);
       }

    }

}
