// Stand-in for the B4A runtime: files in the app's internal folder and its assets, and text readers
// and writers over them.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static class InputStreamWrapper {
		private final InputStream in;

		InputStreamWrapper(InputStream in) {
			this.in = in;
		}

		public InputStream getObject() {
			return in;
		}
	}

	public static class OutputStreamWrapper {
		private final OutputStream out;

		OutputStreamWrapper(OutputStream out) {
			this.out = out;
		}

		public OutputStream getObject() {
			return out;
		}
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		return new InputStreamWrapper(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName)));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return new OutputStreamWrapper(new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		TextReaderWrapper r = new TextReaderWrapper();
		r.Initialize(OpenInput(dir, fileName).getObject());
		List list = new List();
		list.Initialize();
		for (String line = r.ReadLine(); line != null; line = r.ReadLine())
			list.Add(line);
		r.Close();
		return list;
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		public boolean IsInitialized() {
			return reader != null;
		}

		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}

	public static class TextWriterWrapper {
		private Writer writer;

		public void Initialize(OutputStream out) {
			writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		}

		public void WriteLine(String line) throws IOException {
			writer.write(line + "\n");
		}

		public void Flush() throws IOException {
			writer.flush();
		}

		public void Close() throws IOException {
			writer.close();
		}
	}
}
