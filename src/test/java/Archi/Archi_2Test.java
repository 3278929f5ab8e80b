/*
 * Runs Archi_2.main end to end on a small project tree built in a JUnit temporary folder, then
 * checks its console log and the CSV and text files it writes. The helpers write files and create
 * their parent folders, capture System.out around a call to main, and read output files back as
 * lines. One test checks the table of tactic scores and the per-tactic files. The other passes bad
 * arguments one at a time and checks that each run prints its error and leaves no output folder.
 */
package Archi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Archi_2Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String path, String text) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * System.out is restored in finally, so an exception from main does not leave later output
	 * going into the buffer.
	 */
	private String runMain(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Archi_2.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private List<String> lines(File f) throws Exception {
		return Files.readAllLines(f.toPath());
	}

	@Test
	public void writesTacticalFilesOfAProject() throws Exception {
		// Store.java holds "cach", "evict" and "login", app.js holds only "cach", and Other.java
		// holds no term; notes.txt holds all three terms but is not among the 3 files counted in
		// the log.
		File store = write("proj/src/Store.java", "class Store { // caches and evicts entries on login\n}");
		File app = write("proj/web/app.js", "var cached = {};");
		write("proj/lib/Other.java", "class Other { int count; }");
		write("proj/notes.txt", "cache evict login");
		File terms = write("terms.csv", "Tactic,Term,Weight\nCaching,cach,0.5\nCaching,evict,0.5\n"
				+ "Authentication,login,0.6\nAuthentication,password,0.4\nHeartbeat,ping,1.0\n");
		File out = new File(tmp.getRoot(), "out");

		// The arguments are the project folder, the terms file, the threshold and the output
		// folder.
		String log = runMain(new File(tmp.getRoot(), "proj").getPath(), terms.getPath(), "0.5", out.getPath());

		assertTrue(log, log.contains("Number of files=3"));
		List<String> all = lines(new File(out, "AllTactics.csv"));
		// Tactic columns follow the order in which tactics first appear in terms.csv, and the
		// header ends with a trailing comma.
		assertEquals("Id,File,Caching,Authentication,Heartbeat,", all.get(0));
		// Only the header and two rows: Other.java, which scores zero for every tactic, gets no
		// row.
		assertEquals(3, all.size());
		// The Id is cut off and the rows are compared as a set, so the test does not depend on the
		// order in which files are processed.
		Set<String> rows = new HashSet<>();
		for (String row : all.subList(1, 3))
			rows.add(row.substring(row.indexOf(',') + 1));
		// Store scores 0.5 for cach plus 0.5 for evict, 1.0 in all, for Caching, and 0.6 for
		// Authentication from login alone.
		assertEquals(Set.of(store.getPath() + ",1.0,0.6,0.0", app.getPath() + ",0.5,0.0,0.0"), rows);
		Set<String> ids = Set.of(all.get(1).split(",")[0], all.get(2).split(",")[0]);
		assertEquals(Set.of("1", "2"), ids);

		assertArrayEquals(new String[] { store.getPath() + ",1.0", app.getPath() + ",0.5" },
				lines(new File(out, "CsvTacticFiles/Caching.csv")).toArray());
		assertArrayEquals(new String[] { store.getPath(), app.getPath() },
				lines(new File(out, "TxtTacticFiles/Caching.txt")).toArray());
		assertArrayEquals(new String[] { store.getPath() + ",0.6" },
				lines(new File(out, "CsvTacticFiles/Authentication.csv")).toArray());
		// Heartbeat matched no file, so neither of its files is written.
		assertFalse(new File(out, "CsvTacticFiles/Heartbeat.csv").exists());
		assertFalse(new File(out, "TxtTacticFiles/Heartbeat.txt").exists());
	}

	@Test
	public void mainRejectsBadInputAndWritesNothing() throws Exception {
		File project = tmp.newFolder("proj");
		File source = write("proj/A.java", "class A { cache }");
		write("terms.csv", "Tactic,Term,Weight\nCaching,cach,1.0\n");
		// The path has no extension; the message at the next checks shows ".csv" being added to
		// it.
		String terms = new File(tmp.getRoot(), "terms").getPath();
		String missing = new File(tmp.getRoot(), "missing").getPath();
		String out = new File(tmp.getRoot(), "out").getPath();

		assertTrue(runMain(project.getPath(), terms, "0.5").contains("No enough arguments"));
		assertTrue(runMain(missing, terms, "0.5", out).contains("Input project  " + missing + " Does Not Exist"));
		assertTrue(runMain(source.getPath(), terms, "0.5", out).contains("is not a Directory"));
		assertTrue(runMain(project.getPath(), missing, "0.5", out)
				.contains("Indicator Terms File  " + missing + ".csv Does Not Exist"));
		// "terms" is found as terms.csv, so the threshold is the next check that stops it.
		assertTrue(runMain(project.getPath(), terms, "1.5", out).contains("Threshold must be between 0 and 1"));
		// None of the failed runs creates the output folder.
		assertFalse(new File(out).exists());
	}
}
