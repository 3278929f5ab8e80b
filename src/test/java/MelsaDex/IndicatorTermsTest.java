/*
 * Builds IndicatorTerms from temporary CSV files and checks the tactics it reads and the
 * probabilities it derives from the term weights. It then feeds a row with no weight and checks
 * both the printed error and that no tactics are kept.
 */
package MelsaDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IndicatorTermsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String file(String text) throws Exception {
		File f = tmp.newFile();
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	@Test
	public void readsTacticsAndTermProbabilities() throws Exception {
		IndicatorTerms terms = new IndicatorTerms(file(
				"Tactic,Term,Weight\nPooling,pool,0.2\nPooling,borrow,0.3\nCaching,cach,0.5\nAudit,log,0.25\n"));

		Map<String, Tactic> tactics = terms.getTactics();
		// Tactics keep the order in which they first appear in the file.
		assertArrayEquals(new String[] { "Pooling", "Caching", "Audit" }, tactics.keySet().toArray());
		// The tactic probability is the sum of its term weights: 0.2 + 0.3 = 0.5 for Pooling.
		assertEquals(0.5, tactics.get("Pooling").tacticProbability, 1e-9);
		assertEquals(0.25, tactics.get("Audit").tacticProbability, 1e-9);
		Map<String, Float> pooling = terms.getTacticTerms("Pooling");
		// Each term probability is its weight divided by the tactic total: 0.2 / 0.5 = 0.4, and
		// 0.3 / 0.5 = 0.6.
		assertEquals(0.4f, pooling.get("pool"), 1e-6);
		assertEquals(0.6f, pooling.get("borrow"), 1e-6);

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			// The row has only two columns, so loading fails with a printed message rather than an
			// exception.
			terms = new IndicatorTerms(file("Tactic,Term,Weight\nPooling,pool\n"));
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("Wrong Indicator Term  File"));
		assertTrue(terms.getTactics().isEmpty());
	}
}
