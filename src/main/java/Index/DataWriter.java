/*
 * Turns one file at a time into a Lucene document and adds it to the wrapped IndexWriter. readFile
 * loads the text into the shared Filecontents field, and writeToIndex then builds a document with
 * the file's absolute path as "id" and the text as "contents1". Nothing becomes visible to newly
 * opened readers until closeIndexWriter commits.
 */
package Index;

import Utils.util;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexOptions;
import org.apache.lucene.index.IndexWriter;

public class DataWriter {

	IndexWriter Indexwriter;
	/**
	 * Options1 stores the text and its term vectors, which DataReader's per-document methods
	 * depend on.
	 */
	final FieldType Options1 = new FieldType();
	/**
	 * Options2 is the same setup but without storing the text.
	 */
	final FieldType Options2 = new FieldType();
	Document doc;
	String Filecontents;
	File f;
	
	public DataWriter(IndexWriter Indexwriter)
	{
		this.Indexwriter=Indexwriter;
		setOptions();
	}
	private void setOptions(){
		Options1.setIndexOptions(IndexOptions.DOCS_AND_FREQS_AND_POSITIONS_AND_OFFSETS);
		Options1.setStored(true);
		Options1.setStoreTermVectors(true);
		Options1.setTokenized(true);
		
		Options2.setIndexOptions(IndexOptions.DOCS_AND_FREQS_AND_POSITIONS_AND_OFFSETS);
		Options2.setStoreTermVectors(true);
		Options2.setTokenized(true);
	}
	
	public boolean readFile(File f) throws IOException
	{
		if (f.exists()) {
			
			// Files that util.size reports as larger than 100000 are skipped; writeToIndex sees
			// false and adds nothing.
			if(util.size(f) > 100000){
				return false;
			}
			Filecontents = util.readFileToString(f);
		}
		return true;
	}	
	public void writeToIndex(File file) throws IOException {
		
		 if(readFile(file) == false ){
			 return;
		 }
		 
		try {


			 doc = new Document();
			 doc.add(new TextField("id", file.getAbsolutePath(), Field.Store.YES));
			 // Analyzed by whichever analyzer the IndexWriter was configured with.
			 doc.add(new Field("contents1", Filecontents, Options1));

			Indexwriter.addDocument(doc);
		
		} catch (Exception e) {
			// A failure while adding is only printed, so the caller carries on with the next file.
			System.out.println("Error:"+e.getMessage());
		}
	}
	

	public void closeIndexWriter() throws IOException {
		// The commit must come before close so that readers opened later see the added documents.
		Indexwriter.commit();
		Indexwriter.close();
	}

	public void deleteAllDocuments() throws IOException{
	  Indexwriter.deleteAll();
		
	}

}
