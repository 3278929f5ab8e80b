/*
 * Reads back what DataWriter indexed in the "contents1" field: per-document term counts from
 * stored term vectors, index-wide document frequencies, and the full term dictionary. All methods
 * share the single IndexReader given at construction. Terms must be passed in analyzed form; for
 * example, "Running" finds nothing because the index holds "run".
 */
package Index;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.index.DocsEnum;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.MultiFields;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.Terms;
import org.apache.lucene.index.TermsEnum;
import org.apache.lucene.search.DocIdSetIterator;
import org.apache.lucene.util.Bits;
import org.apache.lucene.util.BytesRef;

/**
 * Read-side helpers over one IndexReader; the term methods read the "contents1" field that
 * DataWriter writes.
 */
public class DataReader     {
	    private IndexReader Indexreader;

	    public DataReader(IndexReader Indexreader){
	        this.Indexreader = Indexreader;
	    }

	    /**
	     * Returns each term of the document mapped to its count in that document, or an empty map
	     * when the document has no term vector for "contents1".
	     */
	    public Map<String,Integer> getDocumentTerms(int docId) throws IOException{
	        Terms terms = Indexreader.getTermVector(docId, "contents1");
	        Map<String,Integer> docTerms = new HashMap<String,Integer>();
	        if(terms != null && terms.size() > 0){
	                TermsEnum termsEnum = terms.iterator(); // access the terms for this field
	                BytesRef term = null;
	                while ((term = termsEnum.next()) != null)   {
	                	// A term vector behaves like an index holding one document, so this inner
	                	// loop runs once and freq() is the term's count in docId.
	                	DocsEnum docsEnum = termsEnum.docs(null, null);             
	                    while (docsEnum.nextDoc() != DocIdSetIterator.NO_MORE_DOCS) {
	                        docTerms.put(term.utf8ToString(), docsEnum.freq());
	                    }
	                }
	                }
	        return docTerms;
	    }
	    
	    /**
	     * Counts the documents whose "contents1" contains the exact term; the match is
	     * case-sensitive and no analysis is applied.
	     */
	    public int getTermDocsFrequency(String Searchterm) throws IOException{
	    
	         BytesRef term = new BytesRef (Searchterm);
	         Term termInstance = new Term("contents1", term);
	        int docCount = Indexreader.docFreq(termInstance);
	        return docCount;
	    }

	    /**
	     * Scans the document's term vector and returns the count of the first term equal to
	     * searchTerm ignoring case, or 0 if the term is absent or there is no vector.
	     */
	    public int getTermFreqInDoc(int docId, String searchTerm) throws IOException{
	            Terms terms = Indexreader.getTermVector(docId, "contents1");
	            int termfreq = 0;

	            if(terms != null && terms.size() > 0){

	                TermsEnum termsEnum = terms.iterator(); // access the terms for this field
	                BytesRef term = null;

	                while ((term = termsEnum.next()) != null) {
	                    if(term.utf8ToString().equalsIgnoreCase(searchTerm)){
	                        // On a single-document term vector, totalTermFreq is the number of
	                        // occurrences in that document.
	                        termfreq = (int) termsEnum.totalTermFreq();
	                        break;
	                    }
	                }
	            }
	            return termfreq;
	    }


	    /**
	     * Lists every distinct "contents1" term across all segments, in the sorted order the
	     * TermsEnum returns them.
	     */
	    public ArrayList<String> getAllIndexTerms() throws IOException{
	    	
	    	ArrayList<String> Termlist  =new ArrayList<String>();
	    	Terms terms  =MultiFields.getTerms(Indexreader, "contents1");
	    	TermsEnum termsEnum = terms.iterator();
	    	while (termsEnum.next() !=null) {
	    	    Termlist.add( termsEnum.term().utf8ToString() );
	    	}
	    	return Termlist;
	    }

	    public TermsEnum getTermsEnum(String field) throws IOException{
	    	Terms terms = MultiFields.getTerms(Indexreader, field);
	    	return terms.iterator();
	    }

	    /**
	     * MultiFields returns null here when the index has no deletions, so callers must treat
	     * null as meaning all documents are live.
	     */
	    public Bits getLiveDocs(){
	        return MultiFields.getLiveDocs(Indexreader);

	    }

	    
	    public int getNumberOfdocuments(){
	        // numDocs leaves out deleted documents.
	        return Indexreader.numDocs();
	    }
	    public String getFieldContents(int docId,String fieldname) throws IOException{
	    	// Only stored fields have a value here; "id" and "contents1" are both stored by
	    	// DataWriter.
	    	return Indexreader.document(docId).getField(fieldname).stringValue();
	    }
}
