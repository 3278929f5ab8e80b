/*
 * Creates and holds the single IndexWriter used for indexing, either on a file-system path or in a
 * fresh RAMDirectory, with either CustomEnglishAnalyzer or StandardAnalyzer. The file-system
 * setters do nothing once a writer exists. The RAM setters always replace both the writer and the
 * stored RAMDirectory. That directory is what getIndexRamDirectory hands to
 * IndexReaderAndSearcherFactory so a reader can be opened on it.
 */
package Index;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;

public class IndexWriterFactory {
 
	private IndexWriter indexWriter;
	/**
	 * This stays null for file-system writers, because their setters use a local variable of the
	 * same name.
	 */
	private RAMDirectory indexDir = null;
	
	public IndexWriterFactory() {
		
	}
	public void setIndexWriterCustomAnalyzerInFileSystem(String path) throws IOException{
		// A second call keeps the first writer, even when a different path is given.
		if (indexWriter == null) {

		Directory indexDir = FSDirectory.open(new File(path).toPath());

		Analyzer analyzer = new CustomEnglishAnalyzer();
		// Sets the Lucene compatibility version the analyzer behaves as.
		analyzer.setVersion(Version.LUCENE_5_2_1);
		IndexWriterConfig config = new IndexWriterConfig( analyzer);

		indexWriter = new IndexWriter(indexDir, config);
		
		}
	
	}
	public void setIndexWriterStandardAnalyzer(String path) throws IOException{
		if (indexWriter == null) {

		Directory indexDir = FSDirectory.open(new File(path).toPath());

		// Passes StandardAnalyzer's default English stop set explicitly.
		Analyzer analyzer = new StandardAnalyzer( StandardAnalyzer.STOP_WORDS_SET);

		IndexWriterConfig config = new IndexWriterConfig( analyzer);

		indexWriter = new IndexWriter(indexDir, config);
		
		}
	
	}
	
	/**
	 * Set up all the IndexWriter components.
	 * 
	 * @throws IOException
	 */
	public void setIndexWriterCustomAnalyzerInRam()  throws IOException {
		// Each call starts a new, empty in-memory index and drops the reference to any earlier
		// one.
		indexDir =  new RAMDirectory();
		
		Analyzer analyzer = new CustomEnglishAnalyzer();
		analyzer.setVersion(Version.LUCENE_5_2_1);
		
		IndexWriterConfig config = new IndexWriterConfig( analyzer);

		try {
			// If opening fails, the error is only printed and indexWriter keeps its previous
			// value, which may be null.
			indexWriter = new IndexWriter(indexDir, config);
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void setIndexWriterStandardAnalyzerInRam() throws IOException {
             indexDir =  new RAMDirectory();
		
		// Unlike the file-system variant, this uses StandardAnalyzer's no-argument constructor.
		Analyzer analyzer = new StandardAnalyzer();
		analyzer.setVersion(Version.LUCENE_5_2_1);
		
		IndexWriterConfig config = new IndexWriterConfig( analyzer);

		try {
			indexWriter = new IndexWriter(indexDir, config);
		
		} catch (IOException e) {
			e.printStackTrace();
		}
         
        }

	public IndexWriter getIndexWriter() {
		return indexWriter;
	}
	
	
	public RAMDirectory getIndexRamDirectory(){
	        // Returns null unless one of the RAM setters has been called.
	        return indexDir;
	}
	
}
