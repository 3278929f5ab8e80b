/*
 * Opens an IndexReader, and optionally an IndexSearcher, over either an index directory on disk or
 * an in-memory RAMDirectory. Failures are printed or swallowed instead of being thrown, so the
 * getters can return null and callers should check.
 */
package Index;

import Utils.util;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;

public class IndexReaderAndSearcherFactory     {
	private IndexReader indexReader = null;
	private IndexSearcher indexSearcher = null;
	/**
	 *  Opens the Reader and Searcher on the index at the given file system path.
	 * @param path
	 */
	public IndexReaderAndSearcherFactory(String path)  {
		
		File f = new File(path);
        try {

            // The reader and searcher are opened only when util.size reports more than zero for
            // the path; otherwise, or on any exception, both stay null.
            if(util.size(f) > 0){
                setIndexReaderFileSystem(path);
                setIndexSearcher();
            }
          
        } catch (Exception e) {
           
        }
		
	}
	/**
	 * Only the reader is opened; setIndexSearcher must be called before getInndexSearcher returns
	 * anything.
	 */
	public IndexReaderAndSearcherFactory(RAMDirectory index)  {
        
        setIndexReaderRam(index);
        
    }

	public void setIndexReaderFileSystem(String path) {
		
		Directory dir;
		try {
			dir = FSDirectory.open(new File(path).toPath());
			indexReader = DirectoryReader.open(dir);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	public void setIndexReaderRam(RAMDirectory Ramindex)
        {
           
            try {
               // Opening the reader on a Directory shows only the last commit, so the writer must
               // have committed first.
               indexReader = DirectoryReader.open(Ramindex);
            } catch (IOException ioe) {
               
                ioe.printStackTrace();
            }
        }
	public IndexReader getIndexReader() {
		return indexReader;
	
	}

	public void setIndexSearcher(){
		// Wraps whichever reader is current, so it must be called after one of the reader setters.
		indexSearcher  = new IndexSearcher(indexReader);
	}
	
	public IndexSearcher getInndexSearcher()
	{
		return indexSearcher;
	}
}
