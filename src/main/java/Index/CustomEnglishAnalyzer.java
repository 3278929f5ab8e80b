/*
 * Builds the analysis chain used when indexing with the custom analyzer: text is split into runs
 * of letters, then lowercased, stripped of the English stop words from StandardAnalyzer, and
 * reduced to Porter stems. For example, "The Running" becomes "the", "running", then just
 * "running", and is finally indexed as "run".
 */
package Index;

import java.io.Reader;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.core.LetterTokenizer;
import org.apache.lucene.analysis.core.LowerCaseFilter;
import org.apache.lucene.analysis.core.StopFilter;
import org.apache.lucene.analysis.en.PorterStemFilter;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.util.StopwordAnalyzerBase;

public class CustomEnglishAnalyzer extends StopwordAnalyzerBase {

  /**
   * Maximal length of terms (set to 50)
   */
  public int maxTokenLength = 50;

  /** 
   * Builds an analyzer with the default English stop words of
   * {@link StandardAnalyzer}.
   */
  public CustomEnglishAnalyzer()
  {
    super(StandardAnalyzer.STOP_WORDS_SET);
  }

  protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
    final Tokenizer source;
   
	   // Splits on every non-letter, so digits and punctuation are dropped and "e-mail2go" yields
	   // "e", "mail", "go".
	   source = new LetterTokenizer();

    TokenStream result = source;
    // letters only, then lowercase, drop stop words and stem
     
    result = new StandardFilter( result);
    // Lowercasing has to come before the stop filter because the stop set is lowercase, so "The"
    // would not be removed otherwise.
    result = new LowerCaseFilter( result);
    result = new StopFilter( result, stopwords);
    // Stemming runs last, so the stop list is matched against whole words rather than stems.
    result = new PorterStemFilter( result);
    	

    return new TokenStreamComponents(source, result);
  }

  @Override
  protected TokenStreamComponents createComponents(String fieldName) {
    // The reader argument is not used by the two-argument version, so passing null is enough here.
    return createComponents(fieldName, null);
  }
 
}
