package com.g1.component.consolidation.api.settings;

/**
 * How a SimpleRule tests its field.
 */
public enum Operation {
    CONTAINS, HIGHEST, LOWEST, NOT_EQUAL, GREATER, LESSER, EQUAL, GREATER_THAN_EQUAL_TO, LESS_THAN_EQUAL_TO, IS_EMPTY, IS_NOT_EMPTY,
    MOST_COMMON, LONGEST, SHORTEST;
}
