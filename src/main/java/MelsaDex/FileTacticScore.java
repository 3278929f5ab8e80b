/*
 * Pairs a file path with its score for one tactic. compareTo orders by score ascending, so sorting
 * with Collections.reverseOrder lists the highest scores first. The two static helpers turn a list
 * into path,score lines or bare paths for output files.
 */
package MelsaDex;

import java.util.ArrayList;
import java.util.List;

public class FileTacticScore implements  Comparable<FileTacticScore>{
	
	public Double Score;
	public String FilePath="";
	
	
	FileTacticScore(double Score, String FilePath) {
		
		this.Score=Score;
		this.FilePath=FilePath;
	}
	
	

	public Double getScore() {
		return Score;
	}
	
	
	
	
	@Override 
	public  int compareTo(FileTacticScore o) {
		// A null Score would throw here.
		return this.getScore().compareTo(o.getScore());
	}
	
		
	@Override
	public String toString() {
		return FilePath+","+Score;
	}


	
	public static List<String> toStringList(ArrayList<FileTacticScore> TacticFiles ) {
		List<String> list = new ArrayList<>();
		for (FileTacticScore tactic: TacticFiles) {
			
			list.add(tactic.toString());
		}	
			return	list;
	}
	
	public static List<String> toStringListFilepath(ArrayList<FileTacticScore> TacticFiles ) {
		List<String> list = new ArrayList<>();
		for (FileTacticScore tactic: TacticFiles) {
			
			list.add(tactic.FilePath);
		}	
			return	list;
	}

}
