/*
 * Builds a separate copy of the program in which a CandidateSolution written by a test is found
 * before the shipped one, then drives that copy by reflection. harnessClass writes the source,
 * compiles it and loads TestHarness through a fresh loader. runTest calls runTest and isPass
 * reflectively, because the loaded classes are not the test's own.
 */
package com.lanratia.devassessment.harness;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

/**
 * Test helper: compiles a candidate's CandidateSolution and loads the program with it first on the
 * classpath, as the README's command does.
 */
final class CandidateFirstOnClasspath
{
    /**
     * Start of the generated class: harnessClass appends the body and the closing brace, so a body
     * may use the three imported types.
     */
    static final String SOLUTION_START = "package com.lanratia.devassessment.solution;\n"
            + "import com.lanratia.devassessment.core.DifficultyLevel;\n"
            + "import com.lanratia.devassessment.harness.DigitalTaxTracker;\n"
            + "import com.lanratia.devassessment.questions.QuestionIDBSOnly;\n"
            + "public class CandidateSolution extends AssessmentSolutionBase {\n";

    private CandidateFirstOnClasspath()
    {
    }

    static Class<?> harnessClass(final String solutionBody) throws Exception
    {
        final Path dir = Files.createTempDirectory("candidate");
        final Path source = Files.writeString(dir.resolve("CandidateSolution.java"), SOLUTION_START + solutionBody + "}\n");
        final URL programClasses = TestHarness.class.getProtectionDomain().getCodeSource().getLocation();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", programClasses.getPath(), "-d", dir.toString(), source.toString()));
        // The temp directory comes first so its CandidateSolution shadows the program's. The
        // parent is the platform loader, so the test classpath's own copies are not picked up
        // first.
        final URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL(), programClasses },
                ClassLoader.getPlatformClassLoader());
        return loader.loadClass(TestHarness.class.getName());
    }

    static boolean runTest(final Object harness, final int executionNumber) throws Exception
    {
        final Object outcome = harness.getClass().getMethod("runTest", int.class).invoke(harness, executionNumber);
        return (Boolean) outcome.getClass().getMethod("isPass").invoke(outcome);
    }
}
