/*
 * Runs a command-line pipeline in three steps. main checks four arguments. indexingInRam indexes
 * the project's source files into an in-memory Lucene directory kept in the static indexDir.
 * computeTacticsByTerms then scores every indexed file against each tactic from the
 * indicator-terms CSV. Scored rows go to AllTactics.csv, and each tactic also gets its own CSV and
 * TXT file under the output directory. indexingInRam must run before computeTacticsByTerms,
 * because indexDir stays null until it does.
 */
package Archi;

import MelsaDex.FileTacticScore;
import MelsaDex.IndicatorTerms;
import MelsaDex.Tactic;
import MelsaDex.TacticsCalculator;

import Index.DataWriter;
import Index.IndexReaderAndSearcherFactory;
import Index.IndexWriterFactory;

import Utils.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.lucene.store.RAMDirectory;

public class Archi_2 {

	/**
	 * Shared between the two phases: indexingInRam sets it, and computeTacticsByTerms opens it for
	 * reading.
	 */
	static RAMDirectory indexDir = null;


	//****************************************** Archi Methods *****************************************
	// Indexing files from directory ( all files which has one of the inputs extension) *******************

	public static void indexingInRam(String input_project) throws IOException
	{
		List<File> files = util.getFilesList(input_project, new String[] { "java", "js", "c", "cpp", "cs", "php" });
		print("\tIndexing files..");

		IndexWriterFactory factory = new IndexWriterFactory();
		factory.setIndexWriterCustomAnalyzerInRam();
		DataWriter writer = new DataWriter(factory.getIndexWriter());
		int count = 0;
		indexDir = factory.getIndexRamDirectory();
		int numberOfFiles = files.size();
		print("\tNumber of files=" + numberOfFiles);
		// This is integer division, so under 100 files percent is 0 and no progress is printed.
		// With 1000 files percent is 10, and a line appears every 100 files as 0%, 10%, ... 90%.
		int percent = numberOfFiles / 100;
		for (File file : files) {
			writer.writeToIndex(file);


			// printing the process to console (skipped for fewer than 100 files)
			if (percent > 0 && count % (percent * 10) == 0)
				print("\tCollecting files information " + count / percent + "%");
			count++;
		}
		writer.closeIndexWriter();



	}

	// ********************************* Compute Tactics Probability By  Indicator Terms
	public static void computeTacticsByTerms(String indicatorterms_file, double threshold, String output_path) throws IOException {


		// The calculator assigns result columns by iterating this same map's keys, so the header's
		// tactic columns line up with each row's scores.
		Map<String, Tactic> tactics=new IndicatorTerms(indicatorterms_file).getTactics();
		IndexReaderAndSearcherFactory factory = new IndexReaderAndSearcherFactory(indexDir);
		TacticsCalculator calculator=new TacticsCalculator(factory.getIndexReader());
		List<String> list = new ArrayList<>();
		String header="Id,File,";

		for (String key:tactics.keySet()) {
			header+=key+",";
			
		}
		list.add(header);

		// Fills the per-file, per-tactic score matrix that both find methods read, so it must come
		// first.
		calculator.computeTacticsByTerms(tactics);
		calculator.findTacticalFiles(tactics, list,threshold);
		Map<String, ArrayList<FileTacticScore>> TacticFiles= calculator.findTacticTacticalFiles(tactics, threshold);
		
		print("\t------------------------------------");
		// Minus one for the header row.
		print("\tThe Number of Tactical Files="+(list.size()-1));
		
		writeAllTacticsToCsv(list, output_path);
		
		WriteTacticFiles(TacticFiles, output_path);

	}

	
	public static void writeAllTacticsToCsv(List<String> list , String output_path) {
		// A write failure is reported on the console rather than thrown, so the per-tactic files
		// are still attempted.
		try {
			// output_path is treated as a directory and joined with File.separator.
			util.writeListTofile(list, output_path+File.separator+"AllTactics.csv",false);
		} catch (IOException e) {
			print("\t------------------------------------");
			print("\tThe out put file path is not valid.. "+"\n\t"+"please enter a valid file name");
		}
	}

	
	public static void WriteTacticFiles(Map<String, ArrayList<FileTacticScore>> TacticFiles, String output_path) throws IOException {
		
		String CsvTacticFilePath="";
		String TxtTacticFilePath="";
		String CsvTacticFilesDirectory=output_path+File.separator+"CsvTacticFiles";        //Path to directory contains all Tactics Files each Tactic in separated csv
		String TxtTacticFilesDirectory=output_path+File.separator+"TxtTacticFiles";        //Path to directory contains all Tactics Files each Tactic in separated txt
		
		for (String key:TacticFiles.keySet()) {
			 CsvTacticFilePath=CsvTacticFilesDirectory+File.separator+ key+".csv";
			 TxtTacticFilePath=TxtTacticFilesDirectory+File.separator+ key+".txt";
			ArrayList<FileTacticScore> TacticFilesList=TacticFiles.get(key);
			// A tactic with no file at or above the threshold gets no output file.
			if ( TacticFilesList.size() > 0 )
			{ 
				// CSV lines are path,score in the order the calculator sorted them, highest score
				// first; the TXT file holds the paths alone.
				util.writeListTofile(FileTacticScore.toStringList(TacticFilesList),CsvTacticFilePath,false );
				util.writeListTofile(FileTacticScore.toStringListFilepath(TacticFilesList),TxtTacticFilePath,false );
			}
		 
			
		}
	}
	


