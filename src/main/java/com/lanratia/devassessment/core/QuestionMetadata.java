/*
 * Holds the random ranges used to generate one question at a given level and draws values from
 * them on demand. randomiseDataFor picks a factory for each level. LEVEL_2 and LEVEL_3 share the
 * same ranges and a random choice of json or numeric output, while LEVEL_1 always uses json. Each
 * getter calls Helper.randomIntBetween on its range at every call, so two calls can give different
 * values.
 */
package com.lanratia.devassessment.core;

public final class QuestionMetadata
{
    public static final String OUTPUT_DATA_JSON = "json";
    public static final String OUTPUT_DATA_NUMERIC = "numeric";
    /**
     * Set once by a factory to OUTPUT_DATA_JSON or OUTPUT_DATA_NUMERIC.
     */
    private String outdataType = null;
    private int xMin = 0;
    private int xMax = 0;
    private int numberOfTermsMin = 0;
    private int numberOfTermsMax = 0;
    private int multiplierMin = 0;
    private int multiplierMax = 0;
    private int actionMin =0;
    private int actionMax = 1;
    
    /**
     * Private so that instances come only from randomiseDataFor, whose factories fill every range.
     */
    private QuestionMetadata()
    {
    }

    public static QuestionMetadata randomiseDataFor(final DifficultyLevel qType)
    {
        QuestionMetadata retVal = null;
        switch(qType)
        {
            case LEVEL_1:
                retVal = randomiseForLevel01();
                break;
            case LEVEL_2:
                retVal = randomiseForLevel02();
                break;
            case LEVEL_3:
                retVal = randomiseForLevel02();
                break;
            // IDBS_EXAMPLE falls here and gets null.
            default:
                break;
        }
        return retVal;
    }

    private static QuestionMetadata randomiseForLevel01()
    {
        final QuestionMetadata retVal = new QuestionMetadata();
        retVal.outdataType = selectRandomOutputTypeFromArgs(OUTPUT_DATA_JSON);
        
        retVal.xMin = 1;
        retVal.xMax = 50;
        retVal.numberOfTermsMin = 4;
        retVal.numberOfTermsMax = 10;
        retVal.multiplierMin = 0;
        retVal.multiplierMax = 10;
        retVal.actionMin = 0;
        retVal.actionMax = 1;
        return retVal;
    }
    
    private static QuestionMetadata randomiseForLevel02()
    {
        final QuestionMetadata retVal = new QuestionMetadata();
        retVal.outdataType = selectRandomOutputTypeFromArgs(OUTPUT_DATA_JSON, OUTPUT_DATA_NUMERIC);
        retVal.xMin = 1;
        retVal.xMax = 50;
        retVal.numberOfTermsMin = 4;
        retVal.numberOfTermsMax = 10;
        retVal.multiplierMin = 0;
        retVal.multiplierMax = 10;
        retVal.actionMin = 0;
        retVal.actionMax = 1;
        return retVal;
    }
    
    private static String selectRandomOutputTypeFromArgs(final String ... args)
    {
        // The bounds are 0 and the last index; with the single json argument from the LEVEL_1
        // factory only index 0 is valid, so that level's type is always json.
        final int index = Helper.randomIntBetween(0, args.length-1);
        return args[index];
    }
    
    public int getXValue()
    {
        // Drawn between xMin and xMax, which are 1 and 50 in both factories, and drawn anew on
        // each call.
        final int retVal = Helper.randomIntBetween(xMin, xMax);
        return retVal;
    }
    
    @Override
    public String toString()
    {
        // Leaves out outdataType and the action range.
        final StringBuilder builder = new StringBuilder();
        builder.append("QuestionMetadata [xMin=");
        builder.append(xMin);
        builder.append(", xMax=");
        builder.append(xMax);
        builder.append(", numberOfTermsMin=");
        builder.append(numberOfTermsMin);
        builder.append(", numberOfTermsMax=");
        builder.append(numberOfTermsMax);
        builder.append(", multiplierMin=");
        builder.append(multiplierMin);
        builder.append(", multiplierMax=");
        builder.append(multiplierMax);
        builder.append("]");
        final String retVal = builder.toString();
        return retVal;
    }

    public int getNumberOfTerms()
    {
        // Both factories set the terms range to 4 and 10.
        final int retVal = Helper.randomIntBetween(numberOfTermsMin, numberOfTermsMax);
        return retVal;
    }

    public int getMultiplier()
    {
        final int retVal = Helper.randomIntBetween(multiplierMin, multiplierMax);
        return retVal;
    }

    public int getAction()
    {
        // Both factories set this range to 0 and 1.
        final int retVal = Helper.randomIntBetween(actionMin, actionMax);
        return retVal;
    }

    public String getOutdataType()
    {
        return outdataType;
    }
}
