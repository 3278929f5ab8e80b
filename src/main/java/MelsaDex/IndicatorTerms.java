/*
 * Reads an indicator-terms CSV of tactic,term,weight rows into Tactic objects kept in
 * first-appearance order. Each Tactic holds its term weights and their sum, and getTacticTerms
 * divides each weight by that sum.
 */
package MelsaDex;

import Utils.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndicatorTerms {

	
	private Map<String, Tactic> Tactics;	
	
	//Get Tactics 	
	public IndicatorTerms  (String IndicatorTermsPath) throws IOException
	{
		 setTactics(IndicatorTermsPath); 
		
	}
	
	public void setTactics(String IndicatorTermsPath ) throws IOException
	{
		
		Tactics=new LinkedHashMap<String, Tactic>(); 
		//Read IndicatorTerms_file  
				List<String> Lines = util.readFile(IndicatorTermsPath);
				Tactic T= new Tactic();		
				
				
				// The first row is skipped as a header, and the second must split into exactly
				// three fields, otherwise the map is left empty.
				String Values[]= Lines.get(1).split(",");
				if (Values.length!=3)
				{
					System.out.println("Wrong Indicator Term  File");
					return;
				}
				
				
				String current_tactic=Values[0];
				
				
		        for (int i=1; i< Lines.size();i++) {
		            String[] values =   Lines.get(i).split(",");
		            // Rows of one tactic must be adjacent. Names compare case-insensitively, and a
		            // tactic name that appears again later starts a new Tactic that replaces the
		            // earlier one in the map.
		            if (!(values[0].equalsIgnoreCase(current_tactic)) )// moving to anotherTacit and init new Tactic
		            {
		            	T.tacticName=current_tactic;
		            	Tactics.put(T.tacticName, T);
		            	current_tactic=values[0];
		            	T=new Tactic();	            	
		            }
		            
		                T.terms.put(values[1], Double.parseDouble(values[2]));
		                T.tacticProbability+=Double.parseDouble(values[2]);
		                
		        }   
				
				// store the last tactic including its last term
				T.tacticName=current_tactic;
				Tactics.put(T.tacticName, T);
	
	}

	
	public Map<String, Tactic> getTactics() {
		return Tactics;
	}
	
	//Get Probability of Terms for specific tactic
	public Map<String,Float> getTacticTerms(String tactic_name)
	{
		Map<String,Double> terms_values =Tactics.get(tactic_name).terms;		
		Map<String,Float> terms_probabilities=new LinkedHashMap<String,Float>(); 
		double sum = Tactics.get(tactic_name).tacticProbability;
		for (String key : terms_values.keySet()) {

			// E.g. weights 0.2 and 0.3 give a sum of 0.5, so the terms map to 0.4 and 0.6.
			terms_probabilities.put(key, (float) (terms_values.get(key) / sum));
		}


		return terms_probabilities;
		
		
	}

}
