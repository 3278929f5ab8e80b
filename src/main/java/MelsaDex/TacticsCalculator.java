package MelsaDex;

import Index.DataReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.index.DocsEnum;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.TermsEnum;
import org.apache.lucene.util.Bits;
import org.apache.lucene.util.BytesRef;

public class TacticsCalculator 
{
	private IndexReader indexReader=null;
	/**
	 * One row per document and one column per tactic, in the map's iteration order.
	 */
	private  double results[][];
	 static Map<String, Integer> DocumentsFileName;

	
	
	public TacticsCalculator(IndexReader Indexreader) {
		
		
		indexReader=Indexreader;
	}
	
	
	
	
	//Find Tactical Files For All Tactics ( which has probability more than threshold) and write in the List
	public void findTacticalFiles (Map<String, Tactic> tactics,List<String> list  ,double threshold) throws IOException
	   {
	       int id = 1;
		   double scale = Math.pow(10, 5);
	       // A file is listed when any one tactic reaches the threshold, and its row then carries
	       // every tactic's score. Ids count only listed files, starting at 1.
	       for(int i=0; i< results.length; i++)  // For each file
	          {
	    	   int flag=0;
	              for(int j=0; j< results[i].length;j++)   //for each Tactic
	                 if(results[i][j] >= threshold)   //Check if Tactic probability greater than threshold
	                 {flag++;
	                 break;}
	              
	              if(flag>0)   //Add File Name and the probability of all Tactics to output List
	              { String str;
	                str = id++ + "," ;
	                // The row index is used as the document number, and the stored "id" field
	                // holds the file path.
	                str += indexReader.document(i).get("id")+ ",";
	                for(int j=0; j<results[i].length; j++)
	                	str += (Math.round(results[i][j] * scale) / scale) + (j==results[i].length-1?"":",");
	                 list.add(str);
	              }
	          }

	   }
	
	
	
	
	
	
	
	 //Compute Probability of All Tactics 
	public void computeTacticsByTerms(Map<String, Tactic> tactics) throws IOException {
		
		
		DataReader reader=new DataReader( indexReader);
	    int NumberOfDocs = reader.getNumberOfdocuments();
	    results= new double[NumberOfDocs][tactics.size()];
	    TermsEnum termEnum=reader.getTermsEnum("contents1");
	    Bits liveDocs= reader.getLiveDocs();
		ArrayList<String> Terms=reader.getAllIndexTerms();
		int col=0;
		
		
		
		//For each Tactic name, 
		
		for (String key : tactics.keySet()) {
			 // Each file's score becomes the share of this tactic's total weight found in it. With
			 // weights 0.2 and 0.3, a file holding only the first scores 0.4, and a file holding
			 // both scores 1.0. A zero total yields NaN or infinity.
			 Map<String,Double>  terms=tactics.get(key).terms;
		
		
			for (String term:terms.keySet()) {
	        	
	        	double TermProbability=terms.get(term);
	        	
	        	// The set counts each document once per indicator term, even when several matching
	        	// index terms occur in it.
	        	Set <Integer> TermDocs= new HashSet<Integer>();
	        	//Check Prefixes Issues					
				for (int i = 0; i < Terms.size(); i++) {
					String IndexTerm = Terms.get(i);
					// Every index term that starts with the indicator term matches, e.g. "cache"
					// also matches "cached" and "caches".
					if (IndexTerm.startsWith(term))
						findDocsHasTerm(IndexTerm,termEnum,liveDocs,TermDocs);
					
				}
	            
	        	//Update Probability of all Documents (Files) contain the term with probabily of TermProbability. 
	        	for(Integer doc:TermDocs) {  			
					// Adds the weight once per document, however often the term occurs.
					results[doc][col]+=TermProbability;
				}
	        	
	        	
			}
			
			//Set Probability of each File for Specific Tactic (Divide by Probability of tactic)
		     for(int i=0; i< NumberOfDocs;i++)
		    	  results[i][col]= results[i][col] / tactics.get(key).tacticProbability; 
			
			// The column advances in step with the map iteration.
			col++;

		}
		

	}

	

	
	
	/**
	 * Builds per-tactic lists of files at or above the threshold, rounded to five decimals and
	 * sorted highest first.
	 */
	public Map<String,ArrayList<FileTacticScore>> findTacticTacticalFiles (Map<String, Tactic> tactics,   double threshold) throws IOException
	   {
	 
		Map<String,ArrayList<FileTacticScore>> TacticFiles=new HashMap<>();
		
       int col=0; //Iteration for cols of tactics in results.
	   double scale = Math.pow(10, 5);
	   // For each Tactic
       for (String key : tactics.keySet()) {
    	 
    	   ArrayList<FileTacticScore> TacticFileList= new ArrayList<>();
		   for(int row=0; row< results.length; row++)  // For each file
		   {
		           if(results[row][col] >= threshold)   //Check if Tactic probability greater than threshold
		           {
		               
		                String FilePath =  indexReader.document(row).get("id");	               
		                double Score = (Math.round(results[row][col] * scale) / scale);	    
		                TacticFileList.add(new  FileTacticScore(Score,FilePath));

		           }
		   }
		   
		   // Collections.sort is stable, so equal scores keep document order.
		   Collections.sort(TacticFileList,Collections.reverseOrder());//From file has high probably to the least.
		   TacticFiles.put(key, TacticFileList);
		   col++;
       }
	   
	   return TacticFiles;
	 
	   }
	
	
	
	//Get All Documents contain specific term 
	public void findDocsHasTerm(String term,  TermsEnum termEnum  , Bits liveDocs, Set <Integer> TermDocs)  throws IOException
	{	
		BytesRef t= new BytesRef(term);
		termEnum.seekExact(t);
	    // Passing liveDocs skips deleted documents.
	    DocsEnum docsEnum = termEnum.docs(liveDocs, null);
	    while (docsEnum.nextDoc() !=  DocsEnum.NO_MORE_DOCS)
	    	TermDocs.add(docsEnum.docID());
	    
	    }
	
	
}
