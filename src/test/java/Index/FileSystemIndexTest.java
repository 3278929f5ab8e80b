/*
 * Writes three source files into an index in a temporary folder through IndexWriterFactory and
 * DataWriter, then reopens that folder with IndexReaderAndSearcherFactory and DataReader. It
 * checks which files are indexed, how text is split into terms, and the per-document and per-term
 * counts. The writer is closed before the reader factory is built on the same folder.
 */
package Index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemIndexTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Test
	public void writesAndReadsAFileSystemIndex() throws Exception {
		File a = write("A.java", "Caching cached the CACHE-2 values; cache4all");
		File b = write("B.java", "The ping and the pings, cache");
		// 25000 repeats of "huge " make 125000 bytes.
		File big = write("Big.java", "huge ".repeat(25000));
		String folder = tmp.newFolder("index").getPath();

		IndexWriterFactory writerFactory = new IndexWriterFactory();
		writerFactory.setIndexWriterCustomAnalyzerInFileSystem(folder);
		DataWriter writer = new DataWriter(writerFactory.getIndexWriter());
		writer.writeToIndex(a);
		writer.writeToIndex(b);
		writer.writeToIndex(big);
		writer.closeIndexWriter();

		IndexReaderAndSearcherFactory readerFactory = new IndexReaderAndSearcherFactory(folder);
		assertNotNull(readerFactory.getIndexReader());
		assertNotNull(readerFactory.getInndexSearcher());
		DataReader reader = new DataReader(readerFactory.getIndexReader());

		// Big.java is over 100000 bytes, so only A and B are indexed, as documents 0 and 1.
		assertEquals(2, reader.getNumberOfdocuments());
		// Lower case, "the" and "and" dropped, "2" and punctuation split off, Porter stems.
		assertEquals(Arrays.asList("all", "cach", "ping", "valu"), reader.getAllIndexTerms());
		// Document 0 is A.java: "Caching", "cached", "CACHE" and the "cache" of "cache4all" give
		// cach 4, and "4all" leaves "all".
		assertEquals(Map.of("cach", 4, "valu", 1, "all", 1), reader.getDocumentTerms(0));
		// "cach" appears in both A.java and B.java.
		assertEquals(2, reader.getTermDocsFrequency("cach"));
		assertEquals(1, reader.getTermDocsFrequency("ping"));
		// In B.java, "ping" and "pings" both stem to "ping", so the count is 2.
		assertEquals(2, reader.getTermFreqInDoc(1, "ping"));
		assertEquals(0, reader.getTermFreqInDoc(1, "valu"));
		// The "id" field stores the absolute path of the indexed file.
		assertEquals(a.getAbsolutePath(), reader.getFieldContents(0, "id"));
		readerFactory.getIndexReader().close();
	}
}