	//****************************************** Tools Methods *****************************************



	public static void print(String line) {
		System.out.println(line);
	}



	//****************************************** Main *****************************************

	public static void main(String[] args) throws IOException {

		long startTime = System.currentTimeMillis();
		String helpStatement ="help:"+"\t"+"Archi accept four inputs,\n" +
				"\t"+"-The first input is the path to the Input project  example: (c:\\projects\\hadoop),\n" +
				"\t"+"-The second Input is the path to the IndicatorTerms.csv File example: (c:\\projects\\IndicatorTerms.csv),"+"\n" +
				"\t"+"-The Third Input is the threshold between 0 and 1 example (0.4)" +"\n" +
				"\t"+"-The fourth Input is the name of output file .csv ex(c:\\projects\\tacticalfiles.csv)"+"\n";


		//Input1 (input_project) for Archi
		if (args.length<4) {
			print("\tNo enough arguments .. exist");
			print(helpStatement);
			return;			
		}
		String input_project = args[0];

		if (!util.isFileExist(input_project)) {
			print("Input project  " + input_project + " Does Not Exist");
			return ; 
		}
		//Checking that Input1 is a directory 		
		if (!(new File(input_project).isDirectory())) {
			// Only an existing directory gets past this point; a plain file path is rejected.
			print("\tThe input path is not a Directory..please choose +valid  project Directory");
			return;
		}



		//Input2 IndicatorTerms_file
		String indicatorterms_file = args[1];
		// Lets the file be named without its extension, e.g. terms becomes terms.csv.
		if (!indicatorterms_file.endsWith(".csv")  )
		{
			indicatorterms_file+=".csv";
		}
		if (!util.isFileExist(indicatorterms_file)) {
			print("Indicator Terms File  " + indicatorterms_file + " Does Not Exist");
			return ;
		}
		//Input3 Threshold for Calculating Tactical files. 
		double threshold = Double.parseDouble(args[2]);
		// Both bounds are inclusive, so 0 and 1 are accepted.
		if ((threshold>1)||(threshold<0)) {
			print("\tThreshold must be between 0 and 1  ex: (0.4)");
			return ;
		}			

		//Input4 (output_path) for Archi
		String output_path = args[3];

		
		indexingInRam(input_project);
		computeTacticsByTerms(indicatorterms_file, threshold, output_path);
		
		
		long stopTime = System.currentTimeMillis();
		long elapsedTime = stopTime - startTime;
		
		// Converts milliseconds to seconds, e.g. 2500 ms prints 2.5.
		print("\tCalculation Time="+((double)elapsedTime/1000)+" seconds");



	}

}
