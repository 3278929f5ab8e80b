package Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * File helpers shared by the Archi, Index and MelsaDex packages, handed on to Commons IO.
 */
public class util {

	// Every file under dir, subfolders included, whose name ends in "." plus one of the extensions.
	public static List<File> getFilesList(String dir, String[] extensions) {
		return new ArrayList<File>(FileUtils.listFiles(new File(dir), extensions, true));
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	public static List<String> readFile(String path) throws IOException {
		return FileUtils.readLines(new File(path), StandardCharsets.UTF_8);
	}

	// One line per item; missing parent folders are created.
	public static void writeListTofile(List<String> lines, String path, boolean append) throws IOException {
		FileUtils.writeLines(new File(path), StandardCharsets.UTF_8.name(), lines, append);
	}

	// Bytes; for a folder, the total of all it holds.
	public static long size(File f) {
		return FileUtils.sizeOf(f);
	}

	public static String readFileToString(File f) throws IOException {
		return FileUtils.readFileToString(f, StandardCharsets.UTF_8);
	}
}
