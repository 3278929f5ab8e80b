/*
 * Holds one tactic's name, its term weights and their summed weight.
 */
package MelsaDex;

import java.util.HashMap;
import java.util.Map;

public class Tactic {
	
	public double tacticProbability = 0;

	public String tacticName = "";
	
	public Map<String, Double> terms = new HashMap<String, Double>();
}
