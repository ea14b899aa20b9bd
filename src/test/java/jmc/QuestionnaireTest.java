/*
 * Each {…} block of the file is one question, cut at ';' except inside quotes or parentheses and
 * held as four strings padded with "". A line break inside a block becomes a single space, and
 * text outside braces is dropped. A missing file gives 0 questions instead of an exception.
 */
package jmc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QuestionnaireTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void chargeLesQuestions() throws Exception {
        File f = dossier.newFile("questions.txt");
        Files.write(f.toPath(), ("{Combien font 2+2 ?;4;\"a;b\";f(x;y)}\n"
                + "{Une question\n sur deux lignes;oui}\nhors bloc {Seule}\n").getBytes("UTF-8"));
        Questionnaire q = new Questionnaire(dossier.getRoot().toURI().toURL(), "questions.txt");
        assertEquals(3, q.nbques);
        assertArrayEquals(new String[] {"Combien font 2+2 ?", "4", "\"a;b\"", "f(x;y)"}, q.ques[0]);
        assertArrayEquals(new String[] {"Une question sur deux lignes", "oui", "", ""}, q.ques[1]);
        assertArrayEquals(new String[] {"Seule", "", "", ""}, q.ques[2]);
    }

    @Test
    public void fichierAbsent() throws Exception {
        assertEquals(0, new Questionnaire(dossier.getRoot().toURI().toURL(), "absent.txt").nbques);
    }
}
