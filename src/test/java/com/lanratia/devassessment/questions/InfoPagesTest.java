/*
 * Loads the info pages of the example question, of the polynomial question at each of the three
 * levels, and IntegrationInfo.html. It fails if any page starts with the text returned when
 * reading fails.
 */
package com.lanratia.devassessment.questions;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.Helper;

import org.junit.jupiter.api.Test;

class InfoPagesTest
{
    @Test
    void everyPageTheProgramReadsIsFound()
    {
        final String[] pages = {
                new IDBSExampleQuestion().getInfo(),
                new PolynomialQuestion(DifficultyLevel.LEVEL_1).getInfo(),
                new PolynomialQuestion(DifficultyLevel.LEVEL_2).getInfo(),
                new PolynomialQuestion(DifficultyLevel.LEVEL_3).getInfo(),
                Helper.readFileContent("/resources/IntegrationInfo.html") };
        for (final String page : pages)
            assertFalse(page.startsWith("IOException caught"), page);
    }
}
