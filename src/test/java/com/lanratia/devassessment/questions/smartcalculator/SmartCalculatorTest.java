/*
 * Pins down SmartCalculator and Calculator arithmetic on mixed signs: adding a negative value,
 * adding in either order, and taking a larger value from a smaller one.
 */
package com.lanratia.devassessment.questions.smartcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SmartCalculatorTest
{
    @Test
    void addsANegativeValueNoLargerThanThePositiveOne()
    {
        assertEquals(999, new SmartCalculator().addValues(1000, -1));
    }

    @Test
    void calculatorKeepsTheSignsAndTakesALargerValueFromASmallerOne()
    {
        final Calculator calculator = new Calculator();
        assertEquals(2, calculator.addValues(-3, 5));
        assertEquals(2, calculator.addValues(5, -3));
        assertEquals(-2, calculator.subtractValues(3, 5));
    }
}
