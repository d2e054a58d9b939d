/*
 * Unit tests for SmartAddCalculator.addValues, which adds two long values and returns a long,
 * using a calculator built over a PolynomialCacheForQuestion. The cases move from zero operands to
 * single digits, mixed digit lengths, long and short pairs, carry chains and finally mixed and
 * negative signs. Early tests assert fixed literals; the carry and negative tests instead compare
 * against Java's own x+y, so each expected value is exact long arithmetic.
 */
package com.lanratia.devassessment.questions.smartcalculator;

import com.lanratia.devassessment.questions.PolynomialCacheForQuestion;

import static org.junit.Assert.assertTrue;
import org.junit.jupiter.api.Test;

public class SmartAddCalculatorTest {

    /**
     * JUnit Jupiter by default creates a new test instance for each test method, so each test
     * starts with a fresh cache and calculator rather than sharing state between tests.
     */
    private PolynomialCacheForQuestion cache = new PolynomialCacheForQuestion();
    private SmartAddCalculator calculator = new SmartAddCalculator(cache);

    // base cases
    @Test
    public void addZerosCorrectly() {
        // Zero on either side, and on both, must leave the other operand unchanged.
        long res = calculator.addValues(0,0);
        assertTrue(res==0);

        res = calculator.addValues(2,0);
        assertTrue(res==2);

        res = calculator.addValues(0,3);
        assertTrue(res==3);
    }

    // simple numbers. no carryovers
    @Test
    public void addSingleDigitInteger_NoCarryOver() {
        long res = calculator.addValues(1,1);
        assertTrue(res==2);

        res = calculator.addValues(2,2);
        assertTrue(res==4);

        res = calculator.addValues(3,2);
        assertTrue(res==5);
    }

    @Test
    public void addNegativeSimpleNumber() {
        // Every pairing of one negative and one positive operand, in both argument orders, is
        // checked, including results of zero, positive and negative sign.
        long res = calculator.addValues(-1,1);
        assertTrue(res==0l);

        res = calculator.addValues(2,-2);
        assertTrue(res==0l);

        res = calculator.addValues(4,-2);
        assertTrue(res==2l);

        res = calculator.addValues(-2,4);
        assertTrue(res==2l);

        res = calculator.addValues(-4,2);
        assertTrue(res==-2l);

        res = calculator.addValues(2,-4);
        assertTrue(res==-2l);

        res = calculator.addValues(-3,-4);
        assertTrue(res==-7l);
    }

    @Test
    public void addMixedLengthValuesInteger_NoCarryOver() {
        // Operands of different digit counts, with no digit sum reaching ten.
        long res = calculator.addValues(11,1);
        assertTrue(res==12);

        res = calculator.addValues(212,323);
        assertTrue(res==535);

        res = calculator.addValues(3003,21);
        assertTrue(res==3024);
    }

    @Test
    public void addSomeReallyLongAndShortCombos() {
        long res = calculator.addValues(11786,13);
        assertTrue(res==11799);

        // A 13-digit value plus a 9-digit one: 9979500882597 + 399839223 gives 9979900721820, with
        // carries inside the shorter operand's span.
        res = calculator.addValues(9979500882597l,399839223);
        assertTrue(res==9979900721820l);

        res = calculator.addValues(30098928920023l,2);
        assertTrue(res==30098928920025l);

        res = calculator.addValues(30098928920023l,8873827382822l);
        assertTrue(res==38972756302845l);

        res = calculator.addValues(3,442537382822l);
        assertTrue(res==442537382825l);
    }

    @Test
    public void addWithLotsOfCarryOvers() {
        long res = 0l; long x = 0l; long y = 0l;

        x = 98718499596993l; y = 8739697979687l;
        res = calculator.addValues(x,y);
        // Expected values come from the built-in addition instead of hand-computed literals.
        assertTrue(res==x+y);

        // The sum, 102990860018023900, is still below Long.MAX_VALUE.
        x = 99_000_777_008_800_900l; y = 3_990_083_009_223_000l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 98486098687048l; y = 873950089784907l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 234000000445l; y = 879864537747l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // The run of nines carries out of the top digit: 234999999999 + 879864537747 =
        // 1114864537746, one digit longer than either operand.
        x = 234999999999l; y = 879864537747l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);
    }

    @Test
    public void addNegativeNumbers() {
        long x=0; long y=0; long res=0;

        // Each case pairs operands of differing sign or magnitude, so results may cross zero.
        x = -65982349; y = 2985960700487l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -8735264565982349l; y = 88945;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -98718004529300l; y = 87396979700009687l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -98718452999993l; y = 87111139697979687l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // Equal magnitudes with opposite signs must cancel to exactly zero.
        x = -9999999999999l; y = 9999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // The negative operand has the larger digit count but the smaller magnitude: the result is
        // 8999999999999999.
        x = -1_000_000_000_000_000l; y = 9999999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // Both operands negative, so the magnitudes add and the sign stays negative.
        x = -99_000_777_008_800_900l; y = -3_990_083_009_223_000l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -9856950383l; y = -92983098322l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -54252363l; y = -21565239320034l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = -1000000000000l; y = -9999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // -999999999999 + -999999999999 = -1999999999998, a carry out of the top digit on the
        // negative side.
        x = -999999999999l; y = -999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 98486098687048l; y = -873950089784907l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 9834098363l; y = -2134654945955l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 9239834983l; y = -9940203l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        x = 940_236_647_005_097_387l; y = -87348973939l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // The mirror of the earlier cancelling case, with the positive operand first.
        x = 9999999999999l; y = -9999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);

        // 1000000000000 + -9999999999999 = -8999999999999; the negative operand dominates despite
        // equal digit counts.
        x = 1000000000000l; y = -9999999999999l;
        res = calculator.addValues(x,y);
        assertTrue(res==x+y);
    }

}
